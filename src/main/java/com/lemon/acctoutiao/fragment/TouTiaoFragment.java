/*
 * Hosts the news home screen: a sliding tab bar over a pager with one page per news column, plus
 * an optional follow page in front. Columns come first from a JSON list cached in SpUtils, then
 * from a POST whose reply reaches updateView. Both paths land in showVp, which builds the adapter
 * on its first call and patches its pages in place afterwards. The fragments, columns,
 * attentionFrgment and authorKey fields are shared by these steps, and onPageSelected keeps each
 * column's clicked flag and tab tip in step with the saved list.
 */
package com.lemon.acctoutiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.InfoColumnEditActivity;
import com.lemon.acctoutiao.activity.SearchActivity;
import com.lemon.acctoutiao.adapter.BaseFragmentPagerAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.Column;
import com.lemon.acctoutiao.beans.NewsColumnBean;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * body    : 咨询页主页面
 */

public class TouTiaoFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static final String TAG = "TouTiaoFragment";
    @Bind(R.id.tab)
    SlidingTabLayout tab;
    @Bind(R.id.vp_info)
    NoScrollViewPager vp;
    @Bind(R.id.ll_net_unconnect)
    LinearLayout unConnectLL;
    @Bind(R.id.toutiao_loading_img)
    View loadingImg;
    @Bind(R.id.toutiao_title_ll)
    LinearLayout toutiaoTitleLL;
    @Bind(R.id.ll_tab)
    RelativeLayout llTab;
    /**
     * Page list given to the adapter on the first build; while it is empty showVp takes its build
     * branch, otherwise its update branch.
     */
    private List<Fragment> fragments;
    private BaseFragmentPagerAdapter adapter;
    /**
     * Current column order; tab i maps to columns.get(i), or to columns.get(i - 1) when the follow
     * page is in front.
     */
    private List<Column> columns;
    /**
     * Follow page, present only while some column's subKey equals authorKey; it sits at page 0.
     */
    private AttentionFrgment attentionFrgment;
    /**
     * Kept so the same page is reused, stopped by stopVideo and consulted by isCanBack.
     */
    private NewVideoFragment videoFragment;
    private String now;
    /**
     * SubKey of the column that earns the follow page; -1 or 0 read from storage means none.
     */
    private int authorKey;
    private boolean isHasAuthor;
    private boolean isResume;
    /**
     * Last selected page, sent to the column editor and used as the fallback when its result
     * carries no clickPos.
     */
    private int currentPos = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The flag limits this to the first resume; later reappearances go through
        // onHiddenChanged.
        if (!isResume) {
            isResume = true;
            changeStatusColor();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeStatusColor();
        }
    }

    public void changeStatusColor() {
        StatusBarUtil.changeStatusFontColor(getActivity(), 1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Top padding equal to the status bar height keeps the title row below the status bar.
        toutiaoTitleLL.setPadding(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);
        // Both lists must exist before showFromDB and loadData, since showVp reads them.
        fragments = new ArrayList<>();
        columns = new ArrayList<>();
        vp.addOnPageChangeListener(this);
        // Cached columns are shown first, and the network result then replaces them through
        // updateView.
        showFromDB();
        loadData();
    }

    @OnClick({R.id.ibtn_info_search, R.id.iv_column_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_info_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", SearchActivity.TAB_ALL);
                startActivity(intent);
                break;
            case R.id.iv_column_edit:
                Intent columnEditIntent = new Intent(getActivity(), InfoColumnEditActivity.class);
                columnEditIntent.putExtra("currentPos", currentPos);
                columnEditIntent.putExtra("isUpdate", false);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(columnEditIntent, 1);
                break;
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_toutiao;
    }

    // 执行数据请求
    private void loadData() {
        // The current time is formatted as yyyy-MM-dd'T'HH:mm:ss and sent as lastDate; the reply
        // arrives in updateView or upDateFailure.
        now = TimeUtil.getSimpleDate(TimeUtil.getCurrentTime(), "yyyy-MM-dd'T'HH:mm:ss");
        String json = "{\"lastDate\":\"" + now + "\"}";
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .POST("api/News/ColumnManage")
                .setDefineRequestBodyForJson(json)
                .requestData(TAG, NewsColumnBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof NewsColumnBean) {
            NewsColumnBean bean = (NewsColumnBean) baseBean;
            if (bean.getData() != null) {
                List<Column> newColumns = bean.getData().getColumnLists();
                // A null or empty column list leaves the shown tabs, the cache and authorKey as
                // they are.
                if (null != newColumns && newColumns.size() > 0) {
                    columns = newColumns;
                    authorKey = bean.getData().getOriginalBigShot();
                    // Saved so the build branch of showVp, which reads AUTHOR_KEY, sees this key.
                    SpUtils.setInteger("AUTHOR_KEY", authorKey);
                    // Saving before showVp carries the old clicked flags onto the new columns,
                    // which the tip step in showVp then reads.
                    saveToDB();
                    showVp();
                }
            }
        }
    }

    //显示数据库中获取的各个栏目信息
    private void showFromDB() {
        List<Column> mColumns = readFromDB();
        if (null != mColumns && mColumns.size() > 0) {
            columns.clear();
            columns.addAll(mColumns);
            Logger.i(TAG, "从数据库获得各个栏目数据，栏目数量:" + columns.size());
            showVp();
        }
    }


    /**
     * Merges clicked flags from the previously saved list into columns, then overwrites the saved
     * JSON under main_column.
     */
    private void saveToDB() {
        // Read before the write below so the comparison is against the previous snapshot.
        List<Column> oldColumns = readFromDB();
        for (int i = 0; i < columns.size(); i++) {
            isClick(columns.get(i), i, oldColumns);
        }
        SpUtils.setString("main_column", GsonUtil.GsonString(columns));
    }

    /**
     * Returns null when nothing is stored or the stored string is empty.
     */
    private List<Column> readFromDB() {
        List<Column> storeColumnList = null;
        String columnData = SpUtils.getString("main_column", null);
        if (!TextUtils.isEmpty(columnData)) {
            storeColumnList = GsonUtil.jsonToList(columnData, Column.class);
        }
        return storeColumnList;
    }


    /**
     * Decides a new column's clicked flag. With no saved list only index 0 counts as clicked.
     * Otherwise the saved entry with the same subKey is used: a clicked entry stays clicked only
     * if num2 is unchanged, e.g. saved num2 1010 clicked with new num2 1010 stays clicked, while
     * new num2 1020 becomes unclicked so its tip shows again. A column with no saved match keeps
     * the flag it arrived with.
     */
    private void isClick(Column column, int index, List<Column> oldColumns) {
        int subKey = column.getSubKey();
        if (null == oldColumns || oldColumns.size() == 0) {
            column.setIsClicked(index == 0);
        } else {
            for (int i = 0; i < oldColumns.size(); i++) {
                Column storeColumn = oldColumns.get(i);
                if (storeColumn.getSubKey() == subKey) {
                    if (storeColumn.getIsClicked()) {
                        column.setIsClicked(column.getNum2() == storeColumn.getNum2());
                    } else {
                        column.setIsClicked(false);
                    }
                    // The matched entry is dropped so later columns scan a shorter list.
                    oldColumns.remove(i);
                    return;
                }
            }
        }
    }


    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        if (t == NewsColumnBean.class) {
        }
    }

    //显示ViewPager和Tab的数量
    private void showVp() {
        // Titles are rebuilt from scratch on every call, one per page, with the follow title first
        // when present.
        List<String> titles = new ArrayList<>();
        // Non-empty fragments means the adapter already exists, so pages are patched in place.
        if (fragments.size() != 0) {
            // 判断是否包含作者栏目,更新关注栏目的动态和fragment列表
            isHasAuthor = false;
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getSubKey() == authorKey) {
                    isHasAuthor = true;
                    break;
                }
            }
            if (isHasAuthor) {
                titles.add("关注");
                // Creating the follow page here clears every adapter page first, so the column
                // loop below finds only this page and appends all column pages after it.
                if (null == attentionFrgment) {
                    attentionFrgment = AttentionFrgment.getInstance(authorKey);
                    adapter.removeAllFragment();
                    adapter.addFragment(attentionFrgment);
                    Logger.i(TAG, "创建关注页面");
                } else {
                    int newsType = attentionFrgment.getNewsType();
                    // An existing follow page is retargeted through setNewsType rather than
                    // recreated when authorKey changes.
                    if (newsType != authorKey) {
                        attentionFrgment.setNewsType(authorKey);
                    }
                    Logger.i(TAG, "已有关注页面");
                }

            } else {
                if (null != attentionFrgment) {
                    adapter.removeFragment(attentionFrgment);
                    attentionFrgment = null;
                    Logger.i(TAG, "移除关注1");
                }
                Logger.i(TAG, "移除关注2");
            }
            //判断栏目和fragment数量,创建栏目的fragment列表
            for (int i = 0; i < columns.size(); i++) {
                titles.add(columns.get(i).getValue1() + "");
                Logger.i(TAG, "添加" + columns.get(i).getValue1() + " 1");
                // 判断是否是作者栏目
                int subKey = columns.get(i).getSubKey();
                // Page index for column i, shifted by one while the follow page holds index 0;
                // e.g. columns [A, B] with a follow page give pages [follow, A, B].
                int compareIndex;
                if (isHasAuthor) {
                    compareIndex = i + 1;
                } else {
                    compareIndex = i;
                }
                // An existing page is kept when its type and newsType already match the column and
                // is replaced otherwise; positions past the adapter's end are appended.
                if (adapter.getFragments().size() > compareIndex) {
                    // SubKey 2010 uses InfoNewsFragment2 with the third argument true, 1090 uses
                    // the video page, and other columns pick InfoNewsFragment when value2 is
                    // "1010" and InfoNewsFragment2 otherwise.
                    if (subKey == 2010) {//判断推荐栏目
                        if (adapter.getFragments().get(compareIndex) instanceof InfoNewsFragment2) {
                            InfoNewsFragment2 fragment2 = (InfoNewsFragment2) adapter.getFragments().get(compareIndex);
                            if (fragment2.getNewsType() == subKey) {
                                continue;
                            }
                        }
                        adapter.replaceFragment(compareIndex, InfoNewsFragment2.getInstance(subKey, columns.get(i).getValue1(), true));
                    } else if (subKey == 1090) {//判断视频栏目
                        if (!(adapter.getFragments().get(compareIndex) instanceof NewVideoFragment)) {
                            // The old video page is removed first so only one instance stays in
                            // the adapter.
                            if (null != videoFragment) {
                                adapter.removeFragment(videoFragment);
                            }
                            videoFragment = new NewVideoFragment();
                            adapter.replaceFragment(compareIndex, videoFragment);
                        }
                    } else {//判断其他栏目
                        if ("1010".equals(columns.get(i).getValue2())) {//判断分类
                            if (adapter.getFragments().get(compareIndex) instanceof InfoNewsFragment) {
                                InfoNewsFragment fragment = (InfoNewsFragment) adapter.getFragments().get(compareIndex);
                                int oldSubKey = fragment.getNewsType();
                                if (oldSubKey == subKey) {
                                    continue;
                                }
                            }
                            adapter.replaceFragment(compareIndex, InfoNewsFragment.getInstance(subKey, columns.get(i).getValue1(), subKey == authorKey));

                        } else {
                            if (adapter.getFragments().get(compareIndex) instanceof InfoNewsFragment2) {
                                InfoNewsFragment2 fragment = (InfoNewsFragment2) adapter.getFragments().get(compareIndex);
                                int oldSubKey = fragment.getNewsType();
                                if (oldSubKey == subKey) {
                                    continue;
                                }
                            }
                            adapter.replaceFragment(compareIndex, InfoNewsFragment2.getInstance(subKey, columns.get(i).getValue1(), false));
                        }
                    }
                } else {
                    if (columns.get(i).getSubKey() == 2010) {
                        adapter.addFragment(InfoNewsFragment2.getInstance(columns.get(i).getSubKey(), columns.get(i).getValue1(), true));
                        Logger.i(TAG, "添加推荐2010");
                    } else if (columns.get(i).getSubKey() == 1090) {
                        videoFragment = new NewVideoFragment();
                        adapter.addFragment(videoFragment);
                        Logger.i(TAG, "添加视频3");
                    } else {
                        if ("1010".equals(columns.get(i).getValue2())) {
                            adapter.addFragment(InfoNewsFragment.getInstance(columns.get(i).getSubKey(), columns.get(i).getValue1(), (columns.get(i).getSubKey() == authorKey)));
                            Logger.i(TAG, "添加 " + columns.get(i).getValue1() + "3");
                        } else {
                            adapter.addFragment(InfoNewsFragment2.getInstance(columns.get(i).getSubKey(), columns.get(i).getValue1(), false));
                            Logger.i(TAG, "添加" + columns.get(i).getValue1() + "3");
                        }
                    }
                }
            }
            // 更新tab数量
            int allSize = isHasAuthor ? columns.size() + 1 : columns.size();
            if (adapter.getFragments().size() > allSize) {
                for (int i = adapter.getFragments().size() - 1; i > allSize - 1; i--) {
                    adapter.removeFragment(i);
                }
            }
            adapter.setTitles(titles);
            // An offscreen limit equal to the page count keeps every page alive while switching
            // tabs.
            vp.setOffscreenPageLimit(adapter.getFragments().size());
        } else {
            Logger.i(TAG, "初始化各个栏目");
            // The build branch reads the key from storage, so after updateView it is the key just
            // saved.
            authorKey = SpUtils.getInt("AUTHOR_KEY", -1);
            if (authorKey == -1 || authorKey == 0) {
                isHasAuthor = false;
            } else {
                for (int i = 0; i < columns.size(); i++) {
                    if (columns.get(i).getSubKey() == authorKey) {
                        if (null == attentionFrgment) {
                            attentionFrgment = AttentionFrgment.getInstance(authorKey);
                        }
                        // Only the first column matching authorKey adds the follow page, ahead of
                        // all column pages.
                        fragments.add(attentionFrgment);
                        titles.add("关注");
                        isHasAuthor = true;
                        break;
                    }
                }
            }
            for (int i = 0; i < columns.size(); i++) {
                //判断是否是推荐栏目
                if (columns.get(i).getSubKey() == 2010) {
                    fragments.add(InfoNewsFragment2.getInstance(columns.get(i).getSubKey(), columns.get(i).getValue1(), true));
                    titles.add(columns.get(i).getValue1() + "");
                } else if (columns.get(i).getSubKey() == 1090) {
                    //视频栏目
                    if (null == videoFragment) {
                        videoFragment = new NewVideoFragment();
                    }
                    fragments.add(videoFragment);
                    titles.add(columns.get(i).getValue1() + "");
                } else {
                    titles.add(columns.get(i).getValue1() + "");
                    if ("1010".equals(columns.get(i).getValue2())) {
                        fragments.add(InfoNewsFragment.getInstance(columns.get(i).getSubKey(), columns.get(i).getValue1(), columns.get(i).getSubKey() == authorKey));
                    } else {
                        fragments.add(InfoNewsFragment2.getInstance(columns.get(i).getSubKey(), columns.get(i).getValue1(), false));
                    }
                }
            }
            adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
            adapter.setTitles(titles);
            vp.setOffscreenPageLimit(fragments.size());
            vp.setAdapter(adapter);
        }
        // Both branches end here, so the tab bar is rebound to the adapter's current pages.
        tab.setViewPager(vp, true);
        //更新小红点
        List<Integer> tips = new ArrayList<>();
        if (isHasAuthor) {
            tips.add(0);
        }
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getIsClicked()) {
                tips.add(0);
            } else {
                if (columns.get(i).getNum2() == 1010) {
                    tips.add(1);
                } else if (columns.get(i).getNum2() == 1020) {
                    tips.add(2);
                } else if (columns.get(i).getNum2() == 1030) {
                    tips.add(3);
                } else {
                    tips.add(0);
                }
            }
        }
        tab.setTips(tips);
        // With a follow page, the first column's tab is selected, not the follow tab.
        if (isHasAuthor) {
            vp.setCurrentItem(1);
            tab.setCurrentTab(1);
        }
        // The loading image is hidden once any column list has been shown.
        loadingImg.setVisibility(View.GONE);
        Logger.i(TAG, "显示各个栏目");
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Falls back to currentPos when the editor returns no clickPos, and switches without
            // animation.
            int clickPos = intent.getIntExtra("clickPos", currentPos);
            vp.setCurrentItem(clickPos, false);
        }
    }

    @Override
    public void onNetChange(boolean isConnect) {
        super.onNetChange(isConnect);
        // The banner is visible only while disconnected.
        unConnectLL.setVisibility(isConnect ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPos = position;
        // Selecting the follow page sets its load flag once instead of marking a column.
        if (position == 0 && null != attentionFrgment) {
            boolean isLoadData = attentionFrgment.isLoadData();
            if (!isLoadData) {
                attentionFrgment.setLoadData(true);
            }
        } else {
            // Maps the page back to its column, skipping index 0 when the follow page exists; a
            // position beyond the list leaves column null and nothing changes.
            Column column = null;
            if (null == attentionFrgment) {
                if (columns.size() > position) {
                    column = columns.get(position);
                }
            } else {
                if (columns.size() > position - 1) {
                    column = columns.get(position - 1);
                }
            }
            if (null != column) {
                column.setIsClicked(true);
                // The flag is written at once so the saved list, read back by showFromDB and
                // saveToDB, keeps it, and the tip at the same tab position is hidden.
                SpUtils.setString("main_column", GsonUtil.GsonString(columns));
                tab.hindTip(position);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void showTop() {
        toutiaoTitleLL.setVisibility(View.VISIBLE);
        llTab.setVisibility(View.VISIBLE);
        vp.setNoScroll(false);
    }

    /**
     * Hides the title and tab rows and stops the pager from being swiped; showTop undoes all
     * three.
     */
    public void hindTop() {
        toutiaoTitleLL.setVisibility(View.GONE);
        llTab.setVisibility(View.GONE);
        vp.setNoScroll(true);
    }

    /**
     * Returns true when there is no video page; otherwise the video page decides.
     */
    public boolean isCanBack() {
        if (null != videoFragment) {
            return videoFragment.isCanBack();
        } else {
            return true;
        }
    }

    public void stopVideo() {
        if (null != videoFragment) {
            videoFragment.stopPlay();
        }
    }
}

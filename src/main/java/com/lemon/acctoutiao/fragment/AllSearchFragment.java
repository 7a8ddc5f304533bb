/*
 * Runs the all-kinds search tab inside SearchActivity. Setup waits until the fragment has had both
 * setUserVisibleHint(true) and onResume, then builds the list and sends a first request using the
 * key SearchActivity holds. Requests go through the inherited presenter, which returns a tag for
 * each one; updateView compares that tag with HotBeanTag or BeanTag to tell a hot-list answer from
 * a search page. Results get a row type and an empty key before entering the shared list, which
 * the adapter shows and onItemClick indexes by position. page and isLoadMore drive paging, and
 * onDestroyView resets the flags so a new view is set up again.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.ArticleDetailActivity;
import com.lemon.acctoutiao.activity.PostAskAnswerDetailActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.activity.SearchActivity;
import com.lemon.acctoutiao.activity.VideoDetailActivity;
import com.lemon.acctoutiao.adapter.SearchAdapter;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.SearchModelBean;
import com.lemon.acctoutiao.beans.SearchPostBean;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面的子Fragment: 全部 (SearchActivity.TAB_ALL). The same search as the other tabs, over
 * every kind of content (infoType 0): an empty key shows the hot list, any other key searches,
 * 20 per page from page 0. Each result gets the row layout its kind has in its own tab and opens
 * its detail screen by infoType (1010 article, 1030 video, 1040 post, 1050 topic, 1060 Q&A). Like
 * the other tabs it is set up the first time it is both visible and resumed.
 */
public class AllSearchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * infoType of the 全部 tab: all kinds of content.
     */
    private static final int INFO_TYPE_ALL = 0;

    @Bind(R.id.all_search_recyclerview)
    RecyclerView allSearchRecyclerview;
    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;

    private SearchAdapter adapter;
    /**
     * This is the adapter's data and is also what onItemClick indexes by position. It is replaced
     * by a new list on each hot answer and on page 0, and appended to on later pages.
     */
    private List<SearchModelBean.DataBean> list = new ArrayList<>();
    /**
     * This is the last key given to changeSearchContent; load-more reuses it, and the no-data view
     * shows it.
     */
    private String key = "";

    /**
     * These hold the tags of the latest hot request and search request; updateView handles an
     * answer only when its tag equals one of these two values.
     */
    private int HotBeanTag = 0;
    private int BeanTag = 1;

    /**
     * This is the zero-based page sent in the request: it is reset to 0 for each new key and
     * raised by one on each load-more.
     */
    private int page = 0;
    /**
     * This is true only while a non-blank key is searched and no empty page has come back yet; it
     * gates onLoadMoreRequested.
     */
    private boolean isLoadMore = false;

    /**
     * Setup needs both isVisible and isResume. isInit marks that setup is done and is cleared with
     * the view, so a rebuilt view is set up again.
     */
    private boolean isVisible = false;
    private boolean isResume = false;
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is emptied and detached before ButterKnife nulls the bound fields, while
        // allSearchRecyclerview is still reachable.
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (allSearchRecyclerview != null) {
            allSearchRecyclerview.setAdapter(null);
        }
        ButterKnife.unbind(this);
        // Without this reset, isInit would stay true, init would be skipped for the new view, and
        // its RecyclerView would have no adapter.
        isInit = false;
        isResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // After setup, hiding the tab only shows the progress bar, which stays until the next
        // answer calls hasData or noData. Showing the tab again reruns the search with
        // SearchActivity's current key, which may have changed while the tab was hidden.
        if (isInit) {
            if (!isVisible) {
                proBarLine.setVisibility(View.VISIBLE);
            } else {
                // A null key from SearchActivity is treated as empty, which loads the hot list.
                changeSearchContent(SearchActivity.getKey() == null ? "" : SearchActivity.getKey());
            }
        } else if (isVisible && isResume) {
            init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // This covers the case where the visibility hint arrived before the fragment resumed.
        if (!isInit && isVisible) {
            init();
        }
    }

    private void init() {
        isInit = true;
        // The progress bar is shown first, and hasData or noData hides it when the first answer
        // arrives.
        proBarLine.setVisibility(View.VISIBLE);
        allSearchRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new SearchAdapter(null);
        allSearchRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more starts off; changeSearchContent turns it on only for a non-blank key, so the
        // hot list never pages.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, allSearchRecyclerview);

        // The footer's text is cleared and fixed to 25dp, so it only adds space below the list.
        View loadOverView = LayoutInflater.from(getContext()).inflate(R.layout.search_more_footview, null);
        TextView textView = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        textView.setText("");
        adapter.addFooterView(loadOverView);
        // The cast holds only while the TextView's parent in search_more_footview is a
        // RelativeLayout; any other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp25);

        adapter.setTypeName("热门搜索");
        // The first request reads the key from SearchActivity; a key passed to changeSearchContent
        // before the view existed was only stored in key.
        changeSearchContent(SearchActivity.getKey() == null ? "" : SearchActivity.getKey());
    }

    private void getHotData() {
        // This keeps the tag of the newest hot request, and INFO_TYPE_ALL makes the hot list cover
        // every kind.
        HotBeanTag = presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .GET(Config.HotSearchUrl(INFO_TYPE_ALL))
                .requestData(TAG, SearchModelBean.class);
    }

    private void getData(String content) {
        // page must already be set by changeSearchContent or onLoadMoreRequested. The request body
        // is this bean as JSON; for example, the second page sends infoType 0, pageIndex 1 and
        // pageSize 20.
        SearchPostBean bean = new SearchPostBean();
        bean.setInfoType(INFO_TYPE_ALL);
        bean.setPageIndex(page);
        bean.setPageSize(20);
        bean.setSearchText(content);
        BeanTag = presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .POST(Config.HotAuthorUrl())
                .setDefineRequestBodyForJson(GsonUtil.GsonString(bean))
                .requestData(TAG, SearchModelBean.class);
    }

    /**
     * Called by SearchActivity when the key changes while this tab shows. This tab is the first
     * one, so the first key can come before its view exists; then nothing is shown yet and init
     * reads the key from SearchActivity.
     */
    public void changeSearchContent(String content) {
        key = content;
        // proBarLine is null before the view is bound and after unbind; the key is still kept for
        // later use by noData and load-more.
        if (proBarLine == null) {
            return;
        }
        proBarLine.setVisibility(View.VISIBLE);
        // adapter is null until init runs, so a key given before setup only updates key.
        if (adapter != null) {
            // The adapter gets the new key before the answer arrives, and notifyDataSetChanged
            // redraws the current rows with it.
            adapter.setKey(content);
            adapter.notifyDataSetChanged();
            page = 0;
            // A blank key such as "  " counts as empty: it turns paging off and loads the hot
            // list, while "tax" searches page 0 with paging on.
            isLoadMore = content.trim().length() != 0;
            adapter.setEnableLoadMore(isLoadMore);
            if (isLoadMore) {
                getData(content);
            } else {
                getHotData();
            }
        }
    }

    public void noData() {
        noData.setVisibility(View.VISIBLE);
        allSearchRecyclerview.setVisibility(View.GONE);
        noFindingContent.setText(key);
        allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        proBarLine.setVisibility(View.GONE);
    }

    public void hasData() {
        noData.setVisibility(View.GONE);
        allSearchRecyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText(key);
        proBarLine.setVisibility(View.GONE);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Answers of any other type are left to the base class call above.
        if (!(baseBean instanceof SearchModelBean)) {
            return;
        }
        SearchModelBean bean = (SearchModelBean) baseBean;
        // A hot answer replaces the whole list, and each item gets row type 10 and an empty key;
        // page and isLoadMore are left as they are.
        if (tag == HotBeanTag) {
            list = new ArrayList<>();
            if (bean.getData() != null) {
                for (SearchModelBean.DataBean item : bean.getData()) {
                    item.setDispType(10);
                    item.setKey("");
                }
                list.addAll(bean.getData());
            }
            adapter.setNewData(list);
            allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBackground));
            hasData();
        } else if (tag == BeanTag) {
            // Page 0 starts a new list and later pages append to it, so after page 3 with four
            // full pages the list holds 80 items.
            if (page == 0) {
                list = new ArrayList<>();
            }
            if (bean.getData() == null || bean.getData().size() == 0) {
                // An empty page ends paging; only an empty first page shows the no-data view.
                isLoadMore = false;
                adapter.setEnableLoadMore(false);
                adapter.loadMoreComplete();
                if (page == 0) {
                    noData();
                }
            } else {
                // hasData runs first so the RecyclerView becomes visible again if the previous key
                // showed the no-data view.
                hasData();
                for (SearchModelBean.DataBean item : bean.getData()) {
                    setDispType(item);
                    // Each result's own key is cleared, as hot items' keys are; the search key
                    // reaches the adapter separately through setKey.
                    item.setKey("");
                }
                list.addAll(bean.getData());
                // setNewData gets the same list object on later pages, so the adapter shows every
                // page appended so far.
                adapter.setNewData(list);
                allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBackground));
            }
        }
    }

    /**
     * The row layout each kind gets in its own tab: articles 1 (with text) or 2, videos 6, posts,
     * topics and Q&A 7, 8 or 9 by 0, 1 or more pictures. An item of another kind, or a post without
     * a picture list, keeps the type the server sent.
     */
    private void setDispType(SearchModelBean.DataBean item) {
        switch (item.getInfoType()) {
            case 1010:
                // TextUtils treats both null and "" content as empty, which gives type 2.
                item.setDispType(TextUtils.isEmpty(item.getContent()) ? 2 : 1);
                break;
            case 1030:
                item.setDispType(6);
                break;
            case 1040:
            case 1050:
            case 1060:
                if (item.getPics() != null) {
                    // For example, a topic with three pictures gets 9 and a Q&A with one picture
                    // gets 8.
                    item.setDispType(item.getPics().size() == 0 ? 7 : item.getPics().size() == 1 ? 8 : 9);
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_search;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position matches list because the adapter was given this same list object as its data.
        SearchModelBean.DataBean item = list.get(position);
        Intent intent = null;
        switch (item.getInfoType()) {
            case 1010:
                intent = new Intent(getActivity(), ArticleDetailActivity.class);
                // Building a string first lets Long.parseLong accept infoId whatever its declared
                // type; a value that is not a whole number throws NumberFormatException.
                intent.putExtra("articleId", Long.parseLong("" + item.getInfoId()));
                break;
            case 1030:
                intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("videoNum", Long.parseLong("" + item.getInfoId()));
                break;
            case 1040:
                intent = new Intent(getActivity(), PostDetailActivity.class);
                // Posts and topics both open PostDetailActivity with id as a string, and
                // detailType picks the mode: 2003 for posts, 2002 for topics. Q&A also passes
                // 2003, but to its own screen.
                intent.putExtra("id", "" + item.getInfoId());
                intent.putExtra("detailType", 2003);
                break;
            case 1050:
                intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("id", "" + item.getInfoId());
                intent.putExtra("detailType", 2002);
                break;
            case 1060:
                intent = new Intent(getActivity(), PostAskAnswerDetailActivity.class);
                intent.putExtra("id", "" + item.getInfoId());
                intent.putExtra("detailType", 2003);
                break;
        }
        // Kinds outside the five cases leave intent null, so the click does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // isLoadMore is false when the key is blank or an empty page came back; in that case the
        // adapter is told to stop asking.
        if (isLoadMore) {
            // page is raised before the request so getData sends the next index, and the last
            // search key is reused.
            page++;
            getData(key);
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }
}

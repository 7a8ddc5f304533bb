/*
 * Lists search results in a RecyclerView: an empty keyword fetches hot items, and any other
 * keyword posts a paged search, both for info type 1040. init runs once the fragment is both
 * resumed and visible to the user; it builds the adapter and fires the first search with
 * SearchActivity's current key, and later visibility changes repeat that search. Responses arrive
 * in updateView, which matches each one by the tag its request returned, assigns display types and
 * fills the shared list that item clicks and activity results also read. Load-more raises page and
 * repeats the keyword request.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.lemon.acctoutiao.adapter.SearchAllAuthorAdapter;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.SearchModelBean;
import com.lemon.acctoutiao.beans.SearchPostBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class TopicQASearchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Last keyword passed to changeSearchContent; it is reused for load-more pages and echoed in
     * the empty view.
     */
    private String key = "";
    /**
     * 热门搜索的请求
     */
    private int HotBeanTag = 0;
    /**
     * 关键字搜索的请求
     */
    private int BeanTag = 1;
    /**
     * Zero-based page index sent as PageIndex; it is reset to 0 for every new keyword and raised
     * by one per load-more request.
     */
    private int page = 0;
    /**
     * 作者关注栏
     */
    private View attentionAuthorView;
    /**
     * Root of the attention header row; it is hidden in init and hidden again when a keyword
     * search returns nothing.
     */
    private View attention;
    private RecyclerView attentionAuthorRecyclerView;
    private SearchAllAuthorAdapter attentionAuthorAdapter;
    private List<V3AuthorBean> attentionAuthorList;

    @Bind(R.id.all_search_recyclerview)
    RecyclerView allSearchRecyclerview;
    /**
     * 没有数据时候显示的控件
     */
    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;
    /**
     * 进度条
     */
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;
    /**
     * Footer added to the adapter in init, with its text blanked.
     */
    private View loadOverView;


    /**
     * 搜索结果的数据集合
     */
    private List<SearchModelBean.DataBean> list;
    private SearchAdapter adapter;
    /**
     * True only while a keyword search is active and no empty page has come back;
     * onLoadMoreRequested checks it before fetching.
     */
    private boolean isLoadMore = false;

    private int AuthorTag = 2;

    @Override
    public void onDestroyView() {
        // Resetting isInit and isResume makes init run again for the next view, because the bound
        // fields and the adapter's data are released here; isVisible is kept.
        super.onDestroyView();
        isInit = false;
        isResume = false;
        if (adapter != null)
            adapter.setNewData(null);
        if (allSearchRecyclerview != null)
            allSearchRecyclerview.setAdapter(null);
        ButterKnife.unbind(this);
    }

    /**
     * 是否为自己可见
     */
    private boolean isVisible = false;
    /**
     * isResume and isInit gate init, so it runs once, when the fragment is both resumed and
     * visible, whichever of onResume or setUserVisibleHint comes last.
     */
    private boolean isResume = false;
    private boolean isInit = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        Log.e(TAG, "setUserVisibleHint: " + TAG);
        // After init, becoming hidden only shows the progress bar, while becoming visible re-runs
        // the search with SearchActivity's static key, so a keyword changed elsewhere is picked
        // up.
        if (isInit) {
            Log.e(TAG, "setUserVisibleHint: 2");
            if (!isVisible) {
                proBarLine.setVisibility(View.VISIBLE);
            } else {
                SearchActivity activity = (SearchActivity) getActivity();
                changeSearchContent("" + SearchActivity.getKey());
            }
        } else if (isVisible && isResume) {
            init();
            Log.e(TAG, "setUserVisibleHint: 1");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        if (!isInit && isVisible && isResume) {
            init();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_search, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreateView: " + TAG);
        return view;
    }

    /**
     * Builds the list, adapter, footer and header once per view, then issues the first search.
     */
    private void init() {
        isInit = true;
        proBarLine.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        allSearchRecyclerview.setLayoutManager(mLayoutManager);
        list = new ArrayList<>();
        // The adapter starts empty; list is handed to it only when a response arrives.
        adapter = new SearchAdapter(null);
        allSearchRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more stays off until changeSearchContent enables it for a non-empty keyword.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, allSearchRecyclerview);
        adapter.setOnItemChildClickListener(this);
        loadOverView = LayoutInflater.from(getContext()).inflate(R.layout.search_more_footview, null);
        TextView tv = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        tv.setText("");
        adapter.addFooterView(loadOverView);
        adapter.setTypeName("热门贴子/问答");
        // Sets the footer text's height to the dp25 dimension.
        RelativeLayout.LayoutParams itemParmas = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        itemParmas.height = (int) getResources().getDimension(R.dimen.dp25);
        // This must come after the adapter is created, because changeSearchContent skips the
        // request while adapter is null.
        if (!isVisible) {
            proBarLine.setVisibility(View.VISIBLE);
        } else {
            SearchActivity activity = (SearchActivity) getActivity();
            changeSearchContent("" + SearchActivity.getKey());
        }

        // The attention header is attached with its attention_root_view hidden.
        attentionAuthorView = LayoutInflater.from(getContext()).inflate(R.layout.all_search_attention_head_layout, null);
        attention = attentionAuthorView.findViewById(R.id.attention_root_view);
        adapter.setHeaderView(attentionAuthorView);
        attention.setVisibility(View.GONE);
    }

    /**
     * 搜索关键字为空时获取热门数据
     */
    private void getHotData() {
        // The hot list is fetched for info type 1040 with no paging, and the returned tag replaces
        // HotBeanTag.
        HotBeanTag = presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .GET(Config.HotSearchUrl(1040))
                .requestData(this.TAG, SearchModelBean.class);
    }

    private void getData(String content) {
        // Each keyword request asks for 20 items of info type 1040 at the current page; for
        // example, the third load-more of a search sends PageIndex 3.
        SearchPostBean bean = new SearchPostBean();
        bean.setInfoType(1040);
        bean.setPageIndex(page);
        bean.setPageSize(20);
        bean.setSearchText(content);
        BeanTag = presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .POST(Config.HotAuthorUrl())
                .setDefineRequestBodyForJson(GsonUtil.GsonString(bean))
                .requestData(this.TAG, SearchModelBean.class);
    }

    /**
     * 根据关键字搜索的更新关键字
     *
     * @param content
     */
    public void changeSearchContent(String content) {
        // While adapter is null (before init), only key and the progress bar change; init then
        // reads the key from SearchActivity instead.
        key = content;
        proBarLine.setVisibility(View.VISIBLE);
        if (adapter != null) {

            adapter.setKey(content);
            adapter.notifyDataSetChanged();
            page = 0;
            // Whitespace-only keywords count as empty: "  " trims to length 0, so hot data is
            // fetched with load-more off.
            if (content.trim() == null || content.trim().length() == 0) {
                isLoadMore = false;
                adapter.setEnableLoadMore(false);
                getHotData();
            } else {
                isLoadMore = true;
                adapter.setEnableLoadMore(isLoadMore);
                getData(content);
            }
        }
    }

    /**
     * Swaps the list for the empty view, which echoes key, and hides the progress bar; it is
     * called only when the first page of a keyword search is empty.
     */
    public void noData() {
        noData.setVisibility(View.VISIBLE);
        allSearchRecyclerview.setVisibility(View.GONE);
        noFindingContent.setText(key);
        allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        proBarLine.setVisibility(View.GONE);
    }

    /**
     * Shows the list again and hides the progress bar; noFindingContent is still updated so the
     * empty view matches key if it is shown later.
     */
    public void hasData() {
        noData.setVisibility(View.GONE);
        allSearchRecyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText(key);
        proBarLine.setVisibility(View.GONE);
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        Log.e(TAG, "updateRespone: " + response.get());
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SearchModelBean) {
            // Hot items all get display type 10 and a blank key and replace list; an empty hot
            // response leaves the previous items in place but still calls hasData.
            if (tag == HotBeanTag) {
                SearchModelBean bean = (SearchModelBean) baseBean;
                if (bean.getData() != null && bean.getData().size() != 0) {
                    list = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        bean.getData().get(i).setDispType(10);
                        bean.getData().get(i).setKey("");
                    }

                    list.addAll(bean.getData());
                    adapter.setNewData(list);
                }

                hasData();
                allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            }
            if (tag == BeanTag) {
                // Page 0 starts a new list and later pages append to it, so list holds every page
                // loaded for the current keyword.
                if (page == 0)
                    list = new ArrayList<>();
                SearchModelBean bean = (SearchModelBean) baseBean;
                if (bean.getData() != null && bean.getData().size() != 0) {
                    hasData();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // For info types 1040, 1050 and 1060 the picture count picks the display
                        // type: 0 pictures gives 7, 1 gives 8, and 2 or more give 9; a null pics
                        // list or any other info type keeps its existing type.
                        if (bean.getData().get(i).getInfoType() == 1040) {
                            if (bean.getData().get(i).getPics() != null) {
                                if (bean.getData().get(i).getPics().size() == 0) {
                                    bean.getData().get(i).setDispType(7);
                                } else if (bean.getData().get(i).getPics().size() == 1) {
                                    bean.getData().get(i).setDispType(8);
                                } else {
                                    bean.getData().get(i).setDispType(9);
                                }
                            }
                        } else if (bean.getData().get(i).getInfoType() == 1050) {
                            if (bean.getData().get(i).getPics() != null) {
                                if (bean.getData().get(i).getPics().size() == 0) {
                                    bean.getData().get(i).setDispType(7);
                                } else if (bean.getData().get(i).getPics().size() == 1) {
                                    bean.getData().get(i).setDispType(8);
                                } else {
                                    bean.getData().get(i).setDispType(9);
                                }
                            }
                        } else if (bean.getData().get(i).getInfoType() == 1060) {
                            if (bean.getData().get(i).getPics() != null) {
                                if (bean.getData().get(i).getPics().size() == 0) {
                                    bean.getData().get(i).setDispType(7);
                                } else if (bean.getData().get(i).getPics().size() == 1) {
                                    bean.getData().get(i).setDispType(8);
                                } else {
                                    bean.getData().get(i).setDispType(9);
                                }
                            }
                        }
                        // Every item's key is blanked before display.
                        bean.getData().get(i).setKey("");
                    }

                    list.addAll(bean.getData());
                    adapter.setNewData(list);
                } else {
                    // An empty page ends paging by switching load-more off and finishing the
                    // spinner; only an empty first page shows the no-data view, so an empty page
                    // 3, for example, keeps pages 0 to 2 on screen.
                    isLoadMore = false;
                    attention.setVisibility(View.GONE);
                    adapter.setEnableLoadMore(isLoadMore);
                    adapter.loadMoreComplete();
                    if (page == 0)
                        noData();
                }

                // Keyword results use colorBackground, whereas hot results and the empty view use
                // white.
                allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBackground));
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_search;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes list directly, so list must hold the adapter's items in the same order.
        Log.e(TAG, "onItemClick: " + list.get(position).getInfoId());
        Log.e(TAG, "onItemClick: " + list.get(position).getInfoType());
        // Info type picks the detail screen: 1010 (article) and 1030 (video) pass the id as a
        // long; 1040 and 1050 open PostDetailActivity with detailType 2003 and 2002 and request
        // code 5, so onActivityResult can refresh their counts; 1060 opens the answer detail
        // without awaiting a result; other types do nothing.
        switch (list.get(position).getInfoType()) {
            case 1010: {
                Intent it = new Intent(getActivity(), ArticleDetailActivity.class);
                it.putExtra("articleId", Long.parseLong("" + list.get(position).getInfoId()));
                startActivity(it);
                break;
            }
            case 1030: {
                Intent videoIntent = new Intent(getActivity(), VideoDetailActivity.class);
                videoIntent.putExtra("videoNum", Long.parseLong("" + list.get(position).getInfoId()));
                startActivity(videoIntent);
                break;
            }
            case 1040: {
                Intent topicIntent = new Intent(getActivity(), PostDetailActivity.class);
                topicIntent.putExtra("id", "" + list.get(position).getInfoId());
                topicIntent.putExtra("detailType", 2003);
                startActivityForResult(topicIntent, 5);
                break;
            }
            case 1050: {
                Intent postIntent = new Intent(getActivity(), PostDetailActivity.class);
                postIntent.putExtra("id", "" + list.get(position).getInfoId());
                postIntent.putExtra("detailType", 2002);
                startActivityForResult(postIntent, 5);
                break;
            }
            case 1060: {
                Intent postAskIntent = new Intent(getActivity(), PostAskAnswerDetailActivity.class);
                postAskIntent.putExtra("id", "" + list.get(position).getInfoId());
                postAskIntent.putExtra("detailType", 2003);
                startActivity(postAskIntent);
                break;

            }
            default:
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Pages only while isLoadMore holds; otherwise load-more is turned off so the adapter
        // stops asking.
        if (isLoadMore) {
            page = page + 1;
            getData(key);
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh finishes at once without reloading; it only closes the indicator and completes
        // the adapter's load-more state.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any result that carries data updates every item whose infoId
        // equals the returned id, and a missing id defaults to -1.
        if (data != null) {

            boolean isGiveGood = data.getBooleanExtra("isGiveGood", false);
            int goodTimes = data.getIntExtra("goodTime", 0);
            int shareTimes = data.getIntExtra("shareTime", 0);
            int commentTime = data.getIntExtra("commentTime", 0);
            int id = data.getIntExtra("id", -1);
            Log.e(TAG, "onActivityResult: " + isGiveGood + " " + goodTimes + " " + shareTimes + " " + id);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getInfoId() == id) {
                        list.get(i).setLiked(isGiveGood);
                        list.get(i).setLikeTimes(goodTimes);
                        list.get(i).setCmtTimes(commentTime);
                        list.get(i).setShareTimes(shareTimes);
                    }
                }
                // Passing the same list to setNewData makes the adapter redraw the updated like,
                // comment and share counts.
                adapter.setNewData(list);
            }
        }
    }

}

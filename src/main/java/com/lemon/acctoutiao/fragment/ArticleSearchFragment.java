/*
 * Shows the article and video part of the search screen in one RecyclerView: hot items when the
 * search key is blank, paged search results otherwise. Setup is put off until the fragment is both
 * visible and resumed; init() then builds the adapter, footer and hidden author header and sends
 * the first request. Each request stores the tag returned by the presenter builder, and updateView
 * compares the incoming tag with HotBeanTag or BeanTag to decide how to fill the shared list.
 * changeSearchContent resets paging to page 0, onLoadMoreRequested raises it, and onItemClick
 * reads the same list to open a detail screen.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

/**
 * 搜索界面的子Fragment
 * 文章 视频
 */

public class ArticleSearchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,//Item 点击接口
        BaseQuickAdapter.RequestLoadMoreListener,//Recyclerview加载更多监听接口
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {//smartrefreshlayout 上下拉刷新监听接口
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in
     * onCreateView and nulled by unbind in onDestroyView, so they can only be used between those
     * two calls.
     */
    @Bind(R.id.all_search_recyclerview)
    RecyclerView allSearchRecyclerview;
    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;



    private SearchAdapter adapter;//自定义的搜索adapter
    private View loadOverView;//加载更多的FootView

    /**
     * Replaced with a new list for a hot response and for page 0 of a search, and appended to for
     * later pages; onItemClick indexes it with the clicked position, so it must stay the list
     * handed to the adapter.
     */
    private List<SearchModelBean.DataBean> list;//bean的list
    private List<V3AuthorBean> attentionAuthorList;//热门作者的Item

    private String key = "";//当前的搜索关键字


    /*************
     * 网络请求
     ***************/
    private int HotBeanTag = 0;
    /**
     * Starting values only: each request overwrites its tag with what requestData returns, and
     * updateView matches incoming tags against these fields.
     */
    private int BeanTag = 1;
    private int AuthorTag = 2;

    /**
     * Set to 0 on every key change and raised by one on each load-more; in updateView, 0 means the
     * results replace the list instead of being appended.
     */
    private int page = 0;//客户端是 page 分页 传值 从0开始
    /**
     * True only while a non-blank key is being searched and the last page was not empty;
     * onLoadMoreRequested checks it before asking for another page.
     */
    private boolean isLoadMore = false;//是否可以使用 adapter 的上拉加载

    /**
     * isVisible and isResume together decide when the one-time init() runs; isInit is cleared in
     * onDestroyView so a recreated view is set up again.
     */
    private boolean isVisible = false;//当前页面是否可见
    private boolean isResume = false;//当前页面是否位于 resume 状态
    private boolean isInit = false;//当前页面是否已经初始化

    @Override
    public void onDestroyView() {
        // Clears the adapter data and detaches it before unbinding, then resets isInit and
        // isResume; isVisible is kept, so the next onResume on a visible page runs init() on the
        // new view.
        super.onDestroyView();
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (allSearchRecyclerview != null) {
            allSearchRecyclerview.setAdapter(null);
        }
        ButterKnife.unbind(this);
        isInit = false;
        isResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // After init, hiding the page shows the progress bar, and showing it re-runs the search
        // with the activity's current key, so each switch back refreshes the results; a null key
        // becomes "" and loads hot data.
        if (isInit) {
            Log.e(TAG, "setUserVisibleHint: 2");
            if (!isVisible) {//隐藏状态
                proBarLine.setVisibility(View.VISIBLE);
            } else {
                SearchActivity activity = (SearchActivity) getActivity();
                String currentKey = SearchActivity.getKey();
                changeSearchContent(currentKey == null ? "" : currentKey);
            }
        } else {//第一次初始化
            // Before init, this hint can arrive ahead of onResume; init runs here only if the page
            // is already resumed, otherwise onResume runs it.
            if (isVisible && isResume) {
                init();
                Log.e(TAG, "setUserVisibleHint: 1");
            }
        }
    }

    /**
     * 第一次初始化 并且 可见状态 ActivityResume 状态下 正常执行init()方法，
     * 如果启动时 Fragment 处于隐藏状态、那么这时可见状态为 false 但是 页面的Resume 状态为
     * true，这时 当手机处于Resume状态时，再次触发这时候条件才为true，正常执行页面的init（）方法，
     * 保证只加载一次.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // isResume was just set to true, so this waits only on visibility and on init not having
        // run yet.
        if (!isInit && isVisible && isResume) {
            init();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_search, container, false);
        // Binding must happen here because init() uses proBarLine and allSearchRecyclerview
        // directly.
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreateView: " + TAG);
        return view;
    }

    private View attention;//关注作者的头部
    private SearchAllAuthorAdapter attentionAuthorAdapter;//关注作者的adapter
    private RecyclerView attentionAuthorRecyclerView;//关注作者的RecyleView
    private View attentionAuthorView;//关注作者的View

    /**
     * 初始化
     */
    private void init() {
        // Set first; both setUserVisibleHint and onResume check it so setup runs once per view.
        isInit = true;
        proBarLine.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        allSearchRecyclerview.setLayoutManager(mLayoutManager);
        list = new ArrayList<>();
        // Starts with no data; rows arrive later through setNewData in updateView.
        adapter = new SearchAdapter(null);

        allSearchRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);//设置item的点击事件接口
        // Load-more is switched on later by changeSearchContent, and only for a non-blank key.
        adapter.setEnableLoadMore(false);//先不使用上拉加载
        adapter.setOnLoadMoreListener(this, allSearchRecyclerview);//上拉加载接口
        adapter.setOnItemChildClickListener(this);//item里面的控件点击接口


        //最后一条数据获取的foot
        loadOverView = LayoutInflater.from(getContext()).inflate(R.layout.search_more_footview, null);
        TextView textView = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        // The footer text starts empty.
        textView.setText("");

        adapter.addFooterView(loadOverView);//添加foot

        adapter.setTypeName("热门文章");

        // Edits the footer text's existing layout params in place, giving it a fixed height from
        // the dp25 dimension; the cast requires its parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp25);

        SearchActivity activity = (SearchActivity) getActivity();
        // A null or blank key loads hot items and any other key starts a search; for example a key
        // of "  " trims to length 0 and goes to getHotData.
        if (SearchActivity.getKey() != null) {
            SearchActivity activity1 = (SearchActivity) getActivity();
            if (SearchActivity.getKey().trim().length() == 0) {
                getHotData();
            } else {
                //调用搜索
                SearchActivity activity2 = (SearchActivity) getActivity();
                changeSearchContent(SearchActivity.getKey());
            }
        } else {
            getHotData();
        }

        // The header view is attached whole, but its inner root view is set to GONE below and
        // hidden again whenever a search returns nothing.
        attentionAuthorView = LayoutInflater.from(getContext()).inflate(R.layout.all_search_attention_head_layout, null);
        attention = attentionAuthorView.findViewById(R.id.attention_root_view);
        adapter.setHeaderView(attentionAuthorView);


        //默认情况下关注作者Item 是隐藏的
        attention.setVisibility(View.GONE);
    }

    /**
     * 网络请求热门数据
     */
    private void getHotData() {
        // The returned tag is kept in HotBeanTag so updateView can tell this response from a
        // search response.
        HotBeanTag = presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .GET(Config.HotSearchUrl(-1))
                .requestData(TAG, SearchModelBean.class);
    }

    /**
     * 网络请求搜索返回的数据
     *
     * @param content 搜索的关键字
     */
    private void getData(String content) {
        // Builds the JSON body from the current page and 20 items per page; for example the third
        // page requested after a key change sends pageIndex 2.
        SearchPostBean bean = new SearchPostBean();
        bean.setInfoType(1010);//信息类型
        bean.setPageIndex(page);//页码，按页请求数据，pageIndex从 0 开始
        bean.setPageSize(20);//页大小
        bean.setSearchText(content);//搜索文本
        Log.e(TAG, "getData: " + GsonUtil.GsonString(bean));
        BeanTag = presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .POST(Config.HotAuthorUrl())
                .setDefineRequestBodyForJson(GsonUtil.GsonString(bean))
                .requestData(TAG, SearchModelBean.class);

    }

    /**
     * 搜索关键字改变的时候调用
     *
     * @param content 搜索关键字
     */
    public void changeSearchContent(String content) {
        // The key is saved even when the adapter is still null before init; in that case no
        // request is sent.
        key = content;
        proBarLine.setVisibility(View.VISIBLE);//显示加载
        if (adapter != null) {
            adapter.setKey(content);//给Adapter 传入搜索的关键字
            adapter.notifyDataSetChanged();//刷新 用于变色

            page = 0;//置位0
            // Blank key: load-more off and hot data fetched. Non-blank key: load-more on and page
            // 0 searched with the untrimmed text, so " tax " is sent with its spaces.
            if (content.trim() == null || content.trim().length() == 0) {
                isLoadMore = false;
                adapter.setEnableLoadMore(isLoadMore);

                getHotData();//搜索内容为空的时候 请求热门数据

            } else {
                isLoadMore = true;
                adapter.setEnableLoadMore(isLoadMore);
                getData(content);//去搜索
            }
        }
    }

    /**
     * 无数据的情况 显示无数据界面
     */
    public void noData() {
        // Called only for an empty first page of a search; shows the empty view with the current
        // key as its text and hides the list and the progress bar.
        noData.setVisibility(View.VISIBLE);
        allSearchRecyclerview.setVisibility(View.GONE);
        noFindingContent.setText(key);
        allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        proBarLine.setVisibility(View.GONE);
    }

    /**
     * 有数据的时候 显示 RecyclerView
     */
    public void hasData() {
        // Shows the list and hides both the empty view and the progress bar; the key text is also
        // set on the hidden empty view.
        noData.setVisibility(View.GONE);
        allSearchRecyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText(key);
        proBarLine.setVisibility(View.GONE);
    }

    /**
     * 请求成功的的时候更改view
     *
     * @param tag
     * @param baseBean
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Only SearchModelBean results are handled, and the tag decides between the hot branch and
        // the search branch.
        if (baseBean instanceof SearchModelBean) {
            if (tag == (HotBeanTag)) {//请求是热门数据
                // Hot results always replace the list, and each item is given display type 10 and
                // an empty key; an empty hot response still shows the list through hasData rather
                // than the empty view.
                list = new ArrayList<>();
                SearchModelBean bean = (SearchModelBean) baseBean;
                if (bean.getData() == null || bean.getData().size() == 0) {//无数据
                    adapter.setNewData(list);
                } else {//有数据
                    for (int i = 0; i < bean.getData().size(); i++) {
                        bean.getData().get(i).setDispType(10);
                        bean.getData().get(i).setKey("");
                    }
                    list.addAll(bean.getData());
                    adapter.setNewData(list);
                    allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBackground));
                }
                hasData();
            }
            if (tag == (BeanTag)) {//请求是搜索的数据
                // Page 0 starts a new list; later pages are appended to the existing one and the
                // whole list is passed to the adapter again.
                if (page == 0) {
                    list = new ArrayList<>();
                }
                SearchModelBean bean = (SearchModelBean) baseBean;
                if (bean.getData() == null || bean.getData().size() == 0) {//无数据
                    // An empty page ends paging until the next key change. Only an empty first
                    // page shows the empty view, so running out on page 3 keeps the rows already
                    // shown.
                    isLoadMore = false;
                    attention.setVisibility(View.GONE);
                    adapter.setEnableLoadMore(isLoadMore);
                    adapter.loadMoreComplete();
                    if (page == 0) {
                        noData();
                    }
                } else {//有数据
                    hasData();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Items of type 1010 get display type 2 when their content is empty and 1
                        // otherwise; other types keep the display type they arrived with.
                        if (bean.getData().get(i).getInfoType() == 1010) {
                            if (TextUtils.isEmpty(bean.getData().get(i).getContent())) {//文章或视频的处理
                                bean.getData().get(i).setDispType(2);
                            } else {
                                bean.getData().get(i).setDispType(1);
                            }
                        }
                        // Every item's key is cleared, whatever its type.
                        bean.getData().get(i).setKey("");
                    }
                    list.addAll(bean.getData());
                    adapter.setNewData(list);
                }
                // Runs after either outcome, including after noData, so the list background ends
                // up as colorBackground in both cases.
                allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBackground));
            }
        }
    }

    @Override
    protected int getLayout() {
        // Returns the same layout that onCreateView inflates.
        return R.layout.fragment_all_search;
    }

    /**
     * item里面的控件接口点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Item条目的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Chooses the detail screen from the item's info type. Articles and videos pass the id as
        // a long parsed from its text; topics, posts and Q&A pass it as a string plus a detailType
        // extra, with Q&A using the same 2003 value as posts. Other types open nothing.
        switch (list.get(position).getInfoType()) {
            case 1010://文章
                Intent it = new Intent(getActivity(), ArticleDetailActivity.class);
                it.putExtra("articleId", Long.parseLong("" + list.get(position).getInfoId()));//文章id
                startActivity(it);
                break;
            case 1030://视频
                Intent videoIntent = new Intent(getActivity(), VideoDetailActivity.class);
                videoIntent.putExtra("videoNum", Long.parseLong("" + list.get(position).getInfoId()));//视频id
                startActivity(videoIntent);
                break;
            case 1040://话题

                Intent topicIntent = new Intent(getActivity(), PostDetailActivity.class);
                topicIntent.putExtra("id", "" + list.get(position).getInfoId());//话题id
                topicIntent.putExtra("detailType", 2002);//话题
                startActivity(topicIntent);
                break;
            case 1050://帖子
                Intent postIntent = new Intent(getActivity(), PostDetailActivity.class);
                postIntent.putExtra("id", "" + list.get(position).getInfoId());//帖子id
                postIntent.putExtra("detailType", 2003);//帖子
                startActivity(postIntent);
                break;
            case 1060://问答
                Intent postAskIntent = new Intent(getActivity(), PostAskAnswerDetailActivity.class);
                postAskIntent.putExtra("id", "" + list.get(position).getInfoId());//问答id
                postAskIntent.putExtra("detailType", 2003);
                startActivity(postAskIntent);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {//上拉加载的回调
        // When load-more is not allowed, the adapter's load-more is switched off and its pending
        // load is ended.
        if (isLoadMore) {
            // page is raised before the request, so updateView sees a non-zero page and appends
            // the results.
            page++;
            getData(key);
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the refresh at once without sending a request; the list keeps its current rows.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }

    /**
     * 网络返回的callBack 一般不在此处理
     *
     * @param whatTag
     * @param response
     */
    @Override
    public void updateRespone(int whatTag, Response response) {
        // Only logs the raw response body; the parsed result is handled in updateView.
        super.updateRespone(whatTag, response);
        Log.e(TAG, "getData: " + response.get());
    }
}

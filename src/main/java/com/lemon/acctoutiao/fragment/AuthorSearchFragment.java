/*
 * Shows author search results for the key held by the enclosing SearchActivity, or a list of hot
 * authors when that key is blank. Set-up is deferred: init runs only once the fragment is both
 * visible (setUserVisibleHint) and resumed (onResume), whichever happens last. changeSearchContent
 * resets paging and sends a request through the presenter, keeping the returned tag. updateView
 * matches each parsed reply's tag against AuthorTag or HotBeanTag to either append a page or
 * replace the list with hot authors. Follow taps send follow or unfollow requests and flip the
 * row's state locally.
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
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.SearchActivity;
import com.lemon.acctoutiao.adapter.SearchAuthorAdapter;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AttentionAuthorBean;
import com.lemon.acctoutiao.beans.AttentionAuthorListBean;
import com.lemon.acctoutiao.beans.SearchModelBean;
import com.lemon.acctoutiao.beans.SearchPostBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class AuthorSearchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    private SearchAuthorAdapter adapter;
    /**
     * Footer added under the list in init, with its text cleared.
     */
    private View loadOverView;
    /**************************
     * 是否加载更多
     ********************/
    private boolean isLoadMore = false;

    @Bind(R.id.all_search_recyclerview)
    RecyclerView allSearchRecyclerview;
    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;

    private View attentionAuthorView;
    private View attention;
    private List<SearchModelBean> list;

    /**
     * Rows the adapter is showing. Item clicks and follow taps index into it by adapter position,
     * so it must be the same list last passed to setNewData.
     */
    private List<V3AuthorBean> attentionAuthorList;
    private String key = "";

    /**
     * 控制刷新以及请求服务器问题
     */
    private int HotBeanTag = 0;
    private int BeanTag = 1;
    /**
     * AuthorTag and HotBeanTag are overwritten with the value each requestData call returns, so
     * updateView can tell which request a reply belongs to. The starting values matter only before
     * the first request.
     */
    private int AuthorTag = 2;

    /**
     * Zero-based page index sent as pageIndex. It is reset to 0 for each new search or refresh and
     * incremented by onLoadMoreRequested.
     */
    private int page = 0;

    /**
     * Together these flags make init run once per created view: it needs isVisible and isResume,
     * and it sets isInit.
     */
    private boolean isVisible = false;//页面是否可见
    private boolean isResume = false;//是否Resume
    private boolean isInit = false;//是否初始化

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_all_search, container, false);
        // Fills the four @Bind fields through the generated binder; every later method that
        // touches those views assumes this has run.
        ButterKnife.bind(this, view);

        Log.e(TAG, "onCreateView: " + TAG);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Empties the adapter and detaches it before unbind nulls the fields, so the recycler
            // view does not keep the old rows.
            adapter.setNewData(null);
        }
        if (null != allSearchRecyclerview) {
            allSearchRecyclerview.setAdapter(null);
        }
        ButterKnife.unbind(this);
        // Resets the flags so that the next created view is set up by init again, once it is
        // visible and resumed.
        isInit = false;
        isResume = false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        Log.e(TAG, "setUserVisibleHint: " + TAG);
        // After init, hiding the page shows the progress bar, and showing it again re-runs the
        // search with the activity's current key.
        if (isInit) {
            Log.e(TAG, "setUserVisibleHint: 2");
            if (!isVisible) {
                proBarLine.setVisibility(View.VISIBLE);
            } else {
                SearchActivity activity = (SearchActivity) getActivity();
                changeSearchContent(activity.getKey() + "");
            }
        } else {
            // Before init, the hint triggers set-up only if onResume has already run.
            if (isVisible && isResume) {
                //初始化
                init();
                Log.e(TAG, "setUserVisibleHint: 1");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Covers the case where the fragment became visible before it was resumed.
        if (!isInit) {
            if (isVisible && isResume) {
                //初始化
                init();
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        isInit = true;
        proBarLine.setVisibility(View.VISIBLE);//展示菊花
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        allSearchRecyclerview.setLayoutManager(mLayoutManager);
        list = new ArrayList<>();
        attentionAuthorList = new ArrayList<>();
        // The adapter starts empty; rows arrive through setNewData in updateView.
        adapter = new SearchAuthorAdapter(null);
        allSearchRecyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        // Load-more stays off until changeSearchContent decides from the key whether paging
        // applies.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, allSearchRecyclerview);
        adapter.setOnItemChildClickListener(this);
        //加载完毕的语句
        loadOverView = LayoutInflater.from(getContext()).inflate(R.layout.search_more_footview, null);
        final TextView textView = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        textView.setText("");
        adapter.addFooterView(loadOverView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // The footer text's height comes from the dp25 dimension resource.
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp25);

        SearchActivity activity = (SearchActivity) getActivity();
        // The adapter now exists, so this call sends the first request.
        changeSearchContent(activity.getKey());
        allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    /**
     * Requests one page of 20 authors matching searchText, with a PUT to HotAuthorUrl that carries
     * the stored token. The body is the SearchPostBean as JSON with the current page, e.g. page 2
     * gives pageIndex 2. The returned tag goes into AuthorTag, so updateView pages the result.
     */
    private void getAuthor(String searchText) {
        SearchPostBean searchPostBean = new SearchPostBean();
        searchPostBean.setInfoType(0);
        searchPostBean.setPageIndex(page);
        searchPostBean.setPageSize(20);
        searchPostBean.setSearchText(searchText);
        Log.e(TAG, "getAuthor: " + GsonUtil.GsonString(searchPostBean));
        AuthorTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                .PUT(Config.HotAuthorUrl())
                .setDefineRequestBodyForJson(GsonUtil.GsonString(searchPostBean))
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, AttentionAuthorListBean.class);
    }

    /**
     * Builds the same request as getAuthor, but its tag goes into HotBeanTag, so updateView treats
     * the reply as the hot-author list and replaces the rows instead of appending.
     */
    private void getHotAuthor(String searchText) {
        SearchPostBean searchPostBean = new SearchPostBean();
        searchPostBean.setInfoType(0);
        searchPostBean.setPageIndex(page);
        searchPostBean.setPageSize(20);
        searchPostBean.setSearchText(searchText);
        Log.e(TAG, "getAuthor: " + GsonUtil.GsonString(searchPostBean));
        HotBeanTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                .PUT(Config.HotAuthorUrl())
                .setDefineRequestBodyForJson(GsonUtil.GsonString(searchPostBean))
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, AttentionAuthorListBean.class);
    }


    /**
     * Stores the key, shows the progress bar and, once init has created the adapter, restarts
     * paging from page 0. A key with text, such as " tax ", enables load-more and searches
     * authors; the untrimmed key is sent. A blank or whitespace-only key disables load-more and
     * loads hot authors. Before init, only the key and the progress bar change.
     */
    public void changeSearchContent(String string) {
        this.key = string;
        proBarLine.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.setKey(key);
            // Existing rows are redrawn with the new key before the new results arrive.
            adapter.notifyDataSetChanged();
            page = 0;
            if (string.trim() != null && string.trim().length() != 0) {
                isLoadMore = true;
                adapter.setEnableLoadMore(isLoadMore);
                getAuthor(key);
            } else {
                isLoadMore = false;
                adapter.setEnableLoadMore(isLoadMore);
                getHotAuthor(key);
            }
        }
    }


    /**
     * Replaces the list with the empty view, shows the key in noFindingContent and hides the
     * progress bar; hasData does the reverse.
     */
    public void noData() {
        noData.setVisibility(View.VISIBLE);
        allSearchRecyclerview.setVisibility(View.GONE);
        noFindingContent.setText(key);
        proBarLine.setVisibility(View.GONE);
    }

    public void hasData() {
        noData.setVisibility(View.GONE);
        allSearchRecyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText(key);
        proBarLine.setVisibility(View.GONE);
    }


    @Override
    public void updateRespone(int what, Response response) {
        // Beyond the base handling, this only logs the raw response body.
        super.updateRespone(what, response);
        Log.e(TAG, "requestAllAuthorAttendtion: " + response.get());
    }

    @Override
    public void updateView(int tag, BaseRootBean rootBean) {
        super.updateView(tag, rootBean);
        // Only AuthorListBean replies are handled here; other bean types fall through untouched.
        if (rootBean instanceof AttentionAuthorListBean) {
            if (tag == AuthorTag) {
                // Page 0 starts a new list; later pages append to the rows already shown.
                if (page == 0) {
                    attentionAuthorList = new ArrayList<>();
                }
                AttentionAuthorListBean userRelateAuthorBean = (AttentionAuthorListBean) rootBean;
                if (userRelateAuthorBean.getData() != null && userRelateAuthorBean.getData().size() != 0) {
                    hasData();
                    attentionAuthorList.addAll(userRelateAuthorBean.getData());
                } else {
                    // An empty page ends paging. For example, if page 3 comes back empty after
                    // pages 0 to 2 filled the list, load-more is switched off and those rows stay
                    // on screen. On page 0 an empty page means no match, so the empty view is
                    // shown.
                    isLoadMore = false;
                    adapter.setEnableLoadMore(isLoadMore);//没有数据的时候 禁止加载更多且不影响新连接
                    adapter.loadMoreComplete();
                    if (page == 0) {
                        noData();//展示错误页
                    }
                }
                adapter.setNewData(attentionAuthorList);
            } else if (tag == HotBeanTag) {
                // Hot authors always replace the list and are flagged with setHot first. An empty
                // reply still calls hasData and shows an empty list, not the no-data view.
                attentionAuthorList = new ArrayList<>();
                AttentionAuthorListBean userRelateAuthorBean = (AttentionAuthorListBean) rootBean;
                if (userRelateAuthorBean.getData() != null && userRelateAuthorBean.getData().size() != 0) {
                    for (int i = 0; i < userRelateAuthorBean.getData().size(); i++) {
                        userRelateAuthorBean.getData().get(i).setHot(true);
                    }
                    attentionAuthorList.addAll(userRelateAuthorBean.getData());
                }
                adapter.setNewData(attentionAuthorList);
                hasData();//展示热门作者列表
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_search ;
    }


    /**
     * 关注
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.attention_root_view:
                // The login state is read from the "loginstate" preference. When it is false,
                // ConfigUtils.preGetNumber is called instead of sending anything.
                if (SpUtils.getBoolean("loginstate", false)) {
                    // Sends the opposite of the row's current follow state, then flips the row
                    // locally without waiting for the reply.
                    requestAllAuthorAttendtion(attentionAuthorList.get(position).getAuthorId() + "", !attentionAuthorList.get(position).isFollowed());
                    if (attentionAuthorList.get(position).isFollowed()) {
                        attentionAuthorList.get(position).setFollowed(false);
                    } else {
                        attentionAuthorList.get(position).setFollowed(true);
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    ConfigUtils.getInstance().preGetNumber(getActivity());

                }
                break;
        }

    }


    /**
     * POSTs to FansInteractiveStars to follow, or DELETEs to unfollow, the given author; NotParse
     * keeps the reply from being parsed into a bean. The login check is repeated here, so nothing
     * is sent when logged out.
     */
    private void requestAllAuthorAttendtion(String authorNum, boolean isFollowed) {
        Log.e(TAG, "requestAllAuthorAttendtion: " + isFollowed);
        if (SpUtils.getBoolean("loginstate", false)) {
            if (isFollowed) {
                presenter.new Builder()
                        .BaseUrl(Config.ApimTestUrl)
                        .POST("/SocialContact/FansInteractiveStars?authorId=" + authorNum)
                        .addHeader("Authorization", Methods.getToken(getContext()))
                        .NotParse()
                        .requestData(TAG, AttentionAuthorBean.class);
            } else {
                presenter.new Builder()
                        .BaseUrl(Config.ApimTestUrl)
                        .DELETE("/SocialContact/FansInteractiveStars?authorId=" + authorNum)
                        .addHeader("Authorization", Methods.getToken(getContext()))
                        .NotParse()
                        .requestData(TAG, AttentionAuthorBean.class);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), BigShotActivity.class);
        intent.putExtra("authorId", Long.parseLong(attentionAuthorList.get(position).getAuthorId() + ""));
        // Request code 1000 makes onActivityResult reload the list when the author page closes, so
        // follow changes made there show up.
        startActivityForResult(intent, 1000);
    }


    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page while paging is on; otherwise it switches load-more off and ends
        // its spinner.
        if (isLoadMore) {
            page++;
            getAuthor(key);
            Log.e(TAG, "getAuthor true");
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
            Log.e(TAG, "getAuthor false");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only closes the refresh indicator and the load-more state; it requests nothing.
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }

    /**
     * Restarts from page 0 like changeSearchContent, but leaves the adapter's key and the progress
     * bar alone. A key with text searches authors; a null or blank key loads hot authors.
     */
    private void refresh() {
        page = 0;
        if (key != null && key.trim().length() != 0) {
            isLoadMore = true;
            adapter.setEnableLoadMore(isLoadMore);
            getAuthor(key);
        } else {
            isLoadMore = false;
            adapter.setEnableLoadMore(isLoadMore);
            getHotAuthor(key);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            refresh();
        }
    }
}

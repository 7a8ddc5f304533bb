/*
 * Shows the video results of the search screen. While the shared search key is blank, it lists hot
 * videos from one GET request; otherwise it pages through video search results with a POST of 20
 * items per page. Setup is lazy: init runs only once the fragment is both resumed and visible to
 * the user, and each later return to visibility re-reads SearchActivity's key and reloads.
 * Responses arrive in updateView and are routed by the request tag saved when each request was
 * sent. They fill one shared list, which also drives navigation when an item is clicked.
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

/**
 * 热门视频
 */

public class VideoSearchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.all_search_recyclerview)
    RecyclerView allSearchRecyclerview;

    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;

    /**
     * Null until init runs; changeSearchContent sends no request while it is null.
     */
    private SearchAdapter adapter;
    /**
     * Backing data for the adapter; onItemClick reads entries from it by the clicked position.
     */
    private List<SearchModelBean.DataBean> list;
    /**
     * Root view inside the list header; init hides it, and a search that returns nothing hides it
     * again.
     */
    private View attention;
    private RecyclerView attentionAuthorRecyclerView;
    private View attentionAuthorView;
    private List<V3AuthorBean> attentionAuthorList;
    private SearchAllAuthorAdapter attentionAuthorAdapter;
    /**
     * Footer view added under the results, with its text set to empty.
     */
    private View loadOverView;

    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;

    /**
     * Last text passed to changeSearchContent; load-more sends it again and the empty state
     * displays it.
     */
    private String key = "";
    /**
     * Holds the tag the presenter returned for the latest hot-list request; updateView compares
     * each response's tag against it and against BeanTag.
     */
    private int HotBeanTag = 0;
    private int BeanTag = 1;
    private int AuthorTag = 2;
    /**
     * Zero-based page index sent in the POST body; each new key resets it to 0, and each load-more
     * adds 1.
     */
    private int page = 0;
    /**
     * True only while a non-blank key's results may have more pages.
     */
    private boolean isLoadMore = false;
    /**
     * Records the visibility hint; init needs it and isResume to both be true.
     */
    private boolean isVisible = false;
    private boolean isResume = false;

    /**
     * Empties the adapter and detaches it before unbinding the views. Resetting isInit and
     * isResume makes the next created view run init again once it is resumed and visible.
     */
    @Override
    public void onDestroyView() {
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

    /**
     * Can be called before the view exists. Before init, it starts init only if the fragment is
     * also resumed. After init, becoming visible reloads for SearchActivity's current key.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        Log.e(TAG, "setUserVisibleHint: " + TAG);
        if (isInit) {
            Log.e(TAG, "setUserVisibleHint: 2");
            if (!isVisible) {
                // Puts the progress bar up while the page is hidden, so it is already showing when
                // the reload on return starts.
                proBarLine.setVisibility(View.VISIBLE);
            } else {
                changeSearchContent("" + SearchActivity.getKey());
            }
        } else {
            if (isVisible && isResume) {
                init();
                Log.e(TAG, "setUserVisibleHint: 1");
            }
        }

    }

    /**
     * Handles the case where the page was marked visible before it resumed, so init still runs
     * exactly when both conditions hold.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        if (!isInit) {
            if (isVisible && isResume) {
                init();
            }
        }

    }

    /**
     * Set at the start of init and cleared when the view is destroyed, so init runs once per
     * created view.
     */
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the adapter with no data and sends the first request. Load-more stays off until a
     * keyed search turns it on.
     */
    private void init() {
        isInit = true;
        proBarLine.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        allSearchRecyclerview.setLayoutManager(mLayoutManager);
        list = new ArrayList<>();
        adapter = new SearchAdapter(null);
        allSearchRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, allSearchRecyclerview);
        adapter.setOnItemChildClickListener(this);
        loadOverView = LayoutInflater.from(getContext())
                .inflate(R.layout.search_more_footview, null);
        TextView textView = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        textView.setText("");
        adapter.addFooterView(loadOverView);
        adapter.setTypeName("热门视频");
        // Sets the footer text's height to the dp25 dimension by changing its existing layout
        // params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp25);

        // A key that is non-blank after trimming starts a search; a null or blank key loads the
        // hot list instead.
        if (SearchActivity.getKey() != null && SearchActivity.getKey().trim().length() != 0) {
            changeSearchContent(SearchActivity.getKey());
        } else {
            getHotData();
        }

        attentionAuthorView = LayoutInflater.from(getContext()).inflate(R.layout.all_search_attention_head_layout,
                null);
        attention = attentionAuthorView.findViewById(R.id.attention_root_view);
        adapter.setHeaderView(attentionAuthorView);
        attention.setVisibility(View.GONE);
    }

    /**
     * Sends a GET for the hot list of info type 1030, the same type onItemClick opens as a video.
     * The tag is stored so that updateView can recognise the reply.
     */
    private void getHotData() {
        HotBeanTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl).GET
                (Config.HotSearchUrl(1030)).requestData(TAG, SearchModelBean.class);
    }

    /**
     * Serialises the type, the current page, a page size of 20 and the search text to JSON, then
     * posts it. The tag is stored in BeanTag for updateView.
     */
    private void getData(String content) {
        SearchPostBean bean = new SearchPostBean();
        bean.setInfoType(1030);
        bean.setPageIndex(page);
        bean.setPageSize(20);
        bean.setSearchText(content);
        BeanTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl).POST(Config.HotAuthorUrl())
                .setDefineRequestBodyForJson(GsonUtil.GsonString(bean))
                .requestData(TAG, SearchModelBean.class);
    }

    /**
     * Entry point for a new search text. It always records the key and shows progress, but it only
     * resets paging and sends a request once init has created the adapter.
     */
    public void changeSearchContent(String content) {
        key = content;
        proBarLine.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.setKey(content);
            adapter.notifyDataSetChanged();
            page = 0;
            // trim never returns null, so only the length test decides. For example, "  " loads
            // the hot list with load-more off, while "tax" turns load-more on and posts page 0.
            if (content.trim() == null || content.trim().length() == 0) {
                isLoadMore = false;
                getHotData();
                return;
            }
            isLoadMore = true;
            adapter.setEnableLoadMore(isLoadMore);
            getData(content);
        }
    }

    /**
     * Empty state: hides the list and progress bar and shows the searched key in the no-result
     * text.
     */
    public void noData() {
        noData.setVisibility(View.VISIBLE);
        allSearchRecyclerview.setVisibility(View.GONE);
        noFindingContent.setText(key);
        allSearchRecyclerview.setBackgroundColor(ContextCompat
                .getColor(getActivity(), R.color.white));
        proBarLine.setVisibility(View.GONE);
    }

    /**
     * Shows the list again and hides the empty state and progress bar.
     */
    public void hasData() {
        noData.setVisibility(View.GONE);
        allSearchRecyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText(key);
        proBarLine.setVisibility(View.GONE);
    }

    /**
     * Adds nothing to the base handling except logging the raw response body.
     */
    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        Log.e(TAG, "updateRespone: " + response.get());
    }

    /**
     * Only SearchModelBean replies are handled, and tags that match neither stored tag are
     * ignored. A hot-list reply replaces the list, gives every item display type 10 and shows the
     * list even when it is empty.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SearchModelBean) {
            if (tag == HotBeanTag) {
                list = new ArrayList<>();
                SearchModelBean bean = (SearchModelBean) baseBean;
                if (bean.getData() != null && bean.getData().size() != 0) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        bean.getData().get(i).setDispType(10);
                        bean.getData().get(i).setKey("");
                    }
                    list.addAll(bean.getData());
                    allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color
                            .white));
                }
                adapter.setNewData(list);
                hasData();
            }

            if (tag == BeanTag) {
                if (tag == BeanTag) {
                    // Page 0 starts a fresh list and later pages append. For example, two full
                    // pages leave 40 items, and the whole list is set on the adapter again.
                    if (page == 0) {
                        list = new ArrayList<>();
                    }
                    SearchModelBean bean = (SearchModelBean) baseBean;

                    if (bean.getData() != null && bean.getData().size() != 0) {
                        hasData();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Only items of info type 1030 are switched to display type 6; other
                            // items keep the type the server sent.
                            if (bean.getData().get(i).getInfoType() == 1030) {
                                bean.getData().get(i).setDispType(6);
                            }
                            bean.getData().get(i).setKey("");
                        }
                        list.addAll(bean.getData());
                        adapter.setNewData(list);

                    } else {
                        // An empty page turns load-more off. The empty state is shown only when
                        // the first page is empty, so results already on screen stay visible.
                        isLoadMore = false;
                        attention.setVisibility(View.GONE);
                        adapter.setEnableLoadMore(isLoadMore);
                        adapter.loadMoreComplete();
                        if (page == 0) {
                            noData();
                        }
                    }
                }
                // Runs after every search reply, whether or not it had data.
                allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color
                        .colorBackground));
            }
        }
    }


    @Override
    protected int getLayout() {
        // The same layout that onCreateView inflates.
        return R.layout.fragment_all_search;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Chooses the detail screen from the item's info type: 1010 opens an article and 1030 a video,
     * both with the id parsed to a long. 1040 and 1050 open the post screen with detailType 2002
     * and 2003, and 1060 opens the Q&A screen. Any other type is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (list.get(position).getInfoType()) {
            case 1010:
                Intent it = new Intent(getActivity(), ArticleDetailActivity.class);
                it.putExtra("articleId", Long.parseLong("" + list.get(position).getInfoId()));
                startActivity(it);
                break;
            case 1030:
                Intent videoIntent = new Intent(getActivity(), VideoDetailActivity.class);
                videoIntent.putExtra("videoNum", Long.parseLong("" + list.get(position).getInfoId()));
                startActivity(videoIntent);
                break;
            case 1040:
                Intent topicIntent = new Intent(getActivity(), PostDetailActivity.class);
                topicIntent.putExtra("id", list.get(position).getInfoId() + "");
                topicIntent.putExtra("detailType", 2002);
                startActivity(topicIntent);
                break;
            case 1050:
                Intent postIntent = new Intent(getActivity(), PostDetailActivity.class);
                postIntent.putExtra("id", list.get(position).getInfoId() + "");
                postIntent.putExtra("detailType", 2003);
                startActivity(postIntent);
                break;
            case 1060:
                Intent postAskIntent = new Intent(getActivity(), PostAskAnswerDetailActivity.class);
                postAskIntent.putExtra("id", list.get(position).getInfoId() + "");
                postAskIntent.putExtra("detailType", 2003);
                startActivity(postAskIntent);
                break;
            default:
                break;
        }
    }

    /**
     * While more pages are possible, it requests the next one for the stored key, so page 0
     * becomes 1. Otherwise it disables load-more and completes it so the adapter stops asking.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            page++;
            getData(key);
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Ends the refresh at once without reloading any data.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }

}

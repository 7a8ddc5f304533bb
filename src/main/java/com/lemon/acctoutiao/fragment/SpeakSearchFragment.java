/*
 * Shows search results for one content type (info type 1050) in a RecyclerView, and shows a
 * hot-search list instead when the search key is blank. Setup is deferred until the fragment is
 * both resumed and visible, and later visibility changes re-run the search with the key held by
 * SearchActivity. Requests go through the inherited presenter, which returns a tag; updateView
 * routes each response by comparing that tag with HotBeanTag or BeanTag. Paging state (page,
 * isLoadMore, list) is shared by changeSearchContent, updateView and onLoadMoreRequested, and a
 * click on an item opens a detail screen chosen by its info type.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class SpeakSearchFragment extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener
{
    @Bind(R.id.all_search_recyclerview)
    RecyclerView allSearchRecyclerview;
    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;
    /**
     * Last search text; noData and hasData show it in the empty-result label.
     */
    private String key = "";

    private SearchAdapter adapter;
    /**
     * HotBeanTag and BeanTag are overwritten with the tag returned by each request, so updateView
     * can tell hot results from keyword results.
     */
    private int HotBeanTag = 0;
    private int BeanTag = 1;
    private int AuthorTag = 2;
    /**
     * Zero-based page index sent as pageIndex; reset to 0 for every new search and incremented by
     * load-more.
     */
    private int page = 0;
    /**
     * Rows handed to the adapter; onItemClick indexes into it by click position.
     */
    private List<SearchModelBean.DataBean> list;
    private View loadOverView;
    /**
     * True only while a keyword search may still have further pages; hot results never page.
     */
    private boolean isLoadMore = false;
    private View attention;
    private RecyclerView attentionAuthorRecyclerView;
    private View attentionAuthorView;
    private List<V3AuthorBean> attentionAuthorList;
    private SearchAllAuthorAdapter attentionAuthorAdapter;
    /**
     * Lazy-init flags: isVisible comes from setUserVisibleHint, isResume is set in onResume, and
     * isInit is set by init and cleared in onDestroyView.
     */
    private boolean isVisible = false, isResume = false, isInit = false;


    /**
     * Drops the adapter's data and detaches it before unbinding nulls the view fields. Resetting
     * isInit and isResume makes the next resume-plus-visible pass run init again against the new
     * views.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (adapter != null)
        {
            adapter.setNewData(null);
        }
        if (allSearchRecyclerview != null)
        {
            allSearchRecyclerview.setAdapter(null);
        }
        ButterKnife.unbind(this);
        isInit = false;
        isResume = false;
    }

    /**
     * Can be called before the view exists, so views are touched only once init has run. Becoming
     * hidden shows the progress bar, so the next appearance starts with the loading indicator.
     * Becoming visible reloads with the activity's current key. Before init, init runs only if
     * onResume has already happened.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isInit)
        {
            Log.e(TAG, "setUserVisibleHint: 2");
            if (!isVisible)
            {
                proBarLine.setVisibility(View.VISIBLE);
            } else
            {
                SearchActivity activity = (SearchActivity) getActivity();
                // A null key is passed as "", since changeSearchContent calls trim() on it.
                changeSearchContent(activity.getKey() == null ? "" : activity.getKey());
            }
        } else
        {
            if (isVisible && isResume)
            {
                init();
                Log.e(TAG, "setUserVisibleHint: 1");
            }
        }
    }

    /**
     * Second half of the lazy-init check. Whichever of onResume and setUserVisibleHint(true) comes
     * last triggers init.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        isResume = true;
        if (!isInit)
        {
            if (isVisible && isResume)
            {
                init();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_all_search, container, false);
        ButterKnife.bind(this, view);
        Log.e(TAG, "onCreateView: " + TAG);
        return view;
    }

    /**
     * Sets up the list, adapter, footer and header, then starts the first request. With a key of
     * null or "  ", getHotData runs. With "tax", changeSearchContent("tax") enables load-more and
     * posts page 0.
     */
    private void init()
    {
        isInit = true;
        proBarLine.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        allSearchRecyclerview.setLayoutManager(mLayoutManager);
        list = new ArrayList<>();
        // The adapter starts empty; updateView later supplies rows through setNewData.
        adapter = new SearchAdapter(null);
        allSearchRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more stays off until changeSearchContent starts a keyword search.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, allSearchRecyclerview);
        adapter.setOnItemChildClickListener(this);
        loadOverView = LayoutInflater.from(getContext()).inflate(R.layout.search_more_footview, null);
        TextView textView = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        textView.setText("");
        adapter.addFooterView(loadOverView);
        adapter.setTypeName("热门大咖说");
        // Changes the footer text's existing layout params in place, giving it the dp25 dimension
        // as its height before the footer is first laid out.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp25);

        SearchActivity activity = (SearchActivity) getActivity();
        // A null key and a blank key both lead to the hot list; only non-blank text runs a keyword
        // search.
        if (activity.getKey() == null)
        {
            getHotData();
        } else
        {
            SearchActivity activity1 = (SearchActivity) getActivity();
            if (activity.getKey().trim().length() == 0)
            {
                getHotData();
            } else
            {
                SearchActivity activity2 = (SearchActivity) getActivity();
                changeSearchContent(activity.getKey());
            }
        }

        // The header is attached after the request has started, which works because the response
        // is handled asynchronously in updateView. Its inner recycler view starts hidden.
        attentionAuthorView = LayoutInflater.from(getContext()).inflate(R.layout.attention_head_layout, null);
        attention = attentionAuthorView.findViewById(R.id.attention_header_recyclerview);
        adapter.setHeaderView(attentionAuthorView);
        attention.setVisibility(View.GONE);
    }

    /**
     * Issues a GET for hot searches of info type 1050 and keeps the returned tag so updateView
     * treats the response as hot results.
     */
    private void getHotData()
    {
        //热搜

        HotBeanTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                .GET(Config.HotSearchUrl(1050))
                .requestData(TAG, SearchModelBean.class);
    }

    /**
     * Posts a JSON body with info type 1050, the current page, a page size of 20 and the search
     * text. The returned tag replaces BeanTag, and responses matching it are handled as keyword
     * results.
     */
    private void getData(String content)
    {
        SearchPostBean bean = new SearchPostBean();
        bean.setInfoType(1050);
        bean.setPageIndex(page);
        bean.setPageSize(20);
        bean.setSearchText(content);
        Log.e(TAG, "getData: " + GsonUtil.GsonString(bean));
        BeanTag = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                .POST(Config.HotAuthorUrl())
                .setDefineRequestBodyForJson(GsonUtil.GsonString(bean))
                .requestData(TAG, SearchModelBean.class);
    }

    /**
     * The key is stored even before init, when adapter is still null, but a request is sent only
     * once the adapter exists. content must be non-null because trim() is called on it.
     */
    public void changeSearchContent(String content)
    {
        key = content;
        proBarLine.setVisibility(View.VISIBLE);
        if (adapter != null)
        {
            adapter.setKey(content);
            // Redraws the current rows so they use the new key while the request runs.
            adapter.notifyDataSetChanged();
            // Resetting to page 0 makes updateView replace the list instead of appending to it.
            page = 0;
            if (content.trim() == null || content.trim().length() == 0)
            {
                //热搜
                isLoadMore = false;
                adapter.setEnableLoadMore(isLoadMore);
                getHotData();
            } else
            {
                isLoadMore = true;
                adapter.setEnableLoadMore(isLoadMore);
                getData(content);
            }
        }
    }

    /**
     * Swaps the list for the empty view, shows the searched key in it and hides the progress bar.
     */
    public void noData()
    {
        noData.setVisibility(View.VISIBLE);
        allSearchRecyclerview.setVisibility(View.GONE);
        noFindingContent.setText(key);
        allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        proBarLine.setVisibility(View.GONE);
    }

    /**
     * Inverse of noData: shows the list, hides the empty view and hides the progress bar.
     */
    public void hasData()
    {
        noData.setVisibility(View.GONE);
        allSearchRecyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText(key);
        proBarLine.setVisibility(View.GONE);
    }

    @Override
    public void updateRespone(int whatTag, Response response)
    {
        super.updateRespone(whatTag, response);
        // Logs the raw response body after the base class has handled it.
        Log.e(TAG, "getData: " + response.get());
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean)
    {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SearchModelBean)
        {
            // Hot results always replace the list. Each row gets display type 10 and an empty key.
            // If the data is empty, the adapter keeps its previous rows, but hasData still reveals
            // the list.
            if (tag == HotBeanTag)
            {
                list = new ArrayList<>();
                SearchModelBean bean = (SearchModelBean) baseBean;
                if (bean.getData() != null && bean.getData().size() != 0)
                {
                    for (int i = 0; i < bean.getData().size(); i++)
                    {
                        bean.getData().get(i).setDispType(10);
                        bean.getData().get(i).setKey("");
                    }
                    list.addAll(bean.getData());
                    adapter.setNewData(list);
                    allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBackground));
                }
                hasData();
            }
            if (tag == BeanTag)
            {

                // Page 0 starts a fresh list, and later pages append to it. Example: page 0
                // returns 20 rows, so the list holds 20; page 1 then returns 5, so the list holds
                // 25 and all 25 are passed to setNewData.
                if (page == 0)
                {
                    list = new ArrayList<>();
                }
                SearchModelBean bean = (SearchModelBean) baseBean;
                if (bean.getData() != null && bean.getData().size() != 0)
                {
                    hasData();
                    for (int i = 0; i < bean.getData().size(); i++)
                    {
                        // display type depends on the number of pictures
                        if (bean.getData().get(i).getPics() != null)
                        {
                            if (bean.getData().get(i).getPics().size() == 0)
                            {
                                bean.getData().get(i).setDispType(17);
                            } else if (bean.getData().get(i).getPics().size() == 1)
                            {
                                bean.getData().get(i).setDispType(15);
                            } else
                            {
                                bean.getData().get(i).setDispType(16);
                            }
                        }
                        bean.getData().get(i).setKey("");
                    }
                    list.addAll(bean.getData());
                    adapter.setNewData(list);
                } else
                {
                    // An empty page stops paging. On page 0 the empty view is shown; on later
                    // pages the rows already loaded stay visible.
                    isLoadMore = false;
                    attention.setVisibility(View.GONE);
                    adapter.setEnableLoadMore(isLoadMore);
                    // Ends the adapter's loading-footer state so it stops waiting for more data.
                    adapter.loadMoreComplete();
                    if (page == 0)
                    {
                        noData();
                    }
                }
                allSearchRecyclerview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBackground));
            }
        }
    }

    /**
     * Names the same layout that onCreateView inflates.
     */
    @Override
    protected int getLayout()
    {
        return R.layout.fragment_all_search;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Picks the detail screen from the row's info type, and any other type ignores the click.
        // Types 1010 and 1030 pass the id as a long, parsed from its string form, so a non-numeric
        // id throws NumberFormatException. Types 1040 and 1050 open the same post screen with
        // detailType 2002, and type 1060 opens the ask-answer screen with detailType 2003.
        switch (list.get(position).getInfoType())
        {
            case 1010:
                // 文档
                Intent it = new Intent(getActivity(), ArticleDetailActivity.class);
                it.putExtra("articleId", Long.parseLong(list.get(position).getInfoId() + ""));
                startActivity(it);
                break;
            case 1030:
                Intent videoIntent = new Intent(getActivity(), VideoDetailActivity.class);
                videoIntent.putExtra("videoNum", Long.parseLong(list.get(position).getInfoId() + ""));
                startActivity(videoIntent);
                break;
            case 1040:
                // 用户贴
                Intent topicIntent = new Intent(getActivity(), PostDetailActivity.class);
                topicIntent.putExtra("id", list.get(position).getInfoId() + "");
                topicIntent.putExtra("detailType", 2002);
                startActivity(topicIntent);
                break;
            case 1050:
                //大咖说
                Intent postIntent = new Intent(getActivity(), PostDetailActivity.class);
                postIntent.putExtra("id", list.get(position).getInfoId() + "");
                postIntent.putExtra("detailType", 2002);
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
     * While paging is on, moves to the next page (0 becomes 1) and requests it with the stored
     * key. Otherwise it disables load-more and completes the pending load so the footer stops
     * spinning.
     */
    @Override
    public void onLoadMoreRequested()
    {
        if (isLoadMore)
        {
            page++;
            getData(key);
        } else
        {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Finishes the refresh at once without reloading anything, and also ends any pending
     * load-more.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }
}

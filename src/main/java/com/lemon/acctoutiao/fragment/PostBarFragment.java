/*
 * Shows a paged list of forum posts in a pull-to-refresh recycler view. Once the view exists, it
 * sets up the adapter and listeners and requests the first page. Each request posts the page
 * number and page size through the presenter and keeps the returned tag. updateView and
 * upDateFailure act only on results that carry the latest tag. Success replaces the list on page 1
 * or appends otherwise, and keeps load-more on only after a full page. Failure steps the page
 * counter back, pull-to-refresh restarts at page 1, and a tap opens one of three activities chosen
 * by forum type.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.PostAskAnswerActivity;
import com.lemon.acctoutiao.activity.PostBarDetailActivity;
import com.lemon.acctoutiao.activity.TopicActivity;
import com.lemon.acctoutiao.adapter.PostBarListAdapter;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.PostBarBean;
import com.lemon.acctoutiao.beans.PostBarListBean;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
* 贴吧Fragment
* */
public class PostBarFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener{
    public static final String TAG = "PostBarFragment";
    @Bind(R.id.post_bar_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.post_bar_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PostBarListAdapter adapter;
    /**
     * Backing list handed to the adapter; it keeps growing across pages and is cleared only when a
     * page-1 result arrives.
     */
    private List<PostBarBean> baseBeans;
    /**
     * Number of the last requested page; it is 0 before any request and is raised before each
     * request, so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Sent as the page size and also used as the threshold that decides whether more pages are
     * expected.
     */
    private int pageNum = 20;
    /**
     * Becomes false once a page returns fewer than pageNum items, which stops onLoadMoreRequested
     * from requesting more.
     */
    private boolean loadMore = true;

    /**
     * A newer request overwrites this tag, so a late response to an older request is ignored.
     */
    private int listRequestTag;// 请求列表数据的requesttag

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // init must run first because the response handlers use the adapter and list it creates.
        requestData();
    }

    private void init(){
        baseBeans = new ArrayList<>();
        adapter = new PostBarListAdapter(baseBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The adapter asks for the next page when the list is scrolled to within two items of its
        // end.
        adapter.setPreLoadNumber(2);
        adapter.setOnItemClickListener(this);
    }

    private void requestData(){
        // Incremented before the body is built. After a refresh page is 0, so the request asks for
        // page 1; on later loads 1 becomes 2, and so on.
        page++;
        // For example, page 3 gives {"page":3,"count":20}.
        String jsonBody = "{\"page\":" + page + ",\"count\":" + pageNum + "}";
        listRequestTag = presenter.new Builder()
                .POST("api/Forum/ForumPageV2")
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PostBarListBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PostBarListBean && listRequestTag == tag) {
            // Both indicators are ended because the same request can come from a pull-to-refresh
            // or a load-more.
            refreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            PostBarListBean bean = (PostBarListBean) baseBean;
            if (bean.getData() != null) {
                // Page 1 is either the first load or a refresh, so the old rows are dropped before
                // the new ones are added.
                if (page == 1) {
                    baseBeans.clear();
                }
                baseBeans.addAll(bean.getData());
                adapter.setNewData(baseBeans);
                // A full page, such as 20 items, keeps load-more on; a short page, such as 7
                // items, is taken as the last one.
                loadMore = bean.getData().size() < pageNum ? false : true;
                adapter.setEnableLoadMore(loadMore);
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Reacts only while attached and only to a failure of the current list request.
        if(!isDetached() && t == PostBarListBean.class && tag == listRequestTag){
            ToastUtil.showShortToast("" + errorMsg);
            refreshLayout.finishRefresh(false);
            adapter.loadMoreFail();
            // The failed page was not loaded, so the next request asks for it again.
            if (page > 0) {
                page--;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_postbar;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to 0 so that requestData's increment asks for page 1, whose result then clears the
        // list.
        page = 0;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.i(TAG, "onLoadMoreRequested:" + loadMore);
        if (loadMore) {
            requestData();
        } else{
            // No more pages are expected, so the footer is turned off and the pending load-more
            // state is ended without a request.
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == this.adapter){
            // Guards against a position past the end of the list.
            if(baseBeans.size() > position){
                PostBarBean bean = baseBeans.get(position);
                // Forum type 3 opens the topic screen and type 2 opens the Q&A screen, neither
                // with extras; any other type opens the detail screen with the post passed under
                // "postBarBean".
                if(bean.getForumType()==3){
                    Intent intent = new Intent(getContext(), TopicActivity.class);
                    startActivity(intent);
                }else if(bean.getForumType() == 2){
                    Intent intet = new Intent(getContext(), PostAskAnswerActivity.class);
                    startActivity(intet);
                }else{
                    Intent intent = new Intent(getContext(), PostBarDetailActivity.class)
                            .putExtra("postBarBean",baseBeans.get(position));
                    startActivity(intent);
                }
            }
        }
    }
}

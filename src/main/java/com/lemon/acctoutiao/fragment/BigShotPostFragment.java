/*
 * Shows a user's topics in a RecyclerView tied to a shared header, paging by date instead of by
 * number, and handles taps on a row and on its like, comment and share buttons. onViewCreated
 * builds the adapter over the list field and sends the first request. updateView clears the list
 * while boundaryDate is 0, appends each reply and keeps load-more on only after a full page.
 * onLoadMoreRequested moves boundaryDate to the last row's online date and asks again. Every click
 * handler indexes that same list, and a like is applied to its row locally.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.adapter.BigShotPostAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.beans.TopicListBean;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;

/**
 * 大咖说 tab of BigShotActivity: the author's topics (API.TopicPageUrl, arguments "userSn" and
 * "maxOffsetDis"), 20 a page, each later page starting after the online date of the last one
 * shown, as BigShotFragment pages. Like BigShotNewsFragment the list starts with a spacer as high
 * as the header. A tap opens the topic; the row's buttons like it, open its comments or share it.
 */
public class BigShotPostFragment extends BaseFragment implements ObservableFragment,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.big_shot_post_recyclerview)
    RecyclerView recyclerView;

    /**
     * Sent as count, and used in updateView as the exact size that keeps paging going.
     */
    private final int pageNum = 20;
    /**
     * 0 for the first page, otherwise the online date of the last topic shown.
     */
    private long boundaryDate = 0;
    /**
     * True only after a reply of exactly pageNum rows; read by onLoadMoreRequested.
     */
    private boolean loadMore;
    private String userSn;
    private List<TopicBean> list = new ArrayList<>();
    private BigShotPostAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the fragment has no arguments, since getArguments() is then null.
        userSn = getArguments().getString("userSn");
        int maxOffsetDis = getArguments().getInt("maxOffsetDis");

        adapter = new BigShotPostAdapter(list, getResources().getDisplayMetrics().widthPixels);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        View spacer = new View(getContext());
        spacer.setLayoutParams(new RecyclerView.LayoutParams(1, maxOffsetDis));
        adapter.addHeaderView(spacer);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.public_empty_view, recyclerView, false));
        // Keeps the spacer above the empty view, so an author without topics still gets the empty
        // view under the header.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_big_shot_post;
    }

    private void loadData() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET(API.TopicPageUrl + userSn)
                .put("count", pageNum)
                .put("boundaryDate", boundaryDate)
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, TopicListBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof TopicListBean) {
            TopicListBean bean = (TopicListBean) baseBean;
            adapter.loadMoreComplete();
            // Only the first page, while boundaryDate is still 0, replaces the list; every later
            // reply appends.
            if (boundaryDate == 0) {
                list.clear();
            }
            // Only a full page means another one may follow.
            loadMore = bean.getData() != null && bean.getData().size() == pageNum;
            // With pageNum 20, exactly 20 rows keep loadMore true; 19 rows or null data end
            // paging, and because the test is equality, so would a reply of 21.
            if (bean.getData() != null) {
                list.addAll(bean.getData());
            }
            adapter.setEnableLoadMore(loadMore);
            adapter.setNewData(list);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The size check keeps list.get off an empty list, where the last index would be -1.
        if (loadMore && list.size() > 0) {
            // Example: a last row with online date 1500 makes the next request send boundaryDate
            // 1500; the value never returns to 0, so later replies never clear the list.
            boundaryDate = list.get(list.size() - 1).getOnLineDate();
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (list.size() > position) {
            Intent intent = new Intent(getContext(), PostDetailActivity.class)
                    .putExtra("detailBean", list.get(position)).putExtra("detailType", 2002);
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (list.size() <= position) {
            return;
        }
        TopicBean bean = list.get(position);
        switch (view.getId()) {
            case R.id.ll_big_shot_good_time:
                // A topic is liked once; the row shows the new count at once.
                if (!bean.isIsLiked()) {
                    // The like body names the topic by type 2002 and its TId, serialised to JSON
                    // by GsonUtil.
                    TopicLikeBean likeBean = new TopicLikeBean();
                    likeBean.setCmtType(2002);
                    likeBean.setId(bean.getTId());
                    // No BaseUrl is set on this request, unlike the share log below.
                    presenter.new Builder().PUT("api/Comment/Like")
                            .addHeader("Authorization", Methods.getToken(getContext()))
                            .setDefineRequestBodyForJson(GsonUtil.GsonString(likeBean)).NotParse().requestData(TAG, null);
                    // The row is marked and counted up without waiting for the server; the flag
                    // then makes later taps on it do nothing.
                    bean.setIsLiked(true);
                    bean.setLikeTimes(bean.getLikeTimes() + 1);
                    // Adapter positions count the header, so data row 3 with one spacer header is
                    // adapter position 4.
                    this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
                }
                break;
            case R.id.ll_big_shot_comment_time:
                // Opens the same detail screen as a row tap, with scrollToComment set.
                startActivity(new Intent(getContext(), PostDetailActivity.class).putExtra("detailBean", bean)
                        .putExtra("detailType", 2002).putExtra("scrollToComment", true));
                break;
            case R.id.ll_big_shot_share_time:
                // An empty or null title falls back to the post_title string, and an empty picture
                // falls back to share_logo.
                String title = TextUtils.isEmpty(bean.getTitle()) ? getString(R.string.post_title) : bean.getTitle();
                String pic = TextUtils.isEmpty(bean.getPicShare()) ? getString(R.string.share_logo) : bean.getPicShare();
                ShareDialog.shareUrlWithScreenByUrl(getActivity(), bean.getOriginalLink(), pic, title,
                        getString(R.string.hot_content), new ShareState() {
                            @Override
                            public void getShareState(int state, SHARE_MEDIA share_media) {
                                // Only a successful share shows the toast; other states are
                                // ignored.
                                if (state == ShareDialog.SUCCESSED) {
                                    showShortToast("分享成功");
                                }
                            }
                        });
                // The share log goes out as soon as the dialog is opened, whether or not the user
                // finishes the share.
                presenter.new Builder().BaseUrl(API.BaseURL_tt)
                        .PUT("api/Comment/ShareLog").put("Id", bean.getTId()).put("CmtType", 2002)
                        .NotParse().requestData(TAG, null);
                break;
        }
    }

    /**
     * Scrolls so the spacer's top lands at y, the header's offset. Nothing happens while the
     * spacer is not laid out.
     */
    public void scrollToPosition(int y) {
        if (recyclerView != null && layoutManager != null) {
            View spacer = layoutManager.findViewByPosition(0);
            if (spacer != null) {
                // Scrolls by the gap between the spacer's top and y; when they already match, the
                // distance is 0 and nothing moves.
                recyclerView.smoothScrollBy(0, spacer.getTop() - y);
            }
        }
    }

    @Override
    public View getScrollTarget() {
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset) {
        return false;
    }
}

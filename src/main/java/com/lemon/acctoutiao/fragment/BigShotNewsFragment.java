/*
 * Shows an author's articles page by page in a RecyclerView whose scrolling is tied to a shared
 * collapsing header. onViewCreated reads the arguments, builds the adapter over the list field,
 * adds the spacer and sends the first request. Each reply comes back through updateView, which
 * clears the list on page 1, appends the rows and turns load-more on only after a full page.
 * onLoadMoreRequested then raises pageIndex and requests again, so every reply and scroll-end
 * event shares pageIndex and isLoadMore. onItemClick also reads the list field to map a tapped
 * position to its article.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.ArticleDetailActivity;
import com.lemon.acctoutiao.adapter.BigShotNewsAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.BigShotNews;
import com.lemon.acctoutiao.tools.Methods;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;

/**
 * 文章 tab of BigShotActivity: the author's articles (API.AuthorNewsUrl, arguments "authorId" and
 * "maxOffsetDis"), 20 a page from page 1. The list lies under the activity's collapsing header, so
 * a spacer as high as the header (maxOffsetDis) comes first; scrollToPosition keeps it in step
 * with the header when the other tab scrolls. A tap opens the article.
 */
public class BigShotNewsFragment extends BaseFragment implements ObservableFragment,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.big_shot_news_recyclerview)
    RecyclerView recyclerView;

    /**
     * Sent as pageCount, and reused in updateView as the full-page size that keeps paging going.
     */
    private final int pageCount = 20;
    /**
     * Page number of the next request; updateView clears the list only while it is still 1.
     */
    private int pageIndex = 1;
    private boolean isLoadMore;
    private String authorId;
    /**
     * The same list object is given to the adapter and passed back to setNewData after each reply,
     * and onItemClick reads from it.
     */
    private List<BigShotNews.DataEntityX.DataEntity> list = new ArrayList<>();
    private BigShotNewsAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the fragment was created without arguments, since getArguments() is then null.
        authorId = getArguments().getString("authorId");
        // A missing key gives 0, and so a spacer with no height.
        int maxOffsetDis = getArguments().getInt("maxOffsetDis");

        adapter = new BigShotNewsAdapter(list);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        View spacer = new View(getContext());
        spacer.setLayoutParams(new RecyclerView.LayoutParams(1, maxOffsetDis));
        adapter.addHeaderView(spacer);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.public_empty_view, recyclerView, false));
        // Keeps the spacer above the empty view, so an empty result still shows below the header.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_big_shot_news;
    }

    private void loadData() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET(API.AuthorNewsUrl + authorId)
                .put("pageIndex", pageIndex)
                .put("pageCount", pageCount)
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, BigShotNews.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof BigShotNews) {
            BigShotNews bean = (BigShotNews) baseBean;
            adapter.loadMoreComplete();
            if (pageIndex == 1) {
                list.clear();
            }
            List<BigShotNews.DataEntityX.DataEntity> page = bean.getData() == null ? null : bean.getData().getData();
            // Only a full page means another one may follow.
            isLoadMore = page != null && page.size() >= pageCount;
            // With pageCount 20, a reply of 20 rows keeps isLoadMore true, while 7 rows or no data
            // set it false; a missing page adds nothing, but on page 1 the list is still cleared.
            if (page != null) {
                list.addAll(page);
            }
            adapter.setEnableLoadMore(isLoadMore);
            adapter.setNewData(list);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After a short page, load-more is switched off instead of asking for a page that would be
        // empty.
        if (isLoadMore) {
            pageIndex++;
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (list.size() > position) {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
            intent.putExtra("articleId", list.get(position).getAppNews().getArticleID());
            startActivity(intent);
        }
    }

    /**
     * Scrolls so the spacer's top lands at y, the header's offset. Nothing happens while the
     * spacer is not laid out.
     */
    public void scrollToPosition(int y) {
        if (recyclerView != null && layoutManager != null) {
            // Position 0 is the spacer, the adapter's one header view; it is null while scrolled
            // out of the laid-out range.
            View spacer = layoutManager.findViewByPosition(0);
            if (spacer != null) {
                // Example: a spacer top of -100 and a y of -300 give smoothScrollBy(0, 200), which
                // moves the content up until the spacer's top is at -300.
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

/*
 * Shows one forum board's posts as a paged RecyclerView under a collapsing app bar, with
 * pull-to-refresh, load-more and per-post actions (author page, comment, like, share, collect). In
 * the default mode a refresh first fetches the pinned posts; their response clears the list on a
 * first page, adds them flagged as top, and then requests the first page of posts, while the elite
 * mode requests only the elite page. Page responses arrive in updateView, which appends to the one
 * list the adapter also holds and then resizes a footer so a short list still fills the screen.
 * Paging is keyed by boundaryDate: zero asks for the first page, and later pages pass a date taken
 * from the last loaded post. The post a user acted on is kept in currentBean and currentPosition,
 * which the like, share and collect requests and their responses rely on.
 */
package com.lemon.acctoutiao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.AnouncementActivity;
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.adapter.PostListAdapter;
import com.lemon.acctoutiao.adapter.PostListAnouncementAdapter;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AuthorBean;
import com.lemon.acctoutiao.beans.CollectBean;
import com.lemon.acctoutiao.beans.PostBarTopListBean;
import com.lemon.acctoutiao.beans.PostListBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.tools.ZCShare;
import com.lemon.acctoutiao.views.RefreshHeadLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;

import org.json.JSONObject;

/**
 * Acts as its own listener for refresh, load-more, row clicks, row-child clicks and clicks in the
 * announcement list; getScrollTarget hands the RecyclerView to the smooth app bar, which reports
 * its offset back through onOffsetChanged.
 */
public class PostListFragment extends BaseFragment implements ObservableFragment, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.post_list_recyclerview)
    RecyclerView recyclerView;
    private PostListAdapter adapter;
    @Bind(R.id.post_lit_refreshLayout)
    RefreshHeadLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private String barId;
    /**
     * Refresh-header inset when the app bar offset is zero, read from the fragment arguments.
     */
    private int maxOffsetDis;
    private boolean isSpeciall;
    /**
     * Same list instance the adapter was built with, so changing it and then calling setNewData
     * redraws the rows.
     */
    private List<TopicBean> beans;
    /**
     * Pinned posts from the last pinned response, each flagged as top; created only in the default
     * mode.
     */
    private List<TopicBean> topBeans;
    /**
     * Zero means the next response is a first page and replaces the list; otherwise it holds the
     * last loaded post's sort date.
     */
    private long boundaryDate;
    /**
     * Page size sent as count, and the threshold that decides whether another page may exist.
     */
    private int pageNum = 20;
    /**
     * 1000 pages by onLineDate and 2000 by replyDate; it is also sent as the sort order and
     * stamped on each loaded post.
     */
    private int orderType = 2000;
    /**
     * True only when the last post page came back full.
     */
    private boolean isLoadMore = false;
    private View footViewEmpty;
    private String TAG;
    private TopicBean currentBean;
    private int currentPosition;
    /**
     * Tags returned by the collection requests, compared in updateView to tell which call
     * answered.
     */
    private int collectTag;
    private int cancelCollectTag;
    private int isCollectTag;
    /**
     * Keeps the footer's loading image visible until the first post page arrives.
     */
    private boolean isShowLoadingImg = true;
    private View loadingImg;
    /**
     * Height subtracted from the visible rows while sizing the footer.
     */
    private int headHeight;
    private PostListAnouncementAdapter anouncementAdapter;
    private ListView topListView;
    private List<String> anouncementList;
    private String anouncement;
    /**
     * Whether currentBean is collected, as last reported by the server; the share panel uses it to
     * pick collect or cancel.
     */
    private boolean currentIsCollecting = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_post_list;
    }

    @Override
    public View getScrollTarget() {
        return recyclerView;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onOffsetChanged(final SmoothAppBarLayout smoothAppBarLayout, final View target, final int verticalOffset) {
        // The inset shrinks as verticalOffset grows: with maxOffsetDis 600 and verticalOffset 200
        // the refresh header is inset by 400, and with offset 0 it stays at 600.
        int dis = maxOffsetDis - verticalOffset;
        refreshLayout.setHeaderInsetStart(dis);
        refreshLayout.getRefreshHeader().getView().requestLayout();
        return false;
    }

    @Override
    public void onPageSelected() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            Logger.i(TAG, "置顶");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting boundaryDate marks the next response as a first page, so updateView clears the
        // list before adding rows; the default mode reloads pinned posts first and that response
        // chains into requestData.
        boundaryDate = 0;
        if (!isSpeciall) {
            requestTopData();
        } else {

            requestData();
        }

    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // autoRefresh starts the refresh after a 20 ms delay, which reloads from the first
            // page through onRefresh.
            refreshLayout.autoRefresh(20);
        }
    }
    /**
     * Smoothly scrolls so the header's top lands at pixel offset y: with y 100 and the header top
     * at -50, dis is 150 and the list scrolls by -150. Nothing happens when the header row is not
     * laid out.
     */
    public void scrollToPosition(int y){
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
//获取第0项（头部）的view
            View firItemView = layoutManager.findViewByPosition(0);
            if (firItemView != null) {
//获取这个view的top属性
                int pan = firItemView.getTop();
                int dis = y - pan;
                recyclerView.smoothScrollBy(0, -dis);
            }
        }
    }

    /**
     * Called by the adapter at the list end; it only pages when the last response was full,
     * otherwise it switches load-more off and closes the pending load-more state.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            if (beans.size() > 0) {
                if (orderType == 1000) {
                    // The boundary is the sort date of the last loaded post; an orderType other
                    // than 1000 or 2000 leaves boundaryDate unchanged.
                    boundaryDate = beans.get(beans.size() - 1).getOnLineDate();
                } else if (orderType == 2000) {
                    boundaryDate = beans.get(beans.size() - 1).getReplyDate();
                }
//加载下一页
                if (!isSpeciall) {
                    // Both modes page through requestData, which itself picks the elite or normal
                    // endpoint from isSpeciall.
                    requestData();
                } else {

                    requestData();
                }
            } else {
                // An empty list has no date to page from, so load-more is turned off.
                isLoadMore = false;
                adapter.setEnableLoadMore(false);
                adapter.loadMoreComplete();
            }
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Positions index beans directly, and the bounds check drops clicks for rows no longer in the
     * list. The clicked post is saved before the switch because the like, share and collect paths
     * read currentBean and currentPosition later, some only after a network response.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (beans.size() > position) {
            TopicBean bean = beans.get(position);
            currentBean = bean;
            currentPosition = position;
            switch (view.getId()) {
                case R.id.rl_top:
                    AuthorBean author = beans.get(position).getAuthor();
                    // Only authors with role 2010 open an author page; taps on other authors do
                    // nothing.
                    if (author.getRole() == 2010) {
                        Intent intent = new Intent(getContext(), BigShotActivity.class);
                        intent.putExtra("authorId", author.getAuthorId());
                        startActivity(intent);
                    }
                    break;
                case R.id.topic_item1_share_time_ll:
                    // Share does not open the panel here: it asks for the post's collection state,
                    // and updateView shows the panel when that answer arrives, so a logged-out
                    // user gets no panel.
                    isCollect(bean.getThId(), 2003);

                    break;
                case R.id.topic_item1_comment_time_ll:
                    Intent commentIntent = new Intent(getContext(), PostDetailActivity.class)
                            .putExtra("detailBean", bean)
                            .putExtra("detailType", 2003)
                            .putExtra("scrollToComment", true);
                    // Request code 0 lets onActivityResult copy the like, comment and share counts
                    // back into the list.
                    startActivityForResult(commentIntent, 0);
                    break;
                case R.id.topic_item1_good_time_ll:
                    // A post already liked is ignored, so this button adds at most one like
                    // locally.
                    if (!bean.isIsLiked()) {
                        goodView();
                    }

                    break;


            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the detail screen opened from this list.
        // Counts come back for the post whose thId equals "id".
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            boolean isGiveGood = data.getBooleanExtra("isGiveGood", false);
            int goodTimes = data.getIntExtra("goodTime", 0);
            int shareTimes = data.getIntExtra("shareTime", 0);
            int commentTime = data.getIntExtra("commentTime", 0);
            int id = data.getIntExtra("id", -1);

            if (beans != null) {
                for (int i = 0; i < beans.size(); i++) {
                    // Every post whose thId matches is updated; with no match, such as id -1 when
                    // the extra is absent, the values are untouched but the list is still rebound.
                    if (beans.get(i).getThId() == id) {
                        // 返回刷新该页面
                        beans.get(i).setIsLiked(isGiveGood);
                        beans.get(i).setLikeTimes(goodTimes);
                        beans.get(i).setCmtTimes(commentTime);
                        beans.get(i).setShareTimes(shareTimes);
                    }
                }
                // Rebinding the same list makes the rows draw the returned counts.
                adapter.setNewData(beans);
            }
        }

    }

    /**
     * Tapping a row body opens the same detail screen as the comment button, without scrolling to
     * the comments.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (beans.size() > position) {
            Intent intent = new Intent(getContext(), PostDetailActivity.class)
                    .putExtra("detailType", 2003)
                    .putExtra("detailBean", beans.get(position));
            startActivityForResult(intent, 0);

        }
    }

    /**
     * Sizes the blank footer from the rows now on screen: it sums the measured heights of the
     * visible children, removes the header when it is visible and the footer itself, and compares
     * the rest with the usable screen height. Only visible children are counted, so once rows fill
     * the screen dis reaches screenH and the short-list branch is skipped.
     */
    public void jurdgeIsAddFooter() {
        if (recyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                Logger.i(TAG, TAG + "beans.size:" + beans.size());
                Logger.i(TAG, TAG + "manager.childCount:" + manager.getChildCount());
                Logger.i(TAG, TAG + "recyclerView.totalChild:" + recyclerView.getChildCount());
                // Usable height is the screen height less 37 dp and the status bar.
                int screenH = ScreenUtils.getScreenHeight(getContext()) - DensityUtil.dip2px(getContext(), 37) - ScreenUtils.getStatusHeight(getContext());
                int dis = 0;
                int firstPos = manager.findFirstVisibleItemPosition();
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);
                    if (view != null) {
                        int tempDis = view.getMeasuredHeight();
                        dis += tempDis;
                        Logger.i(TAG, TAG + "可见i:" + i + ":" + tempDis);
                    }
                }
                Logger.i(TAG, TAG + " dis总1:" + dis);
                // headHeight is removed only when position 0 is the first visible item, so a
                // header scrolled away is not subtracted.
                if (firstPos == 0) {
                    Logger.i(TAG, TAG + " 第一项是头部");
                    View view = manager.findViewByPosition(0);
                    if (view != null) {
                        Logger.i(TAG, TAG + " 减去头高度:" + headHeight);
                        dis -= headHeight;
                    }
                } else {
                    Logger.i(TAG, TAG + "第一项不是头");
                }
                Logger.i(TAG, TAG + " dis总2:" + dis);
                // The last child is compared by identity with the adapter's footer layout; when it
                // is the footer, its own height is removed so the footer does not count itself.
                View view = manager.getChildAt(manager.getChildCount() - 1);
                if (view == adapter.getFooterLayout()) {
                    Logger.i(TAG, TAG + "最后一项是foot，高度:" + view.getMeasuredHeight());
                    dis -= view.getMeasuredHeight();
                } else {
                    Logger.i(TAG, TAG + "最后一项不是foot");
                }
                Logger.i(TAG, TAG + " dis总3:" + dis);
                // With no further page and rows shorter than the screen, the footer fills the gap:
                // screenH 1800 and dis 600 give a 1200 px footer, and a negative dis is clamped to
                // 0 so the footer never exceeds screenH.
                if (dis < screenH && !isLoadMore) {

                    if (dis <= 0) {
                        dis = 0;

                    }
                    int tempHeight = screenH - dis;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, tempHeight);

                    footViewEmpty.setLayoutParams(params);

                    Logger.i(TAG, TAG + " 设置高度：" + screenH + "    " + tempHeight);
                } else if (isLoadMore) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    footViewEmpty.setLayoutParams(params);
                    Logger.i(TAG, TAG + "设置高度： 高度为0，不必显示");
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp80));
                    footViewEmpty.setLayoutParams(params);
                    Logger.i(TAG, TAG + "设置高度： 加载完毕高度为80dp");
                }
                // updateView clears isShowLoadingImg when the first post page arrives, so the
                // image only shows before then.
                if (isShowLoadingImg) {
                    loadingImg.setVisibility(View.VISIBLE);
                } else {
                    loadingImg.setVisibility(View.GONE);
                }
                footViewEmpty.requestLayout();
            }
        }
    }

    /**
     * Any row in the announcement list opens the announcement screen with the text last passed to
     * setAnouncement.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), AnouncementActivity.class)
                .putExtra("anouncement", anouncement);
        startActivity(intent);

    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Failures that arrive after the fragment is detached are ignored. A failed post page ends
        // the refresh as failed and marks load-more as failed.
        if (!isDetached()) {
            if (t == PostListBean.class) {
                refreshLayout.finishRefresh(false);
                adapter.loadMoreFail();
            } else if (t == PostBarTopListBean.class) {
                // Without the pinned list, the first page of posts is still requested.
                if (boundaryDate == 0) {
                    beans.clear();
                }
                requestData();
            } else if (t == PutDataBean.class) {

            }
        }
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PutDataBean) {
            PutDataBean bean = (PutDataBean) baseBean;
            // Only responses with code 1000 change collection state; other codes are dropped
            // without a message.
            if (bean.getCode() == 1000) {
                if (tag == collectTag) {
                    currentIsCollecting = bean.isData();
                    if (bean.isData()) {
                        ToastUtil.showShortToast("收藏成功");
                    } else {
                        ToastUtil.showShortToast("收藏失败");
                    }
                } else if (tag == isCollectTag) {
                    if (bean.isData()) {
                        currentIsCollecting = true;
                    } else {
                        currentIsCollecting = false;
                    }
                    show();
                } else if (tag == cancelCollectTag) {
                    // After a cancel, a true result means the post is no longer collected and a
                    // false result keeps it marked as collected.
                    currentIsCollecting = !bean.isData();
                    if (bean.isData()) {
                        currentIsCollecting = false;
                        ToastUtil.showShortToast("取消收藏");
                    } else {
                        currentIsCollecting = true;
                    }
                }
            }
        } else if (baseBean instanceof PostBarTopListBean) {
            PostBarTopListBean bean = (PostBarTopListBean) baseBean;
            // Pinned posts arrive only in the default mode; on a first page the list is reset so
            // they come first, each flagged as top.
            if (boundaryDate == 0) {
                beans.clear();
            }
            topBeans.clear();
            if (bean.getData() != null) {

                topBeans.addAll(bean.getData());
                for (int i = 0; i < topBeans.size(); i++) {
                    topBeans.get(i).setTop(true);
                }
            }
            beans.addAll(topBeans);

            // Chaining the post request here orders the calls: posts are asked for only after the
            // pinned ones are in the list, and their rows are appended behind them.
            requestData();
        } else if (baseBean instanceof PostListBean) {
            adapter.loadMoreComplete();
            refreshLayout.finishRefresh();
            isShowLoadingImg = false;
            // The elite mode runs no pinned request, so its first page clears the list here; in
            // the default mode the pinned response already did.
            if (isSpeciall) {
                if (boundaryDate == 0) {
                    beans.clear();
                }
            }
            PostListBean bean = (PostListBean) baseBean;
            if (bean.getPostData() != null) {
                // A full page means more may follow: with pageNum 20, a page of 20 keeps load-more
                // on and a page of 13 turns it off. A null postData leaves isLoadMore as it was.
                isLoadMore = bean.getPostData().size() < pageNum ? false : true;
                adapter.setEnableLoadMore(isLoadMore);
                for (int i = 0; i < bean.getPostData().size(); i++) {
                    bean.getPostData().get(i).setOrderType(orderType);
                }
                beans.addAll(bean.getPostData());
                // In the elite mode every post in the list has its elite flag reset to 0.
                if (isSpeciall) {
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setIsElite(0);
                    }

                }
            }
            adapter.setNewData(beans);
            // Footer sizing waits 50 ms so the rebound rows are laid out and measured before their
            // heights are summed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "run: ");
                    jurdgeIsAddFooter();
                }
            }, 50);


        } else if (baseBean instanceof PutDataBean) {


        }
    }

    /**
     * Builds the adapter over beans, wires refresh, load-more and click listeners, adds a blank
     * header and a sizing footer, reads the fragment arguments, and starts the first request for
     * the chosen mode.
     */
    private void init() {
        beans = new ArrayList<>();
        adapter = new PostListAdapter(beans);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);

        // foot
        footViewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.post_list_footer, null);
        // The footer starts with zero height and is resized later by jurdgeIsAddFooter.
        RecyclerView.LayoutParams footParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, 0);
        footViewEmpty.setLayoutParams(footParams);
        footViewEmpty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorSignGray));
        adapter.addFooterView(footViewEmpty);
        loadingImg = footViewEmpty.findViewById(R.id.post_loading_img);
        // head
        View view = new View(getContext());

        // The blank header is dp214 tall; the same value is what jurdgeIsAddFooter subtracts while
        // the header is visible.
        headHeight = (int) getResources().getDimension(R.dimen.dp214);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                1, headHeight);
        view.setLayoutParams(params);
        adapter.addHeaderView(view);
        // 点击事件监听
        adapter.setOnItemChildClickListener(this);
        // 获取参数
        barId = getArguments().getString("barId");
        // Arguments must be set before the view is created: barId picks the board, isSpeciall the
        // elite mode, and maxOffsetDis the starting refresh-header inset.
        isSpeciall = getArguments().getBoolean("isSpeciall");
        maxOffsetDis = getArguments().getInt("maxOffsetDis");
        refreshLayout.setHeaderInsetStart(maxOffsetDis);
        refreshLayout.getRefreshHeader().getView().requestLayout();

        // Only the default mode builds the pinned/announcement header and creates topBeans,
        // anouncementList and anouncementAdapter, so those stay null in the elite mode and
        // setAnouncement and the pinned response need the default mode.
        if (!isSpeciall) {
            TAG = "F111  ";
            //置顶部分
            View topView = LayoutInflater.from
                    (getContext()).inflate(R.layout.post_list_item_3, null, false);
            adapter.addHeaderView(topView);
            topListView = (ListView) topView.findViewById(R.id.post_bar_top_litview);
            topBeans = new ArrayList<>();
            anouncementList = new ArrayList<>();
            anouncementAdapter = new PostListAnouncementAdapter(getContext(), anouncementList);
            topListView.setAdapter(anouncementAdapter);

            topListView.setOnItemClickListener(this);
        } else {
            TAG = "F222  ";
        }
        // With an empty list and isLoadMore false, the footer fills the usable screen and shows
        // the loading image until data arrives.
        jurdgeIsAddFooter();

        if (isSpeciall) {
            requestData();
        } else {
            requestTopData();
        }
    }

    /**
     * Requests pageNum posts from boundaryDate on, from the elite endpoint when isSpeciall and
     * otherwise the normal one; the Authorization header is added only when logged in, and the
     * answer comes back as PostListBean.
     */
    private void requestData() {
        if (isSpeciall) {
            if (SpUtils.getBoolean("loginstate", false)) {
                presenter.new Builder()
                        .POST("api/Forum/ThreadElitePage")
                        .addHeader("Authorization", Methods.getToken(getContext()))
                        .put("orderMehtod", orderType)
                        .put("fId", barId)
                        .put("boundaryDate", boundaryDate)
                        .put("count", pageNum)
                        .requestData(TAG, PostListBean.class);
            } else {
                presenter.new Builder()
                        .POST("api/Forum/ThreadElitePage")
                        .put("orderMehtod", orderType)
                        .put("fId", barId)
                        .put("boundaryDate", boundaryDate)
                        .put("count", pageNum)
                        .requestData(TAG, PostListBean.class);
            }
        } else if (SpUtils.getBoolean("loginstate", false)) {
            presenter.new Builder()
                    .POST("api/Forum/ThreadPage")
                    .put("orderMehtod", orderType)
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .put("fId", barId)
                    .put("boundaryDate", boundaryDate)
                    .put("count", pageNum)
                    .requestData(TAG, PostListBean.class);
        } else {
            presenter.new Builder()
                    .POST("api/Forum/ThreadPage")
                    .put("orderMehtod", orderType)
                    .put("fId", barId)
                    .put("boundaryDate", boundaryDate)
                    .put("count", pageNum)
                    .requestData(TAG, PostListBean.class);
        }

    }

    /**
     * Changes only the height subtracted during footer sizing; the blank header view keeps the
     * size set in init.
     */
    public void setHeight(int height) {
        this.headHeight = height;
    }

    /**
     * Fetches the board's pinned posts with a GET and area Forum; the token is sent whether or not
     * the user is logged in, and the answer comes back as PostBarTopListBean.
     */
    private void requestTopData() {

        presenter.new Builder()
                .GET("api/Forum/ThreadPage")
                .put("fId", barId)
                .put("area", "Forum")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, PostBarTopListBean.class);

    }

    /**
     * Sends a like for currentBean with type 2003 without parsing the answer, and updates the list
     * at once as if it had succeeded.
     */
    private void goodView() {
        int postId = currentBean.getThId();
        TopicLikeBean likeBean = new TopicLikeBean();
        likeBean.setId(postId);
        likeBean.setCmtType(2003);
        String jsonBody = GsonUtil.GsonString(likeBean);
        if (SpUtils.getBoolean("loginstate", false)) {
            Log.e(TAG, "goodView: "+jsonBody );
            presenter.new Builder()
                    .PUT("api/Comment/Like")
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(TAG, null);
        } else {
            presenter.new Builder()
                    .PUT("api/Comment/Like")
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(TAG, null);

        }
        // The local like count rises by one whatever the request's outcome.
        beans.get(currentPosition).setIsLiked(true);

        int liketimes = beans.get(currentPosition).getLikeTimes() + 1;
        beans.get(currentPosition).setLikeTimes(liketimes);
        TextView goodView = null;
        ImageView goodImg = null;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The adapter position is currentPosition + 1 because the header row sits at position 0
        // ahead of the posts. When that row is off screen only the data changes, and the new state
        // shows when the row is bound again.
        View view = manager.findViewByPosition(currentPosition + 1);
        if (view != null) {
            goodView = (TextView) view.findViewById(R.id.topic_item1_good_time);
            goodImg = (ImageView) view.findViewById(R.id.topic_item1_good_img);
        }
        if (goodView != null && goodImg != null) {
            goodView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
            goodView.setText(liketimes + "");
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        }
        currentBean.setIsLiked(true);
    }

    /**
     * Only logged-in users get the collection-state query; its tag is stored so updateView can
     * match the answer.
     */
    private void isCollect(int shareId, int shareType) {
        if (SpUtils.getBoolean("loginstate", false)) {
            isCollectTag = presenter.new Builder()
                    .GET("api/Comment/Collection")
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .put("Id", shareId)
                    .put("CmtType", shareType)
                    .requestData(TAG, PutDataBean.class);
        }
    }

    /**
     * Collects the post with a PUT; the stored tag lets updateView report success or failure.
     */
    private void collectPost(int shareId, int shareType) {
        CollectBean collectBean = new CollectBean();
        collectBean.setId(shareId);
        collectBean.setCmtType(shareType);
        String jsonBody = GsonUtil.GsonString(collectBean);
        collectTag = presenter.new Builder()
                .PUT("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
    }

    /**
     * Cancels with a DELETE carrying the same kind of body as collectPost.
     */
    private void cancelCollectPost(int shareId, int shareType) {
        CollectBean collectBean = new CollectBean();
        collectBean.setId(shareId);
        collectBean.setCmtType(shareType);
        String jsonBody = GsonUtil.GsonString(collectBean);
        cancelCollectTag = presenter.new Builder()
                .DELETE("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
    }

    /**
     * Opens the share panel for currentBean, anchored to the activity's back-button view, with the
     * like and collect icons set from the current state; logged-out users see the collect icon as
     * not collected.
     */
    private void show() {
        ZCShare share = new ZCShare(getActivity(), getActivity().findViewById(R.id.ibtn_back), new ZCShare.ShareCallBack() {
            @Override
            public void collect() {
                // Logged-out users are sent to login; otherwise the button cancels or adds the
                // collection depending on currentIsCollecting, which the query in isCollect set
                // before the panel opened.
                if (!SpUtils.getBoolean("loginstate", false)) {
                    login();
                } else {
                    if (currentIsCollecting) {
                        cancelCollectPost(currentBean.getThId(), 2003);
                    } else {
                        collectPost(currentBean.getThId(), 2003);
                    }
                }
            }

            @Override
            public void good() {
                // 点赞
                goodView();
            }
        }).setGoodImgStatus(currentBean.isIsLiked())
                .setCollectImgStatus(
                        SpUtils.getBoolean("loginstate", false) ? currentIsCollecting : false
                )
                .setCopyLink(currentBean.getOriginalLink() + "&share=777")
                .setShareContent(
                        TextUtils.isEmpty(currentBean.getPicShare()) ? getString(R.string.share_pic_tiezi) : "" + currentBean.getPicShare(),
                        currentBean.getOriginalLink() + "&share=777",
                        getString(R.string.hot_content),
                        TextUtils.isEmpty(currentBean.getTitle()) ? getString(R.string.post_title) : ""
                                + currentBean.getTitle(),
                        new ShareState() {
                            @Override
                            public void getShareState(int state, SHARE_MEDIA share_media) {
                                // 分享成功
                                if (state == ShareDialog.SUCCESSED) {
                                    // Only a successful share is logged to the server and
                                    // confirmed with a toast.
                                    countShare(currentBean.getThId(), 2003);
                                    Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

        share.show();


    }

    /**
     * Logs one share of the post on the server, sending no token and not parsing the reply.
     */
    private void countShare(int shareId, int shareType) {
        presenter.new Builder()
                .PUT("api/Comment/ShareLog")
                .put("Id", shareId)
                .put("CmtType", shareType)
                .NotParse()
                .requestData(TAG, null);

    }
    /**
     * Replaces the announcement rows with the single given text and keeps it for the announcement
     * screen; it needs the default mode, where anouncementList exists.
     */
    public void setAnouncement(String anouncement) {
        this.anouncement = anouncement;
        anouncementList.clear();
        anouncementList.add(anouncement);
        anouncementAdapter.setmDatas(anouncementList);
    }


}

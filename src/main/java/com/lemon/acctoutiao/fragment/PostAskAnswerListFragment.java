/*
 * Shows a paged list of question-and-answer topics in a pull-to-refresh RecyclerView with
 * load-more. Responses come back through updateView and are sorted by bean type. In the normal
 * mode a GET first fetches pinned items, marks them top and places them ahead of the list, then
 * the paged list is requested and appended after them. In the isSpeciall mode only the paged list
 * is fetched. boundaryDate is the shared paging cursor: 0 means first page and clears the list,
 * and otherwise it holds a date taken from the last row. Row and share-window actions all work on
 * the last child-clicked row (clickBean), and detail screens opened for result feed their counts
 * back into the matching rows.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.PostAskAnswerDetailActivity;
import com.lemon.acctoutiao.adapter.PostListAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AuthorBean;
import com.lemon.acctoutiao.beans.CollectBean;
import com.lemon.acctoutiao.beans.CommentListBean;
import com.lemon.acctoutiao.beans.PostBarTopListBean;
import com.lemon.acctoutiao.beans.PostListBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.beans.postaskanswer.PostAskAnswerQaPageRequestBean;
import com.lemon.acctoutiao.beans.postaskanswer.TeacherAnswer;
import com.lemon.acctoutiao.myInterface.PostLoadingData;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;

import org.json.JSONObject;

/**
 * 问答
 */
public class PostAskAnswerListFragment extends BaseFragment implements ObservableFragment, View.OnClickListener,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        AdapterView.OnItemClickListener, VideoShareWindow.VideoShareCallback, ShareState {

    /**
     * Both views are package-private so the view binder can assign them; they stay null until
     * binding and are cleared on unbind.
     */
    @Bind(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @Bind(R.id.post_left_recyclerview)
    RecyclerView recyclerView;

    /**
     * Pinned items from the top-list response; the same objects are also copied into beans ahead
     * of the paged rows.
     */
    private List<TopicBean> topBeans;
    private PostListAdapter adapter;
    /**
     * Backing list of the adapter; the same instance is passed to the adapter constructor and
     * later to setNewData, so edits here are what the list shows.
     */
    private List<TopicBean> beans;
    /**
     * Receives loading(true) when the pinned list arrives, with no null check, so setListener must
     * be called before a normal-mode response comes back.
     */
    private PostLoadingData PostLoadingData;
    /**
     * Threshold for another page: a response with at least 20 items, the same count sent in each
     * request, means more may follow.
     */
    private int pageNum = 20;
    /**
     * Stamped on every received item and used to pick the paging cursor: 1000 takes the last row's
     * online date and 2000 takes its reply date.
     */
    private int orderType = 2000;

    public void setListener(PostLoadingData PostLoadingData) {
        this.PostLoadingData = PostLoadingData;
    }

    /**
     * init reads the bound views and the arguments Bundle, so it runs once the view has been
     * created.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Smoothly scrolls so that the top of item 0 ends at pixel y. Example: item 0's top is at -150
     * and y is 0, so dis is 150, and smoothScrollBy(0, -150) moves the content down until the top
     * reaches 0. Nothing happens while item 0 is not laid out.
     */
    public void scrollToPosition(int y) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            View firItemView = layoutManager.findViewByPosition(0);
            if (firItemView != null) {
                //判断滑动的距离
                int pan = firItemView.getTop();
                //计算需要滑动的距离
                int dis = y - pan;
                //滑动到顶部
                recyclerView.smoothScrollBy(0, -dis);
            }
        }
    }

    /**
     * Set in init and read directly by scrollToPosition, so that method only works after init.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Builds the list and starts the first request. beans must exist before the adapter because
     * the adapter wraps that exact list, and the footer must be added before jurdgeIsAddFooter
     * resizes it. getArguments() is dereferenced directly, so the fragment has to be created with
     * an arguments Bundle.
     */
    private void init() {
        beans = new ArrayList<>();
        topBeans = new ArrayList<>();
        adapter = new PostListAdapter(beans);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (refreshlayout.getRefreshHeader() != null) {
            refreshlayout.getRefreshHeader().setPrimaryColors(ContextCompat.getColor(getContext(), R.color.colorBackground));
        }

        refreshlayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);

        // The filler footer starts at height 0. It is inflated with no parent, so its layout
        // params are set by hand; jurdgeIsAddFooter later stretches it to pad short lists.
        footViewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.post_list_footer, null);
        RecyclerView.LayoutParams params1 = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
        footViewEmpty.setLayoutParams(params1);
        footViewEmpty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorSignGray));
        adapter.addFooterView(footViewEmpty);
        loadingImg = footViewEmpty.findViewById(R.id.post_loading_img);
        adapter.setOnItemChildClickListener(this);
        // isSpeciall picks the first request: the paged list directly, or the pinned list, which
        // then chains to the paged list.
        isSpeciall = getArguments().getBoolean("isSpeciall", false);
        maxOffsetDis = getArguments().getInt("maxOffsetDis");
        jurdgeIsAddFooter();
        if (isSpeciall) {
            requestData();
        } else {
            requestTopData();
        }
        shareWindow = new VideoShareWindow(getContext(), this);
    }

    /**
     * Filler footer whose height jurdgeIsAddFooter recomputes after each list update; loadingImg
     * inside it shows until the first list response.
     */
    private View footViewEmpty;
    private View loadingImg;

    /**
     * Sizes the filler footer from the rows currently attached. It sums their measured heights,
     * subtracts headHeight when position 0 is visible and subtracts the footer itself when it is
     * the last child, then compares the total with the usable screen height. A short list with no
     * further page gets a footer that fills the gap, a list with more pages gets a zero-height
     * footer, and otherwise the footer is set to dp80.
     */
    public void jurdgeIsAddFooter() {
        if (recyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                Logger.i(TAG, TAG + "beans.size:" + beans.size());
                Logger.i(TAG, TAG + "manager.childCount:" + manager.getChildCount());
                Logger.i(TAG, TAG + "recyclerView.totalChild:" + recyclerView.getChildCount());
                // Usable height is the screen height minus a 47dp bar and the status bar.
                int screenH = ScreenUtils.getScreenHeight(getContext()) - DensityUtil.dip2px(getContext(), 47) - ScreenUtils.getStatusHeight(getContext());
                int dis = 0;
                int firstPos = manager.findFirstVisibleItemPosition();
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View view = recyclerView.getChildAt(i);
                    if (view != null) {
                        //滑动距离显示的距离
                        int tempDis = view.getMeasuredHeight();
                        dis += tempDis;
                        Logger.i(TAG, TAG + "可见i:" + i + ":" + tempDis);
                    }
                }
                Logger.i(TAG, TAG + " dis总1:" + dis);
                // Only when the first visible position is 0 does the header count among the
                // attached children, so only then is headHeight taken off.
                if (firstPos == 0) {
                    Logger.i(TAG, TAG + " 第一项是头部");
                    View view = manager.findViewByPosition(0);
                    if (view != null) {
                        Logger.i(TAG, TAG + " 减去头高度:" + headHeight);
                        dis -= headHeight;
                    }
                }
                // The footer's current height is removed so the footer's own previous size does
                // not count as content.
                View view = manager.getChildAt(manager.getChildCount() - 1);
                if (view == adapter.getFooterLayout()) {
                    dis -= view.getMeasuredHeight();
                }
                // Example: screenH 1800 and rows totalling 1200 with no further page give a 600px
                // footer, so the list still fills the screen. A negative total is clamped to 0, so
                // the footer never exceeds screenH.
                if (dis < screenH && !isLoadMore) {
                    if (dis <= 0) {
                        dis = 0;
                    }
                    int tempHeight = screenH - dis;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tempHeight);

                    footViewEmpty.setLayoutParams(params);
                } else if (isLoadMore) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    footViewEmpty.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp80));
                    footViewEmpty.setLayoutParams(params);
                }
                // isShowLoadingImg turns false on the first list response, which hides the loading
                // image from then on.
                if (isShowLoadingImg) {
                    loadingImg.setVisibility(View.VISIBLE);
                } else {
                    loadingImg.setVisibility(View.GONE);
                }
                // New layout params do not apply until a layout pass, so one is requested here.
                footViewEmpty.requestLayout();
            }
        }
    }

    /**
     * Sends the paged-list request for the current mode, with boundaryDate as the cursor; 0 asks
     * for the first page.
     */
    private void requestData() {
        if (isSpeciall) {
            requestAskAnswerListJinghua(boundaryDate);
        } else {
            requestAskAnswerList(boundaryDate);
        }
    }

    /**
     * isSpeciall variant, sent as PUT with a JSON body of count 20 and the cursor; the response is
     * parsed as PostListBean.
     */
    private void requestAskAnswerListJinghua(long boundaryDate) {
        PostAskAnswerQaPageRequestBean bean = new PostAskAnswerQaPageRequestBean();
        bean.setCount(20);
        bean.setBoundaryDate(boundaryDate);
        String jsonBody = GsonUtil.GsonString(bean);
        // When the login flag is false, the header name passed is null while the token is still
        // passed as its value.
        presenter.new Builder().BaseUrl(API.BaseURL_tt).PUT("api/Qa/QaPage")
                .setDefineRequestBodyForJson(jsonBody).addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(getContext())).requestData(TAG, PostListBean.class);
    }

    /**
     * Normal-mode variant, the same body sent as POST; its rows are appended after any pinned rows
     * already in beans.
     */
    private void requestAskAnswerList(long boundaryDate) {
        PostAskAnswerQaPageRequestBean bean = new PostAskAnswerQaPageRequestBean();
        bean.setCount(20);
        bean.setBoundaryDate(boundaryDate);
        String jsonBody = GsonUtil.GsonString(bean);
        presenter.new Builder().BaseUrl(API.BaseURL_tt).POST("api/Qa/QaPage")
                .setDefineRequestBodyForJson(jsonBody).addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(getContext())).requestData(TAG, PostListBean.class);
    }

    /**
     * Fetches the pinned items with a GET and no body; updateView then chains to the paged
     * request.
     */
    private void requestTopData() {
        presenter.new Builder().BaseUrl(API.BaseURL_tt).GET("api/Qa/QaPage")
                .addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(getContext())).requestData(TAG, PostBarTopListBean.class);
    }

    /**
     * Handles every parsed response and dispatches on its type: the paged list, the pinned list,
     * or a collect result matched against the stored request tags.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PostListBean) {
            Log.i(TAG, "PostListBean==" + GsonUtil.GsonString(baseBean));
            // Both spinners stop before the data is checked, so a response with null data still
            // ends loading.
            adapter.loadMoreComplete();
            refreshlayout.finishRefresh();
            isShowLoadingImg = false;
            // Only isSpeciall clears beans here on a first page; in normal mode the pinned-list
            // branch already cleared it, and clearing again would drop the pinned rows.
            if (isSpeciall) {
                if (boundaryDate == 0) {
                    beans.clear();
                }
            }
            PostListBean bean = (PostListBean) baseBean;
            if (bean.getPostData() != null) {
                // Example: 20 items set isLoadMore to true and keep load-more on; 13 items mark
                // the last page and turn it off.
                isLoadMore = bean.getPostData().size() >= pageNum;
                adapter.setEnableLoadMore(isLoadMore);
                for (int i = 0; i < bean.getPostData().size(); i++) {
                    bean.getPostData().get(i).setOrderType(orderType);
                }
                beans.addAll(bean.getPostData());
                // The elite flag is reset on every row in beans, including rows from earlier
                // pages.
                if (isSpeciall) {
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setIsElite(0);
                    }
                }
            }
            adapter.setNewData(beans);
            // isteacherdelete is set in onActivityResult after a deletion; the refreshed first
            // page jumps to the comments once and then the flag is cleared.
            if (isteacherdelete) {
                scrollToComment();
                isteacherdelete = false;
            }
            // The footer is measured 50 ms later so the rows added by setNewData have been laid
            // out and measured.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "run: ");
                    jurdgeIsAddFooter();
                }
            }, 50);
        } else if (baseBean instanceof PostBarTopListBean) {
            // A first page clears beans and then adds the pinned rows marked as top, so the paged
            // response that requestData triggers is appended after them.
            Log.i(TAG, "PostBarTopListBean==" + GsonUtil.GsonString(baseBean));
            PostBarTopListBean bean = (PostBarTopListBean) baseBean;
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
            PostLoadingData.loading(true);
            requestData();
        } else if (baseBean instanceof PutDataBean) {
            PutDataBean bean = (PutDataBean) baseBean;
            // Only code 1000 is handled, and bean.isData() tells whether the server applied the
            // change. Both outcomes set clickBean and the share window to the resulting collected
            // state.
            if (bean.getCode() == 1000) {
                // collectTag and cancelCollectTag hold the ids returned when those requests were
                // sent, which tells the two kinds of reply apart.
                if (tag == collectTag) {
                    if (bean.isData()) {
                        clickBean.setCol(true);
                        showShortToast("收藏成功");
                        shareWindow.setIsCollect(true);
                    } else {
                        clickBean.setCol(false);
                        showShortToast("收藏失败");
                        shareWindow.setIsCollect(false);
                    }
                } else if (tag == cancelCollectTag) {
                    if (bean.isData()) {
                        showShortToast("取消收藏");
                        clickBean.setCol(false);
                        shareWindow.setIsCollect(false);
                    } else {
                        clickBean.setCol(true);
                        shareWindow.setIsCollect(true);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_askanswer_list;
    }

    @Override
    public View getScrollTarget() {
        return recyclerView;
    }

    /**
     * Each app-bar offset change asks the refresh header's view for a new layout; returning false
     * leaves the event unconsumed.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset) {
        int i = maxOffsetDis - verticalOffset;
        refreshlayout.getRefreshHeader().getView().requestLayout();
        return false;
    }

    /**
     * Only logs when the list exists; the list position is not changed.
     */
    @Override
    public void onPageSelected() {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            Logger.i(TAG, "置顶");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Resetting the cursor to 0 makes the next response clear beans. In normal mode the refresh
     * restarts from the pinned list so the pinned rows come back first.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        boundaryDate = 0;
        if (!isSpeciall) {
            requestTopData();
        } else {
            requestData();
        }
    }

    /**
     * Jumps to the first row without animation; safe to call before the view is bound.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Paging cursor: 0 means first page, and otherwise it holds the date of the last loaded row,
     * picked by orderType.
     */
    private long boundaryDate;
    private boolean isSpeciall;
    /**
     * True while the last page came back full, which lets load-more send another request.
     */
    private boolean isLoadMore = false;

    /**
     * Takes the cursor from the last row in beans and requests the next page; requestData itself
     * picks the endpoint by isSpeciall. Example: with orderType 2000 the last row's reply date
     * becomes boundaryDate. An empty list or a finished list turns load-more off and ends the
     * spinner instead.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            if (beans.size() > 0) {
                if (orderType == 1000) {
                    boundaryDate = beans.get(beans.size() - 1).getOnLineDate();
                } else if (orderType == 2000) {
                    boundaryDate = beans.get(beans.size() - 1).getReplyDate();
                }
                if (isSpeciall) {
                    requestData();
                } else {
                    requestData();
                }
            } else {
                isLoadMore = false;
                adapter.setEnableLoadMore(false);
                adapter.loadMoreComplete();
            }
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    private TextView orderTypeText;
    /**
     * True until the first list response; jurdgeIsAddFooter shows or hides loadingImg from it.
     */
    private boolean isShowLoadingImg = true;

    /**
     * Records the row as clickBean and clickPos before acting, because the share window callbacks
     * and the collect responses work on that row. Positions outside beans are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (beans.size() > position) {
            TopicBean bean = beans.get(position);
            clickBean = bean;
            clickPos = position;
            switch (view.getId()) {
                case R.id.rl_top://昵称，头像进入详情
                    AuthorBean author = beans.get(position).getAuthor();
                    // Only authors with role 2010 open the profile screen; for other roles the tap
                    // does nothing.
                    if (author.getRole() == 2010) {//达人
                        Intent intent = new Intent(getContext(), BigShotActivity.class);
                        intent.putExtra("authorId", author.getAuthorId());
                        startActivity(intent);
                    }
                    break;
                case R.id.topic_item1_share_time_ll:
                    // The share window is set to this row's liked and collected state before it
                    // opens, so its buttons match the row.
                    shareWindow.setIsLike(clickBean.isIsLiked());
                    shareWindow.setIsCollect(clickBean.isCol());
                    shareWindow.show(clickPos, clickBean.getThId());
                    break;
                case R.id.topic_item1_comment_time_ll:
                    Intent intent = new Intent(getContext(), PostAskAnswerDetailActivity.class)
                            .putExtra("detailBean", bean)
                            .putExtra("detailType", 2003)
                            .putExtra("scrollToComment", true);
                    // Request code 0 routes the detail screen's result to onActivityResult, which
                    // copies the new counts back into this row.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.topic_item1_good_time_ll://点赞
                    // A row already liked is left unchanged. Otherwise the like is sent, with the
                    // Authorization header only when logged in, and the row and its text are
                    // updated at once without waiting for the reply.
                    if (!bean.isIsLiked()) {
                        int postId = bean.getThId();
                        TopicLikeBean likeBean = new TopicLikeBean();
                        likeBean.setId(postId);
                        likeBean.setCmtType(2003);
                        String jsonBody = GsonUtil.GsonString(likeBean);
                        if (SpUtils.getBoolean("loginstate", false)) {
                            presenter.new Builder().PUT("api/Comment/Like").addHeader("Authorization", Methods.getToken(getContext())).setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, null);
                        } else {
                            presenter.new Builder().PUT("api/Comment/Like").setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, null);
                        }
                        bean.setIsLiked(true);
                        // view is the clicked child container, so the count text and icon are
                        // looked up inside it.
                        TextView goodView = (TextView) view.findViewById(R.id.topic_item1_good_time);
                        ImageView goodImg = (ImageView) view.findViewById(R.id.topic_item1_good_img);
                        if (goodView != null) {
                            goodView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
                            String textData = goodView.getText().toString();
                            if (!TextUtils.isEmpty(textData)) {
                                // The placeholder text stands for zero likes, so it becomes 1;
                                // otherwise the shown number goes up by one, for example "12"
                                // becomes "13", and is stored in the bean too.
                                if ("点赞".equals(textData)) {
                                    goodView.setText("1");
                                    bean.setLikeTimes(1);
                                } else {
                                    int count = Integer.parseInt(textData);
                                    count = ++count;
                                    goodView.setText("" + count);
                                    bean.setLikeTimes(count);
                                }
                            }
                            goodImg.setImageResource(R.drawable.video_good_click_bottom);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The row last touched through a child click; share, like and collect callbacks act on it, so
     * a child click must happen before the share window can be used.
     */
    private TopicBean clickBean;
    private VideoShareWindow shareWindow;
    private int clickPos;

    /**
     * Set from a detail result and cleared by the next paged-list response, after it has scrolled
     * to the comments.
     */
    boolean isteacherdelete;

    /**
     * Handles request code 0 from the detail screens. Unless a deletion reloads the list, each row
     * with the returned id gets the returned liked, like, comment, share and collected values, and
     * is redrawn. Missing extras default to 0 or false and overwrite the row; a missing id becomes
     * -1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 0) {
            boolean isGiveGood = data.getBooleanExtra("isGiveGood", false);
            int goodTimes = data.getIntExtra("goodTime", 0);
            int shareTimes = data.getIntExtra("shareTime", 0);
            int commentTime = data.getIntExtra("commentTime", 0);
            CommentListBean.CommentBean.CmtBean dataBean = data.getParcelableExtra("dataBean");
            boolean isreply = data.getBooleanExtra("isreply", false);
            boolean isCol = data.getBooleanExtra("isCol", false);
            isteacherdelete = data.getBooleanExtra("isteacherdelete", false);
            int id = data.getIntExtra("id", -1);
            Logger.i(TAG, "返回：id:" + id + "\nisCol:" + isCol + "\nisGiveGood:" + isGiveGood + "\nisreply" + isreply + "\ngoodTimes:" + goodTimes + "\nshareTimes:" + shareTimes + "\ncommentTime:" + commentTime + "\nisteacherdelete:" + isteacherdelete);
            // A deletion reloads from the first page. The flag stays set until the next list
            // response jumps to the comments.
            if (isteacherdelete) {
                beans.clear();
                boundaryDate = 0;
                if (!isSpeciall) {
                    requestTopData();
                } else {
                    requestData();
                }
            } else if (beans != null) {
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getThId() == id) {
                        TopicBean detailBean = new TopicBean();
                        // When isreply is true, dataBean must be present. A teacher answer is
                        // built only for reply role 6, copying the comment and the author fields.
                        if (isreply) {
                            if (dataBean.getUser().getReplyRole() == 6) {
                                TeacherAnswer teacherAnswer = new TeacherAnswer();
                                TeacherAnswer.UserBean userBeanX = new TeacherAnswer.UserBean();
                                teacherAnswer.setComment(dataBean.getComment());
                                userBeanX.setVeriInfo(dataBean.getUser().getVeriInfo());
                                userBeanX.setRole(dataBean.getUser().getRole());
                                userBeanX.setReplyRole(dataBean.getUser().getReplyRole());
                                userBeanX.setNickName(dataBean.getUser().getNickName());
                                userBeanX.setHeadPortrait(dataBean.getUser().getHeadPortrait());
                                userBeanX.setUserSn(dataBean.getUser().getUserSn());
                                teacherAnswer.setUser(userBeanX);
                                teacherAnswer.setUserSn(dataBean.getUserSn());
                                detailBean.setTeacherAnswer(teacherAnswer);
                            }
                            // The row's answer is replaced only when one was built, so replies
                            // from other roles leave the existing answer in place.
                            if (detailBean.getTeacherAnswer() != null) {
                                beans.get(i).setTeacherAnswer(detailBean.getTeacherAnswer());
                            }
                        }
                        beans.get(i).setIsLiked(isGiveGood);
                        beans.get(i).setLikeTimes(goodTimes);
                        beans.get(i).setCmtTimes(commentTime);
                        beans.get(i).setShareTimes(shareTimes);
                        beans.get(i).setCol(isCol);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * headHeight is subtracted in the footer calculation while row 0 is visible; maxOffsetDis
     * comes from the arguments.
     */
    private int headHeight;
    private int maxOffsetDis;

    /**
     * Opens the detail screen for the tapped row with request code 0, so its result updates the
     * row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (beans.size() > position) {
            Intent intent = new Intent(getContext(), PostAskAnswerDetailActivity.class)
                    .putExtra("detailType", 2003)
                    .putExtra("detailBean", beans.get(position));
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Opens the detail for a pinned item by its index in topBeans, with the ask flag set; it is
     * started without a result, so no row is patched on return.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (topBeans != null) {
            if (topBeans.size() > position) {
                Intent intent = new Intent(getContext(), PostAskAnswerDetailActivity.class)
                        .putExtra("detailType", 2003)
                        .putExtra("ask", true)
                        .putExtra("detailBean", topBeans.get(position));
                startActivity(intent);
            }
        }
    }

    /**
     * Nothing is touched once the fragment is detached. A failed paged list stops both spinners
     * and marks load-more as failed. A failed pinned list still clears on a first page and falls
     * through to the paged list, so rows load without pinned items.
     */
    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        if (!isDetached()) {
            if (t == PostListBean.class) {
                refreshlayout.finishRefresh(false);
                adapter.loadMoreFail();
            } else if (t == PostBarTopListBean.class) {
                if (boundaryDate == 0) {
                    beans.clear();
                }
                requestData();
            } else if (t == PutDataBean.class) {

            }
        }
    }

    /**
     * Request ids from the last collect and cancel calls, compared with the tag in updateView.
     */
    private int collectTag, cancelCollectTag;

    /**
     * Collects with a PUT, while cancelCollectPost sends the same body with DELETE. Both always
     * send the token and expect a PutDataBean reply, which updateView handles.
     */
    private void collectPost(int shareId, int shareType) {
        CollectBean collectBean = new CollectBean();
        collectBean.setId(shareId);
        collectBean.setCmtType(shareType);
        String jsonBody = GsonUtil.GsonString(collectBean);
        collectTag = presenter.new Builder().PUT("api/Comment/Collection").addHeader("Authorization", Methods.getToken(getContext())).setDefineRequestBodyForJson(jsonBody).requestData(TAG, PutDataBean.class);
    }

    private void cancelCollectPost(int shareId, int shareType) {
        CollectBean collectBean = new CollectBean();
        collectBean.setId(shareId);
        collectBean.setCmtType(shareType);
        String jsonBody = GsonUtil.GsonString(collectBean);
        cancelCollectTag = presenter.new Builder().DELETE("api/Comment/Collection").addHeader("Authorization", Methods.getToken(getContext())).setDefineRequestBodyForJson(jsonBody).requestData(TAG, PutDataBean.class);
    }

    /**
     * Jumps so that position 1 sits at the top with no offset. dis is the visible part of the
     * first attached child. Example: height 300 and top -100 give pan 100 and dis 400, so the jump
     * happens.
     */
    private void scrollToComment() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null) {
            View view = manager.getChildAt(0);
            if (view != null) {
                //判断滑动的距离
                int pan = -view.getTop();
                //计算需要滑动的距离
                int height = view.getMeasuredHeight();
                int dis = height + pan;
                if (dis > 0) {
                    recyclerView.scrollToPosition(1);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(1, 0);
                }
            }
        }
    }

    /**
     * The three share callbacks differ only in the ShareDialog target they pass on.
     */
    @Override
    public void shareToFriends(int position, long videoId) {
        shareToTarget(ShareDialog.WX_CIRCLE);
    }

    @Override
    public void shareToWX(int position, long videoId) {
        shareToTarget(ShareDialog.WX);
    }

    @Override
    public void shareToQQ(int position, long videoId) {
        shareToTarget(ShareDialog.QQ);
    }

    /**
     * Shares clickBean. A loading dialog is shown first, the row's link gets a share marker
     * appended, and an empty title falls back to a string resource. The share count is logged as
     * soon as the share starts, without waiting for the result. getShareState or onResume hides
     * the dialog.
     */
    private void shareToTarget(int target) {
        showLoading("请稍后...",true);

        String link = clickBean.getOriginalLink() + "&share=777";
        String thumb_img = "https://images.example/forum/279841001920190619102351.png!big";
        String description = "会计问答";
        String title;
        if (TextUtils.isEmpty(clickBean.getTitle())) {
            title = getString(R.string.qa_title);
        } else {
            title = "" + clickBean.getTitle();
        }

        ShareDialog.shareFriends(getActivity(), thumb_img, link, description, title, target, this);
        updateShareTime(clickBean.getThId(), 2003);
    }

    /**
     * 更新分享时间
     */
    private void updateShareTime(int shareId, int shareType) {
        // Logs the share with Id and CmtType as request parameters; the reply is not parsed.
        presenter.new Builder().BaseUrl(API.BaseURL_tt).PUT("api/Comment/ShareLog").put("Id", shareId).put("CmtType", shareType).NotParse().requestData(TAG, null);
    }

    @Override
    public void copyLink(int position, long videoId) {

    }

    /**
     * Collecting from the share window toggles the state of clickBean through dealCol.
     */
    @Override
    public void collect(int position, long videoId) {
        dealCol();
    }

    /**
     * Likes from the share window. If not already liked, the like count goes up at once (for
     * example 4 becomes 5), the window and the row are refreshed, and then the like is sent with
     * the id cast to int and the token only when logged in.
     */
    @Override
    public void good(int position, long videoId) {
        if (!clickBean.isIsLiked()) {//是否点赞
            clickBean.setIsLiked(true);
            int likeCount = clickBean.getLikeTimes();
            likeCount++;
            clickBean.setLikeTimes(likeCount);
            shareWindow.setIsLike(true);
            adapter.notifyItemChanged(clickPos);

            TopicLikeBean likeBean = new TopicLikeBean();
            likeBean.setId((int) videoId);
            likeBean.setCmtType(2003);
            String jsonBody = GsonUtil.GsonString(likeBean);
            if (SpUtils.getBoolean("loginstate", false)) {
                presenter.new Builder().BaseUrl(API.BaseURL_tt).PUT("api/Comment/Like").addHeader("Authorization", Methods.getToken(getContext())).setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, null);
            } else {
                presenter.new Builder().BaseUrl(API.BaseURL_tt).PUT("api/Comment/Like").setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, null);
            }
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the current collected flag picks cancel or
     * collect, and the result updates the flag later in updateView.
     */
    private void dealCol() {
        if (!SpUtils.getBoolean("loginstate", false)) {
            login();
        } else {
            if (clickBean.isCol()) {
                cancelCollectPost(clickBean.getThId(), 2003);
            } else {
                collectPost(clickBean.getThId(), 2003);
            }
        }
    }

    /**
     * A toast is shown only on success, and the loading dialog is hidden for every state.
     */
    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        if (state == ShareDialog.SUCCESSED) {
            showShortToast("分享成功");
        }
        hindLoading();
    }

    /**
     * Hiding the dialog here clears the share spinner when the user comes back from the share
     * target without a callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        hindLoading();
    }
}

/*
 * Shows a paged feed of forum posts, either the recommended list or the newest list depending on
 * an argument, inside a pull-to-refresh list. Pages are requested with a time cursor, and every
 * server reply comes back through updateView, where a request tag or the reply type picks the
 * handling. Taps on a row or its child views open detail, author or forum screens; the detail and
 * author screens report changes back through onActivityResult, which patches the list. Share,
 * collect and like actions from the share window all act on currentBean, which is set by the last
 * child-view tap. The publish button opens a chooser that leads to the publisher, the gallery
 * picker or the camera, with runtime permissions in between.
 */
package com.lemon.acctoutiao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.PostAskAnswerActivity;
import com.lemon.acctoutiao.activity.PostAskAnswerDetailActivity;
import com.lemon.acctoutiao.activity.PostBarDetailActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.activity.PublishPostActivity;
import com.lemon.acctoutiao.activity.SelectPhotoActivity;
import com.lemon.acctoutiao.adapter.PostOutListAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AuthorBean;
import com.lemon.acctoutiao.beans.CollectBean;
import com.lemon.acctoutiao.beans.PostBarDetailBean;
import com.lemon.acctoutiao.beans.PostBarTopListBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.RequestTopicBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhotoUtil;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.PublishWindow2;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own listener for refresh, load-more, row and child clicks, the publish
 * chooser, the share window and share results, so all of these callbacks share the fields below.
 */
public class PostLeftFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, PublishWindow2.PublishPostInterface, View.OnClickListener, VideoShareWindow.VideoShareCallback, ShareState {
    /**
     * The generated binder fills these fields after inflation and nulls them on unbind, so they
     * are null whenever no view exists.
     */
    @Bind(R.id.post_left_rl)
    View rootRl;
    @Bind(R.id.pbulic_loading_ll)
    View loadingLL;
    @Bind(R.id.post_left_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.post_left_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.post_left_publish_btn)
    View publishBtn;
    private VideoShareWindow shareWindow;
    private PostOutListAdapter adapter;
    /**
     * True when the last page held at least 20 posts, which means another page may exist;
     * onLoadMoreRequested checks it.
     */
    private boolean isLoadMore;
    /**
     * Backing list shared with the adapter; init creates it, so it is null until the view has been
     * created.
     */
    private List<TopicBean> beans;
    /**
     * Paging cursor: 0 asks for the first page and makes the next list reply replace beans; any
     * other value is the reply date of the last loaded post, and the next page continues from it.
     */
    private long requestTime;
    /**
     * Tag of the most recent list request; updateView ignores list replies that carry any other
     * tag.
     */
    private int listTag;
    /**
     * Picks the recommended feed (true) or the newest feed (false); onAttach reads it from the
     * arguments.
     */
    private boolean isHot = false;
    /**
     * Footer that is shown only once a page comes back short, marking the end of the list.
     */
    private View footView;
    /**
     * currentBean and currentPosition hold the post and the index the user last touched in a child
     * view; the share-window callbacks and goodView act on them.
     */
    private TopicBean currentBean;
    private int currentPosition;
    /**
     * Tags of the last collect and cancel-collect requests; both replies are PutDataBean, so the
     * tag tells them apart.
     */
    private int collectTag;
    private int cancelCollectTag;
    /**
     * Row whose author screen was opened with request code 6, so the returned follow state can be
     * written back to it.
     */
    private int curPos;
    private PublishWindow2 publishWindow;

    /**
     * Mirrors the last visibility hint; refresh and onResume only reload while the page is
     * visible.
     */
    private boolean isVisible = false;

    /**
     * The flag goes into the arguments bundle, which survives fragment re-creation, and onAttach
     * reads it back.
     */
    public static PostLeftFragment getInstance(boolean isHot) {
        PostLeftFragment fragment = new PostLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHot", isHot);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHot = bundle.getBoolean("isHot");
        }
    }

    /**
     * The hint can arrive before the view exists; refresh only reloads when the recycler view has
     * been bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        refresh();
    }

    /**
     * Applies only to the newest feed while it is visible. If another screen set the
     * NewestPostSuccess flag, refresh clears it and reloads from the top, so the reload runs once
     * for each flag set.
     */
    private void refresh() {
        if (!isHot & isVisible) {
            if (SpUtils.getBoolean("NewestPostSuccess", false)) {
                SpUtils.setBoolen("NewestPostSuccess", false);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    // autoRefresh shows the pull-to-refresh state after a 20 ms delay and calls
                    // onRefresh, which resets the cursor.
                    refreshLayout.autoRefresh(20);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, isHot + "onViewCreated: =============");
        init();
    }

    /**
     * Runs on each view creation. It builds a fresh list and adapter, so earlier items are
     * discarded, then starts the first list page and the forum-detail request, which decides
     * whether the publish button shows.
     */
    private void init() {
        loadingLL.setVisibility(View.VISIBLE);
        beans = new ArrayList<>();
        adapter = new PostOutListAdapter(beans, isHot ? 2 : 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // A zero cursor makes the first reply replace the list instead of appending to it.
        requestTime = 0;
        requestData();
        requestPostBarData();

        // The footer is added hidden; updateView shows it when a page returns fewer than 20 posts.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.post_empty_footerview_layout, null);
        adapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
        // The adapter shows this empty view while beans holds no items.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.post_empty_layout, null);
        adapter.setEmptyView(empty);

        shareWindow = new VideoShareWindow(getContext(), this);
    }

    /**
     * Fetches the detail of forum 10019. Its tag is not kept, and updateView matches the reply by
     * its PostBarDetailBean type to show the publish button only when data is present.
     */
    private void requestPostBarData() {
        presenter.new Builder()
                .GET("api/Forum/ForumDetail")
                .put("id", 10019L)
                .requestData(TAG, PostBarDetailBean.class);
    }

    /**
     * Both feeds ask for 20 posts per page. The recommended feed sends a GET with the cursor in
     * the query, for example time=0 for the first page and the last post's reply date after that.
     * The newest feed sends a POST with a JSON body. In each case the returned tag goes into
     * listTag so that stale replies can be ignored.
     */
    private void requestData() {
        if (isHot) {
            listTag = presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .GET("api/Forum/ThreadRecommendPage?time=" + requestTime + "&pageSize=20")
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .requestData(TAG, PostBarTopListBean.class);
        } else {
            RequestTopicBean bean = new RequestTopicBean();
            String json;
            // Later pages send BoundaryDate with Count; the first page sends only the literal
            // Count of 20.
            if (requestTime != 0) {
                bean.setBoundaryDate(requestTime);
                bean.setCount(20);
                json = GsonUtil.GsonString(bean);
            } else {
                json = "{\"Count\":20}";
            }
            Log.d(TAG, "json: " + json);
            // The Authorization header is added only when the saved login state is true; otherwise
            // the same request goes out without it.
            if (SpUtils.getBoolean("loginstate", false)) {
                listTag = presenter.new Builder()
                        .BaseUrl(API.BaseURL_tt)
                        .POST("api/forum/forum")
                        .addHeader("Authorization", Methods.getToken(getContext()))
                        .setDefineRequestBodyForJson(json)
                        .requestData(TAG, PostBarTopListBean.class);
            } else {
                listTag = presenter.new Builder()
                        .BaseUrl(API.BaseURL_tt)
                        .POST("api/forum/forum")
                        .setDefineRequestBodyForJson(json)
                        .requestData(TAG, PostBarTopListBean.class);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.post_left_layout;
    }

    /**
     * A pull to refresh resets the cursor, so the reply replaces the list rather than extending
     * it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestTime = 0;
        requestData();
    }

    /**
     * The adapter calls this as the list nears its end. After a short page, load-more is turned
     * off and its indicator closed instead of sending another request.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            requestData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    /**
     * The size check skips positions outside beans. Q&A posts open the Q&A detail screen and other
     * posts open the normal one, both with request code 5 so that onActivityResult can copy back
     * changed counts.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (beans.size() > position) {
            if (beans.get(position).isIsQA()) {
                Intent intent = new Intent(getContext(), PostAskAnswerDetailActivity.class)
                        .putExtra("detailType", 2003)
                        .putExtra("detailBean", beans.get(position));
                startActivityForResult(intent, 5);
            } else {
                Intent intent = new Intent(getContext(), PostDetailActivity.class)
                        .putExtra("detailType", 2003)
                        .putExtra("detailBean", beans.get(position));
                startActivityForResult(intent, 5);
            }
        }
    }

    /**
     * Dispatches on the reply type: collect results, list pages, or forum detail.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PutDataBean) {
            PutDataBean bean = (PutDataBean) baseBean;
            if (bean.getCode() == 1000) {
                // Only a code of 1000 is handled; collect reports success or failure from isData,
                // while cancel only reports success.
                if (tag == collectTag) {
                    if (bean.isData()) {
                        ToastUtil.showShortToast("收藏成功");
                    } else {
                        ToastUtil.showShortToast("收藏失败");
                    }
                } else if (tag == cancelCollectTag) {
                    if (bean.isData()) {
                        showShortToast("取消收藏");
                    }
                }
            }
        } else if (baseBean instanceof PostBarTopListBean) {
            PostBarTopListBean bean = (PostBarTopListBean) baseBean;
            // Only the response to the latest list request is applied.
            if (tag != listTag) return;
            // Closes both the load-more and the pull-to-refresh indicator, whichever of them
            // started the request.
            adapter.loadMoreComplete();
            refreshLayout.finishRefresh();
            // A zero cursor marks this as the first page, for example after a pull to refresh, so
            // the old items are dropped before the new ones are added.
            if (requestTime == 0) beans.clear();
            // A full page of 20 suggests more may follow; 19 or fewer marks the end, which shows
            // the footer and turns load-more off below.
            isLoadMore = bean.getData().size() >= 20;
            // Moves the cursor to the reply date of the last post on this page; an empty page
            // leaves the cursor unchanged.
            if (bean.getData().size() > 0)
                requestTime = bean.getData().get(bean.getData().size() - 1).getReplyDate();
            beans.addAll(bean.getData());
            adapter.setNewData(beans);
            adapter.setEnableLoadMore(isLoadMore);
            if (isLoadMore) {
                footView.setVisibility(View.GONE);
            } else {
                footView.setVisibility(View.VISIBLE);
            }
            loadingLL.setVisibility(View.GONE);
        } else if (baseBean instanceof PostBarDetailBean) {
            PostBarDetailBean bean = (PostBarDetailBean) baseBean;
            // Publishing is offered only when the forum detail comes back with data.
            if (bean.getData() != null) {
                publishBtn.setVisibility(View.VISIBLE);
            } else
                publishBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        // Only list failures stop the spinners. beans and the cursor stay as they were, so the
        // next attempt asks for the same page.
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        if (t == PostBarTopListBean.class) {
            adapter.loadMoreComplete();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // currentBean and currentPosition are recorded before the switch, so later share-window
        // callbacks act on this row.
        if (beans.size() > position) {
            TopicBean bean = beans.get(position);
            currentBean = bean;
            currentPosition = position;
            switch (view.getId()) {
                case R.id.rl_top:
                    //进入大佬主页
                    AuthorBean author = beans.get(position).getAuthor();
                    // Only authors with role 2010 open the author screen; its result, under code
                    // 6, updates the follow state at curPos.
                    if (author.getRole() == 2010) {
                        Intent intent = new Intent(getContext(), BigShotActivity.class);
                        intent.putExtra("authorId", author.getAuthorId());
                        curPos = position;
                        startActivityForResult(intent, 6);
                    }
                    break;
                case R.id.topic_item1_share_time_ll:
                    // The share window gets the post's current like and collect state before it is
                    // shown, so its icons match the row.
                    shareWindow.setIsLike(bean.isIsLiked());
                    shareWindow.setIsCollect(bean.isCol());
                    shareWindow.show(position, bean.getThId());
                    break;
                // Same detail screens as a row tap, with scrollToComment set so the screen opens
                // at the comments.
                case R.id.topic_item1_comment_time_ll:
                    if (bean.isIsQA()) {
                        Intent intent = new Intent(getContext(), PostAskAnswerDetailActivity.class)
                                .putExtra("detailType", 2003)
                                .putExtra("detailBean", beans.get(position))
                                .putExtra("scrollToComment", true);
                        startActivityForResult(intent, 5);
                    } else {
                        Intent intent = new Intent(getContext(), PostDetailActivity.class)
                                .putExtra("detailBean", bean)
                                .putExtra("detailType", 2003)
                                .putExtra("scrollToComment", true);
                        startActivityForResult(intent, 5);
                    }
                    break;
                case R.id.topic_item1_good_time_ll:
                    // A tap on the like area does nothing for a post that is already liked.
                    if (!bean.isIsLiked()) {
                        goodView();
                    }
                    break;
                case R.id.rl_topicType1:
                    if (bean.isIsQA()) {
                        Intent intet = new Intent(getContext(), PostAskAnswerActivity.class);
                        startActivity(intet);
                    } else {
                        // The forum id is passed as a long extra to the forum screen.
                        Intent intent = new Intent(getContext(), PostBarDetailActivity.class)
                                .putExtra("barId", Long.parseLong(bean.getfId() + ""));
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Sends the like for currentBean without parsing the reply, then raises the count in the list
     * and in the visible row straight away, so the display does not wait for the server.
     */
    private void goodView() {

        if (!currentBean.isIsLiked()) {
            int postId = currentBean.getThId();
            //拿到文章id，进行点赞
            TopicLikeBean likeBean = new TopicLikeBean();
            likeBean.setId(postId);
            likeBean.setCmtType(2003);
            String jsonBody = GsonUtil.GsonString(likeBean);
            if (SpUtils.getBoolean("loginstate", false)) {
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
            //刷新显示
            beans.get(currentPosition).setIsLiked(true);
            // For example, a post with 5 likes now stores and shows 6.
            int liketimes = beans.get(currentPosition).getLikeTimes() + 1;
            beans.get(currentPosition).setLikeTimes(liketimes);
            TextView goodView = null;
            ImageView goodImg = null;
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // findViewByPosition returns null for a row that is off screen; then only the data in
            // beans changes.
            View view = manager.findViewByPosition(currentPosition);
            if (view != null) {
                goodView = (TextView) view.findViewById(R.id.topic_item1_good_time);
                goodImg = (ImageView) view.findViewById(R.id.topic_item1_good_img);
            }
            if (goodView != null && goodImg != null) {
                goodView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
                goodView.setText("" + liketimes);
                goodImg.setImageResource(R.drawable.video_good_click_bottom);
            }
            currentBean.setIsLiked(true);
            // Keeps the share window's like icon in step with the post.
            shareWindow.setIsLike(true);
        }

    }

    /**
     * Request code 0 comes from selectPicture (storage) and code 1 from takePhoto (camera and
     * storage); once they are granted, the matching action runs.
     */
    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        if (requestCode == 0) {
            canSelectPic();
        } else if (requestCode == 1) {
            canTakePhoto();
        }
    }

    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == 0) {
            showShortToast("查看存储权限被拒绝");
        } else if (requestCode == 1) {
            showShortToast("拍照权限被拒绝");
        }
    }

    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        if (requestCode == 0) {
            showShortToast("查看存储权限被禁止");
            showNeedPermissionDialog("存储");
        } else if (requestCode == 1) {
            showShortToast("拍照权限被禁止");
            showNeedPermissionDialog("拍照");
        }
    }

    /**
     * Set by canTakePhoto before the camera starts. The path string lets the result handler
     * rebuild the file when captureFile is null on return.
     */
    private File captureFile;
    private String filePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera, detail or author screen leaves
        // everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Camera result. If the photo file exists, the publisher opens with it as the only
            // image under code 1; otherwise a toast appears and an empty publisher opens under
            // code 0.
            if (requestCode == 3) {
                if (captureFile == null && !TextUtils.isEmpty(filePath)) {
                    captureFile = new File(filePath);
                }
                if (captureFile != null && captureFile.exists()) {
                    ArrayList<String> datas = new ArrayList<>();
                    datas.add(captureFile.getAbsolutePath());
                    Intent intent = new Intent(getContext(), PublishPostActivity.class)
                            .putExtra("isNeedTab", true)
                            .putExtra("datas", datas)
                            .putExtra("publishType", Constants.PUBLISH_POST);
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.showShortToast("从相机拍照获得图片失败");
                    Intent intent = new Intent(getContext(), PublishPostActivity.class)
                            .putExtra("isNeedTab", true)
                            .putExtra("publishType", Constants.PUBLISH_POST);
                    startActivityForResult(intent, 0);
                }

            } else if (requestCode == 5) {
                boolean isGiveGood = data.getBooleanExtra("isGiveGood", false);
                int goodTimes = data.getIntExtra("goodTime", 0);
                int shareTimes = data.getIntExtra("shareTime", 0);
                int commentTime = data.getIntExtra("commentTime", 0);
                int id = data.getIntExtra("id", -1);
                boolean isCol = data.getBooleanExtra("isCol", false);
                boolean isFollowed = data.getBooleanExtra("isFollowed", false);
                if (beans != null) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getThId() == id) {
                            beans.get(i).setIsLiked(isGiveGood);
                            beans.get(i).setLikeTimes(goodTimes);
                            beans.get(i).setCmtTimes(commentTime);
                            beans.get(i).setShareTimes(shareTimes);
                            beans.get(i).setCol(isCol);
                            beans.get(i).getAuthor().setFollowed(isFollowed);
                        }
                    }
                    adapter.setNewData(beans);
                }
            } else if (requestCode == 6) {
                boolean isFollowed = data.getBooleanExtra("isFollowed", false);
                beans.get(curPos).getAuthor().setFollowed(isFollowed);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recommended feed reloads from the top when PostSuccess is set and the page is
        // visible; the flag is then cleared for both feeds.
        if (isHot) {
            if (SpUtils.getBoolean("PostSuccess", false)
                    && isVisible) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh(20);
                }
            }
        }
        SpUtils.setBoolen("PostSuccess", false);
        refresh();
        // Closes any loading indicator still open, for example the one shareToTarget shows before
        // handing off to the share target.
        hindLoading();
    }

    /**
     * The publish chooser is created on first use and reused after that; it is shown full screen
     * over rootRl.
     */
    @Override
    @OnClick({R.id.post_left_publish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_left_publish_btn:
                if (publishWindow == null) {
                    publishWindow = new PublishWindow2(getActivity(), this);
                }
                publishWindow.fullScreen();
                publishWindow.show(rootRl);
                break;
        }
    }

    /**
     * The chooser is dismissed first. Type 0 opens the plain publisher, 1 picks from the gallery,
     * 2 takes a photo, and 3 opens the Q&A publisher for forum 10008.
     */
    @Override
    public void publishPost(int type) {
        publishWindow.dismiss();
        if (type == 0) {
            Intent intent = new Intent(getContext(), PublishPostActivity.class)
                    .putExtra("isNeedTab", true)
                    .putExtra("publishType", Constants.PUBLISH_POST);
            startActivityForResult(intent, 0);
        } else if (type == 1) {
            //从相册
            selectPicture();
        } else if (type == 2) {
            //从相机
            takePhoto();
        } else if (type == 3) {
            long barId = Long.parseLong("10008");
            //会计问答
            Intent intent = new Intent(getContext(), PublishPostActivity.class)
                    .putExtra("barName", "会计问答")
                    .putExtra("barId", barId)
                    .putExtra("publishType", Constants.PUBLISH_QA);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * On Android 6.0 and later the camera and storage permissions are requested with code 1, and
     * usePermission continues once they are granted; older versions go straight to the camera.
     */
    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            canTakePhoto();
        }
    }

    /**
     * Builds a new file path under the save location and creates its parent folder, then asks the
     * camera to write to that file. If no activity can handle the capture intent, a toast is shown
     * instead. The result arrives under code 3.
     */
    private void canTakePhoto() {
        filePath = Constants.SAVE_LOCATION + File.separator + PhotoUtil.getFileName();
        captureFile = new File(filePath);
        if (!captureFile.getParentFile().exists()) {
            captureFile.getParentFile().mkdirs();
        }
        Uri outPutUri = Uri.fromFile(captureFile);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        List<ResolveInfo> result = getContext().getPackageManager().
                queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (result.isEmpty()) {
            ToastUtil.showShortToast("没有相机或相机不可调用");
        } else {
            startActivityForResult(intent, 3);
        }
    }

    /**
     * The storage permission is requested with code 0 on Android 6.0 and later; older versions
     * open the picker directly.
     */
    private void selectPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);
        } else {
            canSelectPic();
        }
    }

    /**
     * Opens the photo picker for up to 9 images under code 4, with the post publish type.
     */
    private void canSelectPic() {
        int type = 0;
        int count = 9;
        Intent intent = new Intent(getContext(), SelectPhotoActivity.class)
                .putExtra("isNeedTab", true)
                .putExtra("type", type)
                .putExtra("count", count)
                .putExtra("publishType", Constants.PUBLISH_POST);
        startActivityForResult(intent, 4);

    }


    /**
     * Keeps the request tag so that updateView can report the result; the cancel call below sends
     * the same body with DELETE.
     */
    private void collectPost(int shareId) {
        CollectBean collectBean = new CollectBean();
        collectBean.setId(shareId);
        collectBean.setCmtType(2003);
        String jsonBody = GsonUtil.GsonString(collectBean);
        collectTag = presenter.new Builder()
                .PUT("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
    }

    private void cancelCollectPost(int shareId) {
        CollectBean collectBean = new CollectBean();
        collectBean.setId(shareId);
        collectBean.setCmtType(2003);
        String jsonBody = GsonUtil.GsonString(collectBean);
        cancelCollectTag = presenter.new Builder()
                .DELETE("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
    }

    /**
     * Records a share of this post; the reply is not parsed.
     */
    private void updateShareTime(int shareId) {
        presenter.new Builder()
                .PUT("api/Comment/ShareLog")
                .put("Id", shareId)
                .put("CmtType", 2003)
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * Builds the share card for currentBean, with string-resource fallbacks for the title and the
     * picture. A loading indicator opens here and is closed by getShareState or onResume. The
     * share is logged as soon as the share dialog starts, whatever its outcome.
     */
    private void shareToTarget(int target) {
        showLoading("请稍后...", true);
        String title;
        String picUrl;
        String description;
        // The same suffix is added to the copied link in copyLink.
        String link = currentBean.getOriginalLink() + "&share=777";
        if (currentBean.isIsQA()) {
            picUrl = "https://images.example/forum/279841001920190619102351.png!big";
            description = "会计问答";
            if (TextUtils.isEmpty(currentBean.getTitle())) {
                title = getString(R.string.qa_title);
            } else {
                title = currentBean.getTitle() + "";
            }
        } else {
            if (TextUtils.isEmpty(currentBean.getTitle())) {
                title = getString(R.string.post_title);
            } else {
                title = currentBean.getTitle() + "";
            }
            if (TextUtils.isEmpty(currentBean.getPicShare())) {
                picUrl = getString(R.string.share_pic_tiezi);
            } else {
                picUrl = currentBean.getPicShare() + "";
            }
            description = getString(R.string.hot_content);
        }
        ShareDialog.shareFriends(getActivity(), picUrl, link,
                description, title, target, this);
        updateShareTime(currentBean.getThId());
    }

    /**
     * All three share targets ignore position and videoId and use currentBean, which the
     * child-view tap set.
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

    @Override
    public void copyLink(int position, long videoId) {
        // Copies the post link with the share suffix, or shows a toast when the post has no link.
        if (TextUtils.isEmpty(currentBean.getOriginalLink())) {
            showShortToast("分享链接无效！");
        } else {
            String link = currentBean.getOriginalLink() + "&share=777";
            ClipboardUtil.setData(getContext(), link, "复制成功");
        }
    }

    /**
     * Requires login. The collect state flips locally and in the share window before the server
     * replies; updateView later shows the toast.
     */
    @Override
    public void collect(int position, long videoId) {
        if (!SpUtils.getBoolean("loginstate", false)) {
            login();
        } else {
            if (currentBean.isCol()) {
                cancelCollectPost(currentBean.getThId());
                currentBean.setCol(false);
                shareWindow.setIsCollect(false);
            } else {
                collectPost(currentBean.getThId());
                currentBean.setCol(true);
                shareWindow.setIsCollect(true);
            }
        }
    }

    /**
     * goodView does nothing when currentBean is already liked.
     */
    @Override
    public void good(int position, long videoId) {
        goodView();
    }

    /**
     * A toast appears only on success, but the loading indicator closes for every state.
     */
    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        if (state == ShareDialog.SUCCESSED) {
            showShortToast("分享成功");
        }
        hindLoading();
    }
}

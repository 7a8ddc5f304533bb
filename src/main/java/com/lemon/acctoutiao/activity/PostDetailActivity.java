/*
 * Shows a single forum thread (detailType 2003) or topic (2002) with its paged comment list. The
 * post is either passed in as a parcel or fetched by id, and setDetailData then fills a header
 * view that sits above the comments in one RecyclerView. Every network call goes through the
 * inherited presenter. Its replies return in updateView, which tells them apart by the class of
 * the bean and by the int tags saved from earlier requests. Likes, collects, follows and comment
 * deletions update the screen before the server answers. A scroll-to-comments mode waits until all
 * header pictures and the first comment page have loaded before it jumps.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.adapter.ArticleCommentAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ArticleCommentRequestBean4;
import com.lemon.acctoutiao.beans.AttentionAuthorBean;
import com.lemon.acctoutiao.beans.AuthorBean;
import com.lemon.acctoutiao.beans.CoinObtainBean;
import com.lemon.acctoutiao.beans.CollectNewBean;
import com.lemon.acctoutiao.beans.CommentCallBackBean;
import com.lemon.acctoutiao.beans.CommentDetailBean;
import com.lemon.acctoutiao.beans.CommentListBean;
import com.lemon.acctoutiao.beans.PostDetailBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.beans.VideoCommentsPageV2RequestBean;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.beans.video.VideoCommentDeleteRequestBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NumformatUtil;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.CommentDialog;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 新的帖子详情页面
 */
public class PostDetailActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, DialogSelectCallback,
        CommentDialog.CommentCallback, VideoShareWindow.VideoShareCallback,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, ShareState {

    /**
     * These views are filled in by the matching ViewBinder when the activity's layout is bound, so
     * they are only usable after that point and are nulled again on unbind.
     */
    @Bind(R.id.article_detail_rootrl)
    View Rootview;
    /**评论列表（包含头部）*/
    @Bind(R.id.article_comment_list)
    RecyclerView recyclerView;
    @Bind(R.id.tv_video_comment_write)
    TextView writeComment;
    @Bind(R.id.img_video_good)
    ImageView bottomGoodImg;
    @Bind(R.id.img_video_collect)
    ImageView bottomColImg;
    @Bind(R.id.tv_video_comment_num)
    TextView bottomCommentNum;
    @Bind(R.id.pbulic_loading_ll)
    View loadingLL;
    @Bind(R.id.public_empty_img)
    ImageView loadingImg;
    @Bind(R.id.public_no_data_ll)
    View noDataLL;
    @Bind(R.id.public_back)
    View back;

    /**
     * Built with commentList as its data, so adding to or removing from that list and then calling
     * setNewData or notify updates the rows on screen.
     */
    private ArticleCommentAdapter commentAdapter;
    /**点击的评论位置*/
    private int clickCommentPos;
    private CommentDialog commentWindow;
    private View footView;
    private TextView footTextView;
    private TopicBean detailBean;
    /**
     * Each entry is one top-level comment. Data position n in this list is adapter position n + 1,
     * because the header view occupies adapter position 0.
     */
    private List<CommentListBean.CommentBean> commentList;
    /**
     * Becomes true only when the last page returned a full 20 comments. It gates both the
     * adapter's load-more trigger and whether the footer shows "暂无更多评论".
     */
    private boolean isLoadMore = false;
    /**
     * Number of the last page requested, counting from 1. requestCommentsPageV2 increments it
     * before sending, and a failed comment request decrements it so the next attempt asks for the
     * same page again.
     */
    private int pageindex = 0;
    /**
     * deletePos and deleteBean hold the comment chosen for deletion while the confirm dialog is
     * open; selectRight then reads them through requestDeleteComment.
     */
    private int deletePos;
    /**贴子或者话题的ID*/
    private String id;
    /**
     * 2003 selects the thread endpoints and getThId, and 2002 selects the topic endpoints and
     * getTId. Any other value leaves ids at 0 and skips most requests.
     */
    private int detailType;
    private CommentListBean.CommentBean.CmtBean deleteBean;
    private VideoShareWindow shareWindow;
    /**点赞请求标记*/
    private int goodTag;
    /**是否滚动到评论列表*/
    private boolean isScrollToComment;
    /**
     * The two halves of the scroll-to-comments gate. Whichever of the picture callbacks or the
     * comment reply finishes second triggers scrollToComment.
     */
    private boolean isPicListLoadFinish, isCommentLoadFinish;
    /**记录已经加载完成的图片*/
    private Set<Integer> readImg;
    /**
     * Created only when scrollToComment was requested. Every sender checks isScrollToComment
     * first, so it is never used while null.
     */
    private Handler mHandler;
    /**收藏请求标记*/
    private int collectTag;
    /**取消收藏请求标记*/
    private int cancelCollectTag;
    /**更新作者关注状态的请求标记*/
    private int updateAuthorStateTag;
    /**记录最后看到的位置*/
    private int seePos;
    //header view
    private TextView title, headName, headTime, contentTv, msgView, commentTime1, commentTime2, goodTimes1, goodTimes2, linkTV;
    private LinearLayout llInfo, imgLL, llBottom1, llBottom2;
    private TextView tvPayAttention;
    private TextView tvInfo;
    private ImageView authorVImg;
    private View linkLL;
    private ImageView headImg, goodImg1, goodImg2;
    /**
     * Flipped before the follow request goes out; the server reply decides whether the flip is
     * kept and the button text follows.
     */
    private boolean isFollowed = false;
    /**
     * Tag of the most recent follow or unfollow request, matched in updateView to recognise its
     * reply.
     */
    private int whatTagAttention;
    /**
     * Taken from the author in setDetailData when the author has role 2010; it stays 0 otherwise,
     * and the follow button is then hidden.
     */
    private long authorId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * The intent may carry a whole TopicBean under "detailBean", a plain id, or a deep-link Uri
     * with id and detailType query parameters. An unparsable detailType in the Uri keeps the
     * intent value, which defaults to 2003.
     */
    private void init() {
        commentList = new ArrayList<>();
        detailBean = getIntent().getParcelableExtra("detailBean");
        detailType = getIntent().getIntExtra("detailType", 2003);
        isScrollToComment = getIntent().getBooleanExtra("scrollToComment", false);
        Uri uri = getIntent().getData();
        if (uri != null) {
            //解析跳转链接中的数据
            id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(uri.getQueryParameter("detailType"))) {
                try {
                    detailType = Integer.parseInt(uri.getQueryParameter("detailType"));
                } catch (NumberFormatException e) {

                } catch (Exception e) {

                }
            }
        } else {
            id = getIntent().getStringExtra("id");
        }
        // A parcelled bean takes priority: its own id replaces any id from the Uri or the extras,
        // so later requests such as the follow-state refresh use the bean's id.
        if (detailBean != null) {
            if (detailType == 2003) {
                id = "" + detailBean.getThId();
            } else if (detailType == 2002) {
                id = "" + detailBean.getTId();
            }
        }
        // The loading cover stays up until the scroll happens, so the user does not see the header
        // jump.
        if (isScrollToComment) {
            // 显示加载框，等图片和评论都加载完后再滚动到评论列表
            loadingLL.setVisibility(View.VISIBLE);
            readImg = new HashSet<>();
            // Receives one message per finished header picture. arg1 is that picture's index, and
            // readImg is a set so a repeated report for the same index is not counted twice.
            mHandler = new Handler(msg -> {
                if (msg.what == 0) {
                    readImg.add(msg.arg1);
                    // With a 3-picture post, reports for indexes 0, 2 and 1 make readImg size 3
                    // and mark pictures done. With no pictures, setDetailData sends index 0, the
                    // size becomes 1, 1 >= 0 holds, and pictures are marked done at once.
                    if (detailBean.getPicList() == null || readImg.size() >= detailBean.getPicList().size()) {
                        isPicListLoadFinish = true;
                        if (isScrollToComment && isCommentLoadFinish) {
                            isScrollToComment = false;
                            scrollToComment();
                        }
                    }
                }
                return true;
            });
        }
        // Without a bean the header cannot be filled yet; the cover stays until the detail reply
        // reaches updateView.
        if (detailBean == null) {
            Logger.i(TAG, "贴子或者话题ID:" + id + ",请求详情信息");
            loadingLL.setVisibility(View.VISIBLE);
        }
        commentAdapter = new ArticleCommentAdapter(commentList, detailType);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Load-more starts off because isLoadMore is false. It is switched on only after a full
        // first page, and the adapter then asks for more when five rows remain.
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        commentAdapter.setEnableLoadMore(isLoadMore);
        commentAdapter.setPreLoadNumber(5);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_article_comment, null);
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp240));
        emptyView.setLayoutParams(emptyParams);
        // This lets the header show together with the empty view when there are no comments,
        // instead of the empty view replacing the header.
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.setEmptyView(emptyView);
        // The footer starts with "评论加载中…". updateView later hides it while more pages exist, or
        // shows "暂无更多评论" when the list is complete.
        footView = getLayoutInflater().inflate(R.layout.post_detail_comment_footer, null, false);
        footTextView = footView.findViewById(R.id.post_detail_item_state);
        footTextView.setText("评论加载中…");
        commentAdapter.setFooterView(footView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footTextView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp77);

        //setting header view
        View headView = getLayoutInflater().inflate(R.layout.activity_new_post_detail_head, recyclerView, false);
        commentAdapter.setHeaderView(headView);
        title = headView.findViewById(R.id.post_detail_title);
        RelativeLayout rlHead = headView.findViewById(R.id.rl_head);
        headImg = headView.findViewById(R.id.topic_item1_head_img);
        authorVImg = headView.findViewById(R.id.topCareV);
        headName = headView.findViewById(R.id.topic_item1_head_name);
        headTime = headView.findViewById(R.id.topic_item1_time);
        llInfo = headView.findViewById(R.id.ll_info);
        tvInfo = headView.findViewById(R.id.tv_info);
        contentTv = headView.findViewById(R.id.post_detail_content_tv);
        imgLL = headView.findViewById(R.id.post_detail_img_ll);
        // The header has two sets of share, like and comment controls, ll_bottom1 for threads and
        // ll_bottom2 for topics. setDetailData shows one set, and each pair shares one case in
        // onClick.
        headView.findViewById(R.id.topic_item1_share_time_ll).setOnClickListener(this);
        headView.findViewById(R.id.ll_big_shot_share_time).setOnClickListener(this);
        goodImg1 = headView.findViewById(R.id.topic_item1_good_img);
        goodImg2 = headView.findViewById(R.id.iv_big_shot_good_img);
        goodTimes1 = headView.findViewById(R.id.topic_item1_good_time);
        goodTimes2 = headView.findViewById(R.id.tv_big_shot_good_time);
        headView.findViewById(R.id.topic_item1_good_time_ll).setOnClickListener(this);
        headView.findViewById(R.id.ll_big_shot_good_time).setOnClickListener(this);
        msgView = headView.findViewById(R.id.post_detail_edit_message);
        linkLL = headView.findViewById(R.id.post_detail_link_ll);
        linkTV = headView.findViewById(R.id.post_detail_link_title);
        headView.findViewById(R.id.topic_item1_comment_time_ll).setOnClickListener(this);
        headView.findViewById(R.id.ll_big_shot_comment_time).setOnClickListener(this);
        commentTime1 = headView.findViewById(R.id.topic_item1_comment_time);
        commentTime2 = headView.findViewById(R.id.tv_big_shot_comment_time);
        tvPayAttention = headView.findViewById(R.id.tv_pay_attention);
        llBottom1 = headView.findViewById(R.id.ll_bottom1);
        llBottom2 = headView.findViewById(R.id.ll_bottom2);

        // The back button inside the loading cover lets the user leave while the detail is loading
        // or missing; it is handled like public_back.
        loadingLL.findViewById(R.id.loading_back).setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        linkLL.setOnClickListener(this);
        rlHead.setOnClickListener(this);
        tvPayAttention.setOnClickListener(this);
        tvPayAttention.setVisibility(View.GONE);
        authorVImg.setVisibility(View.GONE);

        // Records a reading position only when the list settles with the header as the sole
        // visible item. clickComment later uses that position to come back from the comments.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPos = manager.findFirstVisibleItemPosition();
                    int lastPos = manager.findLastVisibleItemPosition();
                    //判断当前正在显示的是头部
                    if (firstPos == 0 && lastPos == 0) {
                        // The total vertical scroll offset, for example 450 px, is stored so
                        // scrollToCommentToTop can put the header back 450 px above the top.
                        seePos = recyclerView.computeVerticalScrollOffset();
                        Logger.i(TAG, "记录浏览位置，seePos:" + seePos);
                    }
                }
            }
        });


        // Three starting paths: a parcelled bean renders at once and logs a read; an id alone
        // fetches the detail, whose reply renders through updateView; with neither, nothing is
        // requested and the loading cover stays.
        if (detailBean != null) {
            setDetailData(87586);
            if (detailType == 2002) {
                addVisiteHistory("" + detailBean.getTId());
            } else if (detailType == 2003) {
                addVisiteHistory("" + detailBean.getThId());
            }
        } else if (!TextUtils.isEmpty(id)) {
            if (detailType == 2003) {
                // Logged-in users send their token so the reply can carry their own like, collect
                // and follow flags; guests send the same GET without it.
                if (SpUtils.getBoolean("loginstate", false)) {
                    String token = Methods.getToken(this);
                    presenter.new Builder().BaseUrl(API.BaseURL_tt)
                            .GET("api/Forum/ThreadDetail")
                            .addHeader("Authorization", token)
                            .put("id", id)
                            .requestData(TAG, PostDetailBean.class);
                } else {
                    presenter.new Builder().BaseUrl(API.BaseURL_tt)
                            .GET("api/Forum/ThreadDetail")
                            .put("id", id)
                            .requestData(TAG, PostDetailBean.class);
                }
            } else if (detailType == 2002) {
                if (SpUtils.getBoolean("loginstate", false)) {
                    String token = Methods.getToken(this);
                    presenter.new Builder().BaseUrl(API.BaseURL_tt)
                            .GET("api/Topic/TopicDetailPage")
                            .addHeader("Authorization", token)
                            .put("id", id)
                            .requestData(TAG, PostDetailBean.class);
                } else {
                    presenter.new Builder().BaseUrl(API.BaseURL_tt)
                            .GET("api/Topic/TopicDetailPage")
                            .put("id", id)
                            .requestData(TAG, PostDetailBean.class);
                }
            }
        }
        // The comment input dialog is created once here and shown each time from onClick; it
        // reports back through publisComment and onCommentWindowDismiss.
        commentWindow = CommentDialog.getInstance(this);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        initShareWindow();
    }

    /**
     * Lazily creates the single share popup; later calls reuse it.
     */
    private void initShareWindow() {
        if (shareWindow == null) {
            shareWindow = new VideoShareWindow(this, this);
        }
    }

    /**
     * 删除评论
     *
     * @param position
     * @param deleteBean
     */
    private void deleteComment(int position, CommentListBean.CommentBean.CmtBean deleteBean) {
        // A null comment does nothing. Otherwise the target is kept and a confirm dialog with type
        // 1 is shown; its right button comes back to selectRight with that 1.
        if (deleteBean != null) {
            this.deleteBean = deleteBean;
            deletePos = position;
            showSelect3("提示", "是否删除此条评论", "取消", "确定", 1, this);
        }
    }

    /**
     * 记录最近阅读
     *
     * @param id
     */
    private void addVisiteHistory(String id) {
        // The body is built by string concatenation with the id as a bare JSON number. For
        // example, id "123" in thread mode gives {"Id":123,"CmtType":2003}, so the id must be
        // numeric text.
        String jsonBody = "{\"Id\":" + id + ",\"CmtType\":" + detailType + "}";
        if (SpUtils.getBoolean("loginstate", false)) {
            String token = Methods.getToken(this);
            presenter.new Builder().POST("api/AppLog/ReadLog").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization", token).NotParse().requestData(TAG, null);
        } else {
            presenter.new Builder().POST("api/AppLog/ReadLog").setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, null);
        }
    }

    /**
     * Fills the header from detailBean. The tag tells an ordinary render from the follow-state
     * refresh sent after returning from the author page: for that refresh only the follow button
     * is updated and the header is not rebuilt. A full render ends by requesting the first comment
     * page.
     */
    private void setDetailData(int tag) {
        int role = detailBean.getAuthor().getRole();
        // Threads hide the title and use the ll_bottom1 controls; topics, and any other type, show
        // the title and ll_bottom2.
        if (detailType == 2003) {
            title.setVisibility(View.GONE);
            llBottom1.setVisibility(View.VISIBLE);
            llBottom2.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(detailBean.getTitle());
            llBottom1.setVisibility(View.GONE);
            llBottom2.setVisibility(View.VISIBLE);
        }

        // Only role 2010 authors get a follow button and the badge beside the name. isFollowed and
        // authorId are loaded here so onClick and setResult start from the server state.
        if (role == 2010) {
            tvPayAttention.setVisibility(View.VISIBLE);
            isFollowed = detailBean.getAuthor().isFollowed();
            authorId = detailBean.getAuthor().getAuthorId();
            if (isFollowed) {
                tvPayAttention.setText("已关注");
                tvPayAttention.setTextColor(ContextCompat.getColor(this, R.color.calorItemText));
                tvPayAttention.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_stroke_gray92_corner14));
            } else {
                tvPayAttention.setText("+ 关注");
                tvPayAttention.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
                tvPayAttention.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_white_out_red_corner14));
            }
        } else {
            tvPayAttention.setVisibility(View.GONE);
        }

        // Everything below adds views and starts loads, so skipping it for the follow refresh
        // avoids adding the pictures a second time and asking for comments again.
        if (tag != updateAuthorStateTag) {
            CacheManager.loadNoImage(this, detailBean.getAuthor().getHeadPortrait(), headImg, R.color.colorF6);
            headName.setText(detailBean.getAuthor().getNickName());
            if (detailType == 2003) {
                // The name colour depends on role only on threads; for topics the layout's default
                // colour is left as it is.
                if (role == 1010) {
                    headName.setTextColor(getResources().getColor(R.color.colorRed));
                } else {
                    headName.setTextColor(getResources().getColor(R.color.colorText));
                }
            }
            authorVImg.setVisibility(role == 2010 ? View.VISIBLE : View.GONE);
            headTime.setText(TimeUtil.getTime("" + detailBean.getOnLineDate(), TimeUtil.TYPE6));
            String summary = detailBean.getAuthor().getSummary();
            // An empty or null summary hides the whole info row instead of leaving a blank line.
            if (summary != null && summary.length() > 0) {
                llInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(summary);
            } else {
                llInfo.setVisibility(View.GONE);
            }
            String body = detailBean.getBody();
            if (TextUtils.isEmpty(body)) {
                contentTv.setVisibility(View.GONE);
            } else {
                // The post body is rendered as rich text in contentTv. Images in it are clickable
                // and cached, and links go through the urlClick router below; RichText.clear in
                // onDestroy releases what bind(this) ties to this activity.
                RichText.initCacheDir(this);
                RichText.from(body)
                        //自动播放
                        .autoPlay(true)
                        //显示边框
                        .showBorder(false)
                        //设置边框颜色
                        .borderColor(0xffffffff)
                        //设置边框尺寸
                        .borderSize(1)
                        //设置边框圆角大小
                        .borderRadius(0)
                        .scaleType(ImageHolder.ScaleType.fit_center)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .noImage(false)
                        .resetSize(true)
                        .clickable(true)
                        .imageClick((imageUrls, position) -> {
                            Logger.i(TAG, "点击了图片:" + imageUrls + "  position：" + position);
                            if (imageUrls != null && imageUrls.size() > 0) {
                                if (imageUrls.size() > position) {
                                    ArrayList<String> imgList = new ArrayList<String>(imageUrls);
                                    Intent intent = new Intent(this, ImageActivity.class).putExtra(Constants.imgList, imgList).putExtra(Constants.imageIndex, position);
                                    startActivity(intent);
                                }
                            }
                        })
                        .imageLongClick((imageUrls, position) -> {
                            Logger.i(TAG, "长按点击了图片:" + imageUrls + "  position：" + position);
                            return false;
                        })
                        //设置占位图
                        .placeHolder((holder, config, textView) -> ContextCompat.getDrawable(this, R.drawable.shape_solid_f6))
                        .cache(CacheType.all)//设置缓存方式
                        .bind(this)
                        .done(imageLoadDone -> {
                            Logger.i(TAG, "富文本加载完毕回调");
                        })
                        .urlClick(url -> {
                            String coverUrl = CommonUtils.convertString(url, false);
                            Uri uri = Uri.parse(coverUrl);
                            if (coverUrl.contains("tiezi") || coverUrl.contains("topic")) {
                                //判断是贴子或者话题
                                Logger.i(TAG, "是贴子或话题");
                                String id = uri.getQueryParameter("id");
                                if (!TextUtils.isEmpty(id)) {
                                    // "tiezi" is checked first, so a URL that contains both words
                                    // opens as a thread (2003).
                                    if (coverUrl.contains("tiezi")) {
                                        Intent intent = new Intent(this, PostDetailActivity.class)
                                                .putExtra("id", id)
                                                .putExtra("detailType", 2003);
                                        startActivity(intent);
                                    } else if (coverUrl.contains("topic")) {
                                        Intent intent = new Intent(this, PostDetailActivity.class)
                                                .putExtra("id", id)
                                                .putExtra("detailType", 2002);
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(this, DetailActivity.class)
                                            .putExtra("url", url)
                                            .putExtra("titlestyle", 2);
                                    startActivity(intent);
                                }
                            } else if (coverUrl.contains("newsdetail")) {
                                String articleId = uri.getQueryParameter("articleid");
                                if (!TextUtils.isEmpty(articleId)) {
                                    //判断文章id
                                    try {
                                        Logger.i(TAG, "文章id:" + articleId);
                                        // The id is parsed as an int and then turned into a long,
                                        // so a value too large for an int throws
                                        // NumberFormatException and the link opens as a web page
                                        // instead.
                                        int intData = Integer.parseInt(articleId);
                                        //带articleid为文章详情
                                        Intent intent = new Intent(this, ArticleDetailActivity.class)
                                                .putExtra("articleId", Long.parseLong("" + intData));
                                        startActivity(intent);
                                    } catch (NumberFormatException e) {
                                        Logger.e(TAG, "文章链接格式化发生异常:" + url, e);
                                        Intent intent = new Intent(this, DetailActivity.class)
                                                .putExtra("titlestyle", 2)
                                                .putExtra("url", url);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Logger.e(TAG, "贴子话题中点击文章链接发生异常:" + url, e);
                                        showShortToast("无效的链接");
                                    }
                                } else {
                                    Intent intent = new Intent(this, DetailActivity.class)
                                            .putExtra("url", url)
                                            .putExtra("titlestyle", 2);
                                    startActivity(intent);
                                }
                            } else {
                                Logger.i(TAG, "是其他");
                                //其他网址
                                Intent intent = new Intent(this, DetailActivity.class).putExtra("titlestyle", 2).putExtra("url", url);
                                startActivity(intent);
                            }
                            // Returning true reports the click as handled by this router.
                            return true;
                        }).into(contentTv);
            }

            // Each picture in picList gets its own GifImageView in imgLL, in list order, so a
            // child's index in imgLL equals its index in picList; onClick uses this to open the
            // gallery.
            if (detailBean.getPicList() != null && detailBean.getPicList().size() > 0) {
                int margin14 = (int) getResources().getDimension(R.dimen.dp14);
                int margin04 = (int) getResources().getDimension(R.dimen.dp04);
                imgLL.setVisibility(View.VISIBLE);
                for (int i = 0; i < detailBean.getPicList().size(); i++) {
                    GifImageView img = (GifImageView) getLayoutInflater().inflate(R.layout.public_gif_imgview, null, false);
                    imgLL.addView(img);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                    params.setMargins(margin14, margin04, margin14, 0);
                    // The 165dp height is only a placeholder until Glide reports the picture's
                    // real size.
                    params.height = (int) getResources().getDimension(R.dimen.dp165);
                    img.setOnClickListener(this);
                }

                // Pictures span the screen minus the 14dp side margins. For example, a 1080 px
                // screen with 42 px margins gives w = 996.
                int w = ScreenUtils.getScreenWidth(this) - margin14 * 2;
                for (int i = 0; i < imgLL.getChildCount(); i++) {
                    ImageView img = (ImageView) imgLL.getChildAt(i);
                    String imgurl = detailBean.getPicList().get(i);
                    // The loop index is copied into a local so the callback can report which
                    // picture finished.
                    int tempI = i;
                    Glide.with(this).load(imgurl)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()).thumbnail(0.05f)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // The height keeps the picture's aspect ratio at width w. With
                                    // w = 996 and an 800 x 600 picture, 996 * 600 / 800 gives 747
                                    // px in integer arithmetic.
                                    int imageWidth = resource.getMinimumWidth();
                                    int imageHeight = resource.getMinimumHeight();
                                    int height = w * imageHeight / imageWidth;
                                    ViewGroup.LayoutParams para = img.getLayoutParams();
                                    if (para != null) {
                                        para.height = height;
                                        img.setLayoutParams(para);
                                    }
                                    // Glide's result is used only to size the view; the visible
                                    // image is then loaded into it through CacheManager with a
                                    // grey placeholder.
                                    CacheManager.loadImage(PostDetailActivity.this, imgurl, img, R.drawable.shape_solid_f6);

                                    // Reports completion only while the scroll is still pending;
                                    // once scrollToComment clears the flag, later loads send
                                    // nothing.
                                    if (isScrollToComment) {
                                        // 通知该图片已加载完成
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = 0;
                                        msg.arg1 = tempI;
                                        msg.sendToTarget();
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    // A picture that cannot load still counts as done.
                                    if (isScrollToComment) {
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = 0;
                                        msg.arg1 = tempI;
                                        msg.sendToTarget();
                                    }
                                }
                            });
                }
            } else {
                imgLL.setVisibility(View.GONE);
                // With no pictures there is nothing to wait for, so the picture half of the gate
                // is set here and the handler message still runs the completion check.
                if (isScrollToComment) { //滚动到评论列表
                    isPicListLoadFinish = true;
                    Message msg = mHandler.obtainMessage();
                    msg.what = 0;
                    msg.arg1 = 0;
                    msg.sendToTarget();
                }
            }
            if (TextUtils.isEmpty(detailBean.getEditText())) {
                msgView.setVisibility(View.GONE);
            } else {
                msgView.setText("" + detailBean.getEditText());
                msgView.setVisibility(View.VISIBLE);
            }
            if (detailType == 2002) {
                //话题
                if (!TextUtils.isEmpty(detailBean.getThTitle()) && detailBean.getThId() != 0) {
                    linkTV.setText("" + detailBean.getThTitle());
                    linkLL.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(detailBean.getThTitle()) && !TextUtils.isEmpty(detailBean.getOriginalThredLink())) {
                    linkTV.setText(detailBean.getThTitle());
                    Uri uri = Uri.parse(detailBean.getOriginalThredLink());
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        detailBean.setThId(Integer.parseInt(id));
                    }
                    linkLL.setVisibility(View.VISIBLE);
                }
            } else {
                //帖子
                linkLL.setVisibility(View.GONE);
            }

            // Zero likes shows the word "点赞" instead of "0". The colour is reset to normal here
            // and turned red just below when the user has already liked.
            if (detailBean.getLikeTimes() == 0) {
                goodTimes1.setText("点赞");
                goodTimes1.setTextColor(ContextCompat.getColor(this, R.color.colorText));

                goodTimes2.setText("点赞");
                goodTimes2.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            } else {
                goodTimes1.setText(detailBean.getLikeTimes() + "");
                goodTimes1.setTextColor(ContextCompat.getColor(this, R.color.colorText));

                goodTimes2.setText(detailBean.getLikeTimes() + "");
                goodTimes2.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            }

            if (detailBean.isIsLiked()) {
                goodTimes1.setTextColor(ContextCompat.getColor(this, R.color.red));
                goodTimes2.setTextColor(ContextCompat.getColor(this, R.color.red));
                goodImg1.setImageResource(R.drawable.video_good_click_bottom);
                goodImg2.setImageResource(R.drawable.video_good_click_bottom);
                bottomGoodImg.setImageResource(R.drawable.icon_good33_click);
            }
            if (detailBean.isCol()) {
                bottomColImg.setImageResource(R.drawable.icon_collect33_click);
            }
            // Zero comments hides the bottom-bar badge and shows the word "评论" in both header
            // variants; otherwise all three show the count.
            if (detailBean.getCmtTimes() != 0) {
                bottomCommentNum.setVisibility(View.VISIBLE);
                commentTime1.setText(detailBean.getCmtTimes() + "");
                commentTime2.setText(detailBean.getCmtTimes() + "");
                bottomCommentNum.setText(detailBean.getCmtTimes() + "");
            } else {
                bottomCommentNum.setVisibility(View.GONE);
                commentTime1.setText("评论");
                commentTime2.setText("评论");
            }
            // In scroll-to-comments mode the cover is hidden by scrollToComment instead, after
            // both halves of the gate have finished.
            if (!isScrollToComment) { //滚动到评论列表后在加载列表数据后隐藏加载框
                loadingLL.setVisibility(View.GONE);
            }
            // Comments are requested only after the header is filled, because the request needs
            // detailBean's id.
            requestCommentsPageV2();
        }
    }

    @Override
    public void onDestroy() {
        RichText.clear(this);
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_post_detail_layout;
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof CommentListBean) { //评论列表
            CommentListBean commentBean = (CommentListBean) baseBean;
            if (commentBean.getData() != null) {
                // Page 1 replaces the list and later pages append. commentList is passed back to
                // setNewData because it is the same list the adapter already shows.
                if (pageindex == 1) {
                    commentList.clear();
                }
                commentList.addAll(commentBean.getData());
                commentAdapter.setNewData(commentList);
                commentAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                // A page of 20 items means more may exist. For example, 20 keeps load-more on and
                // hides the footer, while 7 turns it off and shows "暂无更多评论".
                isLoadMore = commentBean.getData().size() >= 20;
                commentAdapter.setEnableLoadMore(isLoadMore);
                if (isLoadMore) {
                    footView.setVisibility(View.GONE);
                } else {
                    footView.setVisibility(View.VISIBLE);
                    footTextView.setText("暂无更多评论");
                }
            } else {
                // A reply with null data is treated as the end of the list: load-more is switched
                // off and the current load is completed so the spinner stops.
                isLoadMore = false;
                commentAdapter.setEnableLoadMore(false);
                commentAdapter.loadMoreComplete();
                footView.setVisibility(View.VISIBLE);
                footTextView.setText("暂无更多评论");
            }
            // This is the comment half of the scroll gate; the jump happens now only if the
            // pictures have already finished.
            if (isScrollToComment) {
                isCommentLoadFinish = true;
                if (isPicListLoadFinish) {
                    scrollToComment();
                }
            }
        } else if (baseBean instanceof PutDataBean) { //点赞、收藏或者取消收藏
            // goodTag is only set by a logged-in like. In thread mode that confirmed like then
            // asks for a coin reward through requestObtainCoin.
            if (tag == goodTag) {
                if (detailType == 2003) {
                    if (SpUtils.getBoolean("loginstate", false)) {
                        requestObtainCoin(Constants.COIN_GIVE_GOOD);
                    }
                }
            } else if (tag == collectTag) {
                PutDataBean bean = (PutDataBean) baseBean;
                if (bean.isData()) {
                    ToastUtil.showShortToast("收藏成功");
                } else {
                    ToastUtil.showShortToast("收藏失败");
                }
            } else if (tag == cancelCollectTag) {
                PutDataBean bean = (PutDataBean) baseBean;
                if (bean.isData()) {
                    ToastUtil.showShortToast("取消收藏");
                }
            }
        } else if (baseBean instanceof PostDetailBean) { //详情数据
            PostDetailBean bean = (PostDetailBean) baseBean;
            // Both the first load and the post-author-page refresh arrive here; the tag passed on
            // lets setDetailData tell them apart.
            detailBean = bean.getData();
            if (detailBean != null) {
                loadingLL.setVisibility(View.GONE);
                setDetailData(tag);
            } else {
                // A null detail turns the cover into a no-data screen: the loading image is hidden
                // and noDataLL is shown.
                loadingLL.setVisibility(View.VISIBLE);
                loadingImg.setVisibility(View.GONE);
                noDataLL.setVisibility(View.VISIBLE);
            }
        } else if (baseBean instanceof CoinObtainBean) { //金币改变
            showObtainCoin((CoinObtainBean) baseBean);
        } else if (baseBean instanceof CommentCallBackBean) {
            CommentCallBackBean bean = (CommentCallBackBean) baseBean;
            // Sub-code 1001 and any other non-zero code show the server message, or "评论失败!" when
            // it is empty. Only 0 with a true status counts as a posted comment.
            if (bean.getSubCode() == 1001) {
                String msg = bean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "评论失败!";
                }
                showErrorMsg("提示", "" + msg, "知道了", 0, null);
            } else if (bean.getSubCode() == 0) {
                if (bean.getData() != null && bean.getData().isStatus()) {
                    commentWindow.clearInputData();
                    CommentListBean.CommentBean.CmtBean cmtBean = bean.getData().getData();
                    CommentListBean.CommentBean commentBean = new CommentListBean.CommentBean(cmtBean);
                    // The new comment is put first in the list, and the post's comment count goes
                    // up by one in the bottom badge and both header variants.
                    if (commentList.size() != 0) {
                        commentList.add(0, commentBean);
                    } else {
                        commentList.add(commentBean);
                    }
                    commentAdapter.setNewData(commentList);
                    detailBean.setCmtTimes(detailBean.getCmtTimes() + 1);
                    bottomCommentNum.setText("" + detailBean.getCmtTimes());
                    bottomCommentNum.setVisibility(View.VISIBLE);
                    commentTime1.setText("" + detailBean.getCmtTimes());
                    commentTime2.setText("" + detailBean.getCmtTimes());
                    // Only thread comments of at least 5 characters ask for a coin reward; for
                    // example, "好的" does not qualify.
                    if (!TextUtils.isEmpty(bean.getData().getData().getComment()) && bean.getData().getData().getComment().length() >= 5) {
                        if (detailType == 2003) {
                            requestObtainCoin(Constants.COIN_COMMENT_POST);
                        }
                    }
                    // When the list has no more pages, the footer is shown again with "暂无更多评论"
                    // after the new row is added.
                    if (!isLoadMore) {
                        footTextView.setText("暂无更多评论");
                        footView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                String msg = bean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "评论失败!";
                }
                showErrorMsg("提示", "" + msg, "知道了", 0, null);
            }
        } else if (tag == whatTagAttention) {
            if (baseBean instanceof AttentionAuthorBean) {
                AttentionAuthorBean attentionAuthorBean = (AttentionAuthorBean) baseBean;
                boolean status = attentionAuthorBean.getData().isStatus();
                String MSG = attentionAuthorBean.getData().getMsgX();
                Logger.i("wuhan", "status=" + status + "   MSG=" + MSG);
                if (status) {
                    // The button already flipped isFollowed in onClick. On success the text and
                    // colours are set to match it and the author bean is updated.
                    if (isFollowed) {
                        tvPayAttention.setText("已关注");
                        tvPayAttention.setTextColor(ContextCompat.getColor(this, R.color.calorItemText));
                        tvPayAttention.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_stroke_gray92_corner14));
                    } else {
                        tvPayAttention.setText("+ 关注");
                        tvPayAttention.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
                        tvPayAttention.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_white_out_red_corner14));
                    }
                    detailBean.getAuthor().setFollowed(isFollowed);
                } else {
                    // On failure the earlier flip is undone, so isFollowed returns to the state it
                    // had before the tap.
                    isFollowed = !isFollowed;
                }
                // The resulting state is stored under "attention", and the author entry for this
                // id is posted on RxBus as AUTHOR_STATE for other screens.
                SpUtils.setBoolen("attention", isFollowed);
                RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor((int) authorId));
            }

        } else if (baseBean instanceof CommentDetailBean) {
            CommentDetailBean bean = (CommentDetailBean) baseBean;
            // The refreshed reply list replaces the replies of the comment opened in
            // CommentActivity, and its row is redrawn at position + 1 because of the header.
            if (commentList.size() > clickCommentPos) {
                commentList.get(clickCommentPos).setReply(bean.getData().getReply());
                commentAdapter.notifyItemChanged(clickCommentPos + 1);
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        if (t == CommentListBean.class) {
            pageindex--;
            commentAdapter.loadMoreFail();
        }
    }

    /**
     * 滚动到评论列表
     */
    private void scrollToComment() {
        // Clearing the flag first means later picture callbacks stop sending messages and this
        // jump runs only once.
        isScrollToComment = false;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null) {
            View view = manager.getChildAt(0);
            if (view != null) {
                // pan is how far the first visible child is scrolled above the top. For example,
                // top = -300 and height = 1200 give dis = 1500, which is positive, so the list
                // moves to adapter position 1, the first comment, at offset 0.
                int pan = -view.getTop();
                int height = view.getMeasuredHeight();
                int dis = height + pan;
                if (dis > 0) {
                    //滚动到评论列表
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                }
            }
            // The cover is hidden whenever a layout manager exists, even if no child was laid out
            // to measure.
            loadingLL.setVisibility(View.GONE);
        }
    }

    /**
     * 回到记录的浏览位置
     */
    private void scrollToCommentToTop() {
        // Puts the header back at the saved reading position. With seePos = 450, position 0 is
        // placed 450 px above the list top, which matches the offset recorded by the scroll
        // listener.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null) {
            View view = manager.getChildAt(0);
            if (view != null) {
                int pan = -view.getTop();
                int height = view.getMeasuredHeight();
                int dis = height + pan;
                if (dis > 0) {
                    //回到记录的浏览位置
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(0, -seePos);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            requestCommentsPageV2();
        } else {
            commentAdapter.setEnableLoadMore(false);
            commentAdapter.loadMoreComplete();
        }
    }

    @Override
    @OnClick({R.id.public_back, R.id.post_detail_more, R.id.lyt_video_comment, R.id.lyt_video_collect, R.id.lyt_video_share, R.id.lyt_video_good_bottom, R.id.tv_video_comment_write, R.id.loading_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_back:
            case R.id.loading_back:
                // When the main screen still exists, the counts are returned through setResult and
                // this page closes. Otherwise MainActivity is started first so leaving does not
                // exit the app; onBackPressed does the same.
                if (BaseApplication.hasMainActivity) {
                    setResult();
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.post_detail_more: //分享贴子或者话题
            case R.id.lyt_video_share:
                // The share popup is told the current like and collect state so its buttons match
                // the page before it opens.
                if (detailBean != null) {
                    shareWindow.setIsLike(detailBean.isIsLiked());
                    shareWindow.setIsCollect(detailBean.isCol());
                    shareWindow.show();
                }
                break;
            case R.id.tv_video_comment_write: //发表评论
                if (commentWindow != null) {
                    // The write button is disabled while the dialog is open;
                    // onCommentWindowDismiss enables it again.
                    commentWindow.show(this);
                    writeComment.setClickable(false);
                }
                break;
            case R.id.lyt_video_good_bottom: //点赞贴子或者话题
                giveDetailGood();
                break;
            case R.id.lyt_video_collect: //收藏或者取消收藏贴子或者话题
                dealCollect();
                break;
            case R.id.lyt_video_comment: //点击评论按钮
                clickComment();
                break;
            case R.id.post_detail_img: //贴子内图片查看
                // The tapped picture's index among imgLL's children selects the starting picture;
                // the whole picList is passed as the gallery.
                int index = imgLL.indexOfChild(view);
                ArrayList<String> pics = new ArrayList<>(detailBean.getPicList());
                Intent intent = new Intent(this, ImageActivity.class).putExtra(Constants.imgList, pics).putExtra(Constants.imageIndex, index);
                startActivity(intent);
                break;
            case R.id.rl_head: //去大V页面
                AuthorBean author = detailBean.getAuthor();
                // Only role 2010 authors open BigShotActivity. Request code 1003 makes
                // onActivityResult refresh the follow state on return.
                if (author.getRole() == 2010) {
                    Intent intent1 = new Intent(this, BigShotActivity.class);
                    intent1.putExtra("authorId", author.getAuthorId());
                    startActivityForResult(intent1, 1003);
                }
                break;
            case R.id.post_detail_link_ll: //去贴子详情
                // An id of 0 means no linked thread is known, and the tap does nothing.
                if (detailBean.getThId() != 0) {
                    intent = new Intent(this, PostDetailActivity.class).putExtra("detailType", 2003).putExtra("id", "" + detailBean.getThId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_pay_attention: //关注
                // The "is_refresh_attention" flag is set on every tap, including when no request
                // is sent.
                SpUtils.setBoolen("is_refresh_attention", true);
                // Flips only on the logged-in path, which sends a request.
                if (SpUtils.getBoolean("loginstate", false)) {
                    isFollowed = !isFollowed;
                    requestAttention(authorId, isFollowed);
                } else {
                    ConfigUtils.getInstance().preGetNumber(this);
                }
                break;
            case R.id.ll_big_shot_share_time:
            case R.id.topic_item1_share_time_ll:
                if (detailBean != null) {
                    shareWindow.setIsLike(detailBean.isIsLiked());
                    shareWindow.setIsCollect(detailBean.isCol());
                    shareWindow.show();
                }
                break;
            case R.id.ll_big_shot_comment_time:
            case R.id.topic_item1_comment_time_ll:
                if (commentWindow != null) {
                    commentWindow.show(this);
                    writeComment.setClickable(false);
                }
                break;
            // Both header like controls and the bottom like button lead to giveDetailGood, which
            // ignores taps once the post is liked.
            case R.id.ll_big_shot_good_time:
            case R.id.topic_item1_good_time_ll:
                giveDetailGood();
                break;
        }
    }

    /**
     * Toggles between two places: while the header is at the top of the screen it jumps to the
     * comments, otherwise it goes back to the reading position saved by the scroll listener.
     */
    private void clickComment() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPos = manager.findFirstVisibleItemPosition();
        if (firstPos == 0) {
            scrollToComment();
        } else {
            scrollToCommentToTop();
        }
    }

    /**
     * 关注或取消关注作者
     *
     * @param authorId
     * @param isAttention
     */
    private void requestAttention(long authorId, boolean isAttention) {
        if (SpUtils.getBoolean("loginstate", false)) {
            if (isAttention) {
                // Following is a POST and unfollowing a DELETE to the same path with authorId in
                // the query. Both replies map to AttentionAuthorBean and are matched by
                // whatTagAttention.
                whatTagAttention = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                        .POST("/SocialContact/FansInteractiveStars?authorId=" + authorId)
                        .addHeader("Authorization", Methods.getToken(this))
                        .requestData(TAG, AttentionAuthorBean.class);
            } else {
                whatTagAttention = presenter.new Builder().BaseUrl(Config.ApimTestUrl)
                        .DELETE("/SocialContact/FansInteractiveStars?authorId=" + authorId)
                        .addHeader("Authorization", Methods.getToken(this))
                        .requestData(TAG, AttentionAuthorBean.class);
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (BaseApplication.hasMainActivity) {
            setResult();
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 点赞贴子或者话题
     */
    private void giveDetailGood() {
        // A like cannot be withdrawn here: once isIsLiked is true, further taps do nothing.
        if (!detailBean.isIsLiked()) {
            int postId = 0;
            if (detailType == 2002) {
                postId = detailBean.getTId();
            } else if (detailType == 2003) {
                postId = detailBean.getThId();
            }
            TopicLikeBean likeBean = new TopicLikeBean();
            likeBean.setId(postId);
            likeBean.setCmtType(detailType);
            String jsonBody = GsonUtil.GsonString(likeBean);
            // Logged-in likes are parsed and tagged so updateView can grant a coin; guest likes
            // are sent unparsed and get no reply handling.
            if (SpUtils.getBoolean("loginstate", false)) {
                goodTag = presenter.new Builder().PUT("api/Comment/Like").addHeader("Authorization", Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).requestData(TAG, PutDataBean.class);
            } else {
                presenter.new Builder().PUT("api/Comment/Like").setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, null);
            }
            // The screen is updated right away without waiting for the server. For example, 12
            // likes becomes 13 in both header variants, and the icons and share popup switch to
            // liked.
            detailBean.setIsLiked(true);
            goodTimes1.setTextColor(ContextCompat.getColor(this, R.color.red));
            goodTimes2.setTextColor(ContextCompat.getColor(this, R.color.red));
            int goodTime = detailBean.getLikeTimes();
            goodTime++;
            detailBean.setLikeTimes(goodTime);
            goodTimes1.setText(goodTime + "");
            goodTimes2.setText(goodTime + "");
            goodImg1.setImageResource(R.drawable.video_good_click_bottom);
            goodImg2.setImageResource(R.drawable.video_good_click_bottom);
            bottomGoodImg.setImageResource(R.drawable.icon_good33_click);
            detailBean.setIsLiked(true);
            shareWindow.setIsLike(true);
        }
    }

    /**
     * 评论点赞
     *
     * @param commentID 评论id
     */
    private void giveCommentGood(int commentID) {
        // The body carries the post id with the comment's id as ReplyId, so the server can tell a
        // comment like from a like on the post itself.
        TopicLikeBean likeBean = new TopicLikeBean();
        if (detailType == 2003) {
            likeBean.setId(detailBean.getThId());
        } else if (detailType == 2002) {
            likeBean.setId(detailBean.getTId());
        }
        likeBean.setReplyId(commentID);
        likeBean.setCmtType(detailType);
        String jsonBody = GsonUtil.GsonString(likeBean);
        if (SpUtils.getBoolean("loginstate", false)) {
            presenter.new Builder()
                    .PUT("api/Comment/Like")
                    .addHeader("Authorization", Methods.getToken(this))
                    .setDefineRequestBodyForJson(jsonBody)
                    .requestData(TAG, PutDataBean.class);
        } else {
            presenter.new Builder()
                    .PUT("api/Comment/Like")
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(TAG, null);
        }
    }

    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (writeComment != null) {
            View view = (View) writeComment.getParent();
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int top = l[1];
            int bottom = top + view.getHeight();
            return (event.getY() <= top || event.getY() >= bottom);
        }
        return super.isShouldHideInput(v, event);
    }

    @Override
    public void selectLeft(int tag) {

    }

    @Override
    public void selectRight(int type) {
        // Type 1 is the code deleteComment gave the confirm dialog, so only that dialog's confirm
        // button deletes.
        if (type == 1) {
            requestDeleteComment();
        }
    }

    @Override
    public void selectBtn(int tag) {

    }

    /**
     * 发表评论
     *
     * @param content
     */
    @Override
    public void publisComment(String content) {
        // Sends the comment with the post's id and type for logged-in users and closes the dialog;
        // the reply comes back to updateView as CommentCallBackBean. Guests are sent to login
        // instead.
        long id = 0;
        if (detailType == 2002) {
            id = detailBean.getTId();
        } else if (detailType == 2003) {
            id = detailBean.getThId();
        }
        if (SpUtils.getBoolean("loginstate", false)) {
            ArticleCommentRequestBean4 requestBean = new ArticleCommentRequestBean4();
            requestBean.setItemType(detailType);
            requestBean.setItemSn(id);
            requestBean.setComment(content);
            String jsonBody = GsonUtil.GsonString(requestBean);
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .POST("api/Comment/Comment")
                    .setDefineRequestBodyForJson(jsonBody)
                    .addHeader("Authorization", Methods.getToken(this))
                    .requestData(TAG, CommentCallBackBean.class);
            commentWindow.dismiss();
        } else {
            login();
        }
    }

    @Override
    public void onCommentWindowDismiss(String inputData) {
        writeComment.setClickable(true);
    }

    /**
     * 获取评论列表
     */
    private void requestCommentsPageV2() {
        // pageindex goes up before the body is built, so the first call asks for page 1. Each page
        // asks for 20 comments, the same size updateView uses to decide whether more exist.
        pageindex++;
        String url = "";
        long id = 0;
        if (detailType == 2002) {
            url = "api/V400/Topic/ReplyTopic";
            id = detailBean.getTId();
        } else if (detailType == 2003) {
            url = "api/V400/Forum/ReplyForum";
            id = detailBean.getThId();
        }
        VideoCommentsPageV2RequestBean bean = new VideoCommentsPageV2RequestBean();
        bean.setPageCount(20);
        bean.setPageIndex(pageindex);
        bean.setCmtType(detailType);
        bean.setSn(id);
        String jsonBody = GsonUtil.GsonString(bean);
        presenter.new Builder().BaseUrl(API.BaseURL_tt)
                .POST(url)
                .setDefineRequestBodyForJson(jsonBody)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, CommentListBean.class);
    }

    /**
     * 删除评论
     */
    private void requestDeleteComment() {
        // The delete request is sent unparsed and the screen is updated without waiting for a
        // reply.
        if (SpUtils.getBoolean("loginstate", false)) {
            VideoCommentDeleteRequestBean requestBean = new VideoCommentDeleteRequestBean();
            requestBean.setItemType(detailType);
            requestBean.setItemSn(deleteBean.getItemSn());
            requestBean.setCmtSn(deleteBean.getCmtSn());
            String jsonBody = GsonUtil.GsonString(requestBean);
            presenter.new Builder().BaseUrl(API.BaseURL_tt)
                    .DELETE("api/Comment/CommentV2")
                    .addHeader("Authorization", Methods.getToken(this))
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(TAG, null);
            // A top-level comment takes its replies with it. For example, 10 comments minus one
            // with 3 replies leaves 6.
            int deleteNum = deleteBean.getReplyCount() + 1;
            int total = detailBean.getCmtTimes() - deleteNum;
            detailBean.setCmtTimes(total);
            bottomCommentNum.setText("" + total);
            commentTime1.setText("" + total);
            commentTime2.setText("" + total);
            // The row is removed by data position, and the adapter accounts for the header.
            commentAdapter.remove(deletePos);
            if (total == 0) {
                bottomCommentNum.setVisibility(View.GONE);

                commentTime1.setText("评论");
                commentTime2.setText("评论");
            }
        } else {
            login();
        }
    }

    /**
     * 更新文章分享数
     */
    private void updateShareNum() {
        // Logs a share only for posts that have a share link, sending the post id, type and that
        // link unparsed.
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getOriginalLink())) {
            int id = 0;
            if (detailType == 2003) {
                id = detailBean.getThId();
            } else if (detailType == 2002) {
                id = detailBean.getTId();
            }
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .PUT("api/Comment/ShareLog")
                    .put("Id", id)
                    .put("CmtType", detailType)
                    .put("url", detailBean.getOriginalLink())
                    .addHeader("Authorization", Methods.getToken(this))
                    .NotParse()
                    .requestData(TAG, null);
        }
    }

    /**
     * 操作收藏
     */
    private void dealCollect() {
        // Guests go to login. For logged-in users the current isCol flag chooses collect or
        // uncollect, and a null bean does nothing.
        if (!SpUtils.getBoolean("loginstate", false)) {
            login();
        } else {
            if (detailBean != null && detailBean.isCol()) {
                cancelCollectPost();
            } else if (detailBean != null && !detailBean.isCol()) {
                collectPost();
            }
        }
    }

    /**
     * 收藏帖子或其他
     */
    private void collectPost() {
        long id = 0;
        if (detailType == 2002) {
            id = detailBean.getTId();
        } else if (detailType == 2003) {
            id = detailBean.getThId();
        }
        CollectNewBean collectBean = new CollectNewBean();
        collectBean.setId(id);
        collectBean.setCmtType(detailType);
        String jsonBody = GsonUtil.GsonString(collectBean);
        // Saving collectTag lets updateView show the success or failure toast. The icon, popup and
        // bean switch to collected before the reply arrives.
        collectTag = presenter.new Builder().PUT("api/Comment/Collection").addHeader("Authorization", Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).requestData(TAG, PutDataBean.class);
        shareWindow.setIsCollect(true);
        detailBean.setCol(true);
        bottomColImg.setImageResource(R.drawable.icon_collect33_click);
    }

    /**
     * 取消收藏
     */
    private void cancelCollectPost() {
        long id = 0;
        if (detailType == 2002) {
            id = detailBean.getTId();
        } else if (detailType == 2003) {
            id = detailBean.getThId();
        }
        CollectNewBean collectBean = new CollectNewBean();
        collectBean.setId(id);
        collectBean.setCmtType(detailType);
        String jsonBody = GsonUtil.GsonString(collectBean);
        // The same endpoint with DELETE removes the collection; the screen switches to not
        // collected at once, and updateView shows "取消收藏" only on success.
        cancelCollectTag = presenter.new Builder().DELETE("api/Comment/Collection").addHeader("Authorization", Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).requestData(TAG, PutDataBean.class);
        shareWindow.setIsCollect(false);
        detailBean.setCol(false);
        bottomColImg.setImageResource(R.drawable.icon_collect33);
    }

    /**
     * 回传结果
     */
    private void setResult() {
        // Returns the final like, comment, share, collect and follow state and the post id so the
        // calling list can update its row. Nothing is set when the detail never loaded.
        if (detailBean != null) {
            Intent intent = new Intent();
            intent.putExtra("isGiveGood", detailBean.getIsLiked()).
                    putExtra("goodTime", detailBean.getLikeTimes()).
                    putExtra("commentTime", detailBean.getCmtTimes()).
                    putExtra("shareTime", detailBean.getShareTimes()).
                    putExtra("isCol", detailBean.isCol()).
                    putExtra("isFollowed", isFollowed);
            if (detailType == 2003) {
                intent.putExtra("id", detailBean.getThId());
            } else if (detailType == 2002) {
                intent.putExtra("id", detailBean.getTId());
            }
            setResult(RESULT_OK, intent);
        }
    }


    /**
     * 分享逻辑，分享到第三方
     */
    private void share(int target) {
        // Uses the post's own share picture when present, otherwise a fixed picture per type. The
        // loading dialog opened here is closed by getShareState or onResume.
        String picUrl = "";
        if (detailBean.getPicShare() != null && !"".equals(detailBean.getPicShare())) {
            picUrl = detailBean.getPicShare();
        } else {
            if (detailType == 2002) {
                picUrl = getString(R.string.share_logo);
            } else if (detailType == 2003) {
                picUrl = getString(R.string.share_pic_tiezi);
            }
        }
        showLoading("请稍后···",true);
        ShareDialog.shareFriends(this, picUrl, detailBean.getOriginalLink(), getString(R.string.hot_content), detailBean.getTitle(), target, this);
        updateShareNum();
    }

    /**
     * 点击分享，分享到朋友圈
     *
     * @param position
     * @param videoId
     */
    @Override
    public void shareToFriends(int position, long videoId) {
        // The share popup callbacks ignore position and videoId and always share the whole post,
        // and only once the detail has loaded.
        if (detailBean != null) {
            share(ShareDialog.WX_CIRCLE);
        }
    }

    /**
     * 点击分享，分享到微信
     *
     * @param position
     * @param videoId
     */
    @Override
    public void shareToWX(int position, long videoId) {
        if (detailBean != null) {
            share(ShareDialog.WX);
        }
    }

    /**
     * 点击分享，分享到QQ
     *
     * @param position
     * @param videoId
     */
    @Override
    public void shareToQQ(int position, long videoId) {
        if (detailBean != null) {
            share(ShareDialog.QQ);
        }
    }

    /**
     * 复制链接，
     *
     * @param position
     * @param videoId
     */
    @Override
    public void copyLink(int position, long videoId) {
        // Copies the share link to the clipboard, which shows "复制成功"; without a link nothing
        // happens.
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getOriginalLink())) {
            ClipboardUtil.setData(this, detailBean.getOriginalLink(), "复制成功");
        }
    }

    /**
     * 收藏
     *
     * @param position
     * @param videoId
     */
    @Override
    public void collect(int position, long videoId) {
        dealCollect();
    }

    /**
     * 点赞
     *
     * @param position
     * @param videoId
     */
    @Override
    public void good(int position, long videoId) {
        giveDetailGood();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles taps inside a comment row: like, delete, or the avatar. The size check keeps a
        // stale position from indexing past the list.
        if (adapter == commentAdapter) {
            if (commentList != null && commentList.size() > position) {
                if (view.getId() == R.id.comment_item_goodLL) { //点击点赞
                    CommentListBean.CommentBean.CmtBean commentBean = commentList.get(position).getCmtLayerMaster();
                    // A comment can be liked once. The row's count and icon are updated in place
                    // instead of redrawing the row.
                    if (!commentBean.isIsLike()) { //没有点过赞
                        commentBean.setIsLike(true);
                        commentBean.setLikeCount(commentBean.getLikeCount() + 1);
                        TextView goodNum = view.findViewById(R.id.comment_item_good_text);
                        if (goodNum != null) {
                            // Counts of 10000 and above go through NumformatUtil.formatNum;
                            // smaller counts are shown as plain numbers.
                            if (commentBean.getLikeCount() >= 10000) {
                                goodNum.setText(NumformatUtil.formatNum(commentBean.getLikeCount()));
                            } else {
                                goodNum.setText(commentBean.getLikeCount() + "");
                            }
                        }
                        ImageView goodImg = view.findViewById(R.id.comment_item_good_img);
                        if (goodImg != null) {
                            goodImg.setImageResource(R.drawable.video_good_click_bottom);
                        }
                        // This path also raises detailBean's like count and both header like
                        // labels by one, then sends the comment like.
                        int goodTime = detailBean.getLikeTimes();
                        goodTime++;
                        detailBean.setLikeTimes(goodTime);
                        goodTimes1.setText("" + goodTime);
                        goodTimes2.setText("" + goodTime);
                        giveCommentGood(commentBean.getCmtSn());
                    }
                } else if (view.getId() == R.id.comment_item_deleteLL) { //删除评论
                    CommentListBean.CommentBean.CmtBean deleteBean = commentList.get(position).getCmtLayerMaster();
                    deleteComment(position, deleteBean);
                } else if (view.getId() == R.id.comment_item_head_img) { //大V头像
                    CommentListBean.CommentBean.CmtBean commentBean = commentList.get(position).getCmtLayerMaster();
                    // Only commenters with role 2010 open BigShotActivity, using their user number
                    // as authorId with request code 1003.
                    if (commentBean.getUser().getRole() == 2010) {
                        startActivityForResult(new Intent(this, BigShotActivity.class).putExtra("authorId", Long.parseLong("" + commentBean.getUser().getUserSn())), 1003);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the comment's reply screen with request code 1 and remembers clickCommentPos so
        // onActivityResult can update this row when it returns.
        if (adapter == commentAdapter) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("ItemType", detailType);
            // "Id" is the screen's id string parsed to a long, while "id" is the numeric id taken
            // from detailBean.
            intent.putExtra("Id", Long.parseLong(id));
            if (detailType == 2003) {
                intent.putExtra("id", detailBean.getThId());
            } else if (detailType == 2002) {
                intent.putExtra("id", detailBean.getTId());
            }
            intent.putExtra("CommentBean", commentList.get(position));
            startActivityForResult(intent, 1);
            clickCommentPos = position;
            overridePendingTransition(R.anim.slide_bottom_in, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //二级评论列表返回
            if (data != null) {
                // A deleted comment is removed with its replies. For example, 10 comments minus
                // one with 2 replies gives 7; the total is clamped at 0, and at 0 the count labels
                // fall back to the word "评论".
                boolean isDelete = data.getBooleanExtra("isDelete", false);
                if (commentList.size() > clickCommentPos) {
                    CommentListBean.CommentBean bean = commentList.get(clickCommentPos);
                    if (isDelete) { //有删除评论
                        int count = bean.getCmtLayerMaster().getReplyCount() + 1;
                        int total = detailBean.getCmtTimes() - count;
                        if (total < 0) {
                            total = 0;
                        }
                        detailBean.setCmtTimes(total);
                        commentAdapter.remove(clickCommentPos);
                        if (total == 0) {
                            bottomCommentNum.setVisibility(View.GONE);
                            commentTime1.setText("评论");
                            commentTime2.setText("评论");
                        } else {
                            bottomCommentNum.setVisibility(View.VISIBLE);
                            bottomCommentNum.setText("" + total);
                            commentTime1.setText("" + total);
                            commentTime2.setText("" + total);
                        }
                    } else { //没有删除评论
                        // Without a deletion, the total changes by the difference in reply counts.
                        // For example, a total of 10 with replies going from 2 to 5 gives 13.
                        int oldNum = bean.getCmtLayerMaster().getReplyCount();
                        CommentListBean.CommentBean newBean = data.getParcelableExtra("commentBean");
                        int replyCount = newBean.getCmtLayerMaster().getReplyCount();
                        int total = detailBean.getCmtTimes() + (replyCount - oldNum);
                        if (total < 0) {
                            total = 0;
                        }
                        detailBean.setCmtTimes(total);
                        bottomCommentNum.setText("" + total);
                        commentTime1.setText("" + total);
                        commentTime2.setText("" + total);
                        bean.getCmtLayerMaster().setReplyCount(replyCount);
                        // Likes given inside the reply screen are added to the post's like total,
                        // and this comment's like flag and count are copied from the returned
                        // bean.
                        int addGoodCount = data.getIntExtra("addGoodCount", 0);
                        if (addGoodCount != 0) { //二级评论中有点赞操作
                            int goodTotal = detailBean.getLikeTimes() + addGoodCount;
                            detailBean.setLikeTimes(goodTotal);
                            goodTimes1.setText("" + goodTotal);
                            goodTimes2.setText("" + goodTotal);
                            bean.getCmtLayerMaster().setIsLike(newBean.getCmtLayerMaster().isIsLike());
                            bean.getCmtLayerMaster().setLikeCount(newBean.getCmtLayerMaster().getLikeCount());
                        }
                        // Redraws the row at adapter position clickCommentPos + 1 because of the
                        // header, then fetches that comment's replies again.
                        commentAdapter.notifyItemChanged(clickCommentPos + 1);
                        updateCommentData();
                    }
                }
            }
        } else if (requestCode == 1003) {
            //从大v页面返回
            if (SpUtils.getBoolean("loginstate", false)) {
                //此处重新请求详情数据，只为更新本大V的关注状态
                if (detailType == 2003) {
                    // Returning from an author page refetches the detail only to update the follow
                    // button. The saved updateAuthorStateTag makes setDetailData skip rebuilding
                    // the header.
                    String token = Methods.getToken(this);
                    updateAuthorStateTag = presenter.new Builder().BaseUrl(API.BaseURL_tt)
                            .GET("api/Forum/ThreadDetail")
                            .addHeader("Authorization", token)
                            .put("id", id)
                            .requestData(TAG, PostDetailBean.class);
                } else if (detailType == 2002) {
                    String token = Methods.getToken(this);
                    updateAuthorStateTag = presenter.new Builder().BaseUrl(API.BaseURL_tt)
                            .GET("api/Topic/TopicDetailPage")
                            .addHeader("Authorization", token)
                            .put("id", id)
                            .requestData(TAG, PostDetailBean.class);
                }
            }
        }
    }

    /**
     * 更新数据
     */
    private void updateCommentData() {
        // Asks for the reply data of the comment at clickCommentPos by post id and comment number.
        // The reply arrives in updateView as CommentDetailBean and replaces that row's replies.
        if (detailType == 2003) {
            presenter.new Builder().BaseUrl(API.BaseURL_tt)
                    .GET("api/V400/Forum/ReplyForum?sn=" + id + "&cmtSn=" + commentList.get(clickCommentPos).getCmtLayerMaster().getCmtSn() + "&cmtType=2003")
                    .addHeader("Authorization", Methods.getToken(this))
                    .requestData(TAG, CommentDetailBean.class);
        } else if (detailType == 2002) {
            presenter.new Builder().BaseUrl(API.BaseURL_tt)
                    .GET("api/V400/Topic/ReplyTopic?sn=" + id + "&cmtSn=" + commentList.get(clickCommentPos).getCmtLayerMaster().getCmtSn() + "&cmtType=2002")
                    .addHeader("Authorization", Methods.getToken(this))
                    .requestData(TAG, CommentDetailBean.class);
        }
    }

    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        // Only success shows a toast; the loading dialog is closed for every result.
        if (state == ShareDialog.SUCCESSED) {
            showShortToast("分享成功！");
        }
        hindLoading();
    }

    @Override
    protected void onResume() {
        // Closes the share loading dialog when the user comes back from another app even if no
        // share result was delivered.
        super.onResume();
        hindLoading();
    }
}

/*
 * Shows one forum post with an author header, a rich-text body, attached pictures and a paged
 * comment list, and lets the user like, collect, follow, share, comment and delete comments. init
 * takes a TopicBean from the intent or fetches it by id, and setDetailData fills the list's header
 * view and requests the first comment page. Server replies come back through updateView, which
 * dispatches by bean type and by request tags saved in fields. detailBean is the shared state: its
 * counters and flags are changed locally and returned to the caller through setResult on leaving.
 * When opened with scrollToComment, a Handler waits until every picture and the first comment page
 * are loaded before scrolling to the comments.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lemon.acctoutiao.views.popview.CommentDialog;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each implemented callback feeds back into this activity: load-more and item clicks from the
 * comment adapter, dialog buttons, share-window actions, the share result, and the comment
 * dialog's publish and dismiss.
 */
public class PostAskAnswerDetailActivity extends BaseActivity implements  BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, DialogSelectCallback, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, VideoShareWindow.VideoShareCallback, ShareState, CommentDialog.CommentCallback {

    /**
     * The same list object is given to the adapter in the constructor and in setNewData, so
     * adapter data positions equal indices here; adapter view positions are one higher because of
     * the header, hence the +1 in notifyItemChanged calls.
     */
    private List<CommentListBean.CommentBean> commentList;
    private ArticleCommentAdapter commentAdapter;
    private RelativeLayout rlHead;
    private TextView title;
    private TextView contentTv;
    /**
     * These header widgets are found in init from headView; they are null until then, and
     * setDetailData must run after init.
     */
    private ImageView headImg, topCareV, goodImg;
    private TextView headName, headTime, footTextView, msgView, goodTimes, tvInfo, tvPayAttention, commentTime;
    private LinearLayout llInfo, imgLL, goodLl;
    private View headView;
    private View footView;

    @Bind(R.id.pbulic_loading_ll)
    View loadingLL;
    @Bind(R.id.public_empty_img)
    ImageView loadingImg;
    @Bind(R.id.public_no_data_ll)
    View noDataLL;
    @Bind(R.id.public_back)
    View back;

    @Bind(R.id.article_detail_rootrl)
    View rootview;
    @Bind(R.id.article_comment_list)
    RecyclerView recyclerView;
    @Bind(R.id.tv_video_comment_write)
    TextView writeComment;//写评论


    /**
     * True only when the last comment page came back full (20 items); it gates onLoadMoreRequested
     * and decides whether the footer is shown.
     */
    private boolean isLoadMore = false;
    /**
     * Incremented before every page request, so the first request asks for page 1; updateView
     * clears the list only when this is 1.
     */
    private int pageindex = 0;
    /**
     * Comes from detailBean's thId, the link's id query parameter, or the "id" extra, in that
     * order; later code parses it with Long.parseLong, so it must be numeric there.
     */
    private String id;
    private boolean isScrollToComment;

    //详情的数据
    private TopicBean detailBean;
    //底部四个icon
    @Bind(R.id.img_video_good)
    ImageView bottomGoodImg;//点赞
    @Bind(R.id.img_video_collect)
    ImageView bottomColImg;//收藏
    @Bind(R.id.tv_video_comment_num)
    TextView bottomCommentNum;//评论条数

    //评论窗口
    private CommentDialog commentWindow;

    //分享菜单
    private VideoShareWindow shareWindow;

    /**
     * Tag of the most recent follow/unfollow request; updateView handles an AttentionAuthorBean
     * only when its tag matches this.
     */
    private int whatTagAttention;

    /**
     * Created only when scrollToComment was requested; stays null otherwise, so picture callbacks
     * send no messages.
     */
    private Handler mHandler;//专门滑动到评论信息的handler
    /**
     * Picture indices that have finished loading; a Set so an index reported more than once still
     * counts once toward the total.
     */
    private Set<Integer> readImg;

    /**
     * The scroll to comments happens when both are true; whichever of the picture handler or the
     * comment reply finishes second triggers it.
     */
    private boolean isPicListLoadFinish, isCommentLoadFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        commentList = new ArrayList<>();
        // A passed bean lets the screen render at once without fetching the post.
        detailBean = getIntent().getParcelableExtra("detailBean");
        isScrollToComment = getIntent().getBooleanExtra("scrollToComment", false);
        Uri uri = getIntent().getData();  //通过链接打开时从data中获取id
        if(detailBean != null){
            id = "" + detailBean.getThId();
        }else if(uri != null){
            id = uri.getQueryParameter("id");
        }else {
            id = getIntent().getStringExtra("id");
        }
        if(isScrollToComment){
            // The loading overlay covers the list until scrollToComment hides it, so the user
            // never sees the jump.
            loadingLL.setVisibility(View.VISIBLE);
            readImg = new HashSet<>();
            mHandler = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        //记录图片数量，图片加载结束后，就去滚动到评论条;
                        readImg.add(msg.arg1);
                        // Example: with 3 pictures, messages for indices 0, 1 and 2 bring the set
                        // to size 3 and mark pictures done. With no pictures, setDetailData sends
                        // index 0, and a set of size 1 already meets an empty list.
                        if (detailBean.getPicList() == null || readImg.size() >= detailBean.getPicList().size()) {
                            isPicListLoadFinish = true;
                            // The flag is cleared before scrolling so a later picture message
                            // cannot scroll a second time.
                            if(isScrollToComment && isCommentLoadFinish){
                                isScrollToComment = false;
                                scrollToComment();
                            }
                        }
                    }
                }
            };
        }

        // Without a bean the post must be fetched, so the overlay stays until setDetailData or
        // setError changes it.
        if(detailBean == null){
            loadingLL.setVisibility(View.VISIBLE);
        }
        // Passed 2004 as the type, the same value onItemClick sends as ItemType.
        commentAdapter = new ArticleCommentAdapter(commentList, 2004);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(commentAdapter);
        // With pre-load set to 5, the adapter asks for the next page when the list is five items
        // from its end.
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        commentAdapter.setEnableLoadMore(isLoadMore);
        commentAdapter.setPreLoadNumber(5);
        // The header is inflated against the RecyclerView so it gets that parent's layout params,
        // but is not attached; the adapter adds it as a header below.
        headView = LayoutInflater.from(this).inflate(R.layout.activity_new_post_detail_head, recyclerView, false);
        footView = LayoutInflater.from(this).inflate(R.layout.post_detail_comment_footer, null, false);
        commentAdapter.setFooterView(footView);
        footTextView = (TextView) footView.findViewById(R.id.post_detail_item_state);
        footTextView.setText("评论加载中…");
        // The status text inside the footer is forced to the dp77 height after inflation.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footTextView.getLayoutParams();
        params.height = (int) PostAskAnswerDetailActivity.this.getResources().getDimension(R.dimen.dp77);
        commentAdapter.setHeaderView(headView);
        View emptyView = LayoutInflater.from(PostAskAnswerDetailActivity.this).inflate(R.layout.empty_article_comment, null);
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.dp240));
        emptyView.setLayoutParams(emptyParams);
        // Lets the header stay visible together with the empty view when there are no comments;
        // the empty view is dp240 tall.
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.setEmptyView(emptyView);

        title = (TextView) headView.findViewById(R.id.post_detail_title);
        rlHead = (RelativeLayout) headView.findViewById(R.id.rl_head);
        headImg = (ImageView) headView.findViewById(R.id.topic_item1_head_img);
        topCareV = (ImageView) headView.findViewById(R.id.topCareV);
        headName = (TextView) headView.findViewById(R.id.topic_item1_head_name);
        headTime = (TextView) headView.findViewById(R.id.topic_item1_time);
        llInfo = (LinearLayout) headView.findViewById(R.id.ll_info);
        tvInfo = (TextView) headView.findViewById(R.id.tv_info);
        contentTv = (TextView) headView.findViewById(R.id.post_detail_content_tv);
        imgLL = (LinearLayout) headView.findViewById(R.id.post_detail_img_ll);
        // Header share and comment rows are wired here by hand because they live in the inflated
        // header, not the activity layout.
        headView.findViewById(R.id.topic_item1_share_time_ll).setOnClickListener(this);

        goodImg = (ImageView) headView.findViewById(R.id.topic_item1_good_img);
        goodTimes = (TextView) headView.findViewById(R.id.topic_item1_good_time);
        goodLl = (LinearLayout) headView.findViewById(R.id.topic_item1_good_time_ll);
        msgView = (TextView) headView.findViewById(R.id.post_detail_edit_message);

        // The link rows from the shared header layout are always hidden on this screen.
        headView.findViewById(R.id.post_detail_link_ll).setVisibility(View.GONE);
        headView.findViewById(R.id.post_detail_link_title).setVisibility(View.GONE);

        headView.findViewById(R.id.topic_item1_comment_time_ll).setOnClickListener(this);
        commentTime = (TextView) headView.findViewById(R.id.topic_item1_comment_time);

        // 关注
        tvPayAttention = (TextView) headView.findViewById(R.id.tv_pay_attention);

        // Makes the back button inside the overlay visible, so the user can leave while loading or
        // from the error state.
        loadingLL.findViewById(R.id.loading_back).setVisibility(View.VISIBLE);

        topCareV.setVisibility(View.GONE);

        tvPayAttention.setVisibility(View.GONE);
        tvPayAttention.setOnClickListener(this);

        back.setOnClickListener(this);
        rlHead.setOnClickListener(this);

        // Three start paths: render the passed bean and log the view, fetch the post by id (with
        // the token when logged in; the reply arrives in updateView as a PostDetailBean), or show
        // the error page.
        if (detailBean != null) {
            setDetailData();
            addVisiteHistory("" + detailBean.getThId()); //添加浏览历史
        } else if (!TextUtils.isEmpty(id)) {
            if (SpUtils.getBoolean("loginstate", false)) {
                String token = Methods.getToken(this);
                presenter.new Builder()
                        .GET("api/Forum/ThreadDetail")
                        .addHeader("Authorization", token)
                        .put("id", id)
                        .requestData(TAG, PostDetailBean.class);
            } else {
                presenter.new Builder()
                        .GET("api/Forum/ThreadDetail")
                        .put("id", id)
                        .requestData(TAG, PostDetailBean.class);
            }
        } else {//进来的参数是异常的
            setError();
        }

        commentWindow = CommentDialog.getInstance(this);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);

        shareWindow = new VideoShareWindow(this, this);
    }

    /**
     * Reuses the loading overlay as the no-data page, hiding its spinner image.
     */
    private void setError(){
        loadingLL.setVisibility(View.VISIBLE);
        noDataLL.setVisibility(View.VISIBLE);
        loadingImg.setVisibility(View.GONE);
    }

    /**
     * Hold the comment chosen for deletion between showing the confirm dialog and selectRight.
     */
    private int deletePos;
    CommentListBean.CommentBean deleteBean;

    private void deleteComment(int position, CommentListBean.CommentBean deleteBean) {
        if (deleteBean != null) {
            deletePos = position;
            this.deleteBean = deleteBean;
            // The dialog tag 1 is the value selectRight checks before deleting.
            showSelect3("提示", "是否删除此条评论", "取消","确定",1, this);
        }
    }

    /**
     * The body is built by string concatenation with the id unquoted, so it must be numeric: id
     * "123" gives {"Id":123,"CmtType":2003}. NotParse means no reply reaches updateView.
     */
    private void addVisiteHistory(String id) {
        String jsonBody = "{\"Id\":" + id + ",\"CmtType\":2003}";

        if (SpUtils.getBoolean("loginstate", false)) {//已登录
            String token = Methods.getToken(this);
            presenter.new Builder()
                    .POST("api/AppLog/ReadLog")
                    .setDefineRequestBodyForJson(jsonBody)
                    .addHeader("Authorization", token)
                    .NotParse()
                    .requestData(this.TAG, null);
        } else {
            presenter.new Builder()
                    .POST("api/AppLog/ReadLog")
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(this.TAG, null);
        }
    }

    /**
     * Set only for an author with role 2010; isFollowed is flipped in onClick before the follow
     * request and returned in the activity result.
     */
    private long authorId = 0;
    private boolean isFollowed = true;
    /**
     * Fills the header from detailBean and ends by requesting the first comment page, because that
     * request needs detailBean's thId. It runs once from init or once from the fetched
     * PostDetailBean.
     */
    private void setDetailData() {
         //头像
        int role = detailBean.getAuthor().getRole();
        title.setVisibility(View.GONE);
        CacheManager.loadNoImage(PostAskAnswerDetailActivity.this, detailBean.getAuthor().getHeadPortrait(), headImg, R.color.colorF6);
        headName.setText(detailBean.getAuthor().getNickName());
        // Role 1010 gets a red nickname; role 2010 gets the follow button and the badge below.
        if(detailBean.getAuthor().getRole() == 1010){
            headName.setTextColor(getResources().getColor(R.color.colorRed));
        }else {
            headName.setTextColor(getResources().getColor(R.color.colorText));
        }
        if(role == 2010 ){
            tvPayAttention.setVisibility(View.VISIBLE);
            isFollowed = detailBean.getAuthor().isFollowed();
            authorId = detailBean.getAuthor().getAuthorId();
            if(isFollowed){
                tvPayAttention.setText("已关注");
                tvPayAttention.setTextColor(ContextCompat.getColor(this, R.color.calorItemText));
                tvPayAttention.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_stroke_gray92_corner14));
            }else{
                tvPayAttention.setText("+ 关注");
                tvPayAttention.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
                tvPayAttention.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_white_out_red_corner14));
            }
        }else{
            tvPayAttention.setVisibility(View.GONE);
        }
        topCareV.setVisibility(detailBean.getAuthor().getRole() == 2010 ? View.VISIBLE : View.GONE);
        headTime.setText(TimeUtil.getTime("" + detailBean.getOnLineDate(), TimeUtil.TYPE6));

        String summary = detailBean.getAuthor().getSummary();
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
            // The cache directory must be set before RichText.from; bind(this) ties the render to
            // this activity so RichText.clear(this) in onDestroy can release it.
            RichText.initCacheDir(this);
            RichText.from(body)
                    .autoPlay(true)
                    .showBorder(false)
                    .borderColor(Color.WHITE)
                    .borderSize(1f)
                    .borderRadius(0f)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .noImage(false)
                    .resetSize(true)
                    .clickable(true)
                    .imageClick(new OnImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int position) {
                            Logger.i(TAG, "点击了图片:" + imageUrls + "  position：" + position);
                            // The bounds check keeps the viewer from opening at an index outside
                            // the URL list; the list is copied into an ArrayList for the intent
                            // extra.
                            if (imageUrls != null && imageUrls.size() > 0 && imageUrls.size() > position) {
                                ArrayList<String> imgList = new ArrayList<>();
                                imgList.addAll(imageUrls);
                                Intent intent = new Intent(PostAskAnswerDetailActivity.this, ImageActivity.class)
                                        .putExtra(Constants.imgList, imgList)
                                        .putExtra(Constants.imageIndex, position);
                                startActivity(intent);
                            }
                        }
                    })
                    .imageLongClick(new OnImageLongClickListener() {
                        @Override
                        public boolean imageLongClicked(List<String> imageUrls, int position) {
                            Logger.i(TAG, "长按点击了图片:" + imageUrls + "  position：" + position);
                            // Returning false reports the long press as not handled.
                            return false;
                        }
                    })
                    .placeHolder(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            return ContextCompat.getDrawable(PostAskAnswerDetailActivity.this, R.drawable.shape_solid_f6);
                        }
                    })
                    .cache(CacheType.all)
                    .bind(this)
                    .done(new Callback() {
                        @Override
                        public void done(boolean imageLoadDone) {
                            Logger.i(TAG, "富文本加载完毕回调");
                        }
                    })
                    .urlClick((url) -> {
                        String coverUrl = CommonUtils.convertString(url, false);
                        Uri uri = Uri.parse(coverUrl);
                        if (coverUrl.contains("tiezi") || coverUrl.contains("topic")) {//是贴子或者话题
                            Logger.i(TAG, "是贴子或话题");
                            String id = uri.getQueryParameter("id");
                            if (!TextUtils.isEmpty(id)) {
                                if (coverUrl.contains("tiezi")) {//点击的是贴子URL
                                    Intent intent = new Intent(this, PostAskAnswerDetailActivity.class)
                                            .putExtra("id", id)
                                            .putExtra("detailType", 2003);
                                    startActivity(intent);
                                } else if (coverUrl.contains("topic")) {//点击的是话题URL
                                    Intent intent = new Intent(this, PostAskAnswerDetailActivity.class)
                                            .putExtra("id", id)
                                            .putExtra("detailType", 2002);
                                    startActivity(intent);
                                }
                            } else {//链接异常，打开H5页面
                                Intent intent = new Intent(this, DetailActivity.class)
                                        .putExtra("url", url)
                                        .putExtra("titlestyle", 2);
                                startActivity(intent);
                            }
                        } else if (coverUrl.contains("newsdetail")) {//点击的是文章链接
                            Logger.i(TAG, "是文章");
                            String articleId = uri.getQueryParameter("articleid");

                            if (!TextUtils.isEmpty(articleId)) {
                                try {
                                    Logger.i(TAG, "文章id:" + articleId);
                                    // The id is parsed as int and then widened to long: "42"
                                    // becomes 42L, but "3000000000" exceeds int range, throws
                                    // NumberFormatException and falls back to the web page.
                                    int intData = Integer.parseInt(articleId);
                                    Intent intent = new Intent(this, ArticleDetailActivity.class)
                                            .putExtra("articleId", Long.parseLong("" + intData));//ArticleSn
                                    startActivity(intent);
                                } catch (NumberFormatException e) {
                                    Logger.e(TAG, "文章链接格式化发生异常:" + url, e);
                                    Intent intent = new Intent(this, DetailActivity.class)
                                            .putExtra("titlestyle", 2)
                                            .putExtra("url", url);
                                    startActivity(intent);
                                } catch (Exception ex) {
                                    Logger.e(TAG, "贴子话题中点击文章链接发生异常:" + url, ex);
                                    showShortToast("无效的链接");
                                }
                            } else {
                                Intent intent = new Intent(this, DetailActivity.class)
                                        .putExtra("url", url)
                                        .putExtra("titlestyle", 2);
                                startActivity(intent);
                            }
                        } else {//是其他
                            Logger.i(TAG, "是其他");
                            Intent intent = new Intent(this, DetailActivity.class)
                                    .putExtra("titlestyle", 2)
                                    .putExtra("url", url);
                            startActivity(intent);
                        }
                        return true;
                    })
                    .into(contentTv);
        }
        //评论图片
        if (detailBean.getPicList() != null && detailBean.getPicList().size() > 0) {
            int margin14 = (int) getResources().getDimension(R.dimen.dp14);
            int margin04 = (int) getResources().getDimension(R.dimen.dp04);
            imgLL.setVisibility(View.VISIBLE);
            for (int i = 0; i < detailBean.getPicList().size(); i++) {
                GifImageView img = (GifImageView) getLayoutInflater().inflate(R.layout.public_gif_imgview, null, false);


                imgLL.addView(img);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) img.getLayoutParams();
                params1.setMargins(margin14, margin04, margin14, 0);
                params1.height = (int) PostAskAnswerDetailActivity.this.getResources().getDimension(R.dimen.dp165);
                // These clicks reach onClick's post_detail_img case.
                img.setOnClickListener(this);
            }

            // Images are sized to the screen width minus the two side margins.
            int w = ScreenUtils.getScreenWidth(this) - margin14 * 2;
            for (int i = 0; i < imgLL.getChildCount(); i++) {
                ImageView img = (ImageView) imgLL.getChildAt(i);
                String imgurl = detailBean.getPicList().get(i);
                // A per-iteration copy of i, so the callback reports the right index.
                int tempI = i;
                Glide.with(PostAskAnswerDetailActivity.this).load(imgurl)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .thumbnail(0.05f)
                        .into(
                                new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        int imageWidth = resource.getMinimumWidth();
                                        int imageHeight = resource.getMinimumHeight();
                                        // Keeps the aspect ratio with integer math: with w = 1000
                                        // and a 500x250 image, height = 1000 * 250 / 500 = 500.
                                        int height = w * imageHeight / imageWidth;
                                        ViewGroup.LayoutParams para = img.getLayoutParams();
                                        if (para != null) {
                                            para.height = height;
                                            img.setLayoutParams(para);
                                        }
                                        CacheManager.loadImage(PostAskAnswerDetailActivity.this, imgurl, img, R.drawable.shape_solid_f6);
                                        // One message per finished picture feeds the Handler's
                                        // count toward the scroll.
                                        if(isScrollToComment && mHandler != null){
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
            // With no pictures, one message is still sent so the Handler can check whether
            // comments are already done.
            if(isScrollToComment && mHandler != null){
                isPicListLoadFinish = true;
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                msg.arg1 = 0;
                msg.sendToTarget();
            }
        }
        if (TextUtils.isEmpty(detailBean.getEditText())) {//附言
            msgView.setVisibility(View.GONE);
        } else {
            msgView.setText("" + detailBean.getEditText());
            msgView.setVisibility(View.VISIBLE);
        }
        //点赞
        if (detailBean.getLikeTimes() == 0) {
            goodTimes.setText("点赞");
            goodTimes.setTextColor(ContextCompat.getColor(this, R.color.colorText));
        } else {
            goodTimes.setText("" + detailBean.getLikeTimes());
            goodTimes.setTextColor(ContextCompat.getColor(this, R.color.colorText));
        }

        // When the post is already liked, the header like row is not given a click listener here.
        if (detailBean.isIsLiked()) {
            goodTimes.setTextColor(ContextCompat.getColor(this, R.color.red));
            goodImg.setImageResource(R.drawable.video_good_click_bottom);

            bottomGoodImg.setImageResource(R.drawable.icon_good33_click);
        } else {
            goodLl.setOnClickListener(this);
        }

        if (detailBean.isCol()) {//收藏
            bottomColImg.setImageResource(R.drawable.icon_collect33_click);
        }

        // A count of 0 hides the bottom badge and shows the word label in the header instead of a
        // number.
        if (detailBean.getCmtTimes() != 0) {//评论
            bottomCommentNum.setVisibility(View.VISIBLE);
            commentTime.setText("" + detailBean.getCmtTimes());
            bottomCommentNum.setText("" + detailBean.getCmtTimes());
        } else {
            bottomCommentNum.setVisibility(View.GONE);
            commentTime.setText("评论");
        }
        // When a scroll is pending, the overlay stays up and scrollToComment hides it later.
        if(!isScrollToComment){
            loadingLL.setVisibility(View.GONE);
        }

        requestCommentsReplyQaPage();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses the loading shown by shareToTarget when the user returns from the share
        // target.
        hindLoading();
    }

    @Override
    public void onDestroy() {
        // Releases the RichText resources bound to this activity before the base teardown.
        RichText.clear(this);
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_post_detail_layout;
    }


    /**
     * Dispatches by bean type first. Like and collect replies are then told apart by the tags
     * saved from their requests, and follow replies are accepted only when their tag matches
     * whatTagAttention.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof CommentListBean) {
            CommentListBean commentsBean = (CommentListBean) baseBean;
            List<CommentListBean.CommentBean> list = commentsBean.getData();
            if (list != null) {
                // Page 1 replaces the list, so a fresh first load never duplicates entries.
                if (pageindex == 1) {
                    commentList.clear();
                }

                commentList.addAll(list);
                commentAdapter.setNewData(commentList);
                commentAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                // A full page means more may follow: 20 items turns load-more on and hides the
                // footer, 7 items turns it off and shows "all loaded", or the no-comments text
                // when the list is empty.
                isLoadMore = list.size() >= 20;
                commentAdapter.setEnableLoadMore(isLoadMore);

                if (isLoadMore) {
                    footView.setVisibility(View.GONE);
                } else {
                    footView.setVisibility(View.VISIBLE);
                    if (commentList.size() == 0) {
                        footTextView.setText("暂无评论，马上抢沙发~");
                    } else {
                        footTextView.setText("已加载所有评论");
                    }
                }
            } else {
                // A null list ends paging and shows the footer; an empty list also hides the
                // bottom count.
                isLoadMore = false;
                commentAdapter.setEnableLoadMore(isLoadMore);
                commentAdapter.loadMoreComplete();
                footView.setVisibility(View.VISIBLE);
                if (commentList.size() == 0) {
                    bottomCommentNum.setVisibility(View.GONE);
                    footTextView.setText("暂无评论，马上抢沙发~");
                } else {
                    footTextView.setText("已加载所有评论");
                }
            }
            // Marks comments done and scrolls only if the pictures are done too; otherwise the
            // Handler scrolls later.
            if(isScrollToComment){
                isCommentLoadFinish = true;
                if(isPicListLoadFinish){
                    scrollToComment();
                }
            }
        } else if (baseBean instanceof PutDataBean) {//点赞，收藏
            PutDataBean bean = (PutDataBean) baseBean;
            // A reply tagged goodTag triggers the coin request for giving a like.
            if (tag == goodTag) {
                requestObtainCoin(Constants.COIN_GIVE_GOOD);
            } else if (tag == collectTag) {
                // The collect result sets the icon, detailBean and share window together; a failed
                // collect reverts to not collected, and a failed cancel reverts to collected.
                if (bean.isData()) {//收藏成功
                    setIsCollect(true);
                    showShortToast("收藏成功");
                } else {
                    setIsCollect(false);
                    showShortToast("收藏失败");
                }
            } else if (tag == cancelCollectTag) {
                if (bean.isData()) {//取消收藏成功
                    setIsCollect(false);
                    showShortToast("取消收藏");
                } else {
                    setIsCollect(true);
                }
            }
        } else if (baseBean instanceof PostDetailBean) {
            PostDetailBean bean = (PostDetailBean) baseBean;
            if (bean != null && bean.getData() != null) {
                detailBean = bean.getData();
                setDetailData();
            } else {//进来的参数是异常的
                setError();
            }
        } else if (baseBean instanceof CoinObtainBean) {
            CoinObtainBean bean = (CoinObtainBean) baseBean;
            showObtainCoin(bean);
        } else if (baseBean instanceof CommentCallBackBean) {//发布评论回调
            CommentCallBackBean bean = (CommentCallBackBean) baseBean;
            // Sub-code 1001 shows the server message, 0 is success, and any other code shows an
            // error dialog with a default text when the message is empty.
            if (bean.getSubCode() == 1001) {
                String msg = bean.getMsg();
                this.showMsg3(
                        msg,
                        "知道了",
                        0,
                        null
                );
            } else if (bean.getSubCode() == 0) {
                if (bean.getData() != null) {
                    if (bean.getData().isStatus()) {
                        commentWindow.clearInputData();

                        // Kept for the activity result. isreply turns true when the post has no
                        // teacher answer yet and the new comment's reply role is 6.
                        dataBean = bean.getData().getData();

                        if (detailBean.getTeacherAnswer() == null && dataBean.getUser().getReplyRole() == 6) {

                            isreply = true;
                        }


                        CommentListBean.CommentBean responseBean = new CommentListBean.CommentBean(bean.getData().getData());

                        bottomCommentNum.setVisibility(View.VISIBLE);
                        // The shown counts use the old value + 1 before detailBean is updated, so
                        // all three stay equal, e.g. 4 becomes 5.
                        bottomCommentNum.setText("" + (detailBean.getCmtTimes() + 1));

                        commentTime.setText("" + (detailBean.getCmtTimes() + 1));
                        detailBean.setCmtTimes(detailBean.getCmtTimes() + 1);

                        // Inserts at data position 0, so the new comment appears first, right
                        // below the header.
                        commentAdapter.addData(0, responseBean);
                        if (!isLoadMore) {//之前是没有数据了的 ，要将底部加载更多的布局显示出来
                            footTextView.setText("已加载所有评论");
                            footView.setVisibility(View.VISIBLE);
                        }
                        // Only comments of at least five characters request the comment coin:
                        // "good" (4) does not, "great" (5) does.
                        if (!TextUtils.isEmpty(bean.getData().getData().getComment()) && bean.getData().getData().getComment().length() >= 5) {
                            requestObtainCoin(Constants.COIN_COMMENT_POST);
                        }
                    }
                    // Runs for any sub-code 0 reply with data, even when the status is false.
                    scrollToComment();
                }
            } else {
                String msg = bean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "评论失败!";
                }
                this.showErrorMsg(
                        "提示",
                        "" + msg,
                        "知道了",
                        0,
                        null
                );
            }
        } else if (baseBean instanceof CommentDetailBean) {//从详情返回跟新回复的数据
            CommentDetailBean bean = (CommentDetailBean) baseBean;
            // Updates the replies of the comment opened in CommentActivity; the index is checked
            // because the list may have shrunk since.
            if (commentList.size() > clickCommentPos) {
                commentList.get(clickCommentPos).setReply(bean.getData().getReply());
                commentAdapter.notifyItemChanged(clickCommentPos + 1);
            }
        } else if (tag == whatTagAttention && baseBean instanceof AttentionAuthorBean) {
            AttentionAuthorBean attentionAuthorBean = (AttentionAuthorBean) baseBean;
            boolean status = attentionAuthorBean.getData().isStatus();
            String MSG = attentionAuthorBean.getData().getMsgX();
            Logger.i("wuhan", "status=" + status + "   MSG=" + MSG);
            if (status) {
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
                isFollowed = !isFollowed;
            }
            SpUtils.setBoolen("attention", isFollowed);
            RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor((int)authorId));


        }

    }

    /**
     * Puts adapter position 1, the first comment after the header, at the top. dis is the bottom
     * edge of the first visible child: with a 1200 px header scrolled 300 px up, dis = 1200 - 300
     * = 900, so the scroll runs.
     */
    private void scrollToComment() {
        isScrollToComment = false;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager != null){
            View view = manager.getChildAt(0);
            if (view != null) {
                int i1 = -view.getTop();
                int itemHeight = view.getMeasuredHeight();
                int dis = itemHeight + i1;
                if (dis > 0) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                }
            }
            // Hidden whenever the layout manager exists, even when no scroll happened.
            loadingLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
    }


    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            requestCommentsReplyQaPage();
        } else {
            commentAdapter.setEnableLoadMore(false);
            commentAdapter.loadMoreComplete();
        }
    }

    /**
     * Handles both the ids bound through the annotation and the header, picture and follow views
     * given this listener in code.
     */
    @OnClick({R.id.tv_video_comment_write, R.id.lyt_video_share, R.id.lyt_video_good_bottom, R.id.lyt_video_collect, R.id.lyt_video_comment, R.id.post_detail_more, R.id.public_back, R.id.loading_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_detail_img://点击的是图片
                // The clicked picture's child index is the index into picList, because the views
                // were added in list order.
                int index = imgLL.indexOfChild(view);
                ArrayList<String> pics = new ArrayList<>();
                pics.addAll(detailBean.getPicList());
                Intent intent = new Intent(this, ImageActivity.class)
                        .putExtra(Constants.imgList, pics)
                        .putExtra(Constants.imageIndex, index);
                startActivity(intent);
                break;
            case R.id.lyt_video_share:
            case R.id.topic_item1_share_time_ll:
                //分享菜单窗口
                shareWindow.setIsLike(detailBean.isIsLiked());
                shareWindow.setIsCollect(detailBean.isCol());
                shareWindow.show();

                break;
            case R.id.tv_video_comment_write:
                if (commentWindow != null) {
                    commentWindow.show(this);
                    // The write button stays disabled until onCommentWindowDismiss, so the dialog
                    // cannot be opened twice.
                    writeComment.setClickable(false);
                }
                break;
            case R.id.lyt_video_good_bottom://点赞
            case R.id.topic_item1_good_time_ll:
                giveDetailGood();
                break;
            case R.id.lyt_video_collect://收藏
                dealCollect();

                break;
            case R.id.lyt_video_comment://评论
                // Toggles on each tap: it jumps to the comments when the flag is true, otherwise
                // to the top, then inverts the flag for the next tap.
                if(isScrollToComment){
                    Log.e(TAG, "scrollToComment:11111 " );
                    scrollToComment();
                    isScrollToComment = false;
                }else {
                    scrollToCommentToTop();
                    isScrollToComment = true;
                }
                break;
            case R.id.topic_item1_comment_time_ll:
                if (commentWindow != null) {
                    commentWindow.show(this);
                }
                break;
            case R.id.loading_back:
            case R.id.public_back:
                // Without a MainActivity in the task, it opens one instead of returning a result;
                // otherwise it returns the updated counters and flags, which the caller reads by
                // these keys.
                if (!BaseApplication.hasMainActivity) {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                } else {
                    if (detailBean != null) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("isGiveGood", detailBean.getIsLiked()).
                                putExtra("goodTime", detailBean.getLikeTimes()).
                                putExtra("commentTime", detailBean.getCmtTimes()).
                                putExtra("dataBean", dataBean).
                                putExtra("isreply", isreply).
                                putExtra("isteacherdelete", isteacherdelete).
                                putExtra("shareTime", detailBean.getShareTimes()).
                                putExtra("isCol", detailBean.isCol()).putExtra("isFollowed", isFollowed).putExtra("id", detailBean.getThId());

                        setResult(RESULT_OK, intent1);
                    }
                    finish();
                }
                break;
            case R.id.rl_head://头像，进入大神界面
                AuthorBean author=detailBean.getAuthor();
                // Only a role 2010 author opens BigShotActivity; other roles ignore the tap.
                if(author.getRole()==2010) {
                    Intent intent2 = new Intent(PostAskAnswerDetailActivity.this, BigShotActivity.class);
                    intent2.putExtra("authorId", author.getAuthorId());
                    startActivity(intent2);
                }
                break;
            // The flag flips before the request. When logged out it stays as is, no request is
            // sent, and the login flow starts instead.
            case R.id.tv_pay_attention://关注
                SpUtils.setBoolen("is_refresh_attention", true);

                if (SpUtils.getBoolean("loginstate", false)) {
                    isFollowed = !isFollowed;
                    requestAttention(authorId, isFollowed);
                } else {
                    ConfigUtils.getInstance().preGetNumber(this);
                }
                break;
            case R.id.post_detail_more://更多
                shareWindow.setIsLike(detailBean.isIsLiked());
                shareWindow.setIsCollect(detailBean.isCol());
                shareWindow.show();

                break;
            default:
                break;
        }
    }

    /**
     * Follow is a POST and unfollow a DELETE to the same path with authorId in the query; the
     * returned tag is saved so updateView can match the reply.
     */
    private void requestAttention(long authorId, boolean isAttention) {
        if (SpUtils.getBoolean("loginstate", false)) {
            String token = Methods.getToken(PostAskAnswerDetailActivity.this);
            if (isAttention) {
                whatTagAttention = presenter.new Builder()
                        .BaseUrl(Config.ApimTestUrl)
                        .POST("/SocialContact/FansInteractiveStars?authorId=" + authorId)
                        .addHeader("Authorization", token)
                        .requestData(TAG, AttentionAuthorBean.class);
            } else {
                whatTagAttention = presenter.new Builder()
                        .BaseUrl(Config.ApimTestUrl)
                        .DELETE("/SocialContact/FansInteractiveStars?authorId=" + authorId)
                        .addHeader("Authorization", token)
                        .requestData(TAG, AttentionAuthorBean.class);
            }
        }
    }

    /**
     * Same exit as the back buttons: RESULT_OK with the extras only when detailBean exists;
     * otherwise it finishes with no result set.
     */
    @Override
    public void onBackPressed() {
        if (!BaseApplication.hasMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (detailBean != null) {
                Intent intent = new Intent();
                intent.putExtra("isGiveGood", detailBean.getIsLiked()).
                        putExtra("goodTime", detailBean.getLikeTimes()).
                        putExtra("commentTime", detailBean.getCmtTimes()).
                        putExtra("dataBean", dataBean).
                        putExtra("isreply", isreply).
                        putExtra("isteacherdelete", isteacherdelete).
                        putExtra("shareTime", detailBean.getShareTimes()).
                        putExtra("isCol", detailBean.isCol()).putExtra("isFollowed", isFollowed).putExtra("id", detailBean.getThId());

                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * Set only by a logged-in comment like, so updateView asks for the coin only after such a
     * like.
     */
    private int goodTag;

    /*
     * 点赞
     * */
    private void giveDetailGood() {
        // A post can be liked once: the request is sent and the UI and detailBean change right
        // away, without waiting for the reply.
        if (!detailBean.isIsLiked()) {
            int postId = detailBean.getThId();
            TopicLikeBean likeBean = new TopicLikeBean();
            likeBean.setId(postId);
            likeBean.setCmtType(2003);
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
                        .requestData(TAG, PutDataBean.class);
            }
            detailBean.setIsLiked(true);
            goodTimes.setTextColor(ContextCompat.getColor(PostAskAnswerDetailActivity.this, R.color.red));
            // The local count goes up by one, e.g. 9 to 10, and is shown as a number in place of
            // the label.
            int goodTime = detailBean.getLikeTimes();
            goodTime++;
            detailBean.setLikeTimes(goodTime);
            goodTimes.setText("" + goodTime);
            goodImg.setImageResource(R.drawable.video_good_click_bottom);

            bottomGoodImg.setImageResource(R.drawable.icon_good33_click);

            detailBean.setIsLiked(true);
            shareWindow.setIsLike(true);

        }
    }

    /*
     * 点赞评论
     * */
    private void giveCommentGood(int commentID) {
        TopicLikeBean likeBean = new TopicLikeBean();
        likeBean.setId(detailBean.getThId());
        likeBean.setReplyId(commentID);
        likeBean.setCmtType(2003);

        String jsonBody = GsonUtil.GsonString(likeBean);
        if (SpUtils.getBoolean("loginstate", false)) {
            goodTag = presenter.new Builder()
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
            return !(event.getY() > top && event.getY() < bottom);
        } else {
            return super.isShouldHideInput(v, event);
        }
    }

    @Override
    public void selectLeft(int tag) {

    }

    @Override
    public void selectRight(int tag) {
        // Only dialog tag 1, set by deleteComment, leads to the delete request.
        if (tag == 1) {
            requestDeleteComment();
        }
    }

    @Override
    public void selectBtn(int tag) {

    }

    @Override
    public void publisComment(String content) {
        long id = detailBean.getThId();
        if (SpUtils.getBoolean("loginstate", false)) {
            ArticleCommentRequestBean4 requestBean = new ArticleCommentRequestBean4();
            requestBean.setItemType(2003);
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
            this.login();
        }
    }

    @Override
    public void onCommentWindowDismiss(String inputData) {
        // Re-enables the button disabled when the dialog was opened.
        writeComment.setClickable(true);
    }

    /**
     * 获取最新评论列表接口
     */
    private void requestCommentsReplyQaPage() {
        pageindex++;
        VideoCommentsPageV2RequestBean bean = new VideoCommentsPageV2RequestBean();
        bean.setPageCount(20); //每次多少条
        bean.setPageIndex(pageindex);//该参数每次加1
        bean.setSn(detailBean.getThId());
        String jsonBody = GsonUtil.GsonString(bean);
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .POST("api/Qa/ReplyQaPage")
                .setDefineRequestBodyForJson(jsonBody)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, CommentListBean.class);
    }

    /**
     * 删除评论
     */
    private void requestDeleteComment() {

        if (SpUtils.getBoolean("loginstate", false)) {
            VideoCommentDeleteRequestBean requestBean = new VideoCommentDeleteRequestBean();

            requestBean.setItemType(2003);
            requestBean.setItemSn(Long.parseLong(id));
            requestBean.setCmtSn(deleteBean.getCmtLayerMaster().getCmtSn());
            String jsonBody = GsonUtil.GsonString(requestBean);
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .DELETE("api/Comment/CommentV2")
                    .addHeader("Authorization", Methods.getToken(this))
                    .setDefineRequestBodyForJson(jsonBody)
                    .NotParse()
                    .requestData(TAG, null);

            if (deleteBean.getCmtLayerMaster().getUser() != null) {
                if (deleteBean.getCmtLayerMaster().getUser().getReplyRole() == 6) {
                    isteacherdelete = true;
                }
            }
            int deleteNum = deleteBean.getCmtLayerMaster().getReplyCount() + 1;
            int total = detailBean.getCmtTimes() - deleteNum;
            detailBean.setCmtTimes(total);
            bottomCommentNum.setText("" + total);
            commentTime.setText("" + total);
            commentAdapter.remove(deletePos);


            // A total of zero or below shows the empty-comment footer and the word label.
            if (total <= 0) {//已删除最后一条
                footView.setVisibility(View.VISIBLE);
                footTextView.setText("暂无评论，马上抢沙发~");
                bottomCommentNum.setVisibility(View.GONE);
                commentTime.setText("评论");
            } else {
                if (!isLoadMore) {//之前是没有数据了的 ，要将底部加载更多的布局显示出来
                    footView.setVisibility(View.VISIBLE);
                    footTextView.setText("已加载所有评论");
                }
            }
        } else {
            this.login();
        }
    }

    /**
     * 更新分享次数
     */
    private void updateShareNum() {
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getOriginalLink())) {
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .PUT("api/Comment/ShareLog")
                    .put("Id", id)
                    .put("CmtType", 2003)
                    .put("url", detailBean.getOriginalLink()).addHeader("Authorization", Methods.getToken(this))
                    .NotParse()
                    .requestData(TAG, null);
        }
    }


    /**
     * Tags of the pending collect and cancel requests, matched against PutDataBean replies in
     * updateView.
     */
    private int collectTag, cancelCollectTag;

    /**
     * Keeps the bottom icon, detailBean and share window in the same collected state.
     */
    public void setIsCollect(boolean isCollect) {
        if (isCollect) {
            bottomColImg.setImageResource(R.drawable.icon_collect33_click);
            detailBean.setCol(true);
            shareWindow.setIsCollect(true);
        } else {
            bottomColImg.setImageResource(R.drawable.icon_collect33);
            detailBean.setCol(false);
            shareWindow.setIsCollect(false);
        }
    }

    /*
     * 收藏
     * */
    private void dealCollect() {
        if (!SpUtils.getBoolean("loginstate", false)) {//未登录
            this.login();
        } else {//已登录
            if (detailBean.isCol()) {//如果已收藏
                cancelCollectPost();
                shareWindow.setIsCollect(false);
            } else {//收藏
                collectPost();
                shareWindow.setIsCollect(true);
            }
        }
    }

    /*
     * 收藏
     * */
    private void collectPost() {
        long id = detailBean.getThId();
        CollectNewBean collectBean = new CollectNewBean();
        collectBean.setId(id);
        collectBean.setCmtType(2003);
        String jsonBody = GsonUtil.GsonString(collectBean);
        collectTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .PUT("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(PostAskAnswerDetailActivity.this))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
    }

    /**
     * 取消收藏
     */
    private void cancelCollectPost() {
        long id = detailBean.getThId();
        CollectNewBean collectBean = new CollectNewBean();
        collectBean.setId(id);
        collectBean.setCmtType(2003);
        String jsonBody = GsonUtil.GsonString(collectBean);
        cancelCollectTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .DELETE("api/Comment/Collection")
                .addHeader("Authorization", Methods.getToken(PostAskAnswerDetailActivity.this))
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PutDataBean.class);
    }

    /**
     * Brings adapter position 0, the header, back to the top, using the same visibility test as
     * scrollToComment.
     */
    private void scrollToCommentToTop() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager != null){
            View view = manager.getChildAt(0);
            if (view != null) {
                int i1 = -view.getTop();
                int itemHeight = view.getMeasuredHeight();
                int dis = itemHeight + i1;
                if (dis > 0) {
                    recyclerView.scrollToPosition(0);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    /**
     * Set by a successful comment or delete and returned to the caller in the result extras.
     */
    CommentListBean.CommentBean.CmtBean dataBean;
    boolean isreply = false;
    boolean isteacherdelete = false;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {// 跳转评论界面
        Intent intent = new Intent(PostAskAnswerDetailActivity.this, CommentActivity.class);
        CommentListBean.CommentBean bean = commentList.get(position);
        intent.putExtra("CommentBean", bean);
        intent.putExtra("ItemType", 2004);
        intent.putExtra("Id", Long.parseLong(id));
        startActivityForResult(intent, 103);
        clickCommentPos = position;
        overridePendingTransition(R.anim.slide_bottom_in, 0);
    }

    private int clickCommentPos;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The index check guards against a stale position after the list changed.
        if (commentList.size() > position) {
            if (view.getId() == R.id.comment_item_goodLL) {

                // A comment can be liked once here. The local count goes up and the text switches
                // to NumformatUtil at 10000 or more, so 9999 becomes 10000 and is shown in
                // formatted form.
                if (!commentList.get(position).getCmtLayerMaster().isIsLike()) {//没有点赞过
                    commentList.get(position).getCmtLayerMaster().setIsLike(true);
                    commentList.get(position).getCmtLayerMaster().setLikeCount(commentList.get(position).getCmtLayerMaster().getLikeCount() + 1);
                    TextView tv_goodnum = (TextView) view.findViewById(R.id.comment_item_good_text);

                    if (commentList.get(position).getCmtLayerMaster().getLikeCount() >= 10000) {
                        tv_goodnum.setText(NumformatUtil.formatNum(commentList.get(position).getCmtLayerMaster().getLikeCount()));
                    } else {
                        tv_goodnum.setText("" + commentList.get(position).getCmtLayerMaster().getLikeCount());
                    }
                    ((ImageView) view.findViewById(R.id.comment_item_good_img)).setImageResource(R.drawable.video_good_click_bottom);
                    //点赞
                    giveCommentGood(commentList.get(position).getCmtLayerMaster().getCmtSn());
                }

            } else if (view.getId() == R.id.comment_item_deleteLL) {
                CommentListBean.CommentBean deleteBean = commentList.get(position);
                deleteComment(position, deleteBean);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isDelete = data.getBooleanExtra("isDelete", false);
                CommentListBean.CommentBean resultBean = data.getParcelableExtra("commentBean");

                if (isDelete) {//删除
                    CommentListBean.CommentBean bean = commentAdapter.getData().get(clickCommentPos);
                    int count = bean.getCmtLayerMaster().getReplyCount() + 1;
                    int total = detailBean.getCmtTimes() - count;
                    if (total < 0) total = 0;

                    detailBean.setCmtTimes(total);
                    commentAdapter.remove(clickCommentPos);
                    if (total == 0) {
                        bottomCommentNum.setVisibility(View.GONE);
                        commentTime.setText("评论");

                        footTextView.setText("已加载所有评论");
                        footView.setVisibility(View.VISIBLE);
                    } else {
                        bottomCommentNum.setVisibility(View.VISIBLE);
                        bottomCommentNum.setText("" + total);
                        commentTime.setText("" + total);
                    }
                } else {//不是删除(可能是修改回复条数)
                    CommentListBean.CommentBean bean = commentList.get(clickCommentPos);

                    // Example: the old reply count is 2 and the returned count is 5, so dif = 3
                    // and a total of 20 becomes 23.
                    int dif = resultBean.getCmtLayerMaster().getReplyCount() - bean.getCmtLayerMaster().getReplyCount();

                    bean.setReply(resultBean.getReply());
                    bean.getCmtLayerMaster().setReplyCount(resultBean.getCmtLayerMaster().getReplyCount());
                    bean.getCmtLayerMaster().setIsLike(resultBean.getCmtLayerMaster().isIsLike());

                    commentAdapter.notifyItemChanged(clickCommentPos + 1);

                    int total = detailBean.getCmtTimes() + dif;
                    if (total < 0) total = 0;

                    detailBean.setCmtTimes(total);
                    if (total == 0) {
                        bottomCommentNum.setVisibility(View.GONE);
                        commentTime.setText("评论");
                        footView.setVisibility(View.VISIBLE);
                        footTextView.setText("暂无评论，马上抢沙发~");
                    } else {
                        bottomCommentNum.setVisibility(View.VISIBLE);
                        bottomCommentNum.setText("" + total);
                        commentTime.setText("" + total);
                    }
                    // Fetches that one comment's replies again; the reply is applied in
                    // updateView's CommentDetailBean branch.
                    updateCommentData();
                }
            }
        }
    }


    // 单个评论的更新
    private void updateCommentData() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/Qa/ReplyQaPage?sn=" + id + "&cmtSn=" + commentList.get(clickCommentPos).getCmtLayerMaster().getCmtSn() + "&cmtType=2004")
                .addHeader("Authorization", Methods.getToken(PostAskAnswerDetailActivity.this))
                .requestData(TAG, CommentDetailBean.class);
    }


    /**
     * Logs the share first, then shows a loading dialog that getShareState or onResume dismisses;
     * the title and link come from detailBean.
     */
    private void shareToTarget(int target) {
        updateShareNum();
        showLoading("请稍后...", true);
        String picUrl = getString(R.string.share_qa);
        String title = detailBean.getTitle();
        String link = detailBean.getOriginalLink();
        ShareDialog.shareFriends(PostAskAnswerDetailActivity.this, picUrl, link, "会计头条", title, target, this);
    }


    @Override
    public void shareToFriends(int position, long videoId) {
        // The three share callbacks each share the current post, differing only in the ShareDialog
        // target.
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
        // Copies only when the post has an original link; otherwise nothing happens.
        if (detailBean != null && !TextUtils.isEmpty(detailBean.getOriginalLink()))
            ClipboardUtil.setData(this, detailBean.getOriginalLink(), "复制成功");
    }

    @Override
    public void collect(int position, long videoId) {
        dealCollect();
    }

    @Override
    public void good(int position, long videoId) {
        giveDetailGood();
    }

    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        // A toast appears only on success, but the loading dialog is hidden for every state.
        if (state == ShareDialog.SUCCESSED) {
            showShortToast("分享成功！");
        }
        hindLoading();
    }
}

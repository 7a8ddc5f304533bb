/*
 * Shows one news article: its HTML body is rendered in a web view placed inside the header of a
 * paged comment list, with author, like, collect, share, related-article and topic panels around
 * it. onCreate builds the list, header and footer in initView, then initIntent works out the
 * article id from a parcelable bean, a deep-link query or a long extra, and starts the body and
 * info requests while the first comment page is requested. Every parsed network reply comes back
 * through updateView, which dispatches on the bean class and updates the shared state. That state
 * is mainly articleInfoBean (null until the info reply arrives), detailBean and the commentList
 * that the adapter also uses. Read, share, comment and like actions can request coins, and SpUtils
 * keys built from the stored mobile number and the article id stop the read and share rewards from
 * repeating.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.adapter.ArticleCommentAdapter;
import com.lemon.acctoutiao.adapter.ArticleRelatedNewsAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ArticleCollectRequestBean;
import com.lemon.acctoutiao.beans.ArticleCollectedBean;
import com.lemon.acctoutiao.beans.ArticleCommentRequestBean4;
import com.lemon.acctoutiao.beans.ArticleGoodNumBean;
import com.lemon.acctoutiao.beans.ArticleInfoNewBean;
import com.lemon.acctoutiao.beans.ArticleLikeRequestBean;
import com.lemon.acctoutiao.beans.AttentionAuthorBean;
import com.lemon.acctoutiao.beans.CoinObtainBean;
import com.lemon.acctoutiao.beans.CommentCallBackBean;
import com.lemon.acctoutiao.beans.CommentDetailBean;
import com.lemon.acctoutiao.beans.CommentListBean;
import com.lemon.acctoutiao.beans.GiveGoodBean;
import com.lemon.acctoutiao.beans.PutStringBean;
import com.lemon.acctoutiao.beans.RecommendArticleBean;
import com.lemon.acctoutiao.beans.SpecialTopicBean;
import com.lemon.acctoutiao.beans.VideoCommentsPageV2RequestBean;
import com.lemon.acctoutiao.beans.news.ArticleDetailBean;
import com.lemon.acctoutiao.beans.news.ArticleJSCallbackBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.beans.news.V3NewsListBean;
import com.lemon.acctoutiao.beans.video.VideoCommentDeleteRequestBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.ChangeSize;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.TimerCounter;
import com.lemon.acctoutiao.tools.ZCNumber;
import com.lemon.acctoutiao.views.popview.CommentDialog;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for most of its own parts: comment and related-list clicks, load-more, the
 * share window, the comment dialog and the confirmation dialog all call back into this one
 * activity, and they share its fields.
 */
public class ArticleDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        ShareState, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, DialogSelectCallback, BaseQuickAdapter.OnItemChildClickListener, VideoShareWindow.VideoShareCallback, CommentDialog.CommentCallback {
    /**
     * The list holds a header view (title, web body, author blocks, share row, related list), the
     * comment items, and a footer that reports the load state.
     */
    @Bind(R.id.article_detail_recyclerview)
    RecyclerView recyclerView;

    /**
     * Created over commentList, so both work on the same list object; the adapter's item 0 is the
     * header, so comment data position p is adapter position p + 1.
     */
    private ArticleCommentAdapter commentAdapter;
    /**
     * Holds only the web view; setDetailBodyData clears it and adds the web view again each time a
     * body is rendered.
     */
    private FrameLayout webContainer;
    private WebView webView;
    /**
     * Article data that carries the body, title, summary, share picture and author serial; it
     * comes from the intent extra or from the ArticleDetailBean reply.
     */
    private V3NewsBean detailBean;
    /**
     * Created lazily by initShareWindow, so code that syncs its like and collect icons checks it
     * for null first.
     */
    private VideoShareWindow shareWindow;
    @Bind(R.id.article_write_comment)
    View writeComment;
    @Bind(R.id.public_empty_img)
    View loadingImg;
    @Bind(R.id.loading_back)
    View loadingBack;
    @Bind(R.id.pbulic_loading_ll)
    View loadingLL;
    @Bind(R.id.public_no_data_ll)
    View noDataLL;
    /**
     * Shown instead of bottomLL when the info reply forbids comments; setArticleDetailInfo always
     * shows exactly one of the two.
     */
    @Bind(R.id.article_bottom_rl1)
    LinearLayout bottomLL2;
    @Bind(R.id.article_bottom_rl)
    View bottomLL;
    @Bind(R.id.article_bottom_fl)
    View bottomFL;
    /**
     * Comment data in adapter order; the first page replaces it, later pages append to it, and a
     * new local comment is inserted at index 0.
     */
    private List<CommentListBean.CommentBean> commentList;
    private View headView;
    private View footView;
    private CommentDialog commentWindow;
    /**
     * -1 means no id has been resolved yet; initIntent treats both -1 and 0 as having no article
     * and shows the error view.
     */
    private long articleId = -1;
    @Bind(R.id.article_collect_img)
    ImageView collectImg;
    private TextView articleTitleTv;
    private View topAuthorView;
    private ImageView topAuthorImg;
    private TextView topAuthorName;
    private TextView topPublishTime;
    private RecyclerView newsRecyclerView;
    private List<RecommendArticleBean.RecommendBean> recommendNewsList;
    @Bind(R.id.article_good_img)
    ImageView goodImg;
    /**
     * The like icon and counter in the header; the bottom bar has its own icons (goodImg,
     * goodImg2), and like changes update all of them together.
     */
    private ImageView topLikeImg;
    private TextView topLikeTv;
    private ImageView wxAuthorImg;
    private ImageView bottomAuthorHeadImg;
    private TextView specialName;

    @Bind(R.id.img_video_good1)
    ImageView goodImg2;
    @Bind(R.id.article_collect_ll1)
    LinearLayout collectLL2;
    @Bind(R.id.img_video_collect1)
    ImageView collectImg2;

    @Bind(R.id.attention_root_view)
    TextView attentionBtn;
    /**
     * Marker view in the header; once its bottom edge rises to bottomFL's height on screen, the
     * reader counts as having reached the comments.
     */
    private View readView;
    private TextView bottomAuthorName;
    private RelativeLayout bottomAuthorInfoRl;
    private TextView bottomAttentionTv;
    private TextView bottomAuthorSummary;
    private LinearLayout shareFriend;
    private LinearLayout topLikeLL;
    private View specialLL;
    private TextView topTip;
    @Bind(R.id.article_detail_root)
    View rootView;
    @Bind(R.id.hideView)
    View hideView;
    private ImageView topVImg;
    private TextView topAttentionTv;

    private View wxPan;
    private TextView wxAuthorTv;
    private TextView wxAuthorSummery;
    private ImageView wxAuthorCode;
    private View shareLL;
    private View relateRecommend;
    private View intoSpecial;
    @Bind(R.id.article_detail_author_img)
    ImageView authorHeadImg;
    /**
     * Set only by the SpecialTopicBean reply; the topic click handlers do nothing while it is
     * null.
     */
    private SpecialTopicBean specialDetailBean;
    /**
     * Null until an info reply that carries author info arrives; most like, share, collect and
     * comment-count code reads it, so those paths are only reached after that reply.
     */
    private ArticleInfoNewBean.DataBean articleInfoBean;
    /**
     * Created at most once, when the page finishes loading and the article has not yet been
     * rewarded; it drives timerHandler and is cancelled when time runs out or in onDestroy.
     */
    private TimerCounter timerCounter;
    private Handler timerHandler;
    /**
     * Read-reward conditions: isTimeGone after the countdown, isScrollToComment after the comments
     * are reached, and isRealRead once the coin has been requested or was already granted earlier.
     */
    private boolean isTimeGone;
    private boolean isScrollToComment;
    private boolean isRealRead;
    /**
     * Y position of bottomFL in the window; it is measured on the first check only, and a value of
     * 0 means it has not been measured yet.
     */
    private int commentLLPos;
    /**
     * Countdown used by timerHandler: each message lowers it by one while it is above zero, so
     * starting from 5 the sixth message is the one that sets isTimeGone.
     */
    private int restTime = 5;
    @Bind(R.id.article_comment_num)
    TextView commentNumView;

    /**
     * 1 after a share to a WX target was started or reported successful; onResume reads it once
     * and then resets it to 0.
     */
    private int shareTag;

    /**
     * Saved reading offset in pixels inside the header, capped at shareLL's top, so
     * clickCommentBtn can jump back from the comments to where the reader was.
     */
    private int seePos;
    /**
     * Data position in commentList, without the header offset, of the comment that was last
     * tapped; later delete, reply and refresh steps read it.
     */
    private int clickCommentPos; //评论点击位置
    private int clickCommentSn;
    /**
     * Request tag returned by readArticleObtainTianYanScore, so updateRespone can pick out the
     * reply to that unparsed request.
     */
    private int tianYanTag;

    private TextView footStateView;
    /**
     * Raised before every comment request, so the first request asks for page 1, and updateView
     * clears the list only when pageNum is 1.
     */
    private int pageNum = 0;
    /**
     * True when the last comment page came back full (20 or more items), which means another page
     * may exist.
     */
    private boolean isLoadMore = false;
    /**
     * Set by the "toComment" extra; the list jumps to the comments once the page and the comments
     * have both loaded, and the flag is then cleared so the jump happens only once.
     */
    private boolean isPushToComment;
    private boolean isCommentLoadOver;
    /**
     * Only read from the intent on the id-only path; when it is set, back navigation opens the
     * author's page before this screen finishes.
     */
    private boolean isCheckArticlePush;

    /**
     * The bound views are used right after super.onCreate, so the view binding must happen inside
     * it; requestWindowFeature comes first because the platform only accepts it before content is
     * added.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        loadingLL.setVisibility(View.VISIBLE);
        loadingBack.setVisibility(View.VISIBLE);
        initView();
        initIntent();
        // The first comment page is requested alongside the article requests, so it depends on
        // initIntent having set articleId first.
        requestCommentsPageV4();
    }

    /**
     * Builds the comment adapter, inflates the header and footer, looks up every header view, and
     * attaches the scroll listener that handles the saved reading offset, the read reward and the
     * top-bar fade.
     */
    private void initView() {
        findViewById(R.id.public_back).setOnClickListener(this);
        commentList = new ArrayList<>();
        // 1060 is the same item-type value that the comment, like, reply and delete requests send
        // for this article.
        commentAdapter = new ArticleCommentAdapter(commentList, 1060);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(commentAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_article_comment, null);
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp240));
        emptyView.setLayoutParams(emptyParams);
        // Lets the empty view appear together with the header, so an article with no comments
        // still shows its body above the empty placeholder.
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.setEmptyView(emptyView);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        headView = LayoutInflater.from(this).inflate(R.layout.activity_article_detail_headview, null);
        footView = LayoutInflater.from(this).inflate(R.layout.post_detail_comment_footer, null);
        footStateView = (TextView) footView.findViewById(R.id.post_detail_item_state);

        webContainer = (FrameLayout) headView.findViewById(R.id.article_detail_web_container);
        // The web view is built in code rather than inflated; setDetailBodyData adds it to
        // webContainer only when a body is available.
        webView = new WebView(this);
        articleTitleTv = (TextView) headView.findViewById(R.id.article_title);
        topAuthorView = headView.findViewById(R.id.topAuthorInfoRl);
        topAuthorImg = (ImageView) headView.findViewById(R.id.article_headImg);
        topAuthorName = (TextView) headView.findViewById(R.id.article_headName);
        topPublishTime = (TextView) headView.findViewById(R.id.article_headTime);
        newsRecyclerView = (RecyclerView) headView.findViewById(R.id.article_other_list);
        topLikeImg = (ImageView) headView.findViewById(R.id.article_like_img);
        topLikeTv = (TextView) headView.findViewById(R.id.article_like_text);
        topVImg = (ImageView) headView.findViewById(R.id.top_v_img);
        topAttentionTv = (TextView) headView.findViewById(R.id.top_attention_btn);
        bottomAttentionTv = (TextView) headView.findViewById(R.id.bottomCare);
        bottomAuthorInfoRl = (RelativeLayout) headView.findViewById(R.id.bottomAuthorInfoRl);
        topAuthorView.setOnClickListener(this);
        topAuthorImg.setOnClickListener(this);
        wxPan = headView.findViewById(R.id.author_wx_rl);
        wxAuthorTv = (TextView) wxPan.findViewById(R.id.wx_author_name);
        wxAuthorImg = (ImageView) wxPan.findViewById(R.id.wx_author_img);
        wxAuthorSummery = (TextView) wxPan.findViewById(R.id.wx_author_summery);
        wxAuthorCode = (ImageView) wxPan.findViewById(R.id.wx_author_qrcode);
        wxAuthorImg.setOnClickListener(this);
        wxAuthorCode.setOnClickListener(this);
        bottomAuthorHeadImg = (ImageView) headView.findViewById(R.id.author_head_img);
        bottomAuthorName = (TextView) headView.findViewById(R.id.authorName);
        bottomAuthorSummary = (TextView) headView.findViewById(R.id.bottom_author_summary);
        bottomAuthorHeadImg.setOnClickListener(this);

        shareLL = headView.findViewById(R.id.article_share_ll);
        shareFriend = (LinearLayout) headView.findViewById(R.id.article_share_wx_friend);
        topLikeLL = (LinearLayout) headView.findViewById(R.id.article_like_ll);
        readView = headView.findViewById(R.id.article_detail_read_view);
        specialLL = headView.findViewById(R.id.article_detail_special_ll);
        specialName = (TextView) headView.findViewById(R.id.article_detail_special_name);
        relateRecommend = headView.findViewById(R.id.article_relate_recommend);
        intoSpecial = headView.findViewById(R.id.article_into_special_ll);
        intoSpecial.findViewById(R.id.article_into_special).setOnClickListener(this);

        topTip = (TextView) headView.findViewById(R.id.article_head_tip);
        commentAdapter.setHeaderView(headView);
        commentAdapter.setFooterView(footView);
        specialLL.setOnClickListener(this);

        // The cast depends on setFooterView having already placed the footer in the adapter's
        // LinearLayout footer container, so this must stay after that call.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp45);
        // The footer stays hidden until a comment reply or the comment-disabled path decides what
        // it should show.
        footView.setVisibility(View.GONE);
        shareFriend.setOnClickListener(this);
        topLikeLL.setOnClickListener(this);
        topAttentionTv.setOnClickListener(this);
        bottomAuthorInfoRl.setOnClickListener(this);
        bottomAttentionTv.setOnClickListener(this);
        recommendNewsList = new ArrayList<>();
        recommendNewsAdapter = new ArticleRelatedNewsAdapter(recommendNewsList);
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newsRecyclerView.setLayoutManager(manager1);
        newsRecyclerView.setNestedScrollingEnabled(false);
        newsRecyclerView.setAdapter(recommendNewsAdapter);
        recommendNewsAdapter.setOnItemClickListener(this);
        // On idle: saves the reading offset and tries the read reward. On every scroll: fades the
        // hideView overlay by how far the header has moved up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPos = manager.findFirstVisibleItemPosition();
                    // The scroll offset is only a position inside the article while the header is
                    // the first visible item; the cap means that, for example, an offset of 3200
                    // with shareLL at 2800 saves 2800.
                    if (firstPos == 0) {
                        seePos = recyclerView.computeVerticalScrollOffset();
                        int maxPos = shareLL.getTop();
                        Logger.i(TAG, "seePos:" + seePos + ", maxPos:" + maxPos);
                        if (seePos > maxPos) {
                            seePos = maxPos;
                        }
                        Logger.i(TAG, "记录浏览位置，seePos:" + seePos);
                    }
                    // Each time scrolling stops, this checks whether the comments were reached,
                    // and it grants the read coin once the user is logged in, has reached the
                    // comments and the countdown has run out.
                    if (!isRealRead) {
                        jurdgeIsScrollToComment();
                        if (SpUtils.getBoolean("loginstate", false) && isScrollToComment && isTimeGone) {
                            isRealRead = true;
                            requestObtainCoin(Constants.COIN_READ);
                            // Records the reward under the same per-mobile, per-article key that
                            // onPageFinished and initIntent read, so the article is not rewarded
                            // again later.
                            SpUtils.setBoolen("read_article_id_" + SpUtils.getString("mobile", "") + "_" + articleId, true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (manager.findViewByPosition(0) != null) {

                    View view = manager.findViewByPosition(0);
                    int itemHeight = view.getHeight();
                    int distance = itemHeight - view.getTop();
                    // Distance the header has moved up, in dp. At 0 the overlay is opaque white;
                    // at 60 dp the scale is 0.5 and the alpha 127.5, which is cast to 127, giving
                    // a white overlay with alpha 128; at 120 dp or more it is fully transparent.
                    int height = ChangeSize.px2dip(ArticleDetailActivity.this, -view.getTop());
                    if (height <= 0) {
                        hideView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    } else if (height < 120) {
                        float scale = ChangeSize.px2dip(ArticleDetailActivity.this, -view.getTop()) / 120f;
                        float alpha = (255 * scale);
                        hideView.setBackgroundColor(Color.argb(255 - (int) alpha, 255, 255, 255));
                    } else {
                        hideView.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    }
                }
            }

        });
    }

    /**
     * Resolves the article from one of three sources: a parcelable bean (rendered at once if it
     * carries a body), a deep-link uri with an "articleid" query, or a long "articleId" extra. It
     * then requests the article info and may grant the push-read coin.
     */
    private void initIntent() {
        isPushToComment = getIntent().getBooleanExtra("toComment", false);
        Logger.i(TAG, "是否是推送文章评论" + isPushToComment);
        if (getIntent().getParcelableExtra("articleBean") != null) {
            detailBean = getIntent().getParcelableExtra("articleBean");
            articleId = detailBean.getArticleID();
            String body = detailBean.getBody();
            // A bean without a body still has its id, so the full article is fetched and rendered
            // when the ArticleDetailBean reply arrives.
            if (!TextUtils.isEmpty(body)) {
                setArticleStaticDetailData();
            } else {
                //如果参数中只带有articleId,需要调用详情请求取出articleBody字段
                if (articleId != 0 && articleId != -1) {
                    requestArticleDetailById(articleId);
                }
            }
        } else {
            Intent intent = getIntent();
            Uri uri = null;
            uri = intent.getData();
            if (uri != null) {
                String systemInfo = uri.getQueryParameter("articleid");
                // A missing or empty query value falls back to -1, which makes the checks below
                // show the error view.
                articleId = TextUtils.isEmpty(systemInfo) ? -1 : Long.parseLong(systemInfo + "");
            } else {
                articleId = getIntent().getLongExtra("articleId", -1);
            }
            if (articleId != -1) {
                requestArticleDetailById(articleId);
            }
            isCheckArticlePush = intent.getBooleanExtra("check_article", false);
        }
        // Info is requested for every valid id, whether or not the body was already in hand,
        // because like, collect, comment and author state come only from that reply.
        if (articleId != -1 && articleId != 0) {
            requestArticleInfo();
            // A logged-in user who opens an article from a push gets the push-read coin once; the
            // key is shared with the normal read reward, so either reward marks the article as
            // read.
            if (SpUtils.getBoolean("loginstate", false) && getIntent().getBooleanExtra("isPush", false)) {
                String key = "read_article_id_" + SpUtils.getString("mobile", "") + "_" + articleId;
                if (!SpUtils.getBoolean(key, false)) {
                    SpUtils.setBoolen(key, true);
                    requestObtainCoin(Constants.COIN_READ_PUSH_ARTICLE);
                }
            }
        } else {
            setError();
        }
    }

    /**
     * Sets isScrollToComment once the bottom of readView is at or above bottomFL's window y. For
     * example, with bottomFL at 1800, readView's top at 1500 and its height 200, the bottom is at
     * 1700, which counts as reached. Once the flag is true it is never checked again.
     */
    private void jurdgeIsScrollToComment() {
        if (!isScrollToComment) {
            if (commentLLPos == 0) {
                int[] windowLocation = new int[2];
                bottomFL.getLocationInWindow(windowLocation);
                commentLLPos = windowLocation[1];
            }
            int[] location = {0, 0};
            readView.getLocationInWindow(location);
            isScrollToComment = location[1] + readView.getMeasuredHeight() > commentLLPos ? false : true;
        }
    }

    /**
     * The token header is added only for logged-in users; the reply is parsed as
     * ArticleInfoNewBean and handled in updateView.
     */
    private void requestArticleInfo() {
        if (SpUtils.getBoolean("loginstate", false)) {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).addHeader("Authorization", Methods.getToken(this)).GET("api/news/NewsDetailV3?articleId=" + articleId).requestData(TAG, ArticleInfoNewBean.class);
        } else {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/news/NewsDetailV3?articleId=" + articleId).requestData(TAG, ArticleInfoNewBean.class);
        }
    }

    /**
     * Calls the same endpoint as requestArticleInfo but parses the reply as ArticleGoodNumBean,
     * and only its like count is used.
     */
    private void updateArticleGoodNum() {
        presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/news/NewsDetailV3?articleId=" + articleId).requestData(TAG, ArticleGoodNumBean.class);

    }

    /**
     * Sends ArticleID and type 1000 as parameters; the ArticleDetailBean reply supplies the body
     * and author and then triggers rendering.
     */
    private void requestArticleDetailById(long articleId) {
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/news/NewsDetailV3?articleId=" + articleId).put("ArticleID", articleId).put("type", 1000).requestData(TAG, ArticleDetailBean.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_article_detail_new;
    }

    /**
     * Fills the header and bottom author blocks from articleInfoBean. The publish time is only
     * written when detailBean is already set. Authors with role 2010 get the follow buttons, and
     * then either the WX panel (when a WX name exists) or the bottom app-author panel; every other
     * role has all of these hidden.
     */
    private void setAuthorInfo() {
        if (articleInfoBean != null) {
            if (articleInfoBean.getAuthorInfo() != null) {
                topAuthorName.setText(articleInfoBean.getAuthorInfo().getNickName() + "");
                CacheManager.loadImage(this, articleInfoBean.getAuthorInfo().getHeadPortrait(), topAuthorImg);
                if (detailBean != null) {
                    // The edit date goes through TimeUtil.timeToNum and back out through
                    // TimeUtil.getTime with format TYPE19 before being shown.
                    String time = TimeUtil.getTime("" + TimeUtil.timeToNum(detailBean.getEditDate(), 1), TimeUtil.TYPE19);
                    String summary = articleInfoBean.getAuthorInfo().getSummary();
                    if (TextUtils.isEmpty(summary)) {
                        topPublishTime.setText(time + "");
                    } else {
                        topPublishTime.setText(time + " · " + summary);
                    }
                }
                if (articleInfoBean.getAuthorInfo().getRole() == 2010) {
                    attentionBtn.setVisibility(View.VISIBLE);
                    setTitle(articleInfoBean.getAuthorInfo().getNickName() + "");
                    CacheManager.loadImage(this, articleInfoBean.getAuthorInfo().getHeadPortrait(), authorHeadImg);
                    topVImg.setVisibility(View.VISIBLE);
                    topAttentionTv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(articleInfoBean.getAuthorInfo().getWxMpName())) {//微信公众号
                        bottomAuthorInfoRl.setVisibility(View.GONE);
                        wxPan.setVisibility(View.VISIBLE);
                        wxAuthorTv.setText(articleInfoBean.getAuthorInfo().getNickName() + "");
                        wxAuthorSummery.setText("简介:" + articleInfoBean.getAuthorInfo().getSummary());
                        CacheManager.loadImage(this, articleInfoBean.getAuthorInfo().getHeadPortrait(), wxAuthorImg);
                        CacheManager.loadImage(this, articleInfoBean.getAuthorInfo().getWxMpQrCode(), wxAuthorCode);
                    } else {//app作者
                        bottomAuthorInfoRl.setVisibility(View.VISIBLE);
                        wxPan.setVisibility(View.GONE);
                        CacheManager.loadImagePlaceHolder(this, articleInfoBean.getAuthorInfo().getHeadPortrait(), bottomAuthorHeadImg, R.drawable.mine_header_view);
                        bottomAuthorName.setText(articleInfoBean.getAuthorInfo().getNickName());
                        if (articleInfoBean.getAuthorInfo().getSummary() == null || articleInfoBean.getAuthorInfo().getSummary().length() == 0) {
                            bottomAuthorSummary.setText("简介：" + "暂无");
                        } else {
                            bottomAuthorSummary.setText("简介：" + articleInfoBean.getAuthorInfo().getSummary());
                        }
                    }
                    // Also records the author and broadcasts its state, because changeAllAttention
                    // does both besides restyling the buttons.
                    changeAllAttention(articleInfoBean.getAuthorInfo().isFollowed());
                } else {
                    setTitle("");
                    attentionBtn.setVisibility(View.GONE);
                    topVImg.setVisibility(View.GONE);
                    topAttentionTv.setVisibility(View.GONE);
                    authorHeadImg.setVisibility(View.GONE);
                    bottomAuthorInfoRl.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Applies the info reply: whether comments are allowed, the like and collect icons on the
     * header and both bottom bars, the comment count, which bottom bar is shown, and the
     * original-article notice.
     */
    private void setArticleDetailInfo() {
        if (articleInfoBean != null) {
            isLoadComment = articleInfoBean.isAllowCmt();
            // Whichever arrives first, the info reply or a comment page, comments are cleared here
            // or in the matching branch of updateView once isLoadComment is false.
            if (!isLoadComment) {
                isLoadMore = false;
                commentAdapter.setEnableLoadMore(false);
                commentAdapter.loadMoreComplete();
                footView.setVisibility(View.GONE);
                commentList.clear();
                commentAdapter.setNewData(commentList);
                commentNumView.setVisibility(View.GONE);
            }
            if (articleInfoBean.isIsLike()) {
                goodImg.setImageResource(R.drawable.good_red1);
                goodImg2.setImageResource(R.drawable.good_red1);
                topLikeImg.setImageResource(R.drawable.video_good_click_bottom);
            } else {
                goodImg.setImageResource(R.drawable.good_black1);
                goodImg2.setImageResource(R.drawable.good_black1);
                topLikeImg.setImageResource(R.drawable.video_good_bottom);
            }
            if (articleInfoBean.getCmtTimes() == 0) {
                commentNumView.setVisibility(View.GONE);
            } else {
                commentNumView.setText(articleInfoBean.getCmtTimes() + "");
                commentNumView.setVisibility(View.VISIBLE);
            }
            // Returns the current comment count to the calling screen; later comment changes
            // overwrite this result with the new count.
            Intent intent = new Intent().putExtra("commentNum", articleInfoBean.getCmtTimes());
            setResult(RESULT_OK, intent);
            if (articleInfoBean.isIsCollection()) {
                collectImg.setImageResource(R.drawable.collect_yellow1);
                collectImg2.setImageResource(R.drawable.collect_yellow1);
            } else {
                collectImg.setImageResource(R.drawable.collect_black1);
                collectImg2.setImageResource(R.drawable.collect_black1);
            }
            if (articleInfoBean.getLikeTimes() != 0) {
                topLikeTv.setText(articleInfoBean.getLikeTimes() + "");
            } else {
                topLikeTv.setText("");
            }
            if (articleInfoBean.isAllowCmt()) {
                bottomLL.setVisibility(View.VISIBLE);
                bottomLL2.setVisibility(View.GONE);
            } else {
                bottomLL.setVisibility(View.GONE);
                bottomLL2.setVisibility(View.VISIBLE);
            }
            if (articleInfoBean.isOriginal()) {
                // getAuthorInfo is known to be non-null here, because updateView only stores
                // articleInfoBean when author info is present.
                if (articleInfoBean.getAuthorInfo().getRole() == 2010) {
                    topTip.setText("本文为" + articleInfoBean.getAuthorInfo().getNickName() + "原创文章，未经允许禁止转载，如需转载，请联系我们授权。");
                } else {
                    topTip.setText("本文为会计头条App原创文章，未经允许禁止转载，如需转载，请联系我们授权。");
                }
                topTip.setVisibility(View.VISIBLE);
            } else {
                topTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restyles all three follow buttons together, then stores the author in V3AuthorList and posts
     * the cached author for detailBean's author serial on the "AUTHOR_STATE" RxBus channel.
     */
    public void changeAllAttention(boolean isAttention) {
        if (isAttention) {
            attentionBtn.setText("已关注");
            attentionBtn.setTextColor(ContextCompat.getColor(this, R.color.calorItemText));
            attentionBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_white_out_dd_corner13));
            topAttentionTv.setText("已关注");
            topAttentionTv.setTextColor(ContextCompat.getColor(this, R.color.calorItemText));
            topAttentionTv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_white_out_dd_corner14));
            bottomAttentionTv.setText("已关注");
            bottomAttentionTv.setTextColor(ContextCompat.getColor(this, R.color.calorItemText));
            bottomAttentionTv.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_310_gray));
        } else {
            attentionBtn.setText("+ 关注");
            attentionBtn.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            attentionBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_white_out_red_corner_13));
            topAttentionTv.setText("+ 关注");
            topAttentionTv.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            topAttentionTv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_white_out_red_corner14));
            bottomAttentionTv.setText("关注");
            bottomAttentionTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            bottomAttentionTv.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_310));
        }
        V3AuthorList.getInstance().addAuthor(articleInfoBean.getAuthorInfo());
        if (detailBean != null) {
            RxBus.get().post("AUTHOR_STATE", V3AuthorList.getInstance().getAuthor(detailBean.getAuthorSn()));
        }
    }

    /**
     * Sets the title, renders the body, and creates the comment dialog; the write-comment button
     * does nothing until this has run, because its handler checks commentWindow for null.
     */
    private void setArticleStaticDetailData() {
        articleTitleTv.setText("" + detailBean.getTitle());
        String articleBody = detailBean.getBody();
        if (!TextUtils.isEmpty(articleBody)) {
            setDetailBodyData(articleBody);
        }
        commentWindow = CommentDialog.getInstance(this);
    }

    /**
     * Finishes this screen after it opens another one only when BaseApplication.hasMainActivity is
     * false; otherwise this screen stays on the back stack.
     */
    public void pushFinishActivity() {
        if (!BaseApplication.hasMainActivity) {
            finish();
        }
    }

    /**
     * Set by the first onPageFinished; together with isCommentLoadOver and articleInfoBean it
     * decides when the loading overlay goes away and when the jump to the comments happens.
     */
    private boolean isPageFinish;

    /**
     * Attaches the web view, sets up its clients, a JS bridge and settings, then reads the HTML
     * template (the copy in the files directory first, otherwise the one in assets) and inserts
     * the article body right after the template's container tag. If the marker is not found,
     * nothing is loaded.
     */
    public void setDetailBodyData(String articleDate) {
        webContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webContainer.addView(webView, params);
        webView.setWebViewClient(new WebViewClient() {

            private long startTime;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i(TAG, "点击链接：" + url);
                String coverUrl = CommonUtils.convertString(url, false);
                Uri uri = Uri.parse(coverUrl);
                if (coverUrl.contains("tiezi") || coverUrl.contains("topic")) {
                    Logger.i(TAG, "是贴子或话题");
                    String id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)) {
                        // "tiezi" is tested before "topic", so a url that contains both is opened
                        // with detailType 2003.
                        if (coverUrl.contains("tiezi")) {
                            Intent intent = new Intent(ArticleDetailActivity.this, PostDetailActivity.class).putExtra("id", id).putExtra("detailType", 2003);
                            startActivity(intent);
                            pushFinishActivity();
                        } else if (coverUrl.contains("topic")) {
                            Intent intent = new Intent(ArticleDetailActivity.this, PostDetailActivity.class).putExtra("id", id).putExtra("detailType", 2002);
                            startActivity(intent);
                            pushFinishActivity();
                        }
                    } else {
                        Intent intent = new Intent(ArticleDetailActivity.this, DetailActivity.class).putExtra("url", url).putExtra("titlestyle", 2);
                        startActivity(intent);
                        pushFinishActivity();
                        Logger.e(TAG, "贴子或话题链接异常，链接:" + url);
                    }
                } else if (coverUrl.contains("newsdetail")) {
                    Logger.i(TAG, "是文章");
                    // This local variable hides the articleId field; the value is only used to
                    // open the linked article.
                    String articleId = uri.getQueryParameter("articleid");
                    if (!TextUtils.isEmpty(articleId)) {
                        try {
                            long intData = Long.parseLong(articleId);
                            Intent intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class).putExtra("articleId", intData);
                            startActivity(intent);
                            pushFinishActivity();
                        } catch (NumberFormatException e) {
                            Logger.e(TAG, "文章链接id转换异常，链接:" + url, e);
                            Intent intent = new Intent(ArticleDetailActivity.this, DetailActivity.class).putExtra("titlestyle", 2).putExtra("url", url);
                            startActivity(intent);
                            pushFinishActivity();
                        }
                    } else {
                        Logger.e(TAG, "文章链接异常，链接:" + url);
                        Intent intent = new Intent(ArticleDetailActivity.this, DetailActivity.class).putExtra("titlestyle", 2).putExtra("url", url);
                        startActivity(intent);
                        pushFinishActivity();
                    }
                } else {
                    Intent intent = new Intent(ArticleDetailActivity.this, DetailActivity.class).putExtra("titlestyle", 2).putExtra("url", url);
                    startActivity(intent);
                    pushFinishActivity();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.i(TAG, "网页错误信息:" + description + "   " + failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                Logger.i(TAG, "网页错误信息:" + webResourceError.getDescription());
            }

            // When the page finishes, this either lets the push jump happen or hides the loading
            // overlay, restores the read-reward state from SpUtils, and starts the countdown if
            // the article has not been rewarded yet.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.i(TAG, "加载完毕,耗时:" + (System.currentTimeMillis() - startTime));
                isPageFinish = true;
                // This pairs with the CommentListBean branch: whichever of page-finished and
                // comments-loaded happens second calls pushToComment.
                if (isPushToComment) {
                    if (isCommentLoadOver) {
                        Logger.i(TAG, "滚动到评论");
                        pushToComment();
                        isPushToComment = false;
                    }
                } else {
                    // The overlay is only hidden here once the info has also arrived; otherwise
                    // the ArticleInfoNewBean branch hides it because isPageFinish is already true.
                    if (loadingLL != null && articleInfoBean != null) {
                        loadingLL.setVisibility(View.GONE);
                    }
                }
                if (SpUtils.getBoolean("loginstate", false)) {
                    isRealRead = SpUtils.getBoolean("read_article_id_" + SpUtils.getString("mobile", "") + "_" + articleId, false);
                } else {
                    isRealRead = false;
                }
                // The timerCounter null check stops a second onPageFinished from starting another
                // countdown.
                if (timerCounter == null && !isRealRead) {
                    // Built with the no-argument Handler constructor, so it handles messages on
                    // the looper of the thread that runs onPageFinished.
                    timerHandler = new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Once the count reaches zero, the next message stops the timer,
                            // checks the comment position once more, and grants the read coin if
                            // the comments were reached and the user is logged in.
                            if (restTime > 0) {
                                restTime--;
                            } else {
                                isTimeGone = true;
                                if (timerCounter != null) {
                                    timerCounter.cancel();
                                    timerCounter = null;
                                }
                                if (!isScrollToComment) {
                                    jurdgeIsScrollToComment();
                                }
                                if (isScrollToComment && !isRealRead) {
                                    if (SpUtils.getBoolean("loginstate", false)) {
                                        isRealRead = true;
                                        requestObtainCoin(Constants.COIN_READ);
                                        SpUtils.setBoolen("read_article_id_" + SpUtils.getString("mobile", "") + "_" + articleId, true);
                                    }
                                }
                            }
                        }

                    };
                    timerCounter = new TimerCounter(timerHandler);
                    timerCounter.schedule(1000);
                }
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
                String url = (webResourceRequest.getUrl()).toString();
                Logger.i(TAG, "加载了链接:" + url);
                return super.shouldInterceptRequest(view, webResourceRequest);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(view, sslErrorHandler, sslError);
                // Any certificate error cancels that load instead of proceeding with it.
                sslErrorHandler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.i(TAG, "加载进度:" + newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                super.onConsoleMessage(consoleMessage);
                Logger.i(TAG, "文章加载error：     " + consoleMessage.message() + "  id:" + consoleMessage.sourceId());
                return true;
            }
        });
        // Page scripts reach the bridge under the name "android"; scriptInterface only acts on the
        // "showMagnifiedPic" command.
        webView.addJavascriptInterface(new scriptInterface(this), "android");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        String ua = settings.getUserAgentString();
        // Appends the app version name and the stored UUID to the default user agent.
        settings.setUserAgentString(ua + " lemonapp/" + CommonUtils.getAppVersionName() + "/DeviceID:" + SpUtils.getString("UUID", "") + "/");
        File file = new File(getFilesDir() + File.separator + "articleModel.html");
        BufferedReader reader = null;
        if (file != null && file.exists()) {
            Logger.i(TAG, "加载本地文件");
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Logger.i(TAG, "加载获取assets资源管理器");
            //获取assets资源管理器
            AssetManager assetManager = getAssets();
            try {
                //通过管理器打开文件并读取
                reader = new BufferedReader(new InputStreamReader(assetManager.open("articleModel.html")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        // reader is null when neither source could be opened; the template is then empty, the
        // marker search fails, and nothing is loaded.
        if (reader != null) {
            try {
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so the template lines are joined with no line
                    // breaks between them.
                    stringBuilder.append(line);
                }
            } catch (IOException e) {

            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String htmlData = stringBuilder.toString();
        // The marker must match the template text exactly, attributes and spacing included, or the
        // body is not inserted.
        String tempData = "<div class=\"article-body-html\" style=\"height: auto;\">";
        int index = htmlData.indexOf(tempData);
        //将文章正文插入模板容器标签之后
        if (index != -1) {
            // Splits just after the marker; for example, with the marker found at index 100 and 55
            // characters long, head is the first 155 characters and the body goes between head and
            // foot.
            String head = htmlData.substring(0, index + tempData.length());
            String foot = htmlData.substring(index + tempData.length());
            String finalData = head + articleDate + foot;
            webView.loadDataWithBaseURL(null, finalData, "text/html", "utf-8", null);
        }
    }

    /**
     * The adapter asks for more only while the last page was full; otherwise load-more is switched
     * off and the spinner closed.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            requestCommentsPageV4();
        } else {
            commentAdapter.setEnableLoadMore(false);
            commentAdapter.loadMoreComplete();
        }
    }

    private ArticleRelatedNewsAdapter recommendNewsAdapter;

    private boolean isLoadComment = true;

    @Override
    public void selectLeft(int tag) {

    }

    /**
     * Tag 1 comes from the confirmation dialog opened by deleteComment; confirming it deletes the
     * comment stored in clickCommentPos and clickCommentSn.
     */
    @Override
    public void selectRight(int tag) {
        //删除评论
        if (tag == 1) {
            requestDeleteComment();
        }
    }

    @Override
    public void selectBtn(int tag) {

    }

    /**
     * position is a data position in commentList; the tapped comment's position and serial are
     * saved first, because the delete and reply paths read them later.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickCommentPos = position;
        CommentListBean.CommentBean.CmtBean cmtBean = commentList.get(position).getCmtLayerMaster();
        clickCommentSn = cmtBean.getCmtSn();
        if (view.getId() == R.id.comment_item_goodLL) {
            // A like is one-way: the comment is marked liked and its count raised right away,
            // before the request is sent, and a second tap does nothing.
            if (!cmtBean.isIsLike()) {
                cmtBean.setIsLike(true);
                cmtBean.setLikeCount(cmtBean.getLikeCount() + 1);
                TextView goodNum = (TextView) view.findViewById(R.id.comment_item_good_text);
                // Counts of 10000 or more are shortened through ZCNumber.formatNum; smaller counts
                // are shown as plain digits.
                if (cmtBean.getLikeCount() >= 10000) {
                    goodNum.setText(ZCNumber.formatNum(cmtBean.getLikeCount() + ""));
                } else {
                    goodNum.setText(cmtBean.getLikeCount() + "");
                }
                goodNum.setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.comment_item_good_img)).setImageResource(R.drawable.video_good_click_bottom);
                giveCommentGood(commentList.get(position));
                // A comment like also raises the article's header like counter by one and stores
                // the new total in articleInfoBean.
                int goodTotalNum = articleInfoBean.getLikeTimes();
                topLikeTv.setText(++goodTotalNum + "");
                articleInfoBean.setLikeTimes(goodTotalNum);
            }
        } else if (view.getId() == R.id.comment_item_deleteLL) {
            deleteComment();
        } else if (view.getId() == R.id.comment_item_head_img) {
            Logger.i(TAG, "点击作者头像");
            // Only authors with role 2010 open a profile page; other avatars do nothing.
            if (cmtBean.getUser().getRole() == 2010) {
                Intent intent = new Intent(this, BigShotActivity.class).putExtra("authorId", Long.parseLong(cmtBean.getUser().getUserSn() + ""));
                startActivity(intent);
            }

        } else if (view.getId() == R.id.tv_writeback1) {
            // Opens the reply screen with its input shown; the result comes back under request
            // code 1 and is handled in onActivityResult.
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("ItemType", 1060);
            intent.putExtra("Id", articleId);
            intent.putExtra("CommentBean", commentList.get(position));
            intent.putExtra("isShowComment", true);
            startActivityForResult(intent, 1);
            clickCommentPos = position;
            clickCommentSn = commentList.get(position).getCmtLayerMaster().getCmtSn();
            overridePendingTransition(R.anim.slide_bottom_in, 0);
        }
    }

    /**
     * The share-window callbacks ignore position and videoId and all share this one article.
     */
    @Override
    public void shareToFriends(int position, long videoId) {
        shareArticle(ShareDialog.WX_CIRCLE);
    }

    @Override
    public void shareToWX(int position, long videoId) {
        shareArticle(ShareDialog.WX);
    }

    @Override
    public void shareToQQ(int position, long videoId) {
        shareArticle(ShareDialog.QQ);
    }

    /**
     * Shares articleInfoBean's share link with detailBean's summary, picture and title,
     * substituting defaults for empty values, and logs the share. It needs both beans to be set;
     * an empty link only shows a toast asking the user to reload.
     */
    private void shareArticle(int type) {
        String summary = detailBean.getSummary();
        if (TextUtils.isEmpty(summary)) {
            summary = getResources().getString(R.string.hot_content);
        }
        String url = articleInfoBean.getShareLink();
        if (!TextUtils.isEmpty(url)) {
            String sharePic = detailBean.getPicShare();
            if (TextUtils.isEmpty(sharePic)) {
                sharePic = getString(R.string.share_logo);
            }
            String titleData = detailBean.getTitle();
            if (TextUtils.isEmpty(titleData)) {
                titleData = "会计头条";
            }
            ShareDialog.shareFriends(this, sharePic, url, summary, titleData, type, this);
            updateShareNum();
            // Only the two WeChat targets (WX and WX_CIRCLE) set shareTag. The coin request in
            // onResume is tied to that flag.
            if (type == ShareDialog.WX || type == ShareDialog.WX_CIRCLE) {
                shareTag = 1;
            }
            Logger.i(TAG, "点击分享:" + type);
        } else {
            String jsonData = GsonUtil.GsonString(articleInfoBean);
            Logger.e(TAG, "分享链接有问题，数据类:" + jsonData);
            showShortToast("分享链接错误，请重新加载");
        }

    }

    /**
     * Copies the same share link that shareArticle uses; an empty link is logged together with the
     * serialized info bean.
     */
    @Override
    public void copyLink(int position, long videoId) {
        String url = articleInfoBean.getShareLink();
        if (!TextUtils.isEmpty(url)) {
            ClipboardUtil.setData(this, articleInfoBean.getShareLink(), "复制成功");
        } else {
            String jsonData = GsonUtil.GsonString(articleInfoBean);
            Logger.e(TAG, "分享链接有问题，数据类:" + jsonData);
            showShortToast("分享链接错误，请重新加载");
        }
    }

    @Override
    public void collect(int position, long videoId) {
        dealCollect();
    }

    @Override
    public void good(int position, long videoId) {
        articleGood();
    }

    /**
     * Stops the countdown so timerHandler gets no more messages, and detaches the web view from
     * its container before destroying it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        if (timerCounter != null) {
            timerCounter.cancel();
            timerCounter = null;
        }
        if (webView != null) {
            webContainer.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * pageNum is raised before the request is built, so with 20 per page the first call asks for
     * page 1, and updateView compares the reply against the same 20. When logged out, the header
     * name passed is null.
     */
    private void requestCommentsPageV4() {
        pageNum++;
        VideoCommentsPageV2RequestBean bean = new VideoCommentsPageV2RequestBean();
        bean.setPageCount(20);
        bean.setPageIndex(pageNum);
        bean.setCmtType(1060);
        bean.setSn(articleId);
        String jsonBody = GsonUtil.GsonString(bean);
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/CommentsPageV4").setDefineRequestBodyForJson(jsonBody).addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(this)).requestData(TAG, CommentListBean.class);

    }

    /**
     * Topic articles fetch three related articles plus the topic itself, and the topic reply then
     * hides the related block; other articles hide the topic views and fetch three related
     * articles.
     */
    private void requestRelatedNews() {
        if (articleInfoBean.isSpecial()) {
            presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/News/ReleteRecommend/" + articleId).put("specialId", articleInfoBean.getSpecialId()).put("count", 3).requestData(TAG, RecommendArticleBean.class);
            presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/News/SpecialNews").put("specialEnum", 1).put("specialId", articleInfoBean.getSpecialId()).requestData(TAG, SpecialTopicBean.class);
        } else {
            specialLL.setVisibility(View.GONE);
            intoSpecial.setVisibility(View.GONE);
            presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/News/ReleteRecommend/" + articleId).put("count", 3).requestData(TAG, RecommendArticleBean.class);
        }
    }

    /**
     * Every parsed reply arrives here and is handled by whichever instanceof branch matches its
     * bean class.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SpecialTopicBean) {
            specialDetailBean = (SpecialTopicBean) baseBean;
            // Showing the topic panel hides the related-recommendation block, so a topic article
            // shows the topic entry instead.
            String specialName = specialDetailBean.getData().getSpecialName();
            this.specialName.setText(specialName + "");
            specialLL.setVisibility(View.VISIBLE);
            intoSpecial.setVisibility(View.VISIBLE);
            relateRecommend.setVisibility(View.GONE);
        } else if (baseBean instanceof AttentionAuthorBean) {
            AttentionAuthorBean attentionBean = (AttentionAuthorBean) baseBean;
            // A successful follow reply flips the stored followed flag, which matches the
            // direction requestAttention asked for, then restyles every follow button.
            if (attentionBean.getData().isStatus()) {
                boolean flag;
                if (!articleInfoBean.getAuthorInfo().isFollowed()) {
                    flag = true;
                } else {
                    flag = false;
                }
                articleInfoBean.getAuthorInfo().setFollowed(flag);
                changeAllAttention(flag);
            }
        } else if (baseBean instanceof CommentListBean) {
            CommentListBean commentBean = (CommentListBean) baseBean;
            // isLoadComment comes from the info reply and starts as true, so pages that arrive
            // before the info are shown and then cleared if comments turn out to be disallowed.
            if (isLoadComment) {
                if (commentBean != null) {
                    List<CommentListBean.CommentBean> list = commentBean.getData();
                    if (list != null) {
                        if (pageNum == 1) {
                            commentList.clear();
                        }
                        commentList.addAll(list);
                        // A page of 20 items leaves load-more on and the footer hidden; a page of
                        // 7 stops paging and shows the footer with the empty-state text if the
                        // list is empty or the all-loaded text otherwise.
                        isLoadMore = list.size() >= 20;
                        commentAdapter.setNewData(commentList);
                        commentAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        commentAdapter.setEnableLoadMore(isLoadMore);
                        commentAdapter.loadMoreComplete();
                        if (isLoadMore) {
                            footView.setVisibility(View.GONE);
                        } else {
                            footView.setVisibility(View.VISIBLE);
                            if (commentList.size() == 0) {
                                footStateView.setText("暂无评论，马上抢沙发~");
                            } else {
                                footStateView.setText("已加载所有评论");
                            }
                        }
                    }
                }
            } else {
                isLoadMore = false;
                commentAdapter.setEnableLoadMore(false);
                commentAdapter.loadMoreComplete();
                footView.setVisibility(View.GONE);
                commentList.clear();
                commentAdapter.setNewData(commentList);
                commentNumView.setVisibility(View.GONE);
            }
            // Marked as loaded even when comments are disallowed, so a push jump to the comments
            // is never left waiting.
            isCommentLoadOver = true;
            if (isPushToComment) {
                if (isPageFinish) {
                    pushToComment();
                    isPushToComment = false;
                }
            }
        } else if (baseBean instanceof RecommendArticleBean) {
            RecommendArticleBean bean = (RecommendArticleBean) baseBean;
            if (bean != null) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    recommendNewsList.clear();
                    recommendNewsList.addAll(bean.getData());
                    recommendNewsAdapter.setNewData(recommendNewsList);
                }
            }
        } else if (baseBean instanceof ArticleInfoNewBean) {
            ArticleInfoNewBean bean = (ArticleInfoNewBean) baseBean;
            // Only a reply with author info is kept; without it the error view is shown. Related
            // articles are requested only while that list is empty, so later info refreshes after
            // returning from an author page do not request them again.
            if (bean.getData() != null && bean.getData().getAuthorInfo() != null) {
                articleInfoBean = bean.getData();
                setAuthorInfo();
                setArticleDetailInfo();
                if (recommendNewsList.size() == 0) {
                    requestRelatedNews();
                }
                if (isPageFinish) {
                    loadingLL.setVisibility(View.GONE);
                }
                if (SpUtils.getBoolean("loginstate", false)) {
                    readArticleObtainTianYanScore();
                }
            } else {
                setError();
            }
        } else if (baseBean instanceof ArticleDetailBean) {
            ArticleDetailBean bean = (ArticleDetailBean) baseBean;
            if (bean != null) {
                V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean infoNews = bean.getData();
                // The article bean inside the reply becomes detailBean, and the author's name,
                // portrait and verification info are copied onto it before rendering.
                if (infoNews != null && infoNews.getAutherInfo() != null) {
                    detailBean = infoNews.getAppNews();

                    V3AuthorBean authorBean = infoNews.getAutherInfo();
                    if (authorBean != null) {
                        detailBean.setAuthorName(authorBean.getNickName());
                        detailBean.setAuthorHeadPic(authorBean.getHeadPortrait());
                        detailBean.setAuthorInfo(authorBean.getVeriInfo());
                    }
                    V3AuthorList.getInstance().addAuthor(authorBean);
                    setArticleStaticDetailData();
                } else {
                    setError();
                }
            }
        } else if (baseBean instanceof ArticleCollectedBean) {
            // Collect clicks were disabled in onClick; both collect replies turn them back on.
            collectImg.setClickable(true);
            collectLL2.setClickable(true);
            articleInfoBean.setIsCollection(true);
            showShortToast("收藏成功");
            collectImg.setImageResource(R.drawable.collect_yellow1);
            collectImg2.setImageResource(R.drawable.collect_yellow1);
            if (shareWindow != null) {
                shareWindow.setIsCollect(true);
            }
        } else if (baseBean instanceof PutStringBean) {
            collectImg.setClickable(true);
            collectLL2.setClickable(true);
            articleInfoBean.setIsCollection(false);
            showShortToast("取消收藏");
            collectImg.setImageResource(R.drawable.collect_black1);
            collectImg2.setImageResource(R.drawable.collect_black1);
            if (shareWindow != null) {
                shareWindow.setIsCollect(false);
            }
        } else if (baseBean instanceof CoinObtainBean) {
            CoinObtainBean bean = (CoinObtainBean) baseBean;
            showObtainCoin(bean);
        } else if (baseBean instanceof CommentCallBackBean) {
            CommentCallBackBean bean = (CommentCallBackBean) baseBean;
            // Sub-code "1001" shows the server message in a dialog; any other code with a true
            // status adds the new comment to the screen.
            if (!"1001".equals(bean.getSubCode() + "")) {
                if (bean.getData() != null && bean.getData().isStatus()) {
                    commentWindow.clearInputData();
                    CommentListBean.CommentBean.CmtBean cmtBean = bean.getData().getData();
                    int commentCount = articleInfoBean.getCmtTimes();
                    articleInfoBean.setCmtTimes(commentCount + 1);
                    commentNumView.setText(articleInfoBean.getCmtTimes() + "");
                    commentNumView.setVisibility(View.VISIBLE);
                    CommentListBean.CommentBean commentBean = new CommentListBean.CommentBean(cmtBean);
                    // The new comment goes in at data position 0, and scrolling to adapter
                    // position 1 brings the first comment, just below the header, into view.
                    commentAdapter.addData(0, commentBean);
                    Intent intent = new Intent().putExtra("commentNum", articleInfoBean.getCmtTimes());
                    setResult(RESULT_OK, intent);
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    manager.scrollToPositionWithOffset(1, 0);
                    // Only comments of at least 5 characters earn the comment coin; a 3-character
                    // comment earns none.
                    if (!TextUtils.isEmpty(cmtBean.getComment()) && cmtBean.getComment().length() >= 5) {
                        requestObtainCoin(Constants.COIN_COMMENT_ARTICLE);
                    }
                    if (isLoadMore) {
                        footStateView.setVisibility(View.GONE);
                    } else {
                        footStateView.setText("已加载所有评论");
                        footStateView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if ("1001".equals(bean.getSubCode() + "")) {
                    String msg = bean.getMsg();
                    showMsg3(msg, "知道了", 0, null);
                }
            }
        } else if (baseBean instanceof GiveGoodBean) {
            GiveGoodBean bean = (GiveGoodBean) baseBean;
            if (bean.getData() != null) {
                if (SpUtils.getBoolean("loginstate", false)) {
                    requestObtainCoin(Constants.COIN_GIVE_GOOD);
                }
            }
        } else if (baseBean instanceof ArticleGoodNumBean) {
            ArticleGoodNumBean bean = (ArticleGoodNumBean) baseBean;
            int goodNum = bean.getData().getLikeTimes();
            articleInfoBean.setLikeTimes(goodNum);
            topLikeTv.setText(goodNum + "");
            if (goodNum <= 0) {
                topLikeTv.setVisibility(View.GONE);
            } else {
                topLikeTv.setVisibility(View.VISIBLE);
            }
        } else if (baseBean instanceof CommentDetailBean) {
            // Replaces the replies of the tapped comment; the + 1 skips the header, so data
            // position 2 refreshes adapter item 3.
            CommentDetailBean bean = (CommentDetailBean) baseBean;
            if (commentList.size() > clickCommentPos) {
                commentList.get(clickCommentPos).setReply(bean.getData().getReply());
                commentAdapter.notifyItemChanged(clickCommentPos + 1);
            }
        }
    }

    /**
     * Switches between the article and the comments. While the header is visible and no further
     * than shareLL's top, it jumps to the first comment; otherwise it returns to the header at the
     * saved offset, for example scrollToPositionWithOffset(0, -2000) when seePos is 2000.
     */
    private void clickCommentBtn() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findFirstVisibleItemPosition() == 0) {
            int currnetPos = recyclerView.computeVerticalScrollOffset();
            Logger.i(TAG, "current:" + currnetPos);
            int detailY = shareLL.getTop();
            Logger.i(TAG, "dest:" + detailY);
            if (currnetPos <= detailY) {
                manager.scrollToPositionWithOffset(1, 0);
            } else {
                manager.scrollToPositionWithOffset(0, -seePos);
            }
        } else {
            manager.scrollToPositionWithOffset(0, -seePos);
        }
    }

    /**
     * Posts the jump to the first comment 100 ms later on loadingLL's message queue, then removes
     * the loading overlay.
     */
    private void pushToComment() {
        if (loadingLL != null) {
            loadingLL.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (manager != null) {
                            manager.scrollToPositionWithOffset(1, 0);
                        }
                    }
                    if (loadingLL != null) {
                        loadingLL.setVisibility(View.GONE);
                    }
                }
            }, 100);
        }

    }

    private void initShareWindow() {
        if (shareWindow == null) {
            shareWindow = new VideoShareWindow(this, this);
        }
    }

    /**
     * Handles the ids bound by the annotation and also the header views whose listeners initView
     * set, such as the author blocks, the follow buttons, the header like and the topic entries.
     */
    @Override
    @OnClick({R.id.public_back, R.id.loading_back, R.id.attention_root_view, R.id.img_detail_more,
            R.id.article_bottom_share, R.id.article_bottom_share1, R.id.article_comment_rl, R.id.article_write_comment,
            R.id.article_collect_img, R.id.article_collect_ll1, R.id.article_bottom_good_ll1, R.id.article_good_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_back:
            case R.id.loading_back:
                // Back behaves the same as in onKeyDown: an article opened with the check_article
                // extra opens its author's page, otherwise MainActivity is started if it is
                // missing, and the screen then finishes.
                if (isCheckArticlePush && detailBean != null) {
                    Intent intent = new Intent(this, BigShotActivity.class).putExtra("authorId", Long.parseLong(detailBean.getAuthorSn() + ""));
                    startActivity(intent);
                } else {
                    if (!BaseApplication.hasMainActivity) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                }
                finish();
                break;
            case R.id.topAuthorInfoRl:
            case R.id.article_headImg:
            case R.id.wx_author_img:
            case R.id.bottomAuthorInfoRl:
            case R.id.author_head_img:
                if (articleInfoBean != null && articleInfoBean.getAuthorInfo() != null) {
                    if (articleInfoBean.getAuthorInfo().getRole() == 2010) {
                        Intent it = new Intent(this, BigShotActivity.class).putExtra("authorId", Long.parseLong(articleInfoBean.getAuthorInfo().getAuthorId() + ""));
                        // Request code 1033 makes onActivityResult reload the info, so follow
                        // state changed on the author page is shown here.
                        startActivityForResult(it, 1033);
                    }
                }
                break;
            case R.id.top_attention_btn:
            case R.id.bottomCare:
            case R.id.attention_root_view:
                if (SpUtils.getBoolean("loginstate", false)) {
                    if (articleInfoBean != null && articleInfoBean.getAuthorInfo() != null) {
                        // Asks for the opposite of the current followed flag; the local flag only
                        // changes when the AttentionAuthorBean reply arrives.
                        requestAttention(articleInfoBean.getAuthorInfo().getAuthorId() + "", !articleInfoBean.getAuthorInfo().isFollowed());
                    }
                } else {
                    login();
                }
                break;
            case R.id.article_like_ll:
                articleGood();
                break;
            case R.id.wx_author_qrcode:
                if (articleInfoBean != null) {
                    String qrCodeUrl = articleInfoBean.getAuthorInfo().getWxMpQrCode();
                    Intent in = new Intent(this, ImageActivity.class);
                    // ImageActivity receives the single QR code url wrapped as a one-item JSON
                    // array string.
                    in.putExtra(Constants.imageUrls, "[\"" + qrCodeUrl + "\"]");
                    startActivity(in);
                }
                break;
            case R.id.article_share_wx_friend://微信好友
                shareArticle(ShareDialog.WX_CIRCLE);
                break;

            case R.id.article_detail_special_ll:
            case R.id.article_into_special:
                if (specialDetailBean != null) {
                    // Topic types 1, 2 and 3 open their own screens; any other value does nothing.
                    if (specialDetailBean.getData().getSpecialEnum() == 1) {
                        Intent intent = new Intent(this, ArticleTopicPageActivity.class).putExtra("bean", specialDetailBean);
                        startActivity(intent);
                    } else if (specialDetailBean.getData().getSpecialEnum() == 2) {
                        Intent intent = new Intent(this, StudyEveryDayActivity.class);
                        startActivity(intent);
                    } else if (specialDetailBean.getData().getSpecialEnum() == 3) {
                        Intent intent = new Intent(this, DailyFinancialPostActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.img_detail_more:
            case R.id.article_bottom_share:
            case R.id.article_bottom_share1:
                if (articleInfoBean == null) {
                    break;
                }
                initShareWindow();
                shareWindow.setIsCollect(articleInfoBean.isIsCollection());
                shareWindow.setIsLike(articleInfoBean.isIsLike());
                shareWindow.show(0, 0);
                break;
            case R.id.article_write_comment:
                if (commentWindow != null) {
                    commentWindow.show(this);
                    // Disabled while the dialog is open, and turned back on in
                    // onCommentWindowDismiss.
                    writeComment.setClickable(false);
                }
                break;
            case R.id.article_comment_rl:
                clickCommentBtn();
                break;
            case R.id.article_bottom_good_ll1:
            case R.id.article_good_img:
                articleGood();
                break;
            case R.id.article_collect_img:
            case R.id.article_collect_ll1:
                collectImg.setClickable(false);
                collectLL2.setClickable(false);
                dealCollect();
                break;
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise, a collected article is removed with a DELETE
     * whose reply is a PutStringBean, and an uncollected one is added with a POST whose JSON body
     * holds colType 2001, the id and the title, and whose reply is an ArticleCollectedBean. Both
     * require detailBean.
     */
    private void dealCollect() {
        if (!SpUtils.getBoolean("loginstate", false)) {
            login();
        } else {
            if (articleInfoBean != null) {
                if (articleInfoBean.isIsCollection() && detailBean != null) {
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).DELETE("api/Comment/Collection?colType=2001&itemID=" + articleId + "&title").addHeader("Authorization", Methods.getToken(this)).requestData(TAG, PutStringBean.class);
                } else {
                    if (detailBean != null) {
                        ArticleCollectRequestBean bean = new ArticleCollectRequestBean();
                        bean.setColType(2001);
                        bean.setItemID(articleId);
                        bean.setTitle(detailBean.getTitle());
                        String jsonBody = GsonUtil.GsonString(bean);
                        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/Collection").addHeader("Authorization", Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).requestData(TAG, ArticleCollectedBean.class);

                    }
                }
            }
        }
    }

    /**
     * Likes the article once only: the UI is updated before the unparsed request is sent, and the
     * shown count is likeTimes + 1 while articleInfoBean keeps its old count. The token is added
     * only for logged-in users.
     */
    private void articleGood() {
        if (articleInfoBean != null) {
            if (!articleInfoBean.isIsLike()) {
                articleInfoBean.setIsLike(true);
                topLikeTv.setText(("" + (articleInfoBean.getLikeTimes() + 1)));
                topLikeImg.setImageResource(R.drawable.video_good_click_bottom);
                goodImg.setImageResource(R.drawable.good_red1);
                goodImg2.setImageResource(R.drawable.good_red1);
                if (shareWindow != null) {
                    shareWindow.setIsLike(true);
                }
                ArticleLikeRequestBean bean = new ArticleLikeRequestBean();
                bean.setItemType(1060);
                bean.setItemSn(articleId);
                String jsonBody = GsonUtil.GsonString(bean);
                if (!SpUtils.getBoolean("loginstate", false)) {
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/Like").setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, null);
                } else {
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/Like").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization", Methods.getToken(this)).NotParse().requestData(TAG, null);
                }
            }
        }
    }

    /**
     * Reports the share link to the share log; the reply is not parsed.
     */
    private void updateShareNum() {
        if (articleInfoBean != null) {
            if (!TextUtils.isEmpty(articleInfoBean.getShareLink())) {
                presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/AppLog/ShareLog").put("url", articleInfoBean.getShareLink()).addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(this)).NotParse().requestData(TAG, null);
            }
        }

    }

    /**
     * Related-article taps open a new article screen; comment taps open the reply screen with its
     * input hidden, under the same request code 1 as the reply button.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == recommendNewsAdapter) {
            if (recommendNewsList.size() > position) {
                RecommendArticleBean.RecommendBean bean = recommendNewsList.get(position);
                if (bean != null) {
                    long articleId = bean.getAppNews().getArticleID();
                    Intent intent = new Intent(this, ArticleDetailActivity.class).putExtra("articleId", articleId);
                    startActivity(intent);
                    pushFinishActivity();
                }
            }
        } else if (adapter == commentAdapter) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("ItemType", 1060);
            intent.putExtra("Id", articleId);
            intent.putExtra("CommentBean", commentList.get(position));
            intent.putExtra("isShowComment", false);
            startActivityForResult(intent, 1);
            clickCommentPos = position;
            clickCommentSn = commentList.get(position).getCmtLayerMaster().getCmtSn();
            overridePendingTransition(R.anim.slide_bottom_in, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs once per return to this screen, because shareTag is reset below; the coin is
        // granted only the first time this mobile number shares this article, while the success
        // toast is shown every time.
        if (shareTag == 1 && SpUtils.getBoolean("loginstate", false)) {
            showShortToast("分享成功！");
            if (SpUtils.getBoolean("loginstate", false)) {
                String key = "share_article_id_" + SpUtils.getString("mobile", "") + "_" + articleId;
                if (!SpUtils.getBoolean(key, false)) {
                    SpUtils.setBoolen(key, true);
                    requestObtainCoin(Constants.COIN_SHARE);
                } else {
                    Logger.i(TAG, "之前分享过，分享无效");
                }
            }
        }
        shareTag = 0;
    }

    /**
     * The share tool's result also sets or clears shareTag, which onResume reads.
     */
    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        if (state == ShareDialog.SUCCESSED) {
            shareTag = 1;
        } else {
            shareTag = 0;
        }
    }

    /**
     * Sends the comment for logged-in users and closes the dialog at once; the dialog input is
     * cleared later, when a successful CommentCallBackBean reply arrives.
     */
    @Override
    public void publisComment(String content) {
        if (SpUtils.getBoolean("loginstate", false)) {
            ArticleCommentRequestBean4 requestBean = new ArticleCommentRequestBean4();
            requestBean.setItemType(1060);
            requestBean.setItemSn(articleId);
            requestBean.setComment(content);
            String jsonBody = GsonUtil.GsonString(requestBean);
            presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/CommentAdd").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization",Methods.getToken(this)).requestData(TAG, CommentCallBackBean.class);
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
     * Sets "is_refresh_attention" before sending, then follows with a POST or unfollows with a
     * DELETE; both replies are parsed as AttentionAuthorBean.
     */
    public void requestAttention(String authorNum, boolean isGondle) {
        SpUtils.setBoolen("is_refresh_attention", true);
        if (isGondle) {
            presenter.new Builder().BaseUrl(Config.ApimTestUrl).POST("/SocialContact/FansInteractiveStars?authorId=" + authorNum).addHeader("Authorization", Methods.getToken(this)).requestData(TAG, AttentionAuthorBean.class);
        } else {
            presenter.new Builder().BaseUrl(Config.ApimTestUrl).DELETE("/SocialContact/FansInteractiveStars?authorId=" + authorNum).addHeader("Authorization", Methods.getToken(this)).requestData(TAG, AttentionAuthorBean.class);
        }
    }

    /**
     * Shows the loading overlay in its no-data state with the back button visible; this is reached
     * when there is no article id or a reply has no author info.
     */
    private void setError() {
        loadingLL.setVisibility(View.VISIBLE);
        loadingBack.setVisibility(View.VISIBLE);
        loadingImg.setVisibility(View.GONE);
        noDataLL.setVisibility(View.VISIBLE);
    }

    /**
     * JS bridge object: for "showMagnifiedPic" it parses the JSON arguments into a list of image
     * urls and an index, and opens ImageActivity at that image.
     */
    class scriptInterface {

        private Context context;

        public scriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void postToNativeMessage(String funcName, String commandArgs) {
            if ("showMagnifiedPic".equals(funcName)) {
                Logger.i(TAG, "点击了图片回调:" + commandArgs);
                if (!TextUtils.isEmpty(commandArgs)) {
                    ArticleJSCallbackBean bean = GsonUtil.GsonToBean(commandArgs, ArticleJSCallbackBean.class);
                    if (bean != null) {
                        List<String> imgList = new ArrayList<>();
                        imgList.addAll(bean.getUrls());
                        Intent intent = new Intent(ArticleDetailActivity.this, ImageActivity.class).putExtra(Constants.imgList, (Serializable) imgList).putExtra(Constants.imageIndex, bean.getIndex());
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Code 1 is the comment screen: the like count is always refreshed, and a result either
     * removes the comment or replaces it. Code 1033 is the author page, after which the info is
     * reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            updateArticleGoodNum();
            if (resultCode == RESULT_OK && intent != null) {
                CommentListBean.CommentBean commentBean = intent.getParcelableExtra("commentBean");
                boolean isDelete = intent.getBooleanExtra("isDelete", false);
                int commentNum = 0;
                if (isDelete) {
                    // A deletion removes the comment and all its replies: with a total of 12 and 3
                    // replies, 4 are subtracted, leaving 8, and the result never drops below 0.
                    int count = commentList.get(clickCommentPos).getCmtLayerMaster().getReplyCount() + 1;
                    commentAdapter.remove(clickCommentPos);
                    Logger.i(TAG, "删除,count:" + count);
                    Logger.i(TAG, "删除，原始Count:" + articleInfoBean.getCmtTimes());
                    commentNum = articleInfoBean.getCmtTimes() - count;
                    if (commentNum < 0) {
                        commentNum = 0;
                    }
                    Logger.i(TAG, "删除，总count:" + commentNum);
                    articleInfoBean.setCmtTimes(commentNum);
                    commentNumView.setText(commentNum + "");
                    commentNumView.setVisibility(commentNum == 0 ? View.GONE : View.VISIBLE);
                } else {
                    CommentListBean.CommentBean oldCommentBean = commentAdapter.getData().get(clickCommentPos);
                    int oldNum = oldCommentBean.getCmtLayerMaster().getReplyCount();
                    commentAdapter.setData(clickCommentPos, commentBean);
                    Logger.i(TAG, "更新,old  count:" + oldNum);
                    int newNum = commentBean.getCmtLayerMaster().getReplyCount();
                    Logger.i(TAG, "更新,new  count:" + newNum);
                    // An update changes the total by the change in reply count: old 2, new 5 and a
                    // total of 10 give 13. The single comment is then fetched again.
                    int dif = newNum - oldNum;
                    Logger.i(TAG, "更新，原始count:" + articleInfoBean.getCmtTimes());
                    commentNum = articleInfoBean.getCmtTimes() + dif;
                    if (commentNum < 0) {
                        commentNum = 0;
                    }
                    Logger.i(TAG, "更新，最终:" + commentNum);
                    articleInfoBean.setCmtTimes(commentNum);
                    commentNumView.setText(commentNum + "");
                    commentNumView.setVisibility(commentNum == 0 ? View.GONE : View.VISIBLE);
                    updateCommentData();
                }
                Intent intent1 = new Intent().putExtra("commentNum", commentNum);
                setResult(RESULT_OK, intent1);
            }
        }else if(requestCode == 1033){
            requestArticleInfo();
        }
    }

    private void updateCommentData() {
        // Fetches one comment by article id and clickCommentSn; the reply is parsed as
        // CommentDetailBean and written back at clickCommentPos.
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/CommentsPageV4?sn=" + articleId + "&cmtSn=" + clickCommentSn + "&cmtType=1060").addHeader("Authorization", Methods.getToken(this)).requestData(TAG, CommentDetailBean.class);
    }

    private void readArticleObtainTianYanScore() {
        // The reply is not parsed; its request tag is kept so updateRespone can log it.
        tianYanTag = presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Activities/ReadArticleTycPoint?date=").addHeader("Authorization", Methods.getToken(this)).NotParse().requestData(TAG, null);
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        // Raw replies arrive here; only the one whose tag matches tianYanTag is logged.
        super.updateRespone(whatTag, response);
        if (tianYanTag == whatTag) {
            Logger.i(TAG, "阅读文章领天眼查积分:" + response.get());
        }
    }

    private void giveCommentGood(CommentListBean.CommentBean commentBean) {
        // Likes a comment with item type 1061 and the article id, the comment author's serial and
        // the comment serial, plus three empty string parameters; the GiveGoodBean reply may earn
        // a coin.
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/Like").addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(this)).put("itemType", 1061).put("itemSn", articleId).put("userSn", commentBean.getCmtLayerMaster().getUserSn()).put("commentSn", commentBean.getCmtLayerMaster().getCmtSn()).put("openID", "").put("wechatID", "").put("nickName", "").requestData(TAG, GiveGoodBean.class);
    }

    private void deleteComment() {
        // Tag 1 sends the confirmation to selectRight, which then deletes the comment stored in
        // clickCommentPos and clickCommentSn.
        showSelect3("提示", "是否删除此条评论", "取消", "确定", 1, this);
    }

    private void requestDeleteComment() {
        if (SpUtils.getBoolean("loginstate", false)) {
            VideoCommentDeleteRequestBean requestBean = new VideoCommentDeleteRequestBean();
            requestBean.setItemType(1060);
            requestBean.setItemSn(articleId);
            requestBean.setCmtSn(clickCommentSn);
            String jsonBody = GsonUtil.GsonString(requestBean);
            // The reply is not parsed; the comment and its replies are removed from the list and
            // from the count right away, without waiting for the server, and the count is clamped
            // at zero as in onActivityResult.
            presenter.new Builder().BaseUrl(API.BaseURL_apim).DELETE("api/Comment/CommentAdd").addHeader("Authorization", Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG, null);
            int deleteNum = commentList.get(clickCommentPos).getCmtLayerMaster().getReplyCount() + 1;
            int commentCount = articleInfoBean.getCmtTimes();
            commentCount = commentCount - deleteNum;
            if (commentCount < 0) {
                commentCount = 0;
            }
            Intent intent = new Intent().putExtra("commentNum", commentCount);
            setResult(RESULT_OK, intent);
            articleInfoBean.setCmtTimes(commentCount);
            commentNumView.setText(commentCount + "");
            commentNumView.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
            commentAdapter.remove(clickCommentPos);
        } else {
            login();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event, with a repeat count of 0, is handled, using the same
        // routing as the back button; the event is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (isCheckArticlePush && detailBean != null) {
                Intent intent = new Intent(this, BigShotActivity.class).putExtra("authorId", Long.parseLong(detailBean.getAuthorSn() + ""));
                startActivity(intent);
            } else {
                if (!BaseApplication.hasMainActivity) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            }
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows one video with its player, a header of recommended videos with like and share buttons, a
 * paged list of top-level comments, and a slide-up panel listing the replies to one chosen
 * comment. onCreate reads the video id, attaches a player view from VideoPlayerUtil, and requests
 * the details, a play URL when none was passed in, the recommendations and the first comment page.
 * Each reply comes back through updateView, which branches on the bean class that was passed to
 * requestData. Likes, collects, posts and deletes change fields and views at once and then send
 * their request; like and delete requests use NotParse, and nothing here reads their replies.
 * Click handlers must set shared fields such as replyCommentId, clickCommentBean, clickCommentPos
 * and the delete fields before the dialog or request that reads them runs.
 */
package com.lemon.acctoutiao.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.DensityUtil;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.CommentAdapter;
import com.lemon.acctoutiao.adapter.VideoRecommendAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ArticleCommentRequestBean4;
import com.lemon.acctoutiao.beans.ArticleCommentRequestBean5;
import com.lemon.acctoutiao.beans.ArticleLikeRequestBean;
import com.lemon.acctoutiao.beans.ArticleLikeRequestBean2;
import com.lemon.acctoutiao.beans.CommentCallBackBean;
import com.lemon.acctoutiao.beans.CommentListBean;
import com.lemon.acctoutiao.beans.PostCommentBean;
import com.lemon.acctoutiao.beans.VideoCommentsPageV2RequestBean;
import com.lemon.acctoutiao.beans.VideoDetailBean;
import com.lemon.acctoutiao.beans.VideoDetailBeanList;
import com.lemon.acctoutiao.beans.VideoDetailRequestBean;
import com.lemon.acctoutiao.beans.video.VideoCollectRequestBean;
import com.lemon.acctoutiao.beans.video.VideoCollectResponseBean;
import com.lemon.acctoutiao.beans.video.VideoCommentBean;
import com.lemon.acctoutiao.beans.video.VideoCommentDeleteRequestBean;
import com.lemon.acctoutiao.beans.video.VideoListBean;
import com.lemon.acctoutiao.beans.video.VideoPlayUrlBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.myInterface.VideoCallbackInterface;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.CustomAnimatorListener;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.VideoPlayerUtil;
import com.lemon.acctoutiao.tools.ZCNumber;
import com.lemon.acctoutiao.views.VideoCommentLinearLayout;
import com.lemon.acctoutiao.views.popview.CommentDialog;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailActivity extends BaseActivity implements ShareState, BaseQuickAdapter.RequestLoadMoreListener, DialogSelectCallback, View.OnClickListener, VideoCallbackInterface.VideoCallBack, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, VideoShareWindow.VideoShareCallback, CommentDialog.CommentCallback {

    /**
     * Player view from VideoPlayerUtil.getPlayer with the application context. initVideo detaches
     * it from any earlier parent before adding it here. onDestroy stops it and sets this field to
     * null, which the null checks in onResume, onStop and updatePlayerViewMode rely on.
     */
    private AliyunVodPlayerView playerView;
    @Bind(R.id.video_detail_play_banner)
    ImageView bannerView;
    @Bind(R.id.video_detail_play_banner_bg)
    ImageView bannerBgView;
    /**
     * Cover overlay. It is shown when initVideo starts a fresh play, hidden when playback
     * continues from the launching screen, and hidden again in onFirstFrameStart.
     */
    @Bind(R.id.lyt_operate)
    View bannerContainerView;
    @Bind(R.id.pbulic_loading_ll)
    View loadingLL;
    @Bind(R.id.video_detail_root_player_container)
    View playerContainerRootView;
    @Bind(R.id.video_detail_player_container)
    FrameLayout playerContainer;
    @Bind(R.id.video_detail_root_layout)
    View rootView;
    @Bind(R.id.video_detail_bottom_comment_rl)
    RelativeLayout bottomCommentView;
    @Bind(R.id.tv_video_comment_num)
    TextView commentNumTV;
    @Bind(R.id.public_back)
    View backView;
    @Bind(R.id.img_video_good)
    ImageView goodImg;
    @Bind(R.id.video_detail_write_comment)
    View writeComment;
    @Bind(R.id.video_detail_state_bar)
    View stateBar;

    //是否是连续播放
    private boolean isContinuePlay;
    /**
     * Stream URL. It comes from the launching intent or from the first play info entry of a
     * VideoPlayUrlBean reply, and play() hands it to the player.
     */
    private String playUrl;
    private VideoRecommendAdapter recommendAdapter;
    private List<VideoListBean.DataBean.VideoBean> recommendList;
    private CommentAdapter commentAdapter;
    private List<CommentListBean.CommentBean> commentList;
    /**
     * One-based index of the next top-level comment page to request. It advances only after a
     * non-empty page arrives and is reset to 1 when a recommended video is picked.
     */
    private int page = 1;
    /**
     * True when the last top-level page held a full 20 items, so onLoadMoreRequested asks for
     * another page.
     */
    private boolean isLoadMore = false;
    /**
     * The video shown on this page. It starts as the parcelable from the intent, which may be
     * null, and is then replaced by each VideoDetailBean reply or by a tapped recommendation. Its
     * like, collect and comment counters are edited locally after user actions.
     */
    private VideoListBean.DataBean.VideoBean videoDetailBean;
    /**
     * Id of the video. The value -1 marks a missing or unparsable id, and then onCreate sets up
     * nothing but the error view.
     */
    private long videoNum;
    private TextView articleTitleTV;
    /**
     * headerView holds the title, the like and share buttons and the recommend list, and sits at
     * adapter position 0 of the comment list, so comment i in commentList is adapter position i+1.
     * footerView carries the no-comment and no-more texts.
     */
    private View headerView, footerView;
    private RecyclerView videoRecyclerView;
    private TextView footTV;
    /**
     * True from the start of showCommentDetail's slide-in until hindCommentDetail starts its
     * slide-out. onKeyDown reads it so that Back closes the panel first.
     */
    private boolean isShowCommentDetail;
    @Bind(R.id.video_comment_detail_ll)
    VideoCommentLinearLayout commentDetailLL;
    @Bind(R.id.video_comment_sub_title)
    TextView replyTitle;
    private TextView subCommentNickName, subCommentGoodTV, subCommentContent, subCommentTime, subFlagView;
    private ImageView subCommentHeadImg, subCommentGoodImg, topGoodImg;
    @Bind(R.id.video_comment_recyclerview)
    RecyclerView subCommentRecyclerView;
    private CommentAdapter subCommentAdapter;
    private List<CommentListBean.CommentBean> subCommentData;
    /**
     * Value returned by playNextVideoByURL when a URL is started. onPrepared seeks there when it
     * is above 0, and picking a recommendation resets it to 0.
     */
    private int seekPos;
    /**
     * isScrollToComment comes from the intent and is used up by the first top-level comment reply.
     * showBanner decides whether updatePlayView fills the outer banner. isPlayOver is set on
     * completion so that onResume brings the share and replay view back.
     */
    private boolean isScrollToComment, showBanner = true, isPlayOver;
    @Bind(R.id.video_detail_comment_control_view)
    View commentDetailControlView;
    /**
     * deleteType names the list a pending delete targets: 0 is a main-list row, 1 is the comment
     * opened in the reply panel, 2 is a reply row. deletePos is that item's data index.
     * clickCommentPos is the commentList index of the opened comment, and subPage is the last
     * reply page requested.
     */
    private int deleteType, deletePos, clickCommentPos, subPage;
    /**
     * deleteBean waits for the delete dialog's confirm. clickCommentBean is the comment whose
     * replies the panel shows. subClickCommentBean is the reply last tapped for answering.
     */
    private CommentListBean.CommentBean deleteBean, clickCommentBean, subClickCommentBean;
    /**
     * Unsent draft text for each reply target, keyed by replyCommentId and saved when the comment
     * dialog closes, so reopening the dialog for the same target restores the text.
     */
    private Map<Integer, String> replyMap;
    /**
     * replyCommentId is 0 for a top-level comment and otherwise the number of the comment being
     * answered. publisComment and the CommentCallBackBean branch both read it, so it must not
     * change while a post is pending. colloctTag holds the request tag of the latest collect call,
     * so replies to older collect calls are ignored.
     */
    private int replyCommentId, colloctTag;
    @Bind(R.id.ryc_comment_list)
    RecyclerView recyclerView;
    private TextView topGoodTV;
    private View topVideoBtn;
    private VideoShareWindow shareWindow;
    /**
     * Built lazily by initCommentWindow, and every path that shows the dialog calls that method
     * first.
     */
    private CommentDialog commentWindow;
    private View vipImg;
    private LinearLayout subCommentGoodLL;
    private View subDeleteView;
    @Bind(R.id.img_video_collect)
    ImageView img_video_collect;
    /**
     * Built in initVideo with this activity and the player. onDestroy calls its onDestory before
     * the player is stopped.
     */
    private VideoCallbackInterface videoCallback;
    /**
     * True when the last reply page held 20 items; the reply list's load-more listener reads it.
     */
    private boolean subIsLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Methods.setImmersive(this);
        init();
        // init leaves videoNum at -1 when the id is missing or unparsable. Then only the error
        // view appears: no player, request, reply adapter or share window is created, and the
        // fields they would set stay null.
        if(videoNum != -1){
            initVideo();//初始化播放器
            requestRecommend();//拉取推荐视频列表
            requestComments();//拉取评论
            initSub();
            initShareWindow();//初始化分享弹窗
        }
    }

    /**
     * Created once per launch. dealCollect, videoGood and the share button push the current like
     * and collect state into it.
     */
    private void initShareWindow() {
        shareWindow=new VideoShareWindow(this, this);
    }

    /**
     * Sets up the reply panel's list. The opened comment's own views go into a header above the
     * replies, and their clicks reach onClick. Row clicks reach onItemClick and onItemChildClick,
     * which tell the lists apart by adapter identity.
     */
    private void initSub() {
        subCommentData=new ArrayList<>();
        subCommentAdapter=new CommentAdapter(subCommentData, 1071);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        subCommentRecyclerView.setLayoutManager(mLayoutManager);
        subCommentRecyclerView.setAdapter(subCommentAdapter);
        subCommentAdapter.setOnItemClickListener(this);
        subCommentAdapter.setOnItemChildClickListener(this);
        View emptyView= LayoutInflater.from(this).inflate(R.layout.empty_article_comment,null);
        FrameLayout.LayoutParams emptyParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.dp240));
        emptyView.setLayoutParams(emptyParams);
        // Keeps the header visible together with the empty view when no replies are loaded.
        subCommentAdapter.setHeaderAndEmpty(true);
        subCommentAdapter.setEmptyView(emptyView);
        // subIsLoadMore is set by the last VideoCommentBean reply. When it is false, the spinner
        // is closed and load more is turned off.
        subCommentAdapter.setOnLoadMoreListener(() -> {
            if(subIsLoadMore){
                requestSubComments();
            }else{
                subCommentAdapter.setEnableLoadMore(false);
                subCommentAdapter.loadMoreComplete();
            }
        },subCommentRecyclerView);
        View subCommentHeadView=LayoutInflater.from(this).inflate(R.layout.video_detail_comment_header,null);
        View bottomLine=subCommentHeadView.findViewById(R.id.comment_item_bottom_gray_line);
        bottomLine.setVisibility(View.VISIBLE);
        subCommentHeadView.findViewById(R.id.comment_item_reply).setOnClickListener(this);
        subCommentHeadImg=(ImageView) subCommentHeadView.findViewById(R.id.comment_header_img);
        subCommentNickName=(TextView) subCommentHeadView.findViewById(R.id.comment_header_name);
        subCommentGoodLL=(LinearLayout) subCommentHeadView.findViewById(R.id.comment_header_goodLL);
        vipImg=subCommentHeadView.findViewById(R.id.comment_header_v);
        subCommentGoodTV=(TextView) subCommentHeadView.findViewById(R.id.comment_header_good_text);
        subCommentGoodImg=(ImageView) subCommentHeadView.findViewById(R.id.comment_header_good_img);
        subCommentContent=(TextView) subCommentHeadView.findViewById(R.id.comment_header_content);
        subCommentTime=(TextView) subCommentHeadView.findViewById(R.id.comment_header_time);
        // The header's delete view stays hidden until showCommentDetail shows it for a comment
        // whose isIsDel flag is set.
        subDeleteView=subCommentHeadView.findViewById(R.id.comment_item_delete);
        subFlagView=(TextView) subCommentHeadView.findViewById(R.id.comment_header_flag);
        subCommentAdapter.setHeaderView(subCommentHeadView);
        subCommentGoodLL.setOnClickListener(this);
        subDeleteView.setOnClickListener(this);
        subDeleteView.setVisibility(View.GONE);
        subCommentHeadImg.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.video_detail_activity;
    }

    /**
     * Reads the video id from a deep-link query parameter or from the videoNum extra. For a valid
     * id it then reads the other extras and builds the main comment list with its header, footer
     * and empty view.
     */
    private void init() {
        Intent intent=getIntent();
        Uri uri=intent.getData();
        if(uri != null){
            try{
                String videoNumS=uri.getQueryParameter("videoNum");
                // With no videoNum parameter the concatenation gives the string "null". Parsing
                // that throws NumberFormatException, so it yields -1 like any other unparsable
                // value.
                videoNum=Long.parseLong(""+videoNumS);
            }catch(NumberFormatException e){
                videoNum=-1;
            }
        }else{
            // Without a URI the long extra is used, with -1 when it is absent.
            videoNum=intent.getLongExtra("videoNum",-1);
        }
        if(videoNum == -1){
            setError();
            Logger.i(TAG,"视频id错误");
        }else{
            // When isContinuePlay is set and playUrl is non-empty, initVideo leaves the player
            // running instead of starting it. isScrollToComment asks for one jump to the comments
            // on the first load, and detailBean gives an early detail bean.
            isContinuePlay=getIntent().getBooleanExtra("isContinuePlay",false);
            isScrollToComment=intent.getBooleanExtra("isScrollToComment",false);
            playUrl=getIntent().getStringExtra("playUrl");
            videoDetailBean=getIntent().getParcelableExtra("detailBean");
            stateBar.getLayoutParams().height=ScreenUtils.getStatusHeight(this);
            headerView=getLayoutInflater().inflate(R.layout.video_recommend_headview,null);
            footerView=getLayoutInflater().inflate(R.layout.video_comment_footview,null);
            // The loading layout's back button is shown and routed to onClick, which leaves the
            // page. It is the way out of the error view.
            loadingLL.findViewById(R.id.loading_back).setVisibility(View.VISIBLE);
            loadingLL.findViewById(R.id.loading_back).setOnClickListener(this);
            commentList=new ArrayList<CommentListBean.CommentBean>();
            commentAdapter=new CommentAdapter(commentList,1070);
            LinearLayoutManager mLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(commentAdapter);
            commentAdapter.setOnItemChildClickListener(this);
            commentAdapter.setOnItemClickListener(this);
            // Load more starts disabled, because isLoadMore is false, and only a comment page of
            // 20 items turns it on. A preload number of 5 asks for the next page while 5 items are
            // still left to scroll.
            commentAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            commentAdapter.setOnLoadMoreListener(this,recyclerView);
            commentAdapter.setEnableLoadMore(isLoadMore);
            commentAdapter.setPreLoadNumber(5);
            // The header takes adapter position 0. That is why code addressing comment rows uses
            // position+1 and why scrollToComment targets position 1.
            commentAdapter.setHeaderView(headerView);
            View emptyView=LayoutInflater.from(this).inflate(R.layout.empty_article_comment,null);
            FrameLayout.LayoutParams emptyParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.dp240));
            emptyView.setLayoutParams(emptyParams);
            // Keeps the header shown above the empty view when commentList is empty.
            commentAdapter.setHeaderAndEmpty(true);
            commentAdapter.setEmptyView(emptyView);
            //推荐列表
            recommendList=new ArrayList<>();
            recommendAdapter=new VideoRecommendAdapter(recommendList);
            // The recommend list lives inside the header, so it scrolls together with the
            // comments; its row taps go to onItemClick.
            videoRecyclerView=(RecyclerView) headerView.findViewById(R.id.ryc_video_list);
            LinearLayoutManager videoLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            videoRecyclerView.setLayoutManager(videoLayoutManager);
            videoRecyclerView.setAdapter(recommendAdapter);
            recommendAdapter.disableLoadMoreIfNotFullPage(videoRecyclerView);
            recommendAdapter.setOnItemClickListener(this);
            articleTitleTV=(TextView) headerView.findViewById(R.id.video_detail_title);
            // The header's like and share buttons share onClick with the bottom bar.
            headerView.findViewById(R.id.lyt_video_good).setOnClickListener(this);
            headerView.findViewById(R.id.lyt_video_friendround).setOnClickListener(this);
            headerView.findViewById(R.id.lyt_video_friend).setOnClickListener(this);

            topGoodImg=(ImageView) headerView.findViewById(R.id.img_videogood);
            topGoodTV=(TextView) headerView.findViewById(R.id.tv_videogood);
            topVideoBtn=headerView.findViewById(R.id.lyt_video_good);
            footTV=(TextView) footerView.findViewById(R.id.tv_noMessage);
            // The footer stays hidden until a comment page reply chooses between the no-comment
            // and no-more texts.
            commentAdapter.setFooterView(footerView);
            footerView.getLayoutParams().height=(int) getResources().getDimension(R.dimen.dp40);
            footerView.setVisibility(View.GONE);

            //初始化数据
            commentList.clear();
            replyMap=new HashMap<>();
        }
    }

    /**
     * Shows the loading layout with its image hidden and its no-data block visible. The id check
     * in init is its only caller.
     */
    private void setError() {
        loadingLL.setVisibility(View.VISIBLE);
        loadingLL.findViewById(R.id.public_empty_img).setVisibility(View.GONE);
        loadingLL.findViewById(R.id.public_no_data_ll).setVisibility(View.VISIBLE);
    }

    /**
     * Attaches the player and picks one of three ways to start. It can keep playing with the given
     * URL untouched, start the given URL behind the cover banner, or fetch a URL first and start
     * it when the VideoPlayUrlBean reply arrives. Details are requested in every case.
     */
    private void initVideo() {
        playerView=VideoPlayerUtil.getPlayer(BaseApplication.getAppContext());
        // The player view may still sit in another parent. removeAllViews empties that whole
        // parent before the view is added here, because Android refuses to add a view that already
        // has a parent.
        if(playerView.getParent() != null){
            ViewGroup parent=(ViewGroup) playerView.getParent();
            parent.removeAllViews();
        }
        playerContainer.addView(playerView);
        videoCallback=new VideoCallbackInterface(this,playerView);
        playerView.hindBackView();
        Logger.i(TAG,"视频id:"+videoNum+"\n是否继续播放:"+isContinuePlay+"\n是否滚动到评论"+isScrollToComment+"\n播放链接："+playUrl+"\n视频详情Bean是否null:"+(videoDetailBean == null));
        if(!TextUtils.isEmpty(playUrl)){
            // Continue-play path. Only the static PlayParameter fields are updated and play() is
            // not called, so the running playback is left alone. showBanner false keeps
            // updatePlayView from drawing the outer cover.
            if(isContinuePlay){
                playerView.hindControlView();
                PlayParameter.PLAY_PARAM_TYPE="localSource";
                PlayParameter.PLAY_PARAM_URL=playUrl;
                showBanner=false;
                bannerContainerView.setVisibility(View.GONE);
                Logger.i(TAG,"继续播放，不做处理");
            }else{
                // Fresh start with a known URL; the banner stays up until onFirstFrameStart hides
                // it.
                playerView.hindControlView();
                showBanner=true;
                bannerContainerView.setVisibility(View.VISIBLE);
                play();
            }
        }else{
            // No URL yet. The VideoPlayUrlBean branch of updateView calls play() once the reply
            // arrives.
            requestPlayUrl(videoNum);
        }
        playerView.setTitle("");
        // The detail reply replaces videoDetailBean and refreshes the title, counters and covers
        // through updatePlayView.
        requestVideoDetail();
    }

    /**
     * CommentDialog.getInstance runs at most once per activity; later calls reuse the same dialog.
     */
    private void initCommentWindow() {
        if(commentWindow == null)
            commentWindow=CommentDialog.getInstance(this);
    }

    @Override
    @OnClick({R.id.lyt_video_comment, R.id.public_back, R.id.video_detail_write_comment, R.id.video_comment_close, R.id.video_comment_sub_weite, R.id.lyt_video_share, R.id.lyt_video_collect, R.id.lyt_video_good_bottom})
    public void onClick(View view){
        // Handles the ButterKnife-bound bottom bar and panel buttons, plus the views given this
        // listener in init and initSub: the header buttons, the loading back button and the reply
        // panel header.
        switch(view.getId()){
            case R.id.lyt_video_good_bottom:
                videoGood();
                break;
            case R.id.lyt_video_collect:
                dealCollect();
                break;
            case R.id.lyt_video_share:
                // Before it is shown, the share window receives the current like and collect
                // state. With no detail bean yet, the button does nothing.
                if(videoDetailBean!=null){
                    shareWindow.setIsCollect(videoDetailBean.isCol());
                    shareWindow.setIsLike(videoDetailBean.isLike());
                    shareWindow.show();
                }
                break;
            case R.id.lyt_video_comment:
                // Works as a toggle. When the header is the first visible row it jumps to the
                // comments; otherwise it goes back to the top.
                if(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0){
                    scrollToComment();
                }else{
                    scrollToCommentToTop();
                }
                break;
            // Reached from the reply panel header's delete view, so it deletes the opened comment
            // as type 1 at clickCommentPos.
            case R.id.comment_item_delete:
                deleteComment(1,clickCommentPos,clickCommentBean);
                break;
            // Before leaving, MainActivity is started when BaseApplication reports none exists.
            // onKeyDown and onClickOverBack leave the page the same way.
            case R.id.loading_back:
                if(BaseApplication.hasMainActivity == false){
                    Intent intent=new Intent(this,MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            // A new top-level comment uses key 0 in replyMap. The write button stays unclickable
            // until onCommentWindowDismiss enables it again, so it cannot open the dialog twice.
            case R.id.video_detail_write_comment:
                replyCommentId=0;
                initCommentWindow();
                commentWindow.setInputData(replyMap.get(replyCommentId));
                commentWindow.setHintData("写评论");
                commentWindow.show(this);
                writeComment.setClickable(false);
                break;
            case R.id.video_comment_close:
                hindCommentDetail();
                break;
            case R.id.video_comment_sub_weite:
            case R.id.comment_item_reply:
                // Replying to the opened comment targets its CmtSn. clickCommentBean is set by
                // showCommentDetail, so these buttons only work after the panel has been opened.
                replyCommentId=clickCommentBean.getCmtLayerMaster().getCmtSn();
                initCommentWindow();
                commentWindow.setInputData(replyMap.get(replyCommentId));
                commentWindow.setHintData("回复@" + clickCommentBean.getCmtLayerMaster().getUser().getNickName());
                commentWindow.show(this);
                break;
            case R.id.comment_header_img:
                // Only users whose role is 2010, the same value that shows vipImg in
                // showCommentDetail, open BigShotActivity. The user number reaches the long
                // through its string form.
                if(clickCommentBean != null && clickCommentBean.getCmtLayerMaster() != null && clickCommentBean.getCmtLayerMaster().getUser().getRole() == 2010){
                    long authorId=Long.parseLong(clickCommentBean.getCmtLayerMaster().getUser().getUserSn() + "");
                    Intent intent=new Intent(this,BigShotActivity.class).putExtra("authorId",authorId);
                    startActivity(intent);
                }
                break;
            case R.id.comment_header_goodLL:
                // Likes the opened comment. The model changes first, then the matching main-list
                // row if it is laid out, then the panel header. A comment that is already liked is
                // left alone, and there is no unlike.
                if(clickCommentBean != null && !clickCommentBean.getCmtLayerMaster().isIsLike()){
                    clickCommentBean.getCmtLayerMaster().setIsLike(true);
                    int likeCount=clickCommentBean.getCmtLayerMaster().getLikeCount();
                    clickCommentBean.getCmtLayerMaster().setLikeCount(++likeCount);
                    //更新列表对应的评论点赞数
                    LinearLayoutManager manager=(LinearLayoutManager) recyclerView.getLayoutManager();
                    // The opened comment's main-list row is at clickCommentPos+1 because of the
                    // header. findViewByPosition returns null when that row is not laid out, and
                    // then only the model changes. Example: 4 likes become 5 in both places.
                    View itemView=manager.findViewByPosition(clickCommentPos+1);
                    if(itemView != null){
                        TextView goodTV=(TextView) itemView.findViewById(R.id.comment_header_good_text);
                        ImageView goodImg=(ImageView) itemView.findViewById(R.id.comment_header_good_img);
                        goodTV.setText(likeCount+"");
                        goodImg.setImageResource(R.drawable.video_good_click_bottom);
                    }
                    //更新子列表头部的点赞数
                    subCommentGoodImg.setImageResource(R.drawable.video_good_click_bottom);
                    subCommentGoodTV.setText(likeCount+"");
                    //发送到后台
                    ArticleLikeRequestBean2 bean=new ArticleLikeRequestBean2();
                    bean.setItemType(1071);
                    bean.setItemSn(clickCommentBean.getCmtLayerMaster().getItemSn());
                    bean.setCmtSn(clickCommentBean.getCmtLayerMaster().getCmtSn());
                    String jsonBody=GsonUtil.GsonString(bean);
                    // Sent with NotParse, and nothing here reads the reply.
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).PUT("api/Comment/Like").addHeader("Authorization",Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG,null);
                }
                break;
            case R.id.lyt_video_good:
                videoGood();
                break;
            case R.id.lyt_video_friendround:
            case R.id.lyt_video_friend:
                // Sharing from the header needs a detail bean for the cover and share link; the
                // title is read from the title view, not from the bean.
                if(videoDetailBean == null){
                    break;
                }
                String picUrlData=videoDetailBean.getCover();
                String urlData=videoDetailBean.getShareLink();
                String summary="会计头条";
                if(TextUtils.isEmpty(summary)){
                    summary=getString(R.string.hot_content);
                }
                if(view.getId() == R.id.lyt_video_friend){
                    ShareDialog.shareFriends(VideoDetailActivity.this,picUrlData,urlData,summary,articleTitleTV.getText().toString(),ShareDialog.WX,VideoDetailActivity.this);
                }else if(view.getId() == R.id.lyt_video_friendround){
                    ShareDialog.shareFriends(VideoDetailActivity.this,picUrlData,urlData,summary,articleTitleTV.getText().toString(),ShareDialog.WX_CIRCLE,VideoDetailActivity.this);
                }
                // The share count is logged right after the share call, whatever result
                // getShareState later reports.
                updateShareNum();
                break;
            default:
                break;
        }
    }

    //获取视频详情
    private void requestVideoDetail() {
        // GET on VideoDetail with the id in the query; the VideoDetailBean reply leads to
        // updatePlayView. requestPlayUrl and requestRecommend use the same path with POST and
        // expect other bean types.
        presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("api/Videos/VideoDetail?videoNum=" + videoNum).addHeader("Authorization",Methods.getToken(this)).requestData(TAG,VideoDetailBean.class);
    }

    //获取播放链接
    private void requestPlayUrl(long videoNum) {
        Logger.i(TAG,"请求视频播放链接");
        // POST with a null JSON body and the id in the query; the reply is parsed as
        // VideoPlayUrlBean.
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Videos/VideoDetail?videoNum=" + videoNum).setDefineRequestBodyForJson(null).addHeader("Authorization",Methods.getToken(this)).requestData(TAG,VideoPlayUrlBean.class);
    }

    //获取推荐视频
    private void requestRecommend() {
        VideoDetailRequestBean bean=new VideoDetailRequestBean();
        // Requests one page of 8 recommendations for videoNum. The header name is Authorization
        // only when loginstate is true and null otherwise, a pattern the other optional-login
        // requests share.
        bean.setPageSize(8);
        bean.setVideoNum(videoNum);
        String jsonBody=GsonUtil.GsonString(bean);
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Videos/VideoDetail").setDefineRequestBodyForJson(jsonBody).addHeader(SpUtils.getBoolean("loginstate",false)?"Authorization":null,Methods.getToken(this)).requestData(TAG,VideoDetailBeanList.class);
    }

    /**
     * One-way like of the video. When a detail bean exists and is not yet liked, the flag, both
     * like icons and the header counter change at once and the like is sent. The counter shows
     * getLikeTimes()+1 while the stored count stays the same. Example: 9 likes shows 10, and 0
     * likes shows 1 in place of the placeholder text.
     */
    private void videoGood() {
        if(videoDetailBean != null && !videoDetailBean.isLike()){
            videoDetailBean.setLike(true);
            topGoodTV.setText((videoDetailBean.getLikeTimes() + 1) + "");
            topGoodImg.setImageResource(R.drawable.video_good_click_bottom);
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
            topVideoBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_red_gray_concer));
            topGoodTV.setTextColor(ContextCompat.getColor(this,R.color.colorMain));
            ArticleLikeRequestBean bean=new ArticleLikeRequestBean();
            // Item type 1070 with the video number, the same type requestComments sends for this
            // video's comments. Comment likes send 1071 together with a comment number instead.
            bean.setItemType(1070);
            bean.setItemSn(videoNum);
            String jsonBody=GsonUtil.GsonString(bean);
            presenter.new Builder().BaseUrl(API.BaseURL_apim).PUT("api/Comment/Like").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization",Methods.getToken(this)).NotParse().requestData(TAG,null);
            shareWindow.setIsLike(true);
        }
    }

    //拉取评论
    private void requestComments() {
        // Requests page `page` of top-level comments, 20 per page; the PostCommentBean branch of
        // updateView appends the result and advances page.
        VideoCommentsPageV2RequestBean bean=new VideoCommentsPageV2RequestBean();
        bean.setPageCount(20);
        bean.setPageIndex(page);
        bean.setCmtType(1070);
        bean.setSn(videoNum);
        String jsonBody=GsonUtil.GsonString(bean);
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/CommentsPageV2").setDefineRequestBodyForJson(jsonBody).addHeader(SpUtils.getBoolean("loginstate",false)?"Authorization":null,Methods.getToken(this)).requestData(TAG,PostCommentBean.class);
    }

    //拉取二级评论
    private void requestSubComments() {
        // subPage is bumped before the request, so the reset to 0 in showCommentDetail makes the
        // first call fetch page 1. It needs clickCommentBean, whose comment number picks the
        // thread. It is a PUT on the same path that the top-level list POSTs to.
        subPage++;
        VideoCommentsPageV2RequestBean bean=new VideoCommentsPageV2RequestBean();
        bean.setPageCount(20);
        bean.setPageIndex(subPage);
        bean.setCmtType(1070);
        bean.setSn(videoNum);
        bean.setCmtSn(clickCommentBean.getCmtLayerMaster().getCmtSn());
        String jsonBody=GsonUtil.GsonString(bean);
        presenter.new Builder().BaseUrl(API.BaseURL_apim).PUT("api/Comment/CommentsPageV2").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization",Methods.getToken(this)).requestData(TAG,VideoCommentBean.class);
    }

    //统计分享量
    private void updateShareNum() {
        // Logs a share only when a share link exists; LogEntity 1030 is the same value the read
        // log sends.
        if(videoDetailBean != null && !TextUtils.isEmpty(videoDetailBean.getShareLink())){
            String jsonData="{\"LogSn\":" + videoDetailBean.getVideoNum() + ",\"LogEntity\":1030}";
            presenter.new Builder().BaseUrl(API.BaseURL_apim).PUT("api/common/ShareLog").setDefineRequestBodyForJson(jsonData).addHeader(SpUtils.getBoolean("loginstate",false)?"Authorization":null,Methods.getToken(this)).NotParse().requestData(TAG,null);
        }
    }

    //统计阅读量
    private void updateReadLog() {
        // Called from onFirstFrameStart, once each time that callback runs, as long as details are
        // loaded.
        if(videoDetailBean != null){
            String jsonData="{\"LogSn\":" + videoNum + ",\"LogEntity\":1030}";
            presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/AppLog/ReadLog").setDefineRequestBodyForJson(jsonData).addHeader(SpUtils.getBoolean("loginstate",false)?"Authorization":null,Methods.getToken(this)).NotParse().requestData(TAG,null);
        }
    }

    /**
     * When not logged in, login() is called instead. Otherwise it toggles collect: DELETE when the
     * video is collected, POST when it is not, both with ColType 2007. The flag and the share
     * window flip before any reply arrives; the icon and toast follow in updateView, for the
     * latest request's tag only.
     */
    private void dealCollect() {
        if(!SpUtils.getBoolean("loginstate",false)){
            login();
        }else{
            if(videoDetailBean!=null){
                if(videoDetailBean.isCol()){
                    VideoCollectRequestBean bean=new VideoCollectRequestBean();
                    bean.setColType(2007);
                    bean.setItemSn(videoNum);
                    String jsonBody=GsonUtil.GsonString(bean);
                    colloctTag = presenter.new Builder().BaseUrl(API.BaseURL_apim).DELETE("api/Comment/CollectionV2").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization",Methods.getToken(this)).requestData(TAG,VideoCollectResponseBean.class);
                    videoDetailBean.setCol(false);
                    shareWindow.setIsCollect(false);
                }else{
                    VideoCollectRequestBean bean=new VideoCollectRequestBean();
                    bean.setColType(2007);
                    bean.setItemSn(videoNum);
                    String jsonBody=GsonUtil.GsonString(bean);
                    colloctTag = presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/CollectionV2").addHeader("Authorization",Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).requestData(TAG,VideoCollectResponseBean.class);
                    videoDetailBean.setCol(true);
                    shareWindow.setIsCollect(true);
                }
            }
        }
    }

    /**
     * Pushes videoDetailBean into the header, the bottom bar and the cover images. It expects the
     * bean to be set, and both callers assign it just before calling.
     */
    private void updatePlayView(){
        Logger.i(TAG,"更新视频动态数据");
        articleTitleTV.setText(videoDetailBean.getTitle());
        // Counts with 5 or more digits go through ZCNumber.formatNum, 0 shows the placeholder
        // text, and others print as they are. Example: 12345 is formatted, 9999 prints as 9999.
        if((videoDetailBean.getLikeTimes() + "").length() >= 5){
            topGoodTV.setText(ZCNumber.formatNum(videoDetailBean.getLikeTimes() + ""));
        }else if(videoDetailBean.getLikeTimes() == 0){
            topGoodTV.setText("赞");
        }else{
            topGoodTV.setText(videoDetailBean.getLikeTimes() + "");
        }
        if(videoDetailBean.isLike()){
            topGoodImg.setImageResource(R.drawable.video_good_click_bottom);
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
            topVideoBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_red_gray_concer));
            topGoodTV.setTextColor(ContextCompat.getColor(this,R.color.colorMain));
        }else{
            topGoodImg.setImageResource(R.drawable.video_good_bottom);
            goodImg.setImageResource(R.drawable.video_good_bottom);
            topVideoBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_white_gray_concer));
            topGoodTV.setTextColor(ContextCompat.getColor(this,R.color.shopText));
        }
        if(videoDetailBean.isCol()){
            img_video_collect.setImageResource(R.drawable.video_collcet_click_bottom);
        }else{
            img_video_collect.setImageResource(R.drawable.video_collect_bottom);
        }
        // The bottom count badge is hidden when the video has 0 comments.
        if(videoDetailBean.getCmtTimes()!= 0) {
            commentNumTV.setVisibility(View.VISIBLE);
            commentNumTV.setText("" + videoDetailBean.getCmtTimes());
        }else{
            commentNumTV.setVisibility(View.GONE);
        }
        // The player's own cover view gets the image whether or not the outer banner is shown.
        ImageView coverView=playerView.getmCoverView();
        if(coverView != null){
            CacheManager.loadImagePlaceHolder(this,videoDetailBean.getCover(),coverView,R.color.black);
            Logger.i(TAG,"设置播放器内部banner");
        }
        // showBanner is false only after initVideo took the continue-play path, until a tapped
        // recommendation sets it back to true.
        if(showBanner){
            CacheManager.loadImagePlaceHolder(this,videoDetailBean.getCover(),bannerView,R.color.black);
            CacheManager.loadBlurImage(this,videoDetailBean.getCover(),bannerBgView);
            Logger.i(TAG,"展示外部banner");
        }else{
            Logger.i(TAG,"隐藏外部banner");
        }
    }

    /**
     * Dispatches on the reply bean's class: detail, recommend list, play URL, top-level comment
     * page, collect result, post-comment result, and reply page. Within this method, tag is used
     * only to match collect replies.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag,baseBean);
        if(baseBean instanceof VideoDetailBean){
            Logger.i(TAG,"获得视频详情，设置数据");
            VideoDetailBean bean=(VideoDetailBean) baseBean;
            // The reply replaces the intent's bean outright, so later local edits act on the
            // server copy.
            videoDetailBean=bean.getData();
            updatePlayView();
        }else if(baseBean instanceof VideoDetailBeanList){
            // The whole recommend list is replaced each time; a reply with null data leaves the
            // old list in place.
            VideoDetailBeanList recommedBean=(VideoDetailBeanList) baseBean;
            if(recommedBean != null && recommedBean.getData() != null){
                recommendList.clear();
                recommendList.addAll(recommedBean.getData());
                recommendAdapter.setNewData(recommendList);
            }
        }else if(baseBean instanceof VideoPlayUrlBean){
            VideoPlayUrlBean playUrlBean=(VideoPlayUrlBean) baseBean;
            // Only the first play info entry is used, and a reply with no entries starts nothing.
            if(playUrlBean != null && playUrlBean.getData() != null && playUrlBean.getData().getPlayInfoList() != null && playUrlBean.getData().getPlayInfoList().size() > 0){
                VideoPlayUrlBean.DataBean.PlayInfoListBean infoBean=playUrlBean.getData().getPlayInfoList().get(0);
                playUrl=infoBean.getPlayURL();
                Logger.i(TAG,"请求获得视频链接，开始播放 :" + playUrl);
                play();
            }
        }else if(baseBean instanceof PostCommentBean){
            PostCommentBean commentBean=(PostCommentBean) baseBean;
            List<CommentListBean.CommentBean.CmtBean> list=commentBean.getData();
            List<CommentListBean.CommentBean> commentBeans=new ArrayList<>();
            // An empty page ends load more. If no comment has been loaded at all, the footer shows
            // the no-comment text at 77 dp and the count badge hides.
            if(list == null || list.size() == 0){
                isLoadMore=false;
                commentAdapter.setEnableLoadMore(isLoadMore);
                commentAdapter.loadMoreComplete();
                if(commentList.size() == 0){
                    footerView.setVisibility(View.VISIBLE);
                    footTV.setText("暂时没有评论");
                    commentNumTV.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) footTV.getLayoutParams();
                    params.height=(int) getResources().getDimension(R.dimen.dp77);
                    if(isScrollToComment){
                        scrollToComment();
                        isScrollToComment=false;
                    }
                }
            }else{
                // Page 1 replaces the list instead of appending, and the one-off scroll request
                // from the intent is used and cleared here.
                if(page == 1){
                    commentList.clear();
                    if(isScrollToComment){
                        scrollToComment();
                    }
                    isScrollToComment=false;
                }
                // A page of 20, the requested page size, means more may follow; fewer means the
                // end, and the footer shows the no-more text. Example: 20 items keep load more on,
                // and 13 items turn it off.
                isLoadMore=list.size() >= 20;
                if(isLoadMore){
                    footerView.setVisibility(View.GONE);
                }else{
                    footerView.setVisibility(View.VISIBLE);
                    footTV.setText("没有更多评论~");
                }
                // Each CmtBean is wrapped in a CommentBean before it joins commentList.
                for(int i=0;i<list.size();i++){
                    commentBeans.add(new CommentListBean.CommentBean(list.get(i)));
                }
                commentList.addAll(commentBeans);
                // page advances only after data was added, so an empty reply leaves the next
                // request on the same page.
                page++;
                commentAdapter.setNewData(commentList);
                commentAdapter.setEnableLoadMore(isLoadMore);
                commentNumTV.setVisibility(View.VISIBLE);
            }
        }else if(baseBean instanceof VideoCollectResponseBean){
            // Only the reply to the latest collect request counts. isCol was flipped before
            // sending, so it already names the new state, and the toast and icon follow it.
            if(((VideoCollectResponseBean) baseBean).getData().isStatus()){
                if(tag == colloctTag) {
                    if (videoDetailBean.isCol()) {

                        img_video_collect.setClickable(true);
                        showShortToast("收藏成功");
                        img_video_collect.setImageResource(R.drawable.video_collcet_click_bottom);
                    } else {

                        img_video_collect.setClickable(true);
                        showShortToast("取消收藏");
                        img_video_collect.setImageResource(R.drawable.video_collect_bottom);
                    }
                }
            }
        }else if(baseBean instanceof CommentCallBackBean){
            CommentCallBackBean bean=(CommentCallBackBean) baseBean;

            // SubCode 1001 shows the server message in a dialog; any other code is handled as a
            // normal post result.
            if(bean.getSubCode()!=1001){

                if(bean.getData() != null){
                    if(bean.getData().isStatus()){
                        commentWindow.clearInputData();
                        // replyCommentId still names the target the post was sent for. 0 inserts
                        // the new comment at the top of the main list; otherwise it goes to the
                        // top of the reply panel.
                        if(replyCommentId == 0){
                            CommentListBean.CommentBean commentBean=new CommentListBean.CommentBean(bean.getData().getData());
                            if(commentList.size() != 0){
                                commentList.add(0,commentBean);
                            }else{
                                commentList.add(commentBean);
                            }
                            commentAdapter.setNewData(commentList);
                            scrollToComment();
                        }else{
                            // The reply list is scrolled to its top. The row at position 1, the
                            // first reply below the panel header, has its all-reply view hidden if
                            // that row is laid out.
                            LinearLayoutManager manager=(LinearLayoutManager) subCommentRecyclerView.getLayoutManager();
                            manager.scrollToPositionWithOffset(0,0);
                            View view=manager.findViewByPosition(1);
                            if(view != null && view.findViewById(R.id.comment_item_all_reply) != null){
                                view.findViewById(R.id.comment_item_all_reply).setVisibility(View.GONE);
                            }
                            CommentListBean.CommentBean subBean=new CommentListBean.CommentBean(bean.getData().getData());
                            subBean.setCmtLayerMaster(bean.getData().getData());
                            // The new reply is linked to the reply it answers only when the post
                            // targeted subClickCommentBean. Answering the panel's own comment
                            // leaves it unlinked, even if an older subClickCommentBean remains.
                            if(subClickCommentBean != null && replyCommentId == subClickCommentBean.getCmtLayerMaster().getCmtSn()){
                                subBean.setReply(subClickCommentBean.getCmtLayerMaster());
                            }
                            subCommentAdapter.addData(0,subBean);
                            // The opened comment's reply count, the panel title and its main-list
                            // row at clickCommentPos+1 are updated locally. Example: 3 replies
                            // become 4.
                            clickCommentBean.getCmtLayerMaster().setReplyCount(clickCommentBean.getCmtLayerMaster().getReplyCount() + 1);
                            //更新回复条数
                            replyTitle.setText(clickCommentBean.getCmtLayerMaster().getReplyCount() + "条回复");
                            //更新列表对应评论的回复数
                            commentAdapter.notifyItemChanged(clickCommentPos+1);
                        }
                        // Both kinds of post add one to the video's comment total and show the
                        // badge.
                        videoDetailBean.setCmtTimes(videoDetailBean.getCmtTimes() + 1);
                        commentNumTV.setVisibility(View.VISIBLE);
                        commentNumTV.setText(""+videoDetailBean.getCmtTimes());
                    }else{
                        // On a failed post the server message is shown, or a fixed fallback text
                        // when the message is empty.
                        String data=bean.getData().getMsg();
                        if(TextUtils.isEmpty(data)){
                            data="发表评论失败，请稍后再试";
                        }
                        showShortToast(data);
                    }
                    // The dialog is dismissed after both success and failure, with its hint and
                    // input reset.
                    commentWindow.dismiss();
                    commentWindow.setHintData("");
                    commentWindow.setInputData("");
                }
            }else if(bean.getSubCode() == 1001){
                String msg=bean.getMsg();
                showMsg3(msg,"知道了",0,null);
            }

        }else if(baseBean instanceof VideoCommentBean){
            VideoCommentBean bean=(VideoCommentBean) baseBean;
            if(bean!= null){
                // subPage 1 replaces the reply list and later pages append; a page of 20 allows
                // another load.
                if(subPage == 1){
                    subCommentData.clear();
                }
                if(bean.getData()!=null){
                    subCommentData.addAll(bean.getData());
                    subIsLoadMore=bean.getData().size()>=20;
                }else{
                    subIsLoadMore=false;
                }
                subCommentAdapter.setNewData(subCommentData);
                subCommentAdapter.setEnableLoadMore(subIsLoadMore);
                subCommentAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Only passes raw responses on to BaseActivity.
     */
    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag,response);
    }

    //删除评论
    private void requestDeleteComment() {
        // Needs login; otherwise login() is called and nothing is removed.
        if(SpUtils.getBoolean("loginstate",false)){
            VideoCommentDeleteRequestBean requestBean=new VideoCommentDeleteRequestBean();
            requestBean.setItemType(1070);
            requestBean.setItemSn(deleteBean.getCmtLayerMaster().getItemSn());
            requestBean.setCmtSn(deleteBean.getCmtLayerMaster().getCmtSn());
            String jsonBody=GsonUtil.GsonString(requestBean);
            // The DELETE is sent with NotParse, and the lists change at once without waiting for
            // its result.
            presenter.new Builder().BaseUrl(API.BaseURL_apim).DELETE("api/Comment/CommentAdd").addHeader("Authorization",Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG,null);
            // A deleted comment takes its replies with it, so the total drops by replyCount+1.
            // Example: with 30 comments, deleting one that has 4 replies leaves 25.
            int deleteNum=deleteBean.getCmtLayerMaster().getReplyCount()+1;
            int total=videoDetailBean.getCmtTimes() - deleteNum;
            videoDetailBean.setCmtTimes(total);
            commentNumTV.setText(""+total);
            // At 0 comments the footer is set again and the badge is hidden.
            if(total == 0){
                commentAdapter.setFooterView(footerView);
                commentNumTV.setVisibility(View.GONE);
            }
            // deletePos is the data index captured in deleteComment. Type 1 also closes the panel.
            // Type 2 lowers the opened comment's reply count, updates the title and refreshes its
            // main-list row.
            if(deleteType == 0){
                commentAdapter.remove(deletePos);
            }else if(deleteType == 1){
                commentAdapter.remove(deletePos);
                hindCommentDetail();
            }else if(deleteType == 2){
                subCommentAdapter.remove(deletePos);
                int commentNum=clickCommentBean.getCmtLayerMaster().getReplyCount();
                --commentNum;
                clickCommentBean.getCmtLayerMaster().setReplyCount(commentNum);
                if(commentNum == 0){
                    replyTitle.setText("暂无回复");
                }else{
                    replyTitle.setText(commentNum + "条回复");
                }
                //更新列表对应评论的回复数
                commentAdapter.notifyItemChanged(clickCommentPos+1);
            }
        }else{
            login();
        }
    }

    //点击发送按钮
    @Override
    public void publisComment(String content) {
        Logger.i(TAG,"发表评论:" + content);
        // Requires login. It posts a top-level comment when replyCommentId is 0, and otherwise a
        // reply with ParentSn set to that id. Both send item type 1070 with videoNum, and the
        // reply comes back as CommentCallBackBean.
        if(SpUtils.getBoolean("loginstate",false)){
            if(replyCommentId == 0){
                ArticleCommentRequestBean4 requestBean=new ArticleCommentRequestBean4();
                requestBean.setItemType(1070);
                requestBean.setItemSn(videoNum);
                requestBean.setComment(content);
                String jsonBody=GsonUtil.GsonString(requestBean);
                presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/CommentAdd").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization",Methods.getToken(this)).requestData(TAG,CommentCallBackBean.class);
            }else{
                ArticleCommentRequestBean5 requestBean=new ArticleCommentRequestBean5();
                requestBean.setItemType(1070);
                requestBean.setItemSn(videoNum);
                requestBean.setComment(content);
                requestBean.setParentSn(replyCommentId);
                String jsonBody=GsonUtil.GsonString(requestBean);
                presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/Comment/CommentAdd").setDefineRequestBodyForJson(jsonBody).addHeader("Authorization",Methods.getToken(this)).requestData(TAG,CommentCallBackBean.class);
            }

        }else{
            login();
        }
    }

    /**
     * Shows a success toast only on success, and closes the loading dialog opened by share() for
     * any state.
     */
    @Override
    public void getShareState(int state, SHARE_MEDIA share_media) {
        if(state == ShareDialog.SUCCESSED){
            showShortToast("分享成功！");
        }
        hindLoading();
    }

    /**
     * Load more for the main list. With isLoadMore false it closes the spinner and turns load more
     * off instead of requesting.
     */
    @Override
    public void onLoadMoreRequested() {
        if(isLoadMore){
            requestComments();
        }else{
            commentAdapter.setEnableLoadMore(false);
            commentAdapter.loadMoreComplete();
        }
    }

    //删除弹窗
    private void deleteComment(int deleteType,int position,CommentListBean.CommentBean deleteBean) {
        // Stores what to delete and asks for confirmation with dialog tag 1; selectRight with tag
        // 1 then runs requestDeleteComment. A null bean shows no dialog.
        if(deleteBean != null){
            this.deleteType=deleteType;
            this.deleteBean=deleteBean;
            deletePos=position;
            showSelect3("提示","是否删除此条评论","取消","确定",1,this);
        }
    }

    /**
     * Cancel needs no action, because the pending delete fields are overwritten by the next
     * deleteComment.
     */
    @Override
    public void selectLeft(int tag) {

    }

    @Override
    public void selectRight(int tag) {
        if(tag == 1){
            requestDeleteComment();
        }
    }

    @Override
    public void selectBtn(int tag) {
    }

    //滚动至评论
    private void scrollToComment() {
        // Puts the first comment, adapter position 1 just below the header, at the top edge. It
        // measures the first laid-out child and scrolls only when dis is positive. Example: height
        // 600 and top 0 give dis 600, so it scrolls.
        RecyclerView.LayoutManager manager=recyclerView.getLayoutManager();
        if(manager != null){
            View view=manager.getChildAt(0);
            if(view != null){
                int pan=-view.getTop();
                int height=view.getMeasuredHeight();
                //header高度-偏移距离=在RecyclerView内部可见的高度
                int dis=height + pan;
                if(dis > 0){
                    recyclerView.scrollToPosition(1);
                    LinearLayoutManager mLayoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(1,0);
                }
            }
        }
    }
    //滚动至评论
    private void scrollToCommentToTop() {
        // Same measurement as scrollToComment, but it returns to adapter position 0, the header
        // with the recommend list. The comment button uses it when the header is not the first
        // visible row.
        RecyclerView.LayoutManager manager=recyclerView.getLayoutManager();
        if(manager != null){
            View view=manager.getChildAt(0);
            if(view != null){
                int pan=-view.getTop();
                int height=view.getMeasuredHeight();
                //header高度-偏移距离=在RecyclerView内部可见的高度
                int dis=height + pan;
                if(dis > 0){
                    recyclerView.scrollToPosition(0);
                    LinearLayoutManager mLayoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(0,0);
                }
            }
        }
    }

    //视频准备完毕
    @Override
    public void onPrepared() {
        // Runs when the source is ready. It seeks to seekPos if that is above 0, then, in a
        // full-screen mode, matches the mode to the video's shape.
        Logger.i(TAG,"视频准备完毕, 应该拖动到:" + seekPos);
        if(seekPos > 0){
            playerView.seekTo(seekPos);
        }
        // isLandscapeVideo returns -1, 0 or another value, logged under three labels; only 0 and 1
        // change the mode below.
        int type=playerView.isLandscapeVideo();
        String type1="";
        if(type==-1){
            type1="无效";
        }else if(type==0){
            type1="横屏";
        }else{
            type1="竖屏";
        }
        Logger.i(TAG,"视频类型:"+type1);
        AliyunScreenMode mode=playerView.getScreenMode();
        // In Horizontal mode a type 1 video switches to Vertical, and in Vertical mode a type 0
        // video switches to Horizontal. Small mode is never changed here.
        if(mode != AliyunScreenMode.Small){
            if(mode == AliyunScreenMode.Horizontal){
                if(type == 0){
                }else if(type == 1){
                    playerView.changeScreenMode(AliyunScreenMode.Vertical);
                }
            }else if(mode == AliyunScreenMode.Vertical){
                if(type == 0){
                    playerView.changeScreenMode(AliyunScreenMode.Horizontal);
                }
            }
        }
    }

    @Override
    public void onReNetConnected(boolean isReconnect) {

    }

    @Override
    public void onNetUnConnected() {

    }

    @Override
    public void onFirstFrameStart() {
        Logger.i(TAG,"首帧显示事件监听");
        // The debug map holds times as decimal strings, and each is cut to a long. The open, find
        // and stream times are added to the create time before TimeUtil formats them. Example:
        // create 1000.7 gives 1000, and open-url 35.2 gives 35, logged as 1035.
        Map<String, String> debugInfo = playerView.getAllDebugInfo();
        long createPts = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            createPts = (long)Double.parseDouble(time);
            String create = TimeUtil.longToTime(createPts,0)+"创建播放器  :"+getString(R.string.log_player_create_success);
            Logger.i(TAG,create);
        }
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            long openPts = (long)Double.parseDouble(time);
            openPts = openPts + createPts;
            String open = TimeUtil.longToTime(openPts,0) + "打开URL  :"+getString(R.string.log_open_url_success);
            Logger.i(TAG,open);
        }
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            long findPts = (long)Double.parseDouble(time);
            findPts = findPts + createPts;
            String find = TimeUtil.longToTime(findPts,0) + "发现第一帧  :"+getString(R.string.log_request_stream_success);
            Logger.i(TAG,find);
        }

        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            long openPts = (long)Double.parseDouble(time);
            openPts = openPts + createPts;
            String openStream = TimeUtil.longToTime(openPts,0) + "打开第一帧  :"+getString(R.string.log_start_open_stream);
            Logger.i(TAG,openStream);
        }
        // The outer cover is hidden once the first frame shows, and a read is logged.
        bannerContainerView.setVisibility(View.GONE);
        updateReadLog();
    }

    @Override
    public void onStopped() {
        Logger.i(TAG,"onStopped 播放停止");
    }

    /**
     * Screen mode changes from the player are applied to the page layout through
     * updatePlayerViewMode.
     */
    @Override
    public void orientationChange(AliyunScreenMode currentMode) {
        updatePlayerViewMode(currentMode);
    }

    @Override
    public void onUrlTimeExpired(String vid,String quality) {
        Logger.i(TAG,"鉴权过期前一分钟回调:" + vid + "  " + quality);
    }

    @Override
    public void onTimeExpiredError() {
        Logger.i(TAG,"播放源超时监听");
    }

    /**
     * Any play or pause tap ends continue-play, so the next onResume resumes the player normally.
     */
    @Override
    public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
        Logger.i(TAG,"点击播放或暂停按钮:" + playerState.name());
        isContinuePlay=false;
    }

    @Override
    public void onSeekComplete() {
        Logger.i(TAG,"seek结束监听");
    }

    @Override
    public void onSeekStart() {
        Logger.i(TAG,"seek开始监听");
    }

    @Override
    public void onError(int arg0,int arg1,String msg) {
        Logger.i(TAG,"播放出错 arg0:" + arg0 + "  arg1:" + arg1 + "  msg:" + msg);
    }

    /**
     * A loop restart also ends continue-play, for the same reason as onPlayBtnClick.
     */
    @Override
    public void onCircleStart() {
        Logger.i(TAG,"循环播放开始");
        isContinuePlay=false;
    }

    @Override
    public void onProgress(int totalTimeMill,int currentTimeMill) {

    }


    /**
     * Share request from the player's own share view. sharePos picks the target, and the share
     * count is logged for any value, including one that shares nothing.
     */
    @Override
    public void shareVideo(int sharePos) {
        Logger.i(TAG,"shareVideoshareVideoshareVideo");
        String picUrlData=videoDetailBean.getCover();
        String urlData=videoDetailBean.getShareLink();
        String summary="会计头条";
        if(TextUtils.isEmpty(summary)){
            summary=getString(R.string.hot_content);
        }
        // sharePos 2 maps to WX and sharePos 1 maps to WX_CIRCLE; sharePos 3 is QQ.
        if(sharePos == 2){
            ShareDialog.shareFriends(VideoDetailActivity.this,picUrlData,urlData,summary,articleTitleTV.getText().toString(),ShareDialog.WX,VideoDetailActivity.this);
        }else if(sharePos == 1){
            ShareDialog.shareFriends(VideoDetailActivity.this,picUrlData,urlData,summary,articleTitleTV.getText().toString(),ShareDialog.WX_CIRCLE,VideoDetailActivity.this);
        }else if(sharePos == 3){
            ShareDialog.shareFriends(VideoDetailActivity.this,picUrlData,urlData,summary,articleTitleTV.getText().toString(),ShareDialog.QQ,VideoDetailActivity.this);
        }
        updateShareNum();
    }

    /**
     * The share and replay view is shown only outside Small mode. isPlayOver makes onResume show
     * it again.
     */
    @Override
    public void onCompletion() {
        AliyunScreenMode mode=playerView.getScreenMode();
        Logger.i(TAG,"播放完毕，当前是否小屏:" + mode);
        if(mode == AliyunScreenMode.Small){
            playerView.isShowShareAndReplayBackView(false);
        }else{
            playerView.isShowShareAndReplayBackView(true);
        }
        isPlayOver=true;
    }

    /**
     * Same exit as the back buttons: MainActivity is started first when none exists.
     */
    @Override
    public void onClickOverBack() {
        if(BaseApplication.hasMainActivity == false){
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    //播放
    private void play() {
        // Starts playUrl. The static PlayParameter fields get the URL as a localSource, the cover
        // is shown, and seekPos takes the value playNextVideoByURL returns, for onPrepared to use.
        Logger.i(TAG,"开始播放，url:" + playUrl);
        AliyunScreenMode mode=playerView.getScreenMode();
        if(mode == AliyunScreenMode.Small){
            PlayParameter.PLAY_PARAM_TYPE="localSource";
            PlayParameter.PLAY_PARAM_URL=playUrl;
            ImageView coverView=playerView.getmCoverView();
            // In Small mode the cover comes from videoDetailBean only if it is loaded, because
            // initVideo can call play() before the detail request is even sent.
            if(coverView != null && videoDetailBean!=null){
                CacheManager.loadImagePlaceHolder(this,videoDetailBean.getCover(),coverView,R.color.black);
            }
            playerView.showCoverView();
            seekPos=playerView.playNextVideoByURL(playUrl);
            playerView.setTitle("");
        }else if(mode == AliyunScreenMode.Horizontal || mode == AliyunScreenMode.Vertical){
            bottomCommentView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            PlayParameter.PLAY_PARAM_TYPE="localSource";
            PlayParameter.PLAY_PARAM_URL=playUrl;
            ImageView coverView=playerView.getmCoverView();
            if(coverView != null){
                CacheManager.loadImage(this,videoDetailBean.getCover(),coverView);
            }
            playerView.showCoverView();
            seekPos=playerView.playNextVideoByURL(playUrl);
            playerView.setTitle(""+videoDetailBean.getTitle());
        }
        // After any start continue-play is over, so onResume manages the player again.
        isContinuePlay=false;
    }

    //更新播放器模式
    private void updatePlayerViewMode(AliyunScreenMode currentMode){
        // Lays out the page for a player mode. Small is a portrait page with a 203 dp player above
        // the comments. Horizontal and Vertical hide the page chrome and let the player fill the
        // screen, in landscape or portrait.
        if(playerView != null){

            if(currentMode == AliyunScreenMode.Small){
                backView.setVisibility(View.VISIBLE);
                playerView.hindBackView();
                bottomCommentView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                stateBar.setVisibility(View.VISIBLE);
                playerView.setTitle("");
                Logger.i(TAG,"转为小屏了");
                //清除全屏标志
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The Small height is fixed at 203 dp; the -1 values below equal MATCH_PARENT.
                playerContainerRootView.getLayoutParams().height=DensityUtil.dip2px(this,203f);
                playerContainerRootView.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                playerContainer.getLayoutParams().width=-1;
                playerContainer.getLayoutParams().height=-1;
                playerView.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;
            }else if(currentMode == AliyunScreenMode.Horizontal){
                Logger.i(TAG,"转到横屏了:"+videoDetailBean.getTitle());
                backView.setVisibility(View.GONE);
                playerView.showBackView();
                bottomCommentView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                stateBar.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置为横屏
                playerView.setTitle(videoDetailBean.getTitle());
                ImageView coverView=playerView.getmCoverView();
                if(coverView != null){
                    CacheManager.loadImage(this,videoDetailBean.getCover(),coverView);
                }
                // On devices matched by isStrangePhone, neither the fullscreen window flag nor the
                // immersive system UI flags are applied.
                if(isStrangePhone() == false){//单独处理一些奇怪手机的显示问题
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                playerContainerRootView.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                playerContainerRootView.getLayoutParams().height=-1;
                playerContainer.getLayoutParams().width=-1;
                playerContainer.getLayoutParams().height=-1;
                playerView.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;
            }else if(currentMode == AliyunScreenMode.Vertical){
                Logger.i(TAG,"转为竖屏了");
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
                backView.setVisibility(View.GONE);
                playerView.showBackView();
                bottomCommentView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                stateBar.setVisibility(View.GONE);
                // Vertical mode also shows the share and replay back view.
                playerView.isShowShareAndReplayBackView(true);
                playerView.setTitle(videoDetailBean.getTitle());
                ImageView coverView=playerView.getmCoverView();
                if(coverView != null){
                    CacheManager.loadImage(this,videoDetailBean.getCover(),coverView);
                }
                // Vertical mode sets the fullscreen window flag but no system UI flags.
                if(isStrangePhone() == false){
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                playerContainerRootView.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                playerContainerRootView.getLayoutParams().height=-1;
                playerContainer.getLayoutParams().width=-1;
                playerContainer.getLayoutParams().height=-1;
                playerView.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Compares Build.DEVICE, ignoring case, with a fixed list. Since && binds tighter than ||,
     * each of the two Build.MANUFACTURER checks applies only to the device name just before it.
     */
    private boolean isStrangePhone() {
        boolean strange=false;
        if("mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE) || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE) || "hermes".equalsIgnoreCase(Build.DEVICE) || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER) || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER)){
            strange=true;
        }
        VcPlayerLog.e("lfj1115 "," Build.Device = " + Build.DEVICE + " , isStrange = " + strange);
        return strange;
    }

    /**
     * Every resume returns the layout to Small mode. When the page opened in continue-play, the
     * player's onResume is skipped once, because the flag is cleared at the end.
     */
    @Override
    protected void onResume(){
        super.onResume();
        updatePlayerViewMode(AliyunScreenMode.Small);
        if(playerView != null && isContinuePlay != true){
            playerView.onResume();
            Logger.i(TAG,"Detail onResume,配置播放器 onResume");
            if(isPlayOver){
                playerView.showShreAndReplayView();
                Logger.i(TAG,"已经播放完毕，cover");
            }
        }else{
            Logger.i(TAG,"继续播放，不用管理播放器");
        }
        // Cleared so that every later resume resumes the player. hindLoading also closes any share
        // loading dialog still showing.
        isContinuePlay=false;
        hindLoading();
    }

    /**
     * Forwards onStop to the player whenever the page leaves the screen.
     */
    @Override
    public void onStop(){
        super.onStop();
        if(playerView != null){
            playerView.onStop();
            Logger.i(TAG,"Detail - onStop - 暂停播放");
        }
    }

    /**
     * The callback helper is released first. Then the player is stopped, removed from the
     * container and the field set to null, so no later lifecycle call reaches it.
     */
    @Override
    public void onDestroy(){
        if(videoCallback != null){
            videoCallback.onDestory();
        }
        if(playerView != null){
            playerView.stopPlay();
            if(playerContainer != null){
                playerContainer.removeAllViews();
            }
            playerView=null;
        }
        super.onDestroy();
    }

    /**
     * Slides the reply panel down by the control view's measured height over 300 ms, then makes it
     * transparent and GONE. The flag is cleared at once, so Back acts normally during the
     * animation.
     */
    private void hindCommentDetail() {
        int height=commentDetailControlView.getMeasuredHeight();
        ObjectAnimator animator=ObjectAnimator.ofFloat(commentDetailLL,"translationY",0,height);
        animator.addListener(new CustomAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                commentDetailLL.setAlpha(0);
                commentDetailLL.setVisibility(View.GONE);
            }
        });
        animator.setDuration(300);
        animator.start();
        isShowCommentDetail=false;
    }

    /**
     * The first Back press closes the reply panel, or else leaves full screen, or else exits,
     * starting MainActivity when none exists. Repeated Back events and other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        boolean handled=true;
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            if(isShowCommentDetail){
                hindCommentDetail();
            }else if(playerView!=null&&playerView.getScreenMode()!=AliyunScreenMode.Small){
                playerView.changeScreenMode(AliyunScreenMode.Small);
            }else{
                if(BaseApplication.hasMainActivity == false){
                    Intent intent=new Intent(this,MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }

        }else{
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Child clicks in both comment lists. position is the data index into subCommentData or
     * commentList, and the adapter identity picks which list.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter,View view,int position){
        if(adapter == subCommentAdapter){
            if(subCommentData.size() > position){
                CommentListBean.CommentBean bean=subCommentData.get(position);
                if(view.getId() == R.id.comment_item_goodLL){
                    //在回复内容框点赞加1
                    if(!bean.getCmtLayerMaster().isIsLike()){
                        bean.getCmtLayerMaster().setIsLike(true);
                        int i=bean.getCmtLayerMaster().getLikeCount();
                        bean.getCmtLayerMaster().setLikeCount(++i);
                        TextView goodView=(TextView) view.findViewById(R.id.comment_item_good_text);
                        goodView.setText(""+i);
                        ((ImageView) view.findViewById(R.id.comment_item_good_img)).setImageResource(R.drawable.video_good_click_bottom);
                        ArticleLikeRequestBean2 tempBean=new ArticleLikeRequestBean2();
                        tempBean.setItemType(1071);
                        tempBean.setItemSn(bean.getCmtLayerMaster().getItemSn());
                        tempBean.setCmtSn(bean.getCmtLayerMaster().getCmtSn());
                        String jsonBody=GsonUtil.GsonString(tempBean);
                        presenter.new Builder().BaseUrl(API.BaseURL_apim).PUT("api/Comment/Like").addHeader("Authorization",Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG,null);
                    }
                }else if(view.getId() == R.id.comment_item_delete){
                    // A reply is deleted as type 2, and only when its isIsDel flag is set.
                    if(bean.getCmtLayerMaster().isIsDel()){
                        deleteComment(2,position,bean);
                    }
                }else if(view.getId() == R.id.comment_item_replay){
                    // The tapped reply is remembered so that updateView can link the posted answer
                    // to it.
                    subClickCommentBean=subCommentData.get(position);
                    replyCommentId=subClickCommentBean.getCmtLayerMaster().getCmtSn();
                    initCommentWindow();
                    commentWindow.setHintData("回复@" + subClickCommentBean.getCmtLayerMaster().getUser().getNickName());
                    commentWindow.setInputData(replyMap.get(replyCommentId));
                    commentWindow.show(this);
                }else if(view.getId() == R.id.comment_item_img){
                    if(subCommentData.get(position).getCmtLayerMaster().getUser().getRole() == 2010){
                        long authorId=Long.parseLong(subCommentData.get(position).getCmtLayerMaster().getUser().getUserSn() + "");
                        Intent intent=new Intent(this,BigShotActivity.class).putExtra("authorId",authorId);
                        startActivity(intent);
                    }
                }
            }
        }else if(adapter == commentAdapter){
            // Main-list like. Counts of 10000 and above go through ZCNumber.formatNum. Example:
            // liking at 9999 gives 10000, which is formatted.
            if(view.getId() == R.id.comment_item_goodLL){
                CommentListBean.CommentBean.CmtBean cmtBean=commentList.get(position).getCmtLayerMaster();
                if(!cmtBean.isIsLike()){
                    cmtBean.setIsLike(true);
                    cmtBean.setLikeCount(cmtBean.getLikeCount() + 1);
                    TextView tv_goodnum=(TextView) view.findViewById(R.id.comment_item_good_text);
                    if(cmtBean.getLikeCount()>=10000){
                        tv_goodnum.setText(ZCNumber.formatNum(cmtBean.getLikeCount()+""));
                    }else{
                        tv_goodnum.setText(""+cmtBean.getLikeCount());
                    }
                    ((ImageView) view.findViewById(R.id.comment_item_good_img)).setImageResource(R.drawable.video_good_click_bottom);
                    ArticleLikeRequestBean2 bean=new ArticleLikeRequestBean2();
                    bean.setItemType(1071);
                    bean.setItemSn(cmtBean.getItemSn());
                    bean.setCmtSn(cmtBean.getCmtSn());
                    String jsonBody=GsonUtil.GsonString(bean);
                    presenter.new Builder().BaseUrl(API.BaseURL_apim).PUT("api/Comment/Like").addHeader("Authorization",Methods.getToken(this)).setDefineRequestBodyForJson(jsonBody).NotParse().requestData(TAG,null);
                }
            }else if(view.getId() == R.id.comment_item_delete){
                // Deletes a main-list row as type 0 at this data index.
                CommentListBean.CommentBean deleteBean=commentList.get(position);
                deleteComment(0,position,deleteBean);
            }else if(view.getId() == R.id.comment_item_replay){
                // The reply button opens the panel and the reply dialog together.
                showCommentDetail(position,true);
            }else if(view.getId() == R.id.comment_item_img){
                if(commentList.size() > position && commentList.get(position).getCmtLayerMaster() != null && commentList.get(position).getCmtLayerMaster().getUser().getRole() == 2010){
                    long authorId=Long.parseLong(commentList.get(position).getCmtLayerMaster().getUser().getUserSn() + "");
                    Intent intent=new Intent(this,BigShotActivity.class).putExtra("authorId",authorId);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Opens the reply panel for commentList[position]. It fills the header from that comment,
     * records clickCommentPos and clickCommentBean for the panel's buttons, reloads replies from
     * page 1, and slides the panel up over 300 ms. With isClickCommentBtn it also opens the reply
     * dialog for that comment. An out-of-range position does nothing.
     */
    public void showCommentDetail(int position,boolean isClickCommentBtn) {
        if(commentList.size() > position){
            CommentListBean.CommentBean commentBean= commentList.get(position);
            CommentListBean.CommentBean.CmtBean cmtBean=commentBean.getCmtLayerMaster();
            if(cmtBean.getReplyCount()==0){
                replyTitle.setText("暂无回复");
            }else{
                replyTitle.setText(cmtBean.getReplyCount()+"条回复");
            }
            //设置评论部分
            CacheManager.loadImage(this,cmtBean.getUser().getHeadPortrait(),subCommentHeadImg);
            subCommentNickName.setText(""+cmtBean.getUser().getNickName());
            // 0 likes shows the placeholder text instead of a number.
            subCommentGoodTV.setText(cmtBean.getLikeCount()==0?"点赞":cmtBean.getLikeCount()+"");
            subCommentGoodImg.setImageResource(cmtBean.isIsLike()?R.drawable.good:R.drawable.topic_good);
            subCommentContent.setText(""+cmtBean.getComment());
            subCommentTime.setText(TimeUtil.getTime(TimeUtil.timeToNum(cmtBean.getCreateDate(),1)+"",TimeUtil.TYPE6));
            subDeleteView.setVisibility(cmtBean.isIsDel()?View.VISIBLE:View.GONE);
            int replyRole=cmtBean.getUser().getReplyRole();
            //设置用户角色
            if(cmtBean.getUser().getRole() == 2010){
                vipImg.setVisibility(View.VISIBLE);
            }else{
                vipImg.setVisibility(View.GONE);
            }
            // A replyRole of 1 shows the orange flag label; any other value hides it.
            if(replyRole ==1){
                subFlagView.setVisibility(View.VISIBLE);
                subFlagView.setText("层主");
                subFlagView.setTextColor(ContextCompat.getColor(this,R.color.orange1));
                subFlagView.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
            }else{
                subFlagView.setVisibility(View.GONE);
            }

            // subPage 0 plus the increment in requestSubComments requests page 1. The list is
            // emptied first so the previous thread's replies do not show meanwhile.
            subPage = 0;
            clickCommentPos=position;
            clickCommentBean=commentBean;
            subCommentData.clear();
            subCommentAdapter.setNewData(subCommentData);
            requestSubComments();
            // The panel starts one control-view height down and moves to 0. Alpha is restored on
            // start because hindCommentDetail leaves it at 0.
            int height=commentDetailControlView.getMeasuredHeight();
            ObjectAnimator animator=ObjectAnimator.ofFloat(commentDetailLL,"translationY",height,0);
            animator.addListener(new CustomAnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {
                    commentDetailLL.setAlpha(1);
                }
            });
            animator.setDuration(300);
            commentDetailLL.setVisibility(View.VISIBLE);
            animator.start();
            isShowCommentDetail=true;
            if(isClickCommentBtn){
                replyCommentId=clickCommentBean.getCmtLayerMaster().getCmtSn();
                initCommentWindow();
                commentWindow.setInputData(replyMap.get(replyCommentId));
                commentWindow.setHintData("回复@" + clickCommentBean.getCmtLayerMaster().getUser().getNickName());
                commentWindow.show(this);
            }
        }
    }

    /**
     * Row taps in the three lists, told apart by adapter identity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter1,View view,int position){
        if(adapter1 == recommendAdapter){
            // A tapped recommendation replaces the current video in place. The list item becomes
            // videoDetailBean, and no detail request is made. Its URL is fetched and played on
            // arrival, and the recommendations and comments reload from page 1.
            videoNum=recommendList.get(position).getVideoNum();
            seekPos=0;
            page=1;
            videoDetailBean=recommendList.get(position);
            showBanner=true;
            updatePlayView();
            requestPlayUrl(videoNum);
            requestRecommend();
            commentList.clear();
            commentAdapter.setNewData(commentList);
            requestComments();
        }else if(adapter1 == commentAdapter){
            showCommentDetail(position,false);
        }else if(adapter1==subCommentAdapter){
            // Tapping a reply opens the dialog to answer it and restores any draft kept under its
            // number.
            subClickCommentBean=subCommentData.get(position);
            replyCommentId=subClickCommentBean.getCmtLayerMaster().getCmtSn();
            initCommentWindow();
            commentWindow.setHintData("回复@" + subClickCommentBean.getCmtLayerMaster().getUser().getNickName());
            commentWindow.setInputData(replyMap.get(replyCommentId));
            commentWindow.show(this);
        }

    }

    /**
     * Saves the dialog's text under the target that was open, and makes the write button clickable
     * again after onClick disabled it.
     */
    @Override
    public void onCommentWindowDismiss(String inputData) {
        replyMap.put(replyCommentId,inputData);
        writeComment.setClickable(true);
    }

    /**
     * Shares to the given ShareDialog target, using the cover or the share_logo string when the
     * cover is empty. The loading dialog stays until getShareState closes it. Every caller checks
     * videoDetailBean first.
     */
    private void share(int sharePos){
        String picUrlData;
        if(!TextUtils.isEmpty(videoDetailBean.getCover())){
            picUrlData=videoDetailBean.getCover();
        }else{
            picUrlData=getString(R.string.share_logo);
        }
        showLoading("请稍后···",true);
        ShareDialog.shareFriends(VideoDetailActivity.this,picUrlData,videoDetailBean.getShareLink(),"会计头条",videoDetailBean.getTitle(),sharePos,VideoDetailActivity.this);

        updateShareNum();
    }

    /**
     * shareToFriends sends to WX_CIRCLE, shareToWX to WX and shareToQQ to QQ. Each needs the
     * detail bean and ignores position and id.
     */
    @Override
    public void shareToFriends(int position, long id) {
        if(videoDetailBean!=null){
            share(ShareDialog.WX_CIRCLE);
        }


    }

    @Override
    public void shareToWX(int position, long id) {
        if(videoDetailBean!=null){
            share(ShareDialog.WX);
        }
    }

    @Override
    public void shareToQQ(int position, long id) {

        if(videoDetailBean!=null){
            share(ShareDialog.QQ);
        }
    }

    /**
     * Copies the share link only when it is non-empty.
     */
    @Override
    public void copyLink(int position, long id) {
        if(videoDetailBean != null && !TextUtils.isEmpty(videoDetailBean.getShareLink())){
            ClipboardUtil.setData(this,videoDetailBean.getShareLink(),"复制成功");
        }
    }

    /**
     * Same login check and toggle as the bottom collect button.
     */
    @Override
    public void collect(int position, long id) {
        dealCollect();
    }

    /**
     * Same one-way like as the header like button.
     */
    @Override
    public void good(int position, long id) {
        videoGood();
    }
}

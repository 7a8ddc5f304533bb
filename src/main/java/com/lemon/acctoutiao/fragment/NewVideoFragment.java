/*
 * Shows a paged, pull-to-refresh list of videos and plays one at a time in a single shared player
 * view, which is moved between list rows and a full-screen root container. Setup waits until the
 * fragment is both visible and resumed; after that, each list page arrives in updateView and fills
 * videoList. Tapping play sets playPos and asks requestPlayURL for a URL, taken from playUrlMap or
 * fetched. Playback starts once two flags are both set: playReady when the URL arrives,
 * scrollReady when the row is on screen. Idle scrolls prefetch URLs for the visible rows, and
 * screen-mode callbacks from the player go through updatePlayerViewMode.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.MainActivity;
import com.lemon.acctoutiao.activity.VideoDetailActivity;
import com.lemon.acctoutiao.adapter.VideoAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ArticleLikeRequestBean;
import com.lemon.acctoutiao.beans.NewVideoListBean;
import com.lemon.acctoutiao.beans.VideoDetailBean;
import com.lemon.acctoutiao.beans.video.VideoCollectRequestBean;
import com.lemon.acctoutiao.beans.video.VideoCollectResponseBean;
import com.lemon.acctoutiao.beans.video.VideoListBean;
import com.lemon.acctoutiao.beans.video.VideoPlayUrlBean;
import com.lemon.acctoutiao.beans.video.VideoPlayUrlBean2;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.myInterface.VideoCallbackInterface;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.ClipboardUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.VideoPlayerUtil;
import com.lemon.acctoutiao.views.MyLoadMoreView;
import com.lemon.acctoutiao.views.popview.VideoShareWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewVideoFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, VideoShareWindow.VideoShareCallback, ShareState, VideoCallbackInterface.VideoCallBack {
    @Bind(R.id.video_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.video_recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.video_root_container)
    FrameLayout videoRootContainer;
    //当前页
    private int page = 1;
    /**
     * Sent as PageSize, and also the threshold for deciding whether another page may exist.
     */
    private int pageCount = 20;
    /**
     * Set from the size of the last page; onLoadMoreRequested only asks for the next page while
     * this is true.
     */
    private boolean isLoadMore = false;

    //adapter
    private VideoAdapter adapter;
    /**
     * The same list instance is handed to the adapter. playPos and enterPos are indexes into it.
     */
    private List<VideoListBean.DataBean.VideoBean> videoList;
    /**
     * -1 means no row has been chosen for playback; play(), playLog and the scroll listener all
     * check for it.
     */
    private int playPos = -1;
    private AliyunVodPlayerView playerView;//视频播放器控件
    /**
     * Set when the URL response for the chosen row arrives. play() runs when the second of
     * playReady and scrollReady is set, and play() clears both.
     */
    private boolean playReady;
    /**
     * Set when the chosen row is within the visible range, either by a tap or by a scroll that
     * stops with the row on screen.
     */
    private boolean scrollReady;
    private String playUrl;

    private boolean isVisible = false;
    private boolean isResume = false;

    //分享相关
    private VideoShareWindow shareWindow;
    /**
     * Wraps playerView and sends the player's events back to this fragment. It must be told when
     * playerView is swapped, as onActivityResult does.
     */
    private VideoCallbackInterface videoCallback;

    /**
     * Request tags returned by the presenter; updateView compares a response's tag with them to
     * tell a collect reply from a cancel reply.
     */
    private int collectTag, cancelCollectTag;
    /**
     * Row and video number of the item opened in the detail screen, used to refresh that item when
     * the detail request comes back.
     */
    private int enterPos;
    private long enterVideoNum;

    //播放器控件
    private FrameLayout videoItemContainer;
    //播放url的map，缓存之前播放过的部分的播放地址
    private HashMap<Long, String> playUrlMap;
    /**
     * The position returned by playNextVideoByURL; onPrepared seeks to it only when it is greater
     * than zero.
     */
    private int seekPos;

    /**
     * Set only inside init when the views are bound, so setup runs once; it is retried on later
     * visibility or resume calls if the views were not ready.
     */
    private boolean isInit = false;

    /**
     * Becoming hidden stops playback the same way onStop does. Becoming visible can trigger setup,
     * but only if the fragment is already resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.i(TAG, "setUserVisibleHint:" + isVisibleToUser);
        isVisible = isVisibleToUser;
        if (!isVisible) {
            //不显示的时候进行停止操作，参考onStop回调中的操作
            stopPlay();
        }
        // Whichever of setUserVisibleHint and onResume happens last triggers init; isInit keeps it
        // from running twice.
        if (!isInit && isVisible && isResume) {
            init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        isResume = true;
        hindLoading();
        // The same gate as in setUserVisibleHint, covering the case where visibility was granted
        // before the fragment was resumed.
        if (!isInit && isVisible && isResume) {
            init();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止播放
        stopPlay();
        // Forcing Small mode after stopping restores portrait orientation, the status bar and both
        // tab bars if the player was full screen when the fragment stopped.
        updatePlayerViewMode(AliyunScreenMode.Small);
    }

    @Override
    public void onDestroy() {
        // Notifies the callback wrapper before the fragment's own teardown; it is null if init
        // never ran.
        if (videoCallback != null) {
            videoCallback.onDestory();
        }
        super.onDestroy();
    }

    /**
     * 更新播放器窗口模式
     *
     * @-Small
     * @-Vertical
     * @Horizontal
     */
    private void updatePlayerViewMode(AliyunScreenMode currentMode) {
        // Does nothing if no player exists. Otherwise each mode first detaches the player from
        // wherever it is, then places it: Small returns it to the chosen list row, while
        // Horizontal and Vertical put it in the root container over the whole fragment.
        Logger.i(TAG, "更新mode:" + currentMode + "  playerView是否为null:" + (playerView == null));
        if (playerView != null) {
            if (currentMode == AliyunScreenMode.Small) {
                //小屏幕播放
                Logger.i(TAG, "转为小屏了");
                //恢复状态栏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Small mode restores portrait orientation, clears the full-screen window flag and
                // hides the player's back, share and replay controls before shrinking it.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                playerView.setSystemUiVisibility(View.VISIBLE);
                playerView.hindBackView();
                playerView.isShowShareAndReplayBackView(false);
                playerView.changeToSmallScreenMode();
                ViewGroup parent = (ViewGroup) playerView.getParent();
                if (parent != null) {
                    // Empties the player's current parent, which is either a row container or the
                    // root container, so the player can be added elsewhere without already having
                    // a parent.
                    parent.removeAllViews();
                    Logger.i(TAG, "父容器移除播放器1");
                }
                videoRootContainer.setVisibility(View.GONE);
                // The tab calls below require the host activity to be MainActivity and the parent
                // fragment to be TouTiaoFragment, since both are cast without checks.
                if (videoItemContainer != null) {
                    //可能的情况1：停播放了，播放器主控件，放在videoItemContainer上，仅需要显示container，info信息
                    //可能的情况2：横竖屏切换到小屏了，播放器主控件肯定还在播放，因此直接dispatch到videoItemContainer就行了。
                    if (playerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Stopped || playerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Idle) {
                        // For a Stopped or Idle player the player is not re-added; only the row's
                        // container and its info overlay are shown again.
                        View rootView = (View) videoItemContainer.getParent();
                        if (rootView != null) {
                            View infoView = rootView.findViewById(R.id.video_item_info_container);
                            if (infoView != null) {
                                infoView.setVisibility(View.VISIBLE);
                                videoItemContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A player that is still playing goes back into the chosen row's
                        // container, and the row's info overlay is hidden so the video is not
                        // covered.
                        FrameLayout.LayoutParams aliVcVideoViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        videoItemContainer.addView(playerView, aliVcVideoViewLayoutParams);
                        videoItemContainer.setVisibility(View.VISIBLE);
                        View rootView = (View) videoItemContainer.getParent();
                        if (rootView != null) {
                            View infoView = rootView.findViewById(R.id.video_item_info_container);
                            if (infoView != null) {
                                infoView.setVisibility(View.GONE);
                                Logger.i(TAG, "隐藏info");
                            }
                        }
                    }
                    //显示底部tab导航
                    ((MainActivity) getActivity()).showTab();
                    //显示顶部tab导航栏
                    ((TouTiaoFragment) getParentFragment()).showTop();
                    Logger.i(TAG, "显示底部tab导航");
                } else {
                    // With no row container chosen, the player stays detached and the tab bars are
                    // left unchanged.
                    Logger.i(TAG, "列表item容器null，不变");
                }
            } else if (currentMode == AliyunScreenMode.Horizontal) {
                //横屏
                Logger.i(TAG, "转到横屏了");
                // Landscape full screen: the back, share and replay controls are shown, and the
                // window and system UI are put into immersive full screen.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                playerView.isShowShareAndReplayBackView(true);
                playerView.showBackView();
                // On devices matched by isStrangePhone both the full-screen window flag and the
                // immersive system UI flags are skipped.
                if (!isStrangePhone()) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }


                ViewGroup parent = (ViewGroup) playerView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                    Logger.i(TAG, "父容器移除播放器2");
                }

                FrameLayout.LayoutParams aliVcVideoViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The root container spans the fragment, so adding the player here with
                // MATCH_PARENT covers the list.
                videoRootContainer.addView(playerView, aliVcVideoViewLayoutParams);
                videoRootContainer.setVisibility(View.VISIBLE);

                //隐藏底部tab导航
                ((MainActivity) getActivity()).hindTab();

                //隐藏顶部tab导航栏
                ((TouTiaoFragment) getParentFragment()).hindTop();
                Logger.i(TAG, "隐藏底部tab导航2");
                Logger.i(TAG, "隐藏TouTiao列表2");

            } else if (currentMode == AliyunScreenMode.Vertical) {
                //竖屏
                Logger.i(TAG, "转为竖屏了");
                //恢复状态栏
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Portrait full screen works like Horizontal but keeps portrait orientation and
                // sets only the window flag, without the immersive system UI flags. The flag is
                // cleared first and then set again.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                playerView.isShowShareAndReplayBackView(true);
                playerView.showBackView();
                if (!isStrangePhone()) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                ViewGroup parent = (ViewGroup) playerView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                    Logger.i(TAG, "父容器移除播放器3");
                }
                FrameLayout.LayoutParams aliVcVideoViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                videoRootContainer.addView(playerView, aliVcVideoViewLayoutParams);
                videoRootContainer.setVisibility(View.VISIBLE);

                //隐藏底部tab导航
                ((MainActivity) getActivity()).hindTab();

                //隐藏顶部tab导航栏
                ((TouTiaoFragment) getParentFragment()).hindTop();

                Logger.i(TAG, "隐藏底部tab导航3");
                Logger.i(TAG, "隐藏TouTiao列表3");

            }
        }
    }

    private void init() {
        // Runs only once ButterKnife has bound the views. isInit is set here, so an early call
        // leaves setup to a later trigger.
        if (refreshLayout != null) {
            isInit = true;
            refreshLayout.setOnRefreshListener(this);
            // Tints the refresh header with the app background color.
            refreshLayout.getRefreshHeader().setPrimaryColors(ContextCompat.getColor(getContext(), R.color.colorBackground));
            videoList = new ArrayList<>();
            adapter = new VideoAdapter(videoList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            // Called before setAdapter, and again in updateView after each page, so load-more
            // stays off while the rows do not fill the screen.
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
            recyclerView.setAdapter(adapter);
            // Load-more stays disabled until the first page arrives; updateView turns it on from
            // isLoadMore.
            adapter.setEnableLoadMore(false);

            adapter.setOnLoadMoreListener(this, recyclerView);
            refreshLayout.setOnRefreshListener(this);
            adapter.setOnItemChildClickListener(this);
            adapter.setLoadMoreView(new MyLoadMoreView());

            // Two scroll hooks. onScrolled stops playback as soon as the playing row leaves the
            // screen, and onScrollStateChanged re-arms playback and prefetches URLs when scrolling
            // stops.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Work is done only when scrolling stops, so a fling does not start playback
                    // or a burst of requests for rows that just pass by.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Logger.i(TAG, "滚动停止");
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int firstItem = layoutManager.findFirstVisibleItemPosition();
                            int lastItem = layoutManager.findLastVisibleItemPosition();
                            if (firstItem != RecyclerView.NO_POSITION && lastItem != RecyclerView.NO_POSITION) {
                                // If the chosen row is visible, its player container becomes
                                // videoItemContainer and scrollReady is set; play() starts now
                                // only if the URL has already arrived, otherwise the URL response
                                // will start it.
                                if (playPos >= firstItem && playPos <= lastItem && playPos > -1) {
                                    View playItemView = layoutManager.findViewByPosition(playPos);
                                    if (playItemView != null) {
                                        videoItemContainer = (FrameLayout) playItemView.findViewById(R.id.video_item_player_container);
                                        scrollReady = true;
                                        Logger.i(TAG, "滚动准备完毕1");
                                        if (playReady) {
                                            Logger.i(TAG, "播放准备完毕1，开始播放");
                                            play();
                                        } else {
                                            Logger.i(TAG, "播放未准备1");
                                        }
                                    }
                                } else {
                                    // The chosen row is off screen, or none is chosen, so a URL
                                    // arriving later caches the URL but does not start play.
                                    scrollReady = false;
                                    Logger.i(TAG, "滚动未准备1");
                                }
                                //直接请求这个范围内的视频播放url，等照片刷出来就拿到url
                                List<Long> ids = new ArrayList<>();
                                // Collects the video numbers of the visible rows, skipping
                                // positions past the end of the list. For example, with rows 3 to
                                // 6 visible and 5 items loaded, only the numbers at 3 and 4 are
                                // requested.
                                for (int i = firstItem; i <= lastItem; i++) {
                                    if (videoList.size() > i) {
                                        ids.add(videoList.get(i).getVideoNum());
                                    }
                                }
                                if (ids.size() > 0) {
                                    // requestPageUrl only fires requests for numbers not yet in
                                    // playUrlMap; their replies arrive as VideoPlayUrlBean2 and
                                    // are only cached.
                                    requestPageUrl(ids);
                                    Logger.i(TAG, "请求播放url");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only portrait scrolling is handled; in landscape the player sits in the root
                    // container and list scrolling does not affect it.
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Logger.i(TAG, "竖向滚动");
                        // Checks only while the player is attached to some container, so a
                        // detached player is not stopped again on every scroll event.
                        if (playerView != null && playerView.getParent() != null) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                int firstItem = layoutManager.findFirstVisibleItemPosition();
                                int lastItem = layoutManager.findLastVisibleItemPosition();
                                if (playPos >= firstItem && playPos <= lastItem) {
                                    Logger.i(TAG, "屏幕内不做处理1，播放器状态:" + playerView.getPlayerState());
                                    scrollReady = true;
                                } else {
                                    Logger.i(TAG, "滑出屏幕1");
                                    // Once the playing row scrolls out of view the video is
                                    // stopped and the player is removed from its row by stopPlay.
                                    scrollReady = false;
                                    stopPlay();
                                }
                            }
                        }
                    } else {
                        Logger.i(TAG, "横向下滚动，不做处理");
                    }
                }
            });

            // The player is obtained from VideoPlayerUtil with the application context rather than
            // the activity. videoCallback registers this fragment to receive its events.
            playerView = VideoPlayerUtil.getPlayer(BaseApplication.getAppContext());
            videoCallback = new VideoCallbackInterface(this, playerView);

            playUrlMap = new HashMap<>();

            // Requests the first page; page is still 1 here.
            loadData();
        }
    }


    private void loadData() {
        // Sends page and pageCount as query values with the user's token; the reply comes back in
        // updateView as a NewVideoListBean.
        Logger.i(TAG, "请求视频列表");
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/Videos/VideoList")
                .put("PageIndex", page)
                .put("PageSize", pageCount)
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, NewVideoListBean.class);

    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // A single result handler for every request this fragment sends, dispatched on the runtime
        // type of the response bean.
        if (baseBean instanceof NewVideoListBean) {
            NewVideoListBean bean = (NewVideoListBean) baseBean;
            // Page 1 comes from init or a pull-to-refresh and replaces the list; later pages are
            // appended.
            if (page == 1) {
                videoList.clear();
            }
            videoList.addAll(bean.getData());
            // A full page means more may exist. With pageCount 20, a reply of 20 items keeps
            // load-more on and a reply of 13 turns it off.
            isLoadMore = bean.getData().size() >= pageCount;
            adapter.setNewData(videoList);
            refreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(isLoadMore);
            adapter.disableLoadMoreIfNotFullPage();
            Logger.i(TAG, "设置数据完毕，数据量:" + adapter.getData().size());
        } else if (baseBean instanceof VideoPlayUrlBean) {
            VideoPlayUrlBean bean = (VideoPlayUrlBean) baseBean;
            // A reply with no play info stops the player, empties the row container and shows the
            // row's info overlay again.
            if (bean == null || bean.getData() == null || bean.getData().getPlayInfoList() == null || bean.getData().getPlayInfoList().size() <= 0) {
                if (playerView != null) {
                    playerView.stopPlay();
                }
                if (videoItemContainer != null) {
                    videoItemContainer.removeAllViews();
                    View rootView = (View) videoItemContainer.getParent();
                    if (rootView != null) {
                        View infoView = rootView.findViewById(R.id.video_item_info_container);
                        if (infoView != null) {
                            infoView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Only the first play info entry is used. Its URL is cached under the server's
                // request key and played at once if it belongs to the chosen item and that item
                // is already on screen.
                VideoPlayUrlBean.DataBean.PlayInfoListBean playBean = bean.getData().getPlayInfoList().get(0);
                playUrlMap.put(bean.getData().getRequestKey(), playBean.getPlayURL());
                // Plays only if the reply's request key matches the video number of the row still
                // chosen. A reply for a row the user has since moved away from is cached and
                // nothing more.
                if (playPos > -1 && videoList.size() > playPos
                        && videoList.get(playPos).getVideoNum().equals(bean.getData().getRequestKey())) {
                    playReady = true;
                    playUrl = playBean.getPlayURL();
                    // If the row is not yet confirmed on screen, the scroll listener calls play()
                    // when scrolling stops with the row visible.
                    if (scrollReady) {
                        play();
                    }
                }
            }

        } else if (baseBean instanceof VideoPlayUrlBean2) {
            // Prefetch replies only fill playUrlMap with the first play URL and never start
            // playback.
            VideoPlayUrlBean2 playUrlBean = (VideoPlayUrlBean2) baseBean;
            if (playUrlBean != null && playUrlBean.getData() != null && playUrlBean.getData().getPlayInfoList() != null && playUrlBean.getData().getPlayInfoList().size() > 0) {
                playUrlMap.put(playUrlBean.getData().getRequestKey(), playUrlBean.getData().getPlayInfoList().get(0).getPlayURL());
            }
        } else if (baseBean instanceof VideoCollectResponseBean) {
            VideoCollectResponseBean bean = (VideoCollectResponseBean) baseBean;
            if (bean.getData() != null) {
                // The same bean type serves both collect and cancel, so the stored tag decides
                // which toast is shown; no toast appears when the status is false.
                if (tag == collectTag) {
                    if (bean.getData().isStatus()) {
                        showShortToast("收藏成功");
                    }
                } else if (tag == cancelCollectTag) {
                    if (bean.getData().isStatus()) {
                        showShortToast("取消收藏");
                    }
                }
            }
        } else if (baseBean instanceof VideoDetailBean) {
            VideoDetailBean videoDetailBean = (VideoDetailBean) baseBean;
            //详情返回，刷新id对应的item
            if (videoList.size() > enterPos) {
                VideoListBean.DataBean.VideoBean videoBean = videoList.get(enterPos);
                if (videoBean.getVideoNum().equals(enterVideoNum)) {
                    videoBean.setCmtTimes(videoDetailBean.getData().getCmtTimes());
                    videoBean.setLike(videoDetailBean.getData().isLike());
                    videoBean.setCol(videoDetailBean.getData().isCol());
                    adapter.notifyItemChanged(enterPos);
                } else {
                    //快速移动情况下，防止position混乱
                    for (int i = 0; i < videoList.size(); i++) {
                        if (videoList.get(i).getVideoNum().equals(enterVideoNum)) {
                            VideoListBean.DataBean.VideoBean listBean = videoList.get(i);
                            listBean.setCmtTimes(videoDetailBean.getData().getCmtTimes());
                            listBean.setLike(videoDetailBean.getData().isLike());
                            listBean.setCol(videoDetailBean.getData().isCol());
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }

    private void play() {
        Logger.i(TAG, "请求完url后准备播放");
        // Both flags are cleared first, so the next playback again needs a fresh URL and a fresh
        // visibility confirmation.
        playReady = false;
        scrollReady = false;
        VideoListBean.DataBean.VideoBean videoBean = null;
        // Does nothing unless playPos is a valid index into videoList.
        if (videoList.size() > playPos && playPos > -1) {
            videoBean = videoList.get(playPos);
        }
        if (videoBean != null) {
            AliyunScreenMode mode = playerView.getScreenMode();
            Logger.i(TAG, "当前模式:" + mode);
            // In Small mode playback starts only if the chosen row is currently visible; otherwise
            // the call just returns after clearing the flags.
            if (mode == AliyunScreenMode.Small) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    if (playPos >= firstItem && playPos <= lastItem) {
                        Logger.i(TAG, "小屏播放窗口在屏幕内,可以播放");
                        //小窗口模式
                        View playItemView = layoutManager.findViewByPosition(playPos);
                        View infoRl = playItemView.findViewById(R.id.video_item_info_container);
                        FrameLayout playContainer = (FrameLayout) playItemView.findViewById(R.id.video_item_player_container);
                        // If the player is not already in this row's container, it is taken from
                        // its previous parent first; that parent's info overlay is restored and
                        // the parent is hidden, then the player is added here.
                        if (playContainer.findViewById(R.id.player_view) == null) {
                            Logger.i(TAG, "目标item中没有播放器，对播放器进行移动");
                            FrameLayout parent = (FrameLayout) playerView.getParent();
                            if (parent != null) {
                                View parentRootView = (View) parent.getParent();
                                if (parentRootView != null) {
                                    View parentInfoView = parentRootView.findViewById(R.id.video_item_info_container);
                                    if (parentInfoView != null) {
                                        parentInfoView.setVisibility(View.VISIBLE);
                                    }
                                }
                                parent.removeAllViews();
                                parent.setVisibility(View.GONE);
                            }
                            //view的位置改变
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            playContainer.addView(playerView, params);
                        }
                        playContainer.setVisibility(View.VISIBLE);
                        // Keeps videoItemContainer pointing at the container that really holds the
                        // player, which stopPlay and updatePlayerViewMode depend on.
                        videoItemContainer = playContainer;
                        infoRl.setVisibility(View.GONE);

                        // PlayParameter holds static, process-wide values; they are set before
                        // starting playback so the player sees the current URL.
                        PlayParameter.PLAY_PARAM_TYPE = "localSource";
                        PlayParameter.PLAY_PARAM_URL = playUrl;
                        ImageView coverView = playerView.getmCoverView();
                        if (coverView != null) {
                            CacheManager.loadImage(getContext(), videoBean.getCover(), coverView);
                        }
                        // The returned position is stored, and onPrepared seeks to it once the new
                        // source is ready.
                        seekPos = playerView.playNextVideoByURL(playUrl);
                        playerView.setTitle("" + videoBean.getTitle());
                        Logger.i(TAG, "小屏窗口应该拖动到:" + seekPos);
                    } else {
                        Logger.i(TAG, "小屏窗口没有再屏幕内，不能播放");
                    }
                }
            } else if (mode == AliyunScreenMode.Horizontal || mode == AliyunScreenMode.Vertical) {
                // In full-screen modes the player already sits in the root container, so only the
                // source, cover and title change.
                PlayParameter.PLAY_PARAM_TYPE = "localSource";
                PlayParameter.PLAY_PARAM_URL = playUrl;
                ImageView coverView = playerView.getmCoverView();
                if (coverView != null) {
                    CacheManager.loadImage(getContext(), videoBean.getCover(), coverView);
                }
                seekPos = playerView.playNextVideoByURL(playUrl);
                playerView.setTitle("" + videoBean.getTitle());
                Logger.i(TAG, "横竖屏下播放，应该拖动到:" + seekPos);
            }
        } else {
            Logger.i(TAG, "bean null 不能播放");
        }
    }

    /**
     * 集合ids里面没有的，加入
     */
    public void requestPageUrl(List<Long> ids) {
        //判断缓存是否含有
        //不含有的进行请求，放入缓存
        for (int i = 0; i < ids.size(); i++) {
            // One POST per uncached number. Numbers enter playUrlMap only when their reply
            // arrives, so a number whose request is still pending is requested again on the next
            // idle scroll.
            if (!playUrlMap.containsKey(ids.get(i))) {
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_apim)
                        .POST("api/Videos/VideoDetail?videoNum=" + String.valueOf(ids.get(i)))
                        .setDefineRequestBodyForJson(null)
                        .requestData(TAG, VideoPlayUrlBean2.class);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_new;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes updateView clear the list before adding the reply.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page only while the last reply was full; otherwise load-more is switched
        // off and the footer is finished.
        if (isLoadMore) {
            Logger.i(TAG, "可以加载更多数据");
            page++;
            loadData();
        } else {
            Logger.i(TAG, "不可以加载更多数据");
            isLoadMore = false;
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
        }
    }


    private void requestPlayURL(long videoNum) {
        Logger.i(TAG, "请求播放视频url:" + videoNum);
        // A cached, non-empty URL starts playback at once. A missing or empty entry falls through
        // to a request whose reply arrives as VideoPlayUrlBean.
        if (playUrlMap.containsKey(videoNum)) {
            playUrl = playUrlMap.get(videoNum);
            if (!TextUtils.isEmpty(playUrl)) {
                play();
                return;
            }
        }
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .POST("api/Videos/VideoDetail?videoNum=" + videoNum)
                .setDefineRequestBodyForJson(null)
                .requestData(TAG, VideoPlayUrlBean.class);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks on positions that are no longer in the list.
        if (videoList.size() > position) {
            //根据position获取item数据
            VideoListBean.DataBean.VideoBean bean = videoList.get(position);
            switch (view.getId()) {
                case R.id.video_item_play:
                    Logger.i(TAG, "点击固定的播放按钮");
                    // The button is disabled while the player is moved and re-enabled before the
                    // URL request.
                    view.setClickable(false);
                    playPos = position;
                    this.adapter.setPlayPos(playPos);
                    // The row root is found two levels above the tapped button, so this depends on
                    // how the item layout nests the play button.
                    View rootView = (View) view.getParent().getParent();
                    videoItemContainer = (FrameLayout) rootView.findViewById(R.id.video_item_player_container);
                    View infoRl = rootView.findViewById(R.id.video_item_info_container);
                    if (playerView != null) {
                        playerView.stopPlay();
                        Logger.i(TAG, "停止播放上一条视频");
                    }
                    // The player is removed from whatever row held it before, and that row's info
                    // overlay is shown again so the old row looks idle.
                    if (playerView.getParent() != null) {
                        FrameLayout parent = (FrameLayout) playerView.getParent();
                        View parentRootView = (View) parent.getParent();
                        if (parentRootView != null) {
                            View parentInfoView = parentRootView.findViewById(R.id.video_item_info_container);
                            if (parentInfoView != null) {
                                parentInfoView.setVisibility(View.VISIBLE);
                            }
                        }
                        parent.removeAllViews();
                        parent.setVisibility(View.GONE);
                    }
                    //view的位置改变
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    videoItemContainer.addView(playerView, params);
                    ImageView coverView = playerView.getmCoverView();
                    if (coverView != null) {
                        CacheManager.loadImage(getContext(), bean.getCover(), coverView);
                    }
                    // The cover and a loading indicator are shown while the URL is fetched, since
                    // playback cannot start until requestPlayURL or its reply calls play().
                    playerView.showCoverView();
                    playerView.showLoading();
                    videoItemContainer.setVisibility(View.VISIBLE);
                    infoRl.setVisibility(View.GONE);

                    view.setClickable(true);
                    playReady = false;
                    // The tapped row is on screen, so only the URL is still missing; play() runs
                    // from requestPlayURL or from the URL reply.
                    scrollReady = true;
                    Logger.i(TAG, "准备播放新视频:" + bean.getVideoNum());
                    requestPlayURL(bean.getVideoNum());
                    break;
                case R.id.video_item_share_wx:
                    shareToWX(position, bean.getVideoNum());
                    break;
                case R.id.video_item_share_friend:
                    shareToFriends(position, bean.getVideoNum());
                    break;
                default:
                    break;
                // Opening the detail screen from the content or the comment button. Position and
                // video number are saved so onActivityResult can refresh this item.
                case R.id.video_item_content_view:
                case R.id.video_item_talk_ll:
                    enterPos = position;
                    enterVideoNum = bean.getVideoNum();
                    // The player is taken out of the row and the info overlay restored, because
                    // the detail screen works with its own player instance.
                    if (videoItemContainer != null) {
                        View rootViewContainer = (View) videoItemContainer.getParent();
                        if (rootViewContainer != null) {
                            View infoView = rootViewContainer.findViewById(R.id.video_item_info_container);
                            infoView.setVisibility(View.VISIBLE);
                        }
                        Logger.i(TAG, "点击评论，进入详情, 移除播放器，更新状态:" + playerView.getPlayerState());
                        videoItemContainer.removeAllViews();
                        videoItemContainer.setVisibility(View.GONE);
                    }
                    // isScrollToComment is true only for the comment button. The cached URL is
                    // passed, and it is null if none was fetched.
                    Intent intent = new Intent(getContext(), VideoDetailActivity.class)
                            .putExtra("videoNum", bean.getVideoNum())
                            .putExtra("isScrollToComment", view.getId() == R.id.video_item_talk_ll)
                            .putExtra("detailBean", bean)
                            .putExtra("playUrl", playUrlMap.get(bean.getVideoNum()));
                    // isContinuePlay is true only when the player is playing and the tapped row is
                    // the one playing; any other player is stopped first.
                    if (playerView == null) {
                        intent.putExtra("isContinuePlay", false);
                    } else {
                        //播放器正在播放，获取pos
                        if (playerView.isPlaying()) {
                            if (playPos == position) {
                                //点击的是当前播放的，需要保存播放器和进度！
                                intent.putExtra("isContinuePlay", true);
                            } else {
                                playerView.stopPlay();
                                intent.putExtra("isContinuePlay", false);
                            }

                        } else {
                            //播放器没In播放，则不用存储播放器
                            if (!playerView.isPlaying()) {
                                playerView.stopPlay();
                            }
                            intent.putExtra("isContinuePlay", false);
                        }
                    }
                    // Dropping the reference makes every null check here skip the player until
                    // onActivityResult fetches a new one.
                    playerView = null;
                    startActivityForResult(intent, 0);
                    break;
                case R.id.video_item_talk_more:
                    // The share window is created on first use and reused; the current collect and
                    // like states are pushed to it every time.
                    if (shareWindow == null) {
                        shareWindow = new VideoShareWindow(getContext(), this);
                    }
                    if (!shareWindow.isShowing()) {
                        shareWindow.show(position, bean.getVideoNum());
                    }
                    shareWindow.setIsCollect(bean.isCol());
                    shareWindow.setIsLike(bean.isLike());
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the detail screen opened above. The item's counts are refreshed, and a
        // player instance is fetched again and handed to the callback wrapper.
        if (requestCode == 0) {
            requestVideoDetail();
            //获取新的实例
            playerView = VideoPlayerUtil.getPlayer(BaseApplication.getAppContext());
            if (videoCallback != null) {
                videoCallback.setPlayerView(playerView);
            }
        }
    }

    private void requestVideoDetail() {
        // Fetches the latest comment count, like state and collect state for enterVideoNum;
        // updateView applies them to the list.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/Videos/VideoDetail?videoNum=" + enterVideoNum)
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, VideoDetailBean.class);
    }

    /**
     * 视频准备完毕
     */
    @Override
    public void onPrepared() {
        Logger.i(TAG, "视频准备播放完毕, 应该拖动到:" + seekPos);
        // Seeks only to a positive position, so a fresh video starts from the beginning.
        if (seekPos > 0) {
            playerView.seekTo(seekPos);
        }
        // Per the mapping below, -1 means the video type is unknown, 0 a landscape video and any
        // other value a portrait video.
        int type = playerView.isLandscapeVideo();
        String videoType = type == -1 ? "无效" : type == 0 ? "横屏" : "竖屏";
        Logger.i(TAG, "视频类型:" + videoType);
        //视频类型与屏幕比例不符，进行变化

        AliyunScreenMode mode = playerView.getScreenMode();
        // In full screen the mode is switched to match the video. For example, a portrait video
        // (type 1) opened in Horizontal switches to Vertical; Small mode is left as is.
        if (mode != AliyunScreenMode.Small) {
            if (mode == AliyunScreenMode.Horizontal) {
                if (type == 1) {
                    playerView.changeScreenMode(AliyunScreenMode.Vertical);//变竖屏
                }
            } else if (mode == AliyunScreenMode.Vertical) {
                if (type == 0) {
                    playerView.changeScreenMode(AliyunScreenMode.Horizontal);//变横屏
                }
            }
        }
    }

    @Override
    public void onReNetConnected(boolean isReconnect) {
        Logger.i(TAG, "网络是否连接:" + isReconnect);
    }

    @Override
    public void onNetUnConnected() {
        Logger.i(TAG, "网络断开连接");
    }

    @Override
    public void onFirstFrameStart() {
        Logger.i(TAG, "检测到首帧");
        playLog();
    }

    /**
     * 视频日志量
     */
    public void playLog() {
        // Posts a read log for the playing row. The Authorization header name is used only when
        // logged in; otherwise a null header name is passed. The reply is not parsed.
        if (videoList.size() > playPos && playPos > -1) {
            VideoListBean.DataBean.VideoBean bean = videoList.get(playPos);
            long id = bean.getVideoNum();
            String jsonData = "{\"LogSn\":" + id + ",\"LogEntity\":1030}";
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .POST("api/AppLog/ReadLog")
                    .setDefineRequestBodyForJson(jsonData)
                    .addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(getContext()))
                    .NotParse()
                    .requestData(TAG, null);
        }
    }

    @Override
    public void onStopped() {
        Logger.i(TAG, "onStopped 播放停止");
    }

    @Override
    public void onUrlTimeExpired(String vid, String url) {
        Logger.i(TAG, "鉴权过期前一分钟回调:" + vid + "  " + url);
    }

    @Override
    public void onTimeExpiredError() {
        Logger.i(TAG, "播放源超时监听");
    }

    @Override
    public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
        Logger.i(TAG, "点击播放或暂停按钮:" + playerState.name());
    }

    @Override
    public void onSeekComplete() {
        Logger.i(TAG, "seek结束监听");
    }

    @Override
    public void onSeekStart() {
        Logger.i(TAG, "seek开始监听");
    }

    @Override
    public void onError(int code, int extra, String msg) {
        Logger.i(TAG, "播放出错 arg0:" + code + "  arg1:" + extra + "  msg:" + msg);
    }

    @Override
    public void onCircleStart() {
        Logger.i(TAG, "循环播放开始");
    }


    /**
     * @return 该机型是否为奇怪的全屏的机型
     */
    private boolean isStrangePhone() {
        // Compares Build.DEVICE, and for two entries also Build.MANUFACTURER, against a fixed
        // list, ignoring case. A match skips the full-screen window and system UI flags in
        // updatePlayerViewMode.
        boolean isStrangePhoneInfo = false;
        if ("mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE) || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE) || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)) || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))
                ) {
            isStrangePhoneInfo = true;
        }
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrangePhoneInfo);
        return isStrangePhoneInfo;
    }

    /**
     * 屏幕模式切换监听
     *
     * @param currentMode
     */
    @Override
    public void orientationChange(AliyunScreenMode currentMode) {
        // Logs the new mode and passes it to updatePlayerViewMode, which does the actual moving of
        // the player.
        if (currentMode == AliyunScreenMode.Horizontal) {
            Logger.i(TAG, "方向改变:横屏" + "  " + currentMode.name());
        } else if (currentMode == AliyunScreenMode.Vertical) {
            Logger.i(TAG, "方向改变:竖屏" + "  " + currentMode.name());
        } else if (currentMode == AliyunScreenMode.Small) {
            Logger.i(TAG, "方向改变:小屏" + "  " + currentMode.name());
        }
        updatePlayerViewMode(currentMode);
    }

    @Override
    public void onProgress(int totalTimeMill, int currentTimeMill) {

    }


    /**
     * 全屏下的监听点击
     *
     * @param sharePos 点击位置
     */
    @Override
    public void shareVideo(int sharePos) {
        // Codes from the full-screen share controls: 1 goes to shareToFriends, 2 to shareToWX and
        // 3 to shareToQQ, all for the playing row. The -1 video id is not read by those methods.
        if (sharePos == 1) {
            Logger.i(TAG, "分享到朋友圈");
            shareToFriends(playPos, -1);
        } else if (sharePos == 2) {
            Logger.i(TAG, "分享到微信");
            shareToWX(playPos, -1);
        } else if (sharePos == 3) {
            Logger.i(TAG, "分享到qq");
            shareToQQ(playPos, -1);
        } else {
            Logger.i(TAG, "分享点击事件传值错误，请检查");
        }
    }

    @Override
    public void onCompletion() {
        Logger.i(TAG, "播放结束");
        // Resets the stored seek position through the callback wrapper, then shows the share and
        // replay controls only in full-screen modes.
        videoCallback.initPlaySeekPos();
        AliyunScreenMode mode = playerView.getScreenMode();
        if (mode == AliyunScreenMode.Small) {
            playerView.isShowShareAndReplayBackView(false);
        } else {
            playerView.isShowShareAndReplayBackView(true);
        }
        Logger.i(TAG, "播放器状态:" + playerView.getPlayerState());
    }

    @Override
    public void onClickOverBack() {

    }

    public boolean isCanBack() {
        // A back press while full screen is consumed: the player returns to Small mode and false
        // is returned. In Small mode or with no player, back proceeds.
        boolean isCanBack = true;
        if (playerView != null) {
            AliyunScreenMode mode = playerView.getScreenMode();
            if (mode != AliyunScreenMode.Small) {
                playerView.changeScreenMode(AliyunScreenMode.Small);
                isCanBack = false;
            }
        }
        return isCanBack;
    }

    /**
     * 分享到朋友圈
     */
    @Override
    public void shareToFriends(int position, long videoId) {
        // Uses only the position to find the item; the videoId argument is not read. Each share
        // also sends a share log.
        if (videoList.size() > position) {
            VideoListBean.DataBean.VideoBean bean = videoList.get(position);
            shareVideo(bean.getCover(), bean.getShareLink(), "会计头条", bean.getTitle(), ShareDialog.WX_CIRCLE, this);
            shareLog(bean.getVideoNum());
        }
    }

    @Override
    public void shareToWX(int position, long videoId) {
        if (videoList.size() > position) {
            VideoListBean.DataBean.VideoBean bean = videoList.get(position);
            shareVideo(bean.getCover(), bean.getShareLink(), "会计头条", bean.getTitle(), ShareDialog.WX, this);
            shareLog(bean.getVideoNum());
        }
    }

    @Override
    public void shareToQQ(int position, long videoId) {
        if (videoList.size() > position) {
            VideoListBean.DataBean.VideoBean bean = videoList.get(position);
            shareVideo(bean.getCover(), bean.getShareLink(), "会计头条", bean.getTitle(), ShareDialog.QQ, this);
            shareLog(bean.getVideoNum());
        }
    }

    private void shareLog(long videoId) {
        // PUT request with the same body shape as the read log; the Authorization header is sent
        // only when logged in.
        String jsonData = "{\"LogSn\":" + videoId + ",\"LogEntity\":1030}";
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .PUT("api/common/ShareLog")
                .setDefineRequestBodyForJson(jsonData)
                .addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(getContext()))
                .NotParse()
                .requestData(TAG, null);
    }

    @Override
    public void copyLink(int position, long videoId) {
        if (videoList.size() > position) {
            VideoListBean.DataBean.VideoBean bean = videoList.get(position);
            // Copies the item's share link; ClipboardUtil shows the given toast text.
            ClipboardUtil.setData(getContext(), bean.getShareLink(), "复制成功");
        }
    }

    @Override
    public void collect(int position, long videoId) {
        //收藏，请求服务器
        if (SpUtils.getBoolean("loginstate", false)) {
            if (videoList.size() > position) {
                VideoListBean.DataBean.VideoBean bean = videoList.get(position);
                VideoCollectRequestBean collectBean = new VideoCollectRequestBean();
                collectBean.setColType(2007);
                collectBean.setItemSn(bean.getVideoNum());
                String jsonBody = GsonUtil.GsonString(collectBean);
                // The share window is updated before the server answers. The request tag is stored
                // so updateView can tell cancel replies from collect replies.
                if (bean.isCol()) {
                    //取消收藏
                    shareWindow.setIsCollect(false);
                    cancelCollectTag = presenter.new Builder()
                            .BaseUrl(API.BaseURL_apim)
                            .DELETE("api/Comment/CollectionV2")
                            .setDefineRequestBodyForJson(jsonBody)
                            .addHeader("Authorization", Methods.getToken(getContext()))
                            .requestData(TAG, VideoCollectResponseBean.class);
                } else {
                    shareWindow.setIsCollect(true);
                    collectTag = presenter.new Builder()
                            .BaseUrl(API.BaseURL_apim)
                            .POST("api/Comment/CollectionV2")
                            .setDefineRequestBodyForJson(jsonBody)
                            .addHeader("Authorization", Methods.getToken(getContext()))
                            .requestData(TAG, VideoCollectResponseBean.class);
                }
                // The local collect state is flipped right away, whatever the server later
                // answers.
                boolean collectState = !bean.isCol();
                bean.setCol(collectState);
            }
        } else {
            login();
        }
    }

    /**
     * 视频图文统一的喜欢的点击实现
     */
    @Override
    public void good(int position, long videoId) {
        // Like is one-way here: an already liked item is left unchanged, and nothing un-likes it.
        if (videoList.size() > position) {
            VideoListBean.DataBean.VideoBean bean = videoList.get(position);
            if (!bean.isLike()) {
                //若未喜欢，则配置该功能
                bean.setLike(true);
                shareWindow.setIsLike(true);
                //喜欢
                ArticleLikeRequestBean likeBean = new ArticleLikeRequestBean();
                likeBean.setItemType(1070);
                likeBean.setItemSn(bean.getVideoNum());
                String jsonBody = GsonUtil.GsonString(likeBean);
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_apim)
                        .PUT("api/Comment/Like")
                        .NotParse()
                        .setDefineRequestBodyForJson(jsonBody)
                        .addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(getContext()))
                        .requestData(TAG, null);
            }
        }
    }


    public void shareVideo(String thumb_img, String url, String description, String title, int platform, ShareState shareState) {
        // Passes this fragment as ShareState, so the result comes back through getShareState.
        ShareDialog.shareFriends(getActivity(), thumb_img, url, description, title, platform, shareState);
    }

    @Override
    public void getShareState(int state, final SHARE_MEDIA share_media) {
        // A success toast is shown only for ShareDialog.SUCCESSED; the loading indicator is hidden
        // for every result.
        if (state == ShareDialog.SUCCESSED) {
            showShortToast("分享成功！");
        }
        hindLoading();
        Logger.i(TAG, "分享结果:" + share_media);
    }

    public void stopPlay() {
        // Acts only in the listed states; in Idle or any other state the player is left as it is.
        if (playerView != null) {
            Logger.i(TAG, "停止播放2");
            IAliyunVodPlayer.PlayerState state = playerView.getPlayerState();
            Logger.i(TAG, "当前状态2:" + state);
            if (state == IAliyunVodPlayer.PlayerState.Prepared
                    || state == IAliyunVodPlayer.PlayerState.Started
                    || state == IAliyunVodPlayer.PlayerState.Paused
                    || state == IAliyunVodPlayer.PlayerState.Stopped
                    || state == IAliyunVodPlayer.PlayerState.Completed
                    || state == IAliyunVodPlayer.PlayerState.Replay
                    || state == IAliyunVodPlayer.PlayerState.ChangeQuality
                    ) {
                Logger.i(TAG, "停止播放");
                // The row's info overlay is restored and the player removed from the row
                // container, so a later tap or updatePlayerViewMode can re-add it.
                if (videoItemContainer != null) {
                    View rootView = (View) videoItemContainer.getParent();
                    if (rootView != null) {
                        View infoView = rootView.findViewById(R.id.video_item_info_container);
                        if (infoView != null) {
                            infoView.setVisibility(View.VISIBLE);
                            Logger.i(TAG, "停止播放2，移除播放器，更新状态:" + playerView.getPlayerState());
                        }
                    }
                    playerView.stopPlay();
                    videoItemContainer.removeAllViews();
                } else {
                    playerView.stopPlay();
                }
            } else {
                Logger.i(TAG, "已是停播状态");
            }
        }
    }
}

/*
 * Plays the videos of a purchased recorded course and keeps the server informed of progress.
 * initData fetches the order's video list and resume point; getPlaySource then asks for a play
 * auth for one video, and setPlaySource prepares the player with it. The player callbacks
 * (prepared, first frame, completion) start playback, seek to the saved second and advance to the
 * next video. Touch, button and popup handlers on the surface control pause, speed, quality,
 * fullscreen, brightness and volume, and a 5 s timer hides the control bars. onStop pauses the
 * player and posts the current position, onResume restores the saved play or pause state, and
 * onDestroy releases the player.
 */
package com.lemon.acctoutiao.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.AlivcListAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.Video;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CleanLeakUtils;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Formatter;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.ZCShare;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

public class RecordedVideoCourseActivity extends BaseActivity {

    /**
     * When true, onAutoPlayStarted pauses the player it is given instead of letting it run.
     */
    private boolean CancelMember = false;
    /**
     * Resume point in seconds, taken from the course response. onFirstFrameStart seeks to it
     * multiplied by 1000 (ms), and it is set back to 0 whenever another video is chosen or one
     * completes, so later videos start from the beginning.
     */
    private int lastVideoCurrentTime;
    private String title;
    private String token;
    private int prodId;
    private String smallPic;
    private String pauseImg;
    private String pauseUrl;
    /**
     * Taken from the product's num5 value. Only 1 enables the pause overlay: rlPause is shown with
     * pauseImg on pause and hidden on resume, and pauseUrl decides what a tap on that image opens.
     */
    private int pauseFlag;

    /**
     * 网络请求
     */
    private StringRequest stringRequest;
    /**
     * 所有点播视频的集合
     */
    private List<Video> videos;
    /**
     * 上次播放视频的VideoSn
     */
    private int lastVideoSn;
    /**
     * 上次播放视频的位置
     */
    private int lastVideoPos;

    /**
     * 是否在拖拽中，在拖拽中不更新进度progressBar,
     * 拖拽结束后，才刷新progressBar.增强用户体验。
     */
    private boolean inSeek = false;
    // 是否播放完成
    private boolean isCompleted = false;
    // 是否需要二次播放
    private boolean replay = false;
    //是否启动播放
    private boolean isStart = false;
    /**
     * Set false while a video is loading and true once its first frame has been drawn.
     */
    private boolean isClick =true;

    private PopupWindow popupSpeed;
    private PopupWindow popupQuality;
    private PopupWindow popupMore;

    // 显示的列表
    private ListView lv;
    // 适配器
    private AlivcListAdapter adapter;

    // 播放器
    private AliyunVodPlayer aliyunVodPlayer;
    // surface
    private SurfaceView surfaceView;
    // 播放/暂停按钮
    private ImageButton pauseBtn;
    // 更多按钮
    private ImageButton moreBtn;
    // 切换分辨率按钮
    private TextView qualitySwitch;
    // 切换倍速按钮数字
    private TextView speedSwitch;
    //竖屏顶部视屏名
    private TextView tv_title;
    //横屏顶部视屏名
    private TextView tv_title_land;
    // 全屏按钮
    private ImageButton fullscreenBtn;
    // 返回键
    private ImageButton ibtn_back;
    // 进度时间
    private TextView progress_time;
    // 进度条拖动
    private SeekBar progressBar;
    //亮度、音量显示
    private LinearLayout ll_action;
    //亮度、音量图片
    private ImageView iv_action;
    //亮度、音量进度显示
    private SeekBar progressBar1;
    // 播放状态
    private IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * mVid and authInfo come from the play-source response and feed setPlaySource. quality always
     * holds one of FD, LD, SD or HD, and it is reset to LD for each new video.
     */
    private String mVid;
    private String authInfo;
    private String quality = "LD";
    /**
     * Kept after prepareAsync so that onStopped can prepare the same video again when replay is
     * set.
     */
    private AliyunPlayAuth mPlayAuth = null;

    //顶部显示部分
    private LinearLayout ll_top;
    //底部显示部分
    private LinearLayout ll_bottom;
    //点播加载Loading动画显示
    private RelativeLayout rl_progressBar;
    //继续播放
    private TextView tv_play_continue;
    //最中间播放按钮
    private RelativeLayout playBtn;

    /**
     * Enabled 2 s after a manual rotation request. Once the device turns more than 30 degrees away
     * from its angle at that moment, the listener hands orientation back to the sensor and
     * disables itself.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * 当前视频可用的清晰度
     */
    private List<String> mQualities;
    /**
     * mBright is the window brightness in 0..1 at finger-down, and mVol is the stream volume at
     * finger-down. Each swipe adjusts from these starting values, not from the previous move.
     */
    private float mBright; // 当前亮度
    private int touchRang;
    private int screenWidth;
    private int screenHeight;
    private AudioManager am; // 音频管理器对象
    private int currentVoice; // 记录当前音量
    private int mVol; // 当前声音
    private boolean isMute; // 是否是静音
    private ProgressDialog progressDialog;
    private Timer timer;
    private TimerTask task;
    private float startY;
    private float startX;
    /**
     * The value -2 means "no reference yet": the listener's next reading becomes the angle that
     * later readings are compared against.
     */
    private int startRotation;
    /**
     * Always one of 1, 1.25, 1.5 or 2, since only the speed popup changes it apart from the reset
     * to 1 on each first frame.
     */
    private float speed = 1f;
    private boolean isShowBtns = false;
    /**
     * Each flag is true when the current video's media info lists that quality. onPrepared
     * rebuilds them for every video, and the quality popup uses them to grey out or enable
     * options.
     */
    private boolean isChangeFD = false;
    private boolean isChangeLD = false;
    private boolean isChangeSD = false;
    private boolean isChangeHD = false;
    boolean isFirstMove = false;
    /**
     * isFirstMove is true until the first move of a gesture has gone at least 20 px vertically. At
     * that point isFirstX fixes the gesture as horizontal, which is then ignored, or vertical.
     */
    boolean isFirstX = false; // 首次滑动是否以水平方向为主，是则不调节亮度和音量
    private int orderSn;

    /**
     * isaction stays true from finger-down until a move actually changes brightness or volume, so
     * on finger-up it tells a tap from a swipe. When toPlay is set, setPlaySource starts playback
     * right after prepareAsync.
     */
    private boolean isTouch = false;
    private boolean isCanclePlay = false;
    private boolean toPlay = false;
    private boolean isaction = false;

    /**
     * These four are filled by the generated view binder. rlPause is the pause overlay, and
     * rlPauseImg is its image container, which onConfigurationChanged resizes per orientation.
     */
    @Bind(R.id.iv_pause)
    ImageView ivPause;
    @Bind(R.id.iv_pause_close)
    ImageView ivPauseClose;
    @Bind(R.id.rl_pause_img)
    RelativeLayout rlPauseImg;
    @Bind(R.id.rl_pause)
    RelativeLayout rlPause;

    @Override
    protected int getLayout() {
        return R.layout.activity_recorded_video_course;
    }

    /**
     * Finds the views, attaches their listeners, creates the player and only then starts the
     * course request. initVodPlayer must run before initData, because the response path ends in
     * prepareAsync on aliyunVodPlayer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("nmmmalivc", "onCreate");
        Methods.setImmersive(this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        ll_top = (LinearLayout) findViewById(R.id.ll_alivc_top);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_alivc_bottom);
        tv_title = (TextView) findViewById(R.id.tv_alivc_title);
        tv_title_land = (TextView) findViewById(R.id.tv_alivc_title_land);
        lv = (ListView) findViewById(R.id.lv_alivc);
        tv_play_continue = (TextView) findViewById(R.id.tv_play_continue);
        rl_progressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);

        //报名成功弹窗
        if(getIntent().getBooleanExtra("applysucess",false)){
            CommonUtils.singleDialog(this, "报名成功", "你可以在我的订单学习该课程。", "知道了", new CommonUtils.CallBackforOk() {
                @Override
                public void oktodo() {

                }
            });
        }


        // Tapping the row already playing does nothing. Any other row switches video, unless its
        // id is null or shorter than 20 characters, in which case only a toast appears.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.i("rediaoitem","positon"+position+"====lastVideoPos"+lastVideoPos);
                if (lastVideoPos != position) {
                    String videoId = videos.get(position).getVideoId();
                    if (videoId != null && videoId.length() >= 20) {
                        // stringRequest is already set here: the list gets its rows in initData,
                        // which calls getPlaySource right after setting the adapter. Cancelling
                        // stops an older auth reply from preparing the wrong video.
                        stringRequest.cancel();
                        isClick = false;
                        rl_progressBar.setVisibility(View.VISIBLE);
                        aliyunVodPlayer.stop();
                        aliyunVodPlayer.reset();
                        lastVideoCurrentTime = 0;
                        // The outgoing video is marked as played before lastVideoPos moves, so the
                        // adapter can draw it differently after notifyDataSetChanged.
                        Video v = videos.get(lastVideoPos);
                        v.setPlayed(true);
                        videos.set(lastVideoPos, v);
                        lastVideoPos = position;
                        adapter.setCurrentItem(lastVideoPos);
                        adapter.notifyDataSetChanged();
                        pauseBtn.setImageResource(R.drawable.alivc_stop_bottom);
                        // Makes setPlaySource call playStart immediately, so the tapped video
                        // plays without a second tap.
                        toPlay = true;
                        getPlaySource(videos.get(position));
                    } else {
                        showCenterShortToast("本章节暂未开课");
                    }
                }
            }
        });
        playBtn = (RelativeLayout) findViewById(R.id.rl_play);
        // The central play button starts hidden and the loading overlay starts visible;
        // onFirstFrameStart hides the overlay once a frame is on screen.
        playBtn.setVisibility(View.GONE);
        rl_progressBar.setVisibility(View.VISIBLE);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick =false;
                rl_progressBar.setVisibility(View.VISIBLE);
                playStart();
            }
        });
        //返回键
        ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
        // In portrait, back opens the order list and finishes this screen. In landscape it only
        // rotates to portrait and re-arms the orientation listener after 2 s, the same way the
        // back key does in onKeyDown.
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(RecordedVideoCourseActivity.this, MyOrderActivity.class);
                    startActivity(intent);
                    finish();
                } else if (orientation == ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreenBtn.setImageResource(R.drawable.alivc_fullscreen_bottom);
                    orientationHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        });
        //更多按钮
        moreBtn = (ImageButton) findViewById(R.id.ibtn_more);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prodId has been read from the intent in initData, which runs before any click
                // can arrive. The link and the title from the course response fill the share
                // dialog.
                String url = Config.CourseDetailUrl + prodId;
                if (url != null) {
                    //分享弹窗
                    ZCShare share = new ZCShare(RecordedVideoCourseActivity.this, findViewById(R.id.ibtn_back),
                            new ZCShare.ShareCallBack() {
                                @Override
                                public void good() {
                                }

                                @Override
                                public void collect() {
                                }
                            })
                            .setGoodImgStatus(false)
                            .setCollectImgStatus(true)
                            .setShowTypeFour()
                            .setCopyLink(url)
                            .setShareContent(smallPic
                                    , url
                                    , title
                                    , title
                                    , new ShareState() {
                                        @Override
                                        public void getShareState(int code, SHARE_MEDIA share_media) {

                                        }
                                    });
                    share.show();
                }
            }
        });

        //左下角图标,开始，结束
        pauseBtn = (ImageButton) findViewById(R.id.pause);
        // Acts on the player's live state. Started pauses the player, cancels the auto-hide timer
        // so the bars stay up, and shows the pause overlay when pauseFlag is 1. Paused resumes the
        // player and re-arms the 5 s hide. Any other state is ignored, and mPlayerState is updated
        // either way.
        pauseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPlayerState = aliyunVodPlayer.getPlayerState();

                Logger.i("nmmmalivc", "==========" + String.valueOf(mPlayerState));
                if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
                    Logger.i("nmmmalivc", "IAliyunVodPlayer.PlayerState.Started");

                    aliyunVodPlayer.pause();

                    pauseBtn.setImageResource(R.drawable.alivc_start_bottom);
                    if (timer != null && task != null) {
                        timer.cancel();
                        task.cancel();
                    }
                    if (pauseFlag == 1)
                        rlPause.setVisibility(View.VISIBLE);
                } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
                    Logger.i("nmmmalivc", "IAliyunVodPlayer.PlayerState.Paused");
                    aliyunVodPlayer.resume();
                    pauseBtn.setImageResource(R.drawable.alivc_stop_bottom);
                    timerTask();
                    if (pauseFlag == 1)
                        rlPause.setVisibility(View.GONE);
                }

            }
        });

        //已播放时长
        progress_time = (TextView) findViewById(R.id.progress_time);
        //进度条
        progressBar = (SeekBar) findViewById(R.id.progress);
        // The bar's values are milliseconds, because showVideoProgressInfo sets its max to the
        // duration, so getProgress can go straight to seekTo. inSeek blocks progress refreshes
        // until onSeekComplete clears it; after completion it stays false so the bar keeps
        // updating.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.seekTo(seekBar.getProgress());
                    // 播放完成状态下，知道继续播放，才
                    // 改变inSeek的状态，在onSeekComplete中处理
                    if (isCompleted) {
                        inSeek = false;
                    } else {
                        inSeek = true;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });

        ll_action = (LinearLayout) findViewById(R.id.ll_action);
        iv_action = (ImageView) findViewById(R.id.iv_action);

        progressBar1 = (SeekBar) findViewById(R.id.progress1);
        //全屏
        fullscreenBtn = (ImageButton) findViewById(R.id.fullscreen);
        fullscreenBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int orientation = getResources().getConfiguration().orientation;
                Logger.i("nmmmfullscreen", "===" + orientation);
                if (orientation == ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreenBtn.setImageResource(R.drawable.alivc_fullscreen_bottom_close);
                } else if (orientation == ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreenBtn.setImageResource(R.drawable.alivc_fullscreen_bottom);
                }
                orientationHandler.sendEmptyMessageDelayed(0, 2000);
            }
        });
        // The angle difference is folded into 0..180. For example, a reference of 350 and a
        // reading of 10 give |340|, which folds to 20 and leaves the orientation locked. A reading
        // of 40 gives 310, which folds to 50, is above 30, and unlocks the orientation.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (startRotation == -2)
                    startRotation = rotation;
                int r = Math.abs(startRotation - rotation);
                if (r > 180) {
                    r = 360 - r;
                }
                if (r > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
        speedSwitch = (TextView) findViewById(R.id.tv_change_speed);
        speedSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupSpeed(v);
            }
        });
        qualitySwitch = (TextView) findViewById(R.id.tv_change_quality);
        qualitySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupQuality(v);
            }
        });
        surfaceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        getWindow().getAttributes();
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Read once; the volume swipe scales its travel by this maximum.
        final int maxVoice = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Every event is consumed by returning true, so gestures and taps are handled here rather
        // than by the surface's click listener.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下屏幕
                        isaction = true;
                        startY = event.getY();
                        startX = event.getX();
                        mVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        //系统
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        float f = getSystemBrightness();

                        // screenBrightness is -1 while the window follows the system setting. The
                        // system value, 0..255, is then mapped to 0..1 (for example 128 gives
                        // about 0.50) and stored, so swipes start from the brightness the user
                        // currently sees.
                        mBright = lp.screenBrightness;// 获取当前屏幕亮度
                        if (mBright == -1) {// 有的设备会返回-1
                            // ---> 1f,范围是0到1
                            lp.screenBrightness = (f / 255);
                            mBright = lp.screenBrightness; // 将系统的亮度初始化给当前APP
                        }

                        screenWidth = getResources().getDisplayMetrics().widthPixels;
                        isFirstMove = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Brightness and volume gestures work only in landscape. Down and up
                        // events are still handled in portrait, so a tap there toggles the bars.
                        if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT)
                            break;
                        //手指移动时候

                        float endY = event.getY(), endX = event.getX();
                        // Start minus end is positive when the finger moves up, so an upward swipe
                        // raises the level. percentY is that travel as a fraction of the surface
                        // height.
                        float distanceX = startX - endX, distanceY = startY - endY;
                        float percentY = distanceY / surfaceView.getHeight();
                        if (isFirstMove) {
                            // Waits until the finger has moved at least 20 px vertically before
                            // choosing a direction. A purely sideways swipe never reaches this, so
                            // it changes nothing.
                            if (Math.abs(distanceY) < 20)
                                break;
                            isFirstX = Math.abs(distanceX) >= Math.abs(distanceY);
                            isFirstMove = false;
                        }
                        if (isFirstX)
                            break;
                        // The left half controls brightness. For example, mBright 0.5 and a swipe
                        // up a quarter of the height call setBrightness(0.75), which clamps the
                        // result to 0..1.
                        if (startX <= screenWidth / 2) {
                            if (percentY == 0)
                                break;
                            //左边，亮度
                            //系统
                            isaction = false;
                            setBrightness(mBright + percentY);
                        } else {
                            //右边音量视频
                            float delta = percentY * maxVoice;
                            int voice = (int) Math.min(Math.max(mVol + delta, 0),
                                    maxVoice);
                            if (delta == 0)
                                break;
                            isaction = false;
                            isMute = false;
                            ll_action.setVisibility(View.VISIBLE);
                            iv_action.setImageResource(R.drawable.yinliang);

                            progressBar1.setMax(maxVoice);
                            progressBar1.setProgress(voice);

                            updateVoice(voice, isMute);
                        }
                        break;
                    case MotionEvent.ACTION_UP://手指松开屏幕
                        // A tap, meaning a gesture that never changed brightness or volume,
                        // toggles the bars. The pending hide timer is cancelled first so it cannot
                        // hide bars that have just been shown.
                        if (isaction) {
                            if (timer != null && task != null) {
                                timer.cancel();
                                task.cancel();
                            }
                            showHideBtns();
                        }
                        ll_action.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // The loading overlay sits over the surface, so a tap on it toggles the bars the same way
        // as a tap on the video.
        rl_progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null && task != null) {
                    timer.cancel();
                    task.cancel();
                }
                showHideBtns();
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Keeps the screen awake while the surface exists, and hands the surface to the
                // player so frames have somewhere to draw.
                holder.setKeepScreenOn(true);
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.surfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Logger.i(TAG, "surfaceDestroyed");
            }
        });

        initVodPlayer();
        initData();
    }

    /**
     * Runs 2 s after a manual rotation request. Resetting startRotation makes the listener take
     * its next reading as the reference, so only a later physical turn of more than 30 degrees
     * frees the orientation again.
     */
    Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startRotation = -2;
            mOrientationListener.enable();
        }
    };


    /**
     * Calls start only when the player is in neither Idle, Stopped nor Completed. Otherwise the
     * isStart flag makes onPrepared start it once preparation finishes. In every case the central
     * button is hidden and the bars are toggled.
     */
    private void playStart() {
        isStart = true;
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if (mPlayerState != IAliyunVodPlayer.PlayerState.Idle
                && mPlayerState != IAliyunVodPlayer.PlayerState.Stopped) {
            if (mPlayerState != IAliyunVodPlayer.PlayerState.Completed) {
                inSeek = false;
                aliyunVodPlayer.start();
                Logger.i(TAG, "#mPlayerState:" + mPlayerState + "#aliyunVodPlayer.start");
            }
        }
        //开始后消失
        playBtn.setVisibility(View.GONE);
        //顶部栏设置遮罩背景
        ll_top.setBackgroundResource(R.drawable.alivc_mask_top);
        showHideBtns();
    }

    /**
     * Each call toggles the top and bottom bars. Showing them starts a 5 s auto-hide unless the
     * player is paused. In landscape the title is set only once the video list has been loaded.
     */
    private void showHideBtns() {
        if (isShowBtns) {
            isShowBtns = false;
            ll_top.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            isShowBtns = true;
            ll_top.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == ORIENTATION_PORTRAIT) {
                tv_title_land.setVisibility(View.INVISIBLE);
            } else if (orientation == ORIENTATION_LANDSCAPE) {
                tv_title_land.setVisibility(View.VISIBLE);
                if (videos != null && lastVideoPos < videos.size())
                    tv_title_land.setText(videos.get(lastVideoPos).getTitle());
            }
            if (aliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Paused) {
                timerTask();
            }
        }
    }

    /**
     * Each call creates a new Timer and task and stores them in the fields, so a cancel through
     * the fields reaches only the latest pair. The task runs on the Timer's own thread, so it
     * posts the hiding of bars and popups to the UI thread.
     */
    private void timerTask() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isShowBtns = false;
                        popupDismiss();
                        ll_top.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                    }
                });
            }
        };
        timer.schedule(task, 5000);
    }

    private final String DIALOG_AS3 = "手机端暂时不支持查看民间非营利组织会计制度，请在电脑端访问当前账套";

    /**
     * 弹出更多界面
     *
     * @param view
     */
    private void showPopupMore(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popupmorelayout, null);
        // 设置按钮的点击事件
        popupMore = new PopupWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupMore.setTouchable(true);
        TextView tv_detail = (TextView) contentView.findViewById(R.id.tv_more_orderdetail);
        final TextView tv_share = (TextView) contentView.findViewById(R.id.tv_more_share);
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecordedVideoCourseActivity.this, DetailActivity.class);
                intent.putExtra("url", Config.OrderCourseDetailUrl + orderSn + "&productId=" + prodId);
                intent.putExtra("titlestyle", 3);
                intent.putExtra("title", "订单详情");
                Logger.i("fromclass",""+getIntent().getIntExtra("fromclass", 1));
                intent.putExtra("fromclass",getIntent().getIntExtra("fromclass", 1));
                startActivityForResult(intent,1);
                popupMore.dismiss();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Config.CourseDetailUrl + prodId;
                if (url != null) {
                    ShareDialog.shareUrlWithScreenByUrl(RecordedVideoCourseActivity.this, url, smallPic, title,
                            title, new ShareState() {
                                @Override
                                public void getShareState(int code, SHARE_MEDIA share_media) {

                                }
                            });
                    popupMore.dismiss();
                }
            }
        });

        // The interceptor returns false, so touches reach the popup normally. The background
        // drawable lets a touch outside the popup dismiss it.
        popupMore.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupMore.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupMore.showAsDropDown(view);
    }

    /**
     * 弹出速度切换界面
     *
     * @param view
     */
    private void showPopupSpeed(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popupspeedlayout, null);
        // 设置按钮的点击事件
        popupSpeed = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupSpeed.setTouchable(true);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.ll_speed);
        TextView speed10 = (TextView) contentView
                .findViewById(R.id.speed10);
        TextView speed125 = (TextView) contentView
                .findViewById(R.id.speed125);
        TextView speed15 = (TextView) contentView
                .findViewById(R.id.speed15);
        TextView speed20 = (TextView) contentView
                .findViewById(R.id.speed20);
        int green = getResources().getColor(R.color.colorMain);
        if (speed == 1f) {
            speed10.setTextColor(green);
        } else if (speed == 1.25f) {
            speed125.setTextColor(green);
        } else if (speed == 1.5f) {
            speed15.setTextColor(green);
        } else if (speed == 2f) {
            speed20.setTextColor(green);
        }
        speed10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed != 1f) {
                    popupSpeed.dismiss();
                    if (aliyunVodPlayer != null) {
                        speed = 1f;
                        speedSwitch.setText(speed + "X");
                        aliyunVodPlayer.setPlaySpeed(speed);
                        Toast toast = Toast.makeText(RecordedVideoCourseActivity.this, "已切换为1.00倍速度播放", Toast.LENGTH_SHORT);
                        // The toast's y offset is half the surface height minus twice the
                        // estimated status bar. For example, a 600 px surface with a 75 px bar
                        // gives 300 - 150 = 150.
                        toast.setGravity(Gravity.TOP, 0, surfaceView.getHeight() / 2 - (int) getStatusBarHeight(RecordedVideoCourseActivity.this) * 2);
                        toast.show();
                    }
                }
            }
        });

        speed125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed != 1.25f) {
                    popupSpeed.dismiss();
                    if (aliyunVodPlayer != null) {
                        speed = 1.25f;
                        speedSwitch.setText(speed + "X");
                        aliyunVodPlayer.setPlaySpeed(speed);
                        Toast toast = Toast.makeText(RecordedVideoCourseActivity.this, "已切换为1.25倍速度播放", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, surfaceView.getHeight() / 2 - (int) getStatusBarHeight(RecordedVideoCourseActivity.this) * 2);
                        toast.show();
                    }
                }
            }
        });

        speed15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed != 1.5f) {
                    popupSpeed.dismiss();
                    if (aliyunVodPlayer != null) {
                        speed = 1.5f;
                        speedSwitch.setText(speed + "X");
                        aliyunVodPlayer.setPlaySpeed(speed);
                        Toast toast = Toast.makeText(RecordedVideoCourseActivity.this, "已切换为1.50倍速度播放", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, surfaceView.getHeight() / 2 - (int) getStatusBarHeight(RecordedVideoCourseActivity.this) * 2);
                        toast.show();
                    }
                }
            }
        });

        speed20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed != 2f) {
                    popupSpeed.dismiss();
                    if (aliyunVodPlayer != null) {
                        speed = 2f;
                        speedSwitch.setText(speed + "X");
                        aliyunVodPlayer.setPlaySpeed(speed);
                        popupSpeed.dismiss();
                        Toast toast = Toast.makeText(RecordedVideoCourseActivity.this, "已切换为2.00倍速度播放", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, surfaceView.getHeight() / 2 - (int) getStatusBarHeight(RecordedVideoCourseActivity.this) * 2);
                        toast.show();
                    }
                }
            }
        });

        popupSpeed.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupSpeed.setBackgroundDrawable(new BitmapDrawable());
        // 获取点击view的坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 获取view的大小
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        popupSpeed.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - popupWidth / 2, location[1]
                        - popupHeight);
    }

    /**
     * 弹出分辨率界面
     *
     * @param view
     */
    private void showPopupQuality(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popupqualitylayout, null);
        // 设置按钮的点击事件
        popupQuality = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupQuality.setTouchable(true);
        TextView quality_fluent = (TextView) contentView
                .findViewById(R.id.quality_fluent);
        TextView quality_low = (TextView) contentView
                .findViewById(R.id.quality_low);
        TextView quality_stand = (TextView) contentView
                .findViewById(R.id.quality_stand);
        TextView quality_high = (TextView) contentView
                .findViewById(R.id.quality_high);
        int gray = getResources().getColor(R.color.colorHomeHeaderText);
        int green = getResources().getColor(R.color.colorMain);
        //设置可切换清晰度字体颜色
        if (!isChangeFD) {
            quality_fluent.setTextColor(gray);
        }
        if (!isChangeLD) {
            quality_low.setTextColor(gray);
        }
        if (!isChangeSD) {
            quality_stand.setTextColor(gray);
        }
        if (!isChangeHD) {
            quality_high.setTextColor(gray);
        }

        if (isChangeFD && quality.equals("FD")) {
            quality_fluent.setTextColor(green);
        } else if (isChangeLD && quality.equals("LD")) {
            quality_low.setTextColor(green);
        } else if (isChangeSD && quality.equals("SD")) {
            quality_stand.setTextColor(green);
        } else if (isChangeHD && quality.equals("HD")) {
            quality_high.setTextColor(green);
        }

        quality_fluent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeFD && !quality.equals("FD")) {
                    if (aliyunVodPlayer != null) {
                        quality = "FD";
                        qualitySwitch.setText("流畅");
                        aliyunVodPlayer.changeQuality(quality);
                    }
                    popupQuality.dismiss();
                }
            }
        });

        quality_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeLD && !quality.equals("LD")) {
                    if (aliyunVodPlayer != null) {
                        quality = "LD";
                        qualitySwitch.setText("标清");
                        aliyunVodPlayer.changeQuality(quality);
                    }
                    popupQuality.dismiss();
                }
            }
        });

        quality_stand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeSD && !quality.equals("SD")) {
                    if (aliyunVodPlayer != null) {
                        quality = "SD";
                        qualitySwitch.setText("高清");
                        aliyunVodPlayer.changeQuality(quality);
                    }
                    popupQuality.dismiss();
                }
            }
        });

        quality_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeHD && !quality.equals("HD")) {
                    if (aliyunVodPlayer != null) {
                        quality = "HD";
                        qualitySwitch.setText("超清");
                        aliyunVodPlayer.changeQuality(quality);
                    }
                    popupQuality.dismiss();
                }
            }
        });

        popupQuality.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupQuality.setBackgroundDrawable(new BitmapDrawable());
        // 获取点击view的坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // 获取view的大小
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        popupQuality.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - popupWidth / 2, location[1]
                        - popupHeight);
    }

    /**
     * 初始化阿里云播放器并设置各类监听
     */
    private void initVodPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(this);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        aliyunVodPlayer.setPlayingCache(true, sdDir, 60 * 60 * 10, 300);
        aliyunVodPlayer.setOnCircleStartListener(new MyCircleStartListener(this));
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener(this));
        aliyunVodPlayer.setOnFirstFrameStartListener(new MyFirstFrameListener(this));
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener(this));
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener(this));
        aliyunVodPlayer.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        aliyunVodPlayer.setOnStoppedListner(new MyStoppedListener(this));
        aliyunVodPlayer.setOnChangeQualityListener(new MyChangeQualityListener(this));
    }

    /**
     * For iv_pause, pauseUrl from the course response chooses the target: AccountSetEdit opens
     * AsNewActivity, and the next four keywords pass indexes 0 to 3 to skipAs. ScanCode requests
     * the camera with request code 0, which continues in usePermission, and any other value goes
     * to dispatchPushAction. iv_pause_close only hides the overlay.
     */
    @OnClick({R.id.iv_pause, R.id.iv_pause_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pause:
                if(pauseUrl.equals("AccountSetEdit")){
                    Intent intent = new Intent(this,AsNewActivity.class);
                    startActivity(intent);
                }else if(pauseUrl.equals("AccountSetSelect")){
                    skipAs(0);
                }else if(pauseUrl.equals("TrailBalanceList")){
                    skipAs(1);
                }else if(pauseUrl.equals("DetailAccount")){
                    skipAs(2);
                }else if(pauseUrl.equals("BalanceSheetList")){
                    skipAs(3);
                }else if(pauseUrl.equals("ScanCode")){
                    requestPermission(0, "android.permission.CAMERA");
                }else   CommonUtils.dispatchPushAction(this, pauseUrl, false);
                break;
            case R.id.iv_pause_close:
                rlPause.setVisibility(View.GONE);
                break;
        }
    }

    private void skipAs(int position) {

    }

    /**
     * Request code 0 is the camera request from the ScanCode case. Once it is granted, the scanner
     * opens in invoice mode.
     */
    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        if (requestCode == 0) {
            Intent intent = new Intent(this, ScanActivity.class);
            intent.putExtra(Constants.ScanType, Constants.TypeInvoice);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == 0) {
            showShortToast("相机权限被拒绝");
        }
    }

    /**
     * Code 0 again means the camera request. When the user has chosen never to be asked, a toast
     * appears followed by a dialog explaining that the camera permission is needed.
     */
    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        if (requestCode == 0) {
            showShortToast("相机权限被禁止");
            showNeedPermissionDialog("相机");
        }
    }

    private void onCircleStart() {
    }

    /**
     * Called when preparation finishes. The quality flags are rebuilt from the media info. If LD
     * is missing, the first available of FD, SD and HD becomes current; for example, [SD, HD]
     * gives SD with the label 高清. playStart then toggles the bars and starts playback now that the
     * player is prepared.
     */
    private void onPrepared() {
        Logger.i("nmmmalivclistener", "isStart:" + isStart);
        Logger.i("nmmmalivclistener", "isStart1:" + aliyunVodPlayer.getPlayerState());

        // 准备完成触发
        if (isStart) {
            inSeek = false;
            aliyunVodPlayer.start();
        }
        isChangeFD = false;
        isChangeLD = false;
        isChangeSD = false;
        isChangeHD = false;
        mQualities = aliyunVodPlayer.getMediaInfo().getQualities();
        for (int i = 0; i < mQualities.size(); i++) {
            String q = mQualities.get(i);
            if ("FD".equals(q)) {
                isChangeFD = true;
            } else if ("LD".equals(q)) {
                isChangeLD = true;
            } else if ("SD".equals(q)) {
                isChangeSD = true;
            } else if ("HD".equals(q)) {
                isChangeHD = true;
            }
        }
        if (!isChangeLD) {
            if (isChangeFD) {
                quality = "FD";
                qualitySwitch.setText("流畅");
            } else if (isChangeSD) {
                quality = "SD";
                qualitySwitch.setText("高清");
            } else if (isChangeHD) {
                quality = "HD";
                qualitySwitch.setText("超清");
            }
        }

        Logger.i("nmmmalivclistener", "isStart2:" + aliyunVodPlayer.getPlayerState());

        isClick = false;
        rl_progressBar.setVisibility(View.VISIBLE);
        playStart();
    }

    /**
     * The saved resume point is in seconds and seekTo takes milliseconds, so 95 becomes 95000. Any
     * speed above 1 is reset to 1 so each video begins at normal speed, and the label is written
     * to match speed + "X". showVideoProgressInfo then starts the one-second progress loop.
     */
    private void onFirstFrameStart() {
        inSeek = false;
        isClick = true;
        //隐藏转动Loading
        rl_progressBar.setVisibility(View.GONE);
        //播放开始后，设置上次视频播放时间
        if (aliyunVodPlayer != null && lastVideoCurrentTime > 0) {
            aliyunVodPlayer.seekTo(lastVideoCurrentTime * 1000);
        }
        if (speed > 1f) {
            speed = 1f;
            aliyunVodPlayer.setPlaySpeed(speed);
            speedSwitch.setText("1.0X");
        }
        showVideoProgressInfo();
    }

    /**
     * Logs the error details and stops the player; the loading overlay and bars are left in their
     * current state.
     */
    private void onError(int what, int extra, String msg) {
        Logger.e(TAG, "onError: " + "视频请求失败，!"
                + "  videoId:" + mVid + "，code:" + what
                + "，msg:" + msg + "，arg1:" + extra + "，Ip:" + Methods.GetInetAddress("video.example"));
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }

        if (what == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode()) {
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Removing any pending message first keeps at most one tick queued. Together with
     * showVideoProgressInfo, which calls this method, it forms a loop that refreshes the progress
     * once per second.
     */
    private void startUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Marks the finished video played and moves to the next one. The index wraps to 0 after the
     * last video, or when the next id is null or shorter than 20 characters. For example, with 5
     * videos, index 4 goes to 0. The next auth is then requested, and because isStart is already
     * true, onPrepared starts it.
     */
    private void onCompletion() {
        isCompleted = true;
        inSeek = false;
        showVideoProgressInfo();
        stopUpdateTimer();
        rl_progressBar.setVisibility(View.VISIBLE);

        lastVideoCurrentTime = 0;
        Video v = videos.get(lastVideoPos);
        v.setPlayed(true);
        videos.set(lastVideoPos, v);
        if (lastVideoPos < videos.size() - 1) {
            lastVideoPos += 1;
            String videoId = videos.get(lastVideoPos).getVideoId();
            if (videoId == null || videoId.length() < 20) {
                lastVideoPos = 0;
            }
        } else {
            lastVideoPos = 0;
        }
        adapter.setCurrentItem(lastVideoPos);
        adapter.notifyDataSetChanged();
        //播完一个视频自动跳到下一个视频
        getPlaySource(videos.get(lastVideoPos));
    }

    // 更新播放进度
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    private void onSeekComplete() {
        inSeek = false;
    }

    /**
     * When replay is set and an auth exists, the same video is prepared again after the stop. Both
     * flags are cleared whatever happens.
     */
    private void onStopped() {
        if (replay && mPlayAuth != null) {
            aliyunVodPlayer.prepareAsync(mPlayAuth);
        }
        replay = false;
        inSeek = false;
    }

    private void onChangeQualitySuccess(String finalQuality) {
        inSeek = false;
        showVideoProgressInfo();
    }

    /**
     * 修改视频清晰度
     *
     * @param v 按键view
     */
    private void changeQuality(Button v) {
        // 播放时才能切换清晰度
        if (aliyunVodPlayer != null && (aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused
                || aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Started
                || aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Error)) {

            Button fouces = v;
            fouces.setTextColor(Color.rgb(255, 255, 255));
            fouces.setBackgroundColor(Color.rgb(3, 106, 150));
            String quality = (String) fouces.getTag();
            aliyunVodPlayer.changeQuality(quality);

        }
    }

    /**
     * Every new video is prepared at LD first, and onPrepared switches to another quality if LD is
     * not offered. With toPlay set, playStart runs at once; otherwise playback begins from
     * onPrepared only if isStart was already true.
     */
    private void setPlaySource() {
        // 根据视频source设置播放源
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(mVid);
        aliyunPlayAuthBuilder.setPlayAuth(authInfo);
        quality = "LD";
        qualitySwitch.setText("标清");
        aliyunPlayAuthBuilder.setQuality(quality);
        mPlayAuth = aliyunPlayAuthBuilder.build();
        Logger.i(TAG, " aliyunVodPlayer.prepareAsync(mPlayAuth):" + mPlayAuth);
        aliyunVodPlayer.prepareAsync(mPlayAuth);
        if(toPlay)
            playStart();
    }

    /**
     * Given the player rather than reading the field, so it pauses whichever instance reports
     * auto-start.
     */
    private void onAutoPlayStarted(AliyunVodPlayer aliyunVodPlayer) {
        if (CancelMember) {
            aliyunVodPlayer.pause();
        }
    }

    /**
     * orderSn and prodId default to 0 when the intent lacks them. Both go into the query and are
     * reused by the share and detail links. The token read here is also sent by getPlaySource and
     * savePlayerState.
     */
    private void initData() {
        orderSn = getIntent().getIntExtra("orderSn", 0);
        prodId = getIntent().getIntExtra("prodId", 0);

        StringRequest request = new StringRequest(Config.RecordedVideoCourseUrl + orderSn + "&productId=" + prodId);
        Logger.i("nmmvideo", Config.RecordedVideoCourseUrl + orderSn + "&productId=" + prodId);
        token = Methods.getToken(this);
        request.addHeader("Authorization", token);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Logger.i("nmmvideo", response.get());
                try {
                    JSONObject object = new JSONObject(response.get())
                            .getJSONObject("data");
                    // optInt yields 0 for a missing field, which means no resume point and no
                    // known last video.
                    lastVideoSn = object.optInt("lastVideoSn");
                    lastVideoCurrentTime = object.optInt("lastVideoCurrentTime");

                    JSONObject obj = object.getJSONObject("product");
                    title = obj.optString("prodName");
                    tv_title.setText(title);
                    smallPic = obj.optString("smallPic");
                    pauseImg = obj.optString("text5");
                    pauseUrl = obj.optString("text6");
                    pauseFlag = obj.optInt("num5");
                    // The overlay image is loaded only when the overlay is enabled, so for other
                    // flags ivPause stays empty.
                    if(pauseFlag==1)
                        CacheManager.loadImage(RecordedVideoCourseActivity.this, pauseImg, ivPause);
                    JSONArray array = object.getJSONArray("videos");
                    Gson gson = new Gson();
                    videos = new ArrayList<>();
                    TypeToken<List<Video>> typeToken = new TypeToken<List<Video>>() {
                    };
                    // Gson replaces the empty list created above. If the array is empty, nothing
                    // below runs and no video is prepared.
                    videos = gson.fromJson(array.toString(), typeToken.getType());
                    if (videos != null && videos.size() >= 1) {
                        boolean isFind = false;
                        // The field lastVideoPos is the loop index, so after a break it holds the
                        // match. For example, serials [11, 12, 13] with lastVideoSn 12 give index
                        // 1; no match gives 0.
                        for (lastVideoPos = 0; lastVideoPos < videos.size(); lastVideoPos++) {
                            if (lastVideoSn == videos.get(lastVideoPos).getVideoSn()) {
                                isFind = true;
                                break;
                            }
                        }
                        if (!isFind) {
                            lastVideoPos = 0;
                        }
                        // The "开始学习" label appears only for the first video with no saved time;
                        // any other case shows "继续学习" with the resumed video's title.
                        if (lastVideoPos == 0 && lastVideoCurrentTime == 0) {
                            tv_play_continue.setText("开始学习\n" + videos.get(0).getTitle());
                        } else {
                            tv_play_continue.setText("继续学习\n" + videos.get(lastVideoPos).getTitle());
                        }
                        adapter = new AlivcListAdapter(RecordedVideoCourseActivity.this, videos, lastVideoPos);
                        lv.setAdapter(adapter);

                        getPlaySource(videos.get(lastVideoPos));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The request is stored in a field so that a list click can cancel it before asking for
     * another video. It uses what=1, while the course request and the progress report use 0.
     */
    private void getPlaySource(Video video) {
        stringRequest = new StringRequest(Config.VideoPlayedUrl, RequestMethod.POST);
        stringRequest.add("videoNum", video.getVideoNum());
        stringRequest.add("videoSn", video.getVideoSn());
        stringRequest.addHeader("Authorization", token);
        CallServer.getInstance().request(1, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Logger.i("nmmm", response.get());
                try {
                    JSONObject json2 = new JSONObject(response.get())
                            .getJSONObject("data");
                    mVid = json2.optString("videoId");
                    authInfo = json2.optString("playAuth");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // This runs only after a successful parse, so a reply that cannot be read prepares
                // nothing.
                setPlaySource();

            }
        });
    }

    /**
     * 展示视频的当前位置和视频总长度
     */
    private void showVideoProgressInfo() {
        if ((aliyunVodPlayer.getPlayerState().equals(
                IAliyunVodPlayer.PlayerState.Started)
                || aliyunVodPlayer.getPlayerState().equals(
                IAliyunVodPlayer.PlayerState.Replay) || aliyunVodPlayer
                .getPlayerState().equals(
                        IAliyunVodPlayer.PlayerState.Completed))
                && !inSeek) {
            int curPosition = (int) aliyunVodPlayer.getCurrentPosition();
            int duration = (int) aliyunVodPlayer.getDuration();
            progress_time.setText(Formatter.formatTime(curPosition) + " / "
                    + Formatter.formatTime(duration));

            int bufferPosition = aliyunVodPlayer.getBufferingPosition();
            progressBar.setMax(duration);
            progressBar.setSecondaryProgress(bufferPosition);
            progressBar.setProgress(curPosition);
        }
        startUpdateTimer();
    }

    /**
     * On the first resume mPlayerState is still unset, so nothing happens. After onStop it holds
     * the state savePlayerState read before pausing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("nmmmalivc", "onResume");
        // 回到页面时保持之前的播放状态
        resumePlayerState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("nmmmalivc", "onStop");
        //保持播放状态并且做播放进度记录，增强用户体验
        savePlayerState();
    }

    /**
     * 回到页面时恢复播放状态
     */
    private void resumePlayerState() {
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            Logger.i("nmmmalivc", "IAliyunVodPlayer.PlayerState.Paused");
            aliyunVodPlayer.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            Logger.i("nmmmalivc", "IAliyunVodPlayer.PlayerState.Started");
            aliyunVodPlayer.start();
            pauseBtn.setImageResource(R.drawable.alivc_stop_bottom);
        }
    }

    /**
     * 离开页面时暂停播放并上报播放进度
     */
    private void savePlayerState() {
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if (aliyunVodPlayer.isPlaying()) {
            Logger.i("nmmmalivc", "aliyunVodPlayer.isPlaying()");
            aliyunVodPlayer.pause();
        }
        if (videos != null && videos.size() != 0 && aliyunVodPlayer != null) {
            StringRequest request = new StringRequest(Config.VideoProgressUrl, RequestMethod.POST);

            request.add("videoNum", videos.get(lastVideoPos).getVideoNum());
            request.add("videoSn", videos.get(lastVideoPos).getVideoSn());
            request.add("CurrentTime", (int) (aliyunVodPlayer.getCurrentPosition() / 1000) - 5);
            request.addHeader("Authorization", token);
            CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                }
            });
        }
    }


    /**
     * The player is stopped and released before super. Pending progress ticks and orientation
     * messages are removed and the orientation listener is disabled, so nothing touches this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();

        stopUpdateTimer();
        progressUpdateTimer = null;
        mOrientationListener.disable();
        orientationHandler.removeCallbacksAndMessages(null);
        //结束后根据自己的实际情况进行回收防止内存泄漏
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        CleanLeakUtils.fixHuaWeiMemoryLeak(this);
        CleanLeakUtils.fixTextLineCacheLeak();

        super.onDestroy();
    }


    /**
     * Portrait gives the surface a 16:9 height from the screen width (1080 px gives 607) and a
     * 195×110 dp pause image. Landscape uses fullscreen and a 355×200 dp image, and hides the more
     * button. Open popups are dismissed because their on-screen positions no longer match.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        Logger.i(TAG, "==========" + orientation);

        if (orientation == ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams surfaceViewLayoutParams = surfaceView.getLayoutParams();
            surfaceViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
            surfaceViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fullscreenBtn.setImageResource(R.drawable.alivc_fullscreen_bottom);
            tv_title_land.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlPauseImg.getLayoutParams();
            params.width = dip2px(this,195);
            params.height = dip2px(this,110);
            rlPauseImg.setLayoutParams(params);

            moreBtn.setVisibility(View.VISIBLE);

        } else if (orientation == ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams surfaceViewLayoutParams = surfaceView.getLayoutParams();
            surfaceViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fullscreenBtn.setImageResource(R.drawable.alivc_fullscreen_bottom_close);
            tv_title_land.setVisibility(View.VISIBLE);
            // The title is set only once the video list has been loaded.
            if (videos != null && lastVideoPos < videos.size())
                tv_title_land.setText(videos.get(lastVideoPos).getTitle());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlPauseImg.getLayoutParams();
            params.width = dip2px(this,355);
            params.height = dip2px(this,200);
            rlPauseImg.setLayoutParams(params);
            moreBtn.setVisibility(View.GONE);
        }

        popupDismiss();
    }
    /**
     * The result is truncated by the int cast; for example, 195 dp at density 3 gives 585 px.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    private void popupDismiss() {
        if (popupSpeed != null) {
            popupSpeed.dismiss();
        }
        if (popupQuality != null) {
            popupQuality.dismiss();
        }
        if (popupMore != null) {
            popupMore.dismiss();
        }
    }


    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // repeatCount 0 ignores held-key auto-repeats. In portrait the event is still passed to
        // super afterwards; in landscape it is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(RecordedVideoCourseActivity.this, MyOrderActivity.class);
                startActivity(intent);
                finish();
            } else if (orientation == ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullscreenBtn.setImageResource(R.drawable.alivc_fullscreen_bottom);
                orientationHandler.sendEmptyMessageDelayed(0, 2000);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The height is estimated as 25 dp rounded up, not read from the system. For example, density
     * 2.75 gives ceil(68.75) = 69.
     */
    private double getStatusBarHeight(Context context) {
        double statusBarHeight = Math.ceil(25 * context.getResources().getDisplayMetrics().density);
        return statusBarHeight;
    }

    /**
     * The flag 0 changes the volume without showing the system volume UI. currentVoice remembers
     * only non-muted levels.
     */
    private void updateVoice(int progress, boolean isMute) {
        if (isMute) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            setProgress(0);
        } else {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            setProgress(progress);
            currentVoice = progress;
        }
    }

    /**
     * The system value ranges 0..255. If the setting cannot be found, 0 is returned, which the
     * touch handler then maps to brightness 0.
     */
    private int getSystemBrightness() {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * Changes only this window's brightness, not the system setting. The value is clamped to 0..1,
     * and the indicator shows it as a percentage; for example, 0.734 shows 73.
     */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;

        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0) {
            lp.screenBrightness = 0;
        }

        ll_action.setVisibility(View.VISIBLE);
        iv_action.setImageResource(R.drawable.liangdu);
        progressBar1.setMax(100);
        progressBar1.setProgress(Math.round(100.0f * lp.screenBrightness));

        getWindow().setAttributes(lp);
    }

    private void showProgressDialog(int progress) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgress(0);
        progressDialog.setTitle("我是一个进度条Dialog");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.show();
        progressDialog.setProgress(progress);
    }

    /**
     * Each player callback class holds only a weak reference and forwards the callback to the
     * matching private method while the activity is still reachable, so the player cannot keep the
     * activity alive.
     */
    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<RecordedVideoCourseActivity> activityWeakReference;

        public MyChangeQualityListener(RecordedVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<RecordedVideoCourseActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            Log.e("nmmmalivclistener", "onChangeQualitySuccess");
            RecordedVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {

        }
    }

    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<RecordedVideoCourseActivity> activityWeakReference;

        public MyStoppedListener(RecordedVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<RecordedVideoCourseActivity>(activity);
        }

        @Override
        public void onStopped() {
            Log.e("nmmmalivclistener", "onStopped");
            RecordedVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        private WeakReference<RecordedVideoCourseActivity> activityWeakReference;

        public MySeekCompleteListener(RecordedVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<RecordedVideoCourseActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            Log.e("nmmmalivclistener", "onSeekComplete");
            RecordedVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<RecordedVideoCourseActivity> activityWeakReference;

        public MyCompletionListener(RecordedVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<RecordedVideoCourseActivity>(activity);
        }

        @Override
        public void onCompletion() {
            Log.e("nmmmalivclistener", "onCompletion");
            RecordedVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    private static class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<RecordedVideoCourseActivity> activityWeakReference;

        public MyErrorListener(RecordedVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<RecordedVideoCourseActivity>(activity);
        }

        @Override
        public void onError(int what, int extra, String msg) {
            Log.e("nmmmalivclistener", "onError" + msg);
            RecordedVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onError(what, extra, msg);
            }
        }
    }

    private static class MyFirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<RecordedVideoCourseActivity> activityWeakReference;

        public MyFirstFrameListener(RecordedVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<RecordedVideoCourseActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            Log.e("nmmmalivclistener", "onFirstFrameStart");
            RecordedVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<RecordedVideoCourseActivity> activityWeakReference;

        public MyPrepareListener(RecordedVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<RecordedVideoCourseActivity>(activity);
        }

        @Override
        public void onPrepared() {
            Log.e("nmmmalivclistener", "onPrepared");
            RecordedVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private static class MyCircleStartListener implements IAliyunVodPlayer.OnCircleStartListener {
        private WeakReference<RecordedVideoCourseActivity> activityWeakReference;

        public MyCircleStartListener(RecordedVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<RecordedVideoCourseActivity>(activity);
        }

        @Override
        public void onCircleStart() {
            Log.e("nmmmalivclistener", "onCircleStart");
            RecordedVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCircleStart();
            }
        }
    }


    /**
     * This screen finishes only when the child returned RESULT_OK and this screen was opened with
     * fromclass 2. The default of 1 keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&getIntent().getIntExtra("fromclass",1)==2){
          finish();
        }
    }

}

package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.RecordedVideoChapterAdapter;
import com.lemon.acctoutiao.adapter.RecordedVideoCoursewareAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseNetPresenter;
import com.lemon.acctoutiao.beans.Courseware;
import com.lemon.acctoutiao.beans.VideoChapter;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CleanLeakUtils;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.DateUtils;
import com.lemon.acctoutiao.tools.Formatter;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SDCardHelper;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.lemon.acctoutiao.tools.ZCShare;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRecordVideoCourseActivity extends BaseActivity implements RecordedVideoChapterAdapter.OnVideoItemClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "NewRecordVideoCourse";
    @Bind(R.id.iv_pause_close)
    ImageView ivPauseClose;
    @Bind(R.id.iv_pause)
    ImageView ivPause;
    @Bind(R.id.rl_pause)
    RelativeLayout rlPause;
    @Bind(R.id.tab_video_coursecatalog)
    View tabVideoCoursecatalog;
    @Bind(R.id.tab_video_courseware)
    View tabVideoCourseware;
    @Bind(R.id.rv_video_coursecatalog)
    RecyclerView rvVideoCoursecatalog;
    @Bind(R.id.rv_video_courseware)
    RecyclerView rvVideoCourseware;
    @Bind(R.id.ll_video_coursecatalog)
    LinearLayout llVideoCoursecatalog;
    @Bind(R.id.ll_video_courseware)
    LinearLayout llVideoCourseware;
    @Bind(R.id.ibtn_more)
    ImageButton ibtnMore;
    @Bind(R.id.fullscreen)
    ImageButton fullscreen;
    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.iv_action)
    ImageView ivAction;
    @Bind(R.id.iv_onlive)
    ImageView ivOnlive;
    @Bind(R.id.ll_action)
    LinearLayout llAction;
    @Bind(R.id.ll_action_seek)
    LinearLayout llActionSeek;
    @Bind(R.id.ll_alivc_bottom)
    LinearLayout llAlivcBottom;
    @Bind(R.id.ll_alivc_top)
    LinearLayout llAlivcTop;
    @Bind(R.id.ll_video_type)
    LinearLayout llVideoType;
    @Bind(R.id.pause)
    ImageButton pause;
    @Bind(R.id.progress)
    SeekBar progress;
    @Bind(R.id.progress1)
    SeekBar progress1;
    @Bind(R.id.progressSeek)
    SeekBar progressSeek;
    @Bind(R.id.progress_time)
    TextView progressTime;
    @Bind(R.id.rl_onlive)
    RelativeLayout rlOnlive;
    @Bind(R.id.rl_onlive1)
    RelativeLayout rlOnlive1;
    @Bind(R.id.rl_onlive2)
    RelativeLayout rlOnlive2;
    @Bind(R.id.rl_onlive3)
    RelativeLayout rlOnlive3;
    @Bind(R.id.rl_pause_img)
    RelativeLayout rlPauseImg;
    @Bind(R.id.rl_progressBar)
    RelativeLayout rlProgressBar;
    @Bind(R.id.seekText)
    TextView seekText;
    @Bind(R.id.surfaceView)
    SurfaceView surfaceView;
    @Bind(R.id.tv_alivc_title)
    TextView tvAlivcTitle;
    @Bind(R.id.tv_alivc_title_land)
    TextView tvAlivcTitleLand;
    @Bind(R.id.tv_change_quality)
    TextView tvChangeQuality;
    @Bind(R.id.tv_change_speed)
    TextView tvChangeSpeed;
    @Bind(R.id.tv_onlive_time)
    TextView tvOnliveTime;
    @Bind(R.id.tv_onlive_title)
    TextView tvOnliveTitle;
    /**
     * Product id from the "prodid" extra, 0 when absent; it goes into every course request URL and
     * into the share link.
     */
    private int proId = 0;
    /**
     * Tags the presenter returns for the courseware and chapter requests; updateView compares each
     * incoming tag against them to pick its branch.
     */
    private int coursewareTag;
    private String title;
    /**
     * Chapters in server order. Each chapter's video list arrives later through its own request
     * and is attached in updateView. Stays null until the chapter response comes in.
     */
    private List<VideoChapter> videochapterList;
    private List<Courseware> coursewareList;
    private int videochapterTag;
    /**
     * Order serial from the "orderSn" extra, 0 when absent; only the watch-record request in
     * initData sends it.
     */
    private int orderSn = 0;
    private RecordedVideoCoursewareAdapter coursewareAdapter;
    private RecordedVideoChapterAdapter videoChapterAdapter;
    /**
     * Index of the current chapter in videochapterList and of the current video in that chapter's
     * list. Nearly every method reads the current item through this pair, so any change must keep
     * both inside their list bounds.
     */
    private int lastChapterPos = 0;
    private int lastVideoPos = 0;
    /**
     * Only 1.0, 1.25, 1.5 and 2.0 are ever assigned, which lets the speed popup compare with exact
     * float values to highlight one option.
     */
    private float speed = 1.0f; //当前播放速度
    private boolean isShowBtns = false;
    private AnimationDrawable drawable;
    /**
     * Video id from the last play-source response, or empty if that response did not parse.
     */
    private String mVid;
    /**
     * Taken from the product's num5 field; only the value 1 loads the pause image and shows its
     * overlay while paused.
     */
    private int pauseFlag;
    /**
     * Taken from the product's text6 field and handed to CommonUtils.dispatchPushAction when the
     * pause image is tapped.
     */
    private String pauseUrl;

    /**
     * Requests the watch record for this order and product: last chapter and video serials, resume
     * time and product info. isRequesting stays true until updateRespone has parsed it, and find
     * waits for that.
     */
    private void initData() {
        isRequesting = true;
        // NotParse keeps the body raw; updateRespone recognises it by rvcTag and parses the JSON
        // by hand.
        rvcTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .addHeader("Authorization", Methods.getToken(this))
                .GET("api/MyOrder/RecordedVideoCourse?orderSn=" + orderSn + "&productId=" + proId)
                .NotParse()
                .requestData(TAG, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Methods.setStatusBarColor(this, R.color.black);
        StatusBarUtil.changeStatusFontColor(this, 0);
        // Starts the first watch interval; savePlayerState reports the seconds since this moment.
        startTime = System.currentTimeMillis();
        // init must come first: it reads proId, orderSn and the requested chapter and video
        // serials, which loadData and initData put into their URLs and find uses later.
        init();
        loadData();
        initListener();
        initVodPlayer();
        initData();
    }

    /**
     * Registers the orientation watcher, the seekbar listener, the surface gesture handler and the
     * surface lifecycle callback.
     */
    private void initListener() {
        // 屏幕朝向监听
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                // -2 marks that no baseline is recorded yet; orientationHandler writes it before
                // each enable, so the first reading after enabling becomes the baseline.
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                // Takes the shorter way round the circle: a baseline of 350 and a reading of 20
                // differ by 330, which becomes 30 and does not yet pass the threshold; a reading
                // of 25 gives 35 and unlocks rotation.
                int r = Math.abs(startRotation - rotation);
                if (r > 180) {
                    r = 360 - r;
                }
                // Past 30 degrees the forced orientation is released to the full sensor and the
                // listener turns itself off until the next forced change enables it again.
                if (r > 30) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };

        // The seekbar's max is the duration in milliseconds, set in onFirstFrameStart, so its
        // progress values are positions in milliseconds.
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i(TAG, "onProgressChanged: " + progress);
                // Runs for user drags and for programmatic updates from showVideoProgressInfo and
                // the swipe gesture alike, so the time label always follows the thumb.
                progressTime.setText(Formatter.formatTime(progress) + " / " + Formatter.formatTime(duration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only on release, not during the drag. Until onSeekComplete, inSeek stays
                // true so the one-second refresh does not pull the thumb back; once a video has
                // completed, inSeek is left false instead.
                if (null != aliyunVodPlayer) {
                    Log.i(TAG, "onStopTrackingTouch: ===========");
                    rlProgressBar.setVisibility(View.VISIBLE);
                    aliyunVodPlayer.seekTo(seekBar.getProgress());
                    if (isCompleted) {
                        inSeek = false;
                    } else {
                        inSeek = true;
                    }
                }
            }
        });
        // The audio manager and the stream's maximum volume are read once here and reused by every
        // gesture.
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int maxVoice = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Handles every touch on the video surface and consumes it. A touch that never becomes a
        // drag toggles the control bars on release; drags act only outside portrait.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // isaction marks the touch as a tap until a move turns it into a seek,
                        // brightness or volume drag.
                        isaction = true;
                        startY = event.getY();
                        startX = event.getX();
                        // Every drag in this gesture is measured from these touch-down values, so
                        // each move sets an absolute target rather than adding to the previous
                        // move.
                        seekStartPosition = aliyunVodPlayer.getCurrentPosition();
                        mVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        float systemBrightness = getSystemBrightness();
                        // A window brightness of -1 means the window follows the system setting;
                        // it is replaced by the system value scaled to 0..1, so 128 becomes about
                        // 0.50, giving drags a number to add to.
                        mBright = lp.screenBrightness;
                        if (mBright == -1) {
                            lp.screenBrightness = systemBrightness / 255;
                            mBright = lp.screenBrightness;
                        }
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        screenWidth = displayMetrics.widthPixels;
                        isFirstMove = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Swipes are ignored in portrait; any other orientation gets the seek,
                        // brightness and volume gestures.
                        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {

                            float endY = event.getY();
                            float endX = event.getX();
                            // Distances are start minus current, so dragging right or down gives
                            // negative values; the percentages are relative to the surface size.
                            float distanceX = startX - endX;
                            float distanceY = startY - endY;
                            float percentX = distanceX / surfaceView.getWidth();
                            float percentY = distanceY / surfaceView.getHeight();
                            // The direction is fixed once per gesture, when the horizontal or vertical
                            // distance first reaches 20 px. Moves before that do nothing.
                            if (isFirstMove) {
                                if (Math.abs(distanceX) < 20 && Math.abs(distanceY) < 20) {
                                    break;
                                }
                                isFirstX = Math.abs(distanceX) >= Math.abs(distanceY);
                                isFirstMove = false;
                            }
                            // A horizontal drag seeks. percentX is negative for a rightward drag,
                            // so the target moves forward: with a 600000 ms video, a 1000 px wide
                            // surface and a 250 px drag to the right, percentX is -0.25 and the
                            // target lies 150000 ms past the touch-down position. Targets below 0
                            // or past the duration are clamped for both the seek and the label.
                            if (isFirstX) {
                                isaction = false;
                                float seekToTime = (float) seekStartPosition - (aliyunVodPlayer.getDuration() * percentX);
                                Log.e("dadfadfasd", "onTouch: " + Formatter.formatTime((int) seekToTime));
                                if (seekToTime <= 0){
                                    aliyunVodPlayer.seekTo(0);
                                } else if (seekToTime >= aliyunVodPlayer.getDuration()) {
                                    aliyunVodPlayer.seekTo((int) aliyunVodPlayer.getDuration());
                                } else {
                                    aliyunVodPlayer.seekTo((int) seekToTime);
                                }
                                // The seek overlay and the main seekbar both show the target; the
                                // spinner stays up until onSeekComplete hides it.
                                llActionSeek.setVisibility(View.VISIBLE);
                                progressSeek.setMax((int) aliyunVodPlayer.getDuration());
                                progressSeek.setProgress((int) seekToTime);
                                progress.setProgress((int) seekToTime);
                                if (seekToTime <= 0) {
                                    seekText.setText(Formatter.formatTime(0) + "/" + Formatter.formatTime((int) aliyunVodPlayer.getDuration()));
                                } else if (seekToTime >= aliyunVodPlayer.getDuration()) {
                                    seekText.setText(Formatter.formatTime((int) aliyunVodPlayer.getDuration()) + "/" + Formatter.formatTime((int) aliyunVodPlayer.getDuration()));
                                } else {
                                    seekText.setText(Formatter.formatTime((int) seekToTime) + "/" + Formatter.formatTime((int) aliyunVodPlayer.getDuration()));
                                }
                                rlProgressBar.setVisibility(View.VISIBLE);
                                // Leaves the switch, so a seek drag never also changes brightness
                                // or volume.
                                break;
                            }
                            // A vertical drag that started on the left half changes brightness, on
                            // the right half volume. Dragging up gives a positive percentY and
                            // raises the value.
                            if (startX <= screenWidth / 2) {
                                if (percentY != 0) {
                                    isaction = false;
                                    // Adds the dragged fraction of the surface height to the
                                    // touch-down brightness; setBrightness clamps the result to
                                    // 0..1.
                                    setBrightness(mBright + percentY);
                                }
                            } else {
                                // The dragged fraction of the surface height is scaled to the
                                // stream range: with a maximum of 15, dragging up a third of the
                                // height gives +5 over the touch-down volume, clamped to 0..15.
                                float delta = percentY * maxVoice;
                                int voice = (int) Math.min(Math.max(mVol + delta, 0), maxVoice);
                                if (delta != 0) {
                                    isaction = false;
                                    isMute = false;
                                    llAction.setVisibility(View.VISIBLE);
                                    ivAction.setImageResource(R.drawable.yinliang);
                                    progress1.setMax(maxVoice);
                                    progress1.setProgress(voice);
                                    updateVoice(voice, isMute);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "onTouch: ==================up");
                        // Only a tap toggles the bars. Any pending auto-hide is cancelled first,
                        // and showHideBtns starts a fresh five-second timer when it shows them.
                        if (isaction) {
                            if (timer != null && task != null) {
                                timer.cancel();
                                task.cancel();
                            }
                            showHideBtns();
                        }
                        // The brightness, volume and seek indicators are hidden at the end of
                        // every touch, tap or drag.
                        llAction.setVisibility(View.GONE);
                        llActionSeek.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
        // Attaches the player to the surface each time the surface is created and keeps the screen
        // on while it exists; size changes are passed on to the player.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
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
    }

    // 获取系统亮度
    private int getSystemBrightness() {
        // Falls back to 0 when the setting cannot be read; the touch handler divides the result by
        // 255 to get a window brightness fraction.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * Applies a brightness to this window only, clamped to 0..1, and shows it on the indicator as
     * a rounded percentage, so 0.634 shows as 63. Long drags produce values outside the range,
     * which the clamp absorbs.
     */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0) {
            lp.screenBrightness = 0;
        }
        llAction.setVisibility(View.VISIBLE);
        ivAction.setImageResource(R.drawable.liangdu);
        progress1.setMax(100);
        progress1.setProgress(Math.round(lp.screenBrightness * 100));
        getWindow().setAttributes(lp);
    }

    /**
     * Sets the music stream volume with no flags, so no system volume panel appears; a muted call
     * forces 0 whatever progress is passed.
     */
    private void updateVoice(int progress, boolean isMute) {
        if (isMute) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            setProgress(0);
        } else {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            setProgress(progress);
        }
    }

    /**
     * Creates the player with a playback cache folder under the external storage root, a 15000 ms
     * network timeout and one listener per player event.
     */
    private void initVodPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(this);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        aliyunVodPlayer.setPlayingCache(true, sdDir, 36000 /*时长, s */, 300L /*大小，MB*/);
        aliyunVodPlayer.setNetworkTimeout(15000);
        // Each listener is a static class holding only a weak reference, so the player's hold on
        // its listeners does not keep a finished activity in memory; once the activity is
        // collected, its callbacks are dropped.
        aliyunVodPlayer.setOnPreparedListener(new MyPrepareListener(this));
        aliyunVodPlayer.setOnFirstFrameStartListener(new MyFirstFrameListener(this));
        aliyunVodPlayer.setOnErrorListener(new MyErrorListener(this));
        aliyunVodPlayer.setOnCompletionListener(new MyCompletionListener(this));
        aliyunVodPlayer.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        aliyunVodPlayer.setOnStoppedListner(new MyStoppedListener(this));
        aliyunVodPlayer.setOnChangeQualityListener(new MyChangeQualityListener(this));
        aliyunVodPlayer.setOnCircleStartListener(new MyCircleStartListener(this));
    }

    /**
     * Forwards the prepared callback to the activity's onPrepared while the activity is still
     * reachable. The listeners below follow the same pattern for their events.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<NewRecordVideoCourseActivity> activityWeakReference;

        public MyPrepareListener(NewRecordVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<NewRecordVideoCourseActivity>(activity);
        }

        @Override
        public void onPrepared() {
            Log.i(TAG, "onPrepared: ");
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * Forwards the first-frame callback, where the saved position is restored and the progress
     * refresh begins.
     */
    private static class MyFirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<NewRecordVideoCourseActivity> activityWeakReference;

        public MyFirstFrameListener(NewRecordVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<NewRecordVideoCourseActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            Log.i(TAG, "onFirstFrameStart: 首帧显示触发");
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    /**
     * Forwards errors with their codes and message to onError, which stops the player and offers a
     * reload.
     */
    private static class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<NewRecordVideoCourseActivity> activityWeakReference;

        public MyErrorListener(NewRecordVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<NewRecordVideoCourseActivity>(activity);
        }

        @Override
        public void onError(int errorCode, int extraCode, String msg) {
            Log.i(TAG, "onError: 出错时处理，查看接口文档中的错误码和错误消息:"+msg);
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onError(errorCode, extraCode, msg);
            }
        }
    }

    /**
     * Forwards normal completion to onCompletion, which records the finish and moves on to the
     * next playable video.
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<NewRecordVideoCourseActivity> activityWeakReference;

        public MyCompletionListener(NewRecordVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<NewRecordVideoCourseActivity>(activity);
        }

        @Override
        public void onCompletion() {
            Log.i(TAG, "onCompletion: 播放正常完成时触发");
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * Forwards the end of a seek to onSeekComplete, which hides the spinner and lets the refresh
     * move the thumb again.
     */
    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        private WeakReference<NewRecordVideoCourseActivity> activityWeakReference;

        public MySeekCompleteListener(NewRecordVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<NewRecordVideoCourseActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            Log.i(TAG, "onSeekComplete: seek完成时触发");
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    /**
     * Forwards stop events to onStopped, which may prepare the last source again.
     */
    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<NewRecordVideoCourseActivity> activityWeakReference;

        public MyStoppedListener(NewRecordVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<NewRecordVideoCourseActivity>(activity);
        }

        @Override
        public void onStopped() {
            Log.i(TAG, "onStopped: 使用stop功能时触发");
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    /**
     * Forwards the result of a quality change, success or failure.
     */
    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<NewRecordVideoCourseActivity> activityWeakReference;

        public MyChangeQualityListener(NewRecordVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<NewRecordVideoCourseActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            Log.i(TAG, "onChangeQualitySuccess: 视频清晰度切换成功后触发");
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            // A failed quality change restores the previous quality and its label.
            Log.i(TAG, "onChangeQualitySuccess: 视频清晰度切换失败时触发");
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onChangeQualityFail();
            }
        }
    }

    /**
     * Forwards the loop-start callback to onCircleStart.
     */
    private static class MyCircleStartListener implements IAliyunVodPlayer.OnCircleStartListener {
        private WeakReference<NewRecordVideoCourseActivity> activityWeakReference;

        public MyCircleStartListener(NewRecordVideoCourseActivity activity) {
            activityWeakReference = new WeakReference<NewRecordVideoCourseActivity>(activity);
        }

        @Override
        public void onCircleStart() {
            Log.i(TAG, "onCircleStart: 循环播放开始");
            NewRecordVideoCourseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCircleStart();
            }
        }
    }

    /**
     * Posts the video's number and serial with the user token to get its video id and play auth,
     * then hands them to setPlaySource.
     */
    private void getPlaySource(VideoChapter.Video video) {
        Logger.i(TAG, "请求播放资源");
        // Any live or placeholder overlay is hidden as soon as an on-demand source is requested.
        rlOnlive.setVisibility(View.GONE);
        // The request is kept in a field so OnVideoItemClick can cancel it if another video is
        // picked before it answers.
        stringRequest = new StringRequest(Config.VideoPlayedUrl, RequestMethod.POST);
        stringRequest.add("videoNum", video.getVideoNum());
        stringRequest.add("videoSn", video.getVideoSn());
        stringRequest.addHeader("Authorization", Methods.getToken(this));
        CallServer.getInstance().request(1, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // 响应中含播放凭证, 不写入日志
                Logger.i(TAG, "播放资源:" + response.responseCode());
                Log.i(TAG, "播放资源:" + response.responseCode());
                try {
                    // Reads videoId and playAuth from the data object; a missing key yields an
                    // empty value rather than an exception.
                    JSONObject json2 = new JSONObject(response.get()).getJSONObject("data");
                    mVid = json2.optString("videoId");
                    authInfo = json2.optString("playAuth");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mVid = "";
                    authInfo = "";
                }
                // A response that fails to parse clears the source, so the player reports an error
                // and offers a retry instead of playing the previous video.
                setPlaySource();
            }
        });
    }

    /**
     * Last built play auth, kept so onStopped can prepare the same source again.
     */
    private AliyunPlayAuth mPlayAuth = null;
    /**
     * Play auth token from the last play-source response.
     */
    private String authInfo;
    /**
     * Count of chapter video lists still awaited: -1 until loadVideos sets it to the chapter
     * count, then lowered by each video-list response in updateView. find may run only when it is
     * 0.
     */
    private int num = -1;

    /**
     * Builds a play auth from the fetched id and token and starts preparing the player with it.
     */
    private void setPlaySource() {
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(mVid);
        aliyunPlayAuthBuilder.setPlayAuth(authInfo);
        // Every new source starts at LD; onPrepared swaps in another quality if this media offers
        // no LD.
        quality = "LD";
        tvChangeQuality.setText("标清");
        aliyunPlayAuthBuilder.setQuality(quality);
        mPlayAuth = aliyunPlayAuthBuilder.build();
        Logger.i(TAG, " aliyunVodPlayer.prepareAsync(mPlayAuth):" + mVid);
        // prepareAsync returns at once; playback normally starts later in onPrepared, which checks
        // isStart.
        aliyunVodPlayer.prepareAsync(mPlayAuth);
        // toPlay is set only by a list click and never cleared here, so after the first click
        // every later source, including those after completion, also goes through playStart.
        if (toPlay) {
            playStart();
        }
    }

    /**
     * Marks that playback is wanted and starts the player unless it is Idle, Stopped or Completed;
     * in those states the start is left to onPrepared, which sees isStart. It also sets the top
     * mask and toggles the bars, so two calls in a row show and then hide them.
     */
    private void playStart() {
        isStart = true;
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if ((mPlayerState != IAliyunVodPlayer.PlayerState.Idle)
                && (mPlayerState != IAliyunVodPlayer.PlayerState.Stopped)
                && (mPlayerState != IAliyunVodPlayer.PlayerState.Completed)) {
            inSeek = false;
            aliyunVodPlayer.start(); // 点击开始播放
            Logger.i(TAG, "#mPlayerState:" + mPlayerState + "#aliyunVodPlayer.start");
        }
        llAlivcTop.setBackgroundResource(R.drawable.alivc_mask_top);
        showHideBtns();
    }

    /**
     * Toggles both bars based on the bottom bar's visibility. In landscape it reads the current
     * video title once the chapter and video lists are loaded. The auto-hide timer is armed unless
     * the player is paused.
     */
    private void showHideBtns() {
        if (llAlivcBottom.getVisibility() == View.VISIBLE) {
            llAlivcTop.setVisibility(View.GONE);
            llAlivcBottom.setVisibility(View.GONE);
        } else {
            llAlivcTop.setVisibility(View.VISIBLE);
            llAlivcBottom.setVisibility(View.VISIBLE);
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                tvAlivcTitleLand.setVisibility(View.INVISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tvAlivcTitleLand.setVisibility(View.VISIBLE);
                if (videochapterList != null && videochapterList.size() > lastChapterPos
                        && videochapterList.get(lastChapterPos).getVideos() != null
                        && videochapterList.get(lastChapterPos).getVideos().size() > lastVideoPos) {
                    tvAlivcTitleLand.setText(videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).getTitle());
                }
            }
            if (aliyunVodPlayer == null) {
                timerTask();
            } else if (aliyunVodPlayer.getPlayerState() != IAliyunVodPlayer.PlayerState.Paused) {
                timerTask();
            }
        }
    }

    /**
     * Auto-hide timer and its task; both are cancelled whenever a tap, a pause or an overlay needs
     * the bars to stay.
     */
    private Timer timer;
    private TimerTask task;

    private void timerTask() {
        // A cancelled java.util.Timer cannot schedule again, so a new Timer is created on every
        // call after the old one is cancelled.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's background thread, so the view changes are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popupDismiss();
                        llAlivcTop.setVisibility(View.GONE);
                        llAlivcBottom.setVisibility(View.GONE);
                    }
                });
            }
        };
        timer.schedule(task, 5000);
    }

    /**
     * Product cover image URL from the watch record; shown on the live and placeholder screens and
     * used as the share image.
     */
    private String smallPic;

    /**
     * Closes any popup that has been opened; each field stays null until its popup is first shown.
     */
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
     * Courseware position saved across the asynchronous permission request; the download extras
     * are read from this index.
     */
    private int uploadPos;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Storage permission is asked for before the file is touched; the answer arrives in
        // usePermission or onPermissionRefuse with request code 0.
        uploadPos = position;
        requestPermission(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void usePermission(String[] permission, int requsetCode) {
        super.usePermission(permission, requsetCode);
        // Request code 0 is the courseware storage request, so the saved item is opened or
        // downloaded now.
        if (requsetCode == 0) {
            downloadFile(coursewareList.get(uploadPos).getFileName());
        }
    }

    @Override
    public void onPermissionRefuse(int requsetCode) {
        super.onPermissionRefuse(requsetCode);
        if (requsetCode == 0) {
            showShortToast("存储权限被拒绝");
        }
    }

    /**
     * Opens a courseware file that already exists locally, and otherwise starts
     * CourseWareDownloadActivity, asking for confirmation first when not on Wi-Fi. The existence
     * check uses the argument, but the download extras read coursewareList at uploadPos, so both
     * must refer to the same item.
     */
    public void downloadFile(String fileName) {
        Log.i(TAG, "downloadFile: " + fileName);
        if (SDCardHelper.isExists(fileName)) {
            SDCardHelper.openFile(NewRecordVideoCourseActivity.this, fileName);
        } else {
            if (!isWifi(this)) {
                SweetAlertDialog dialog = new SweetAlertDialog(NewRecordVideoCourseActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("wifi走丢了,是否继续?");
                dialog.show();
                dialog.setCancelable(true);
                dialog.setCancelText("取消");
                dialog.setConfirmText("确定");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent intent = new Intent(NewRecordVideoCourseActivity.this, CourseWareDownloadActivity.class);
                        intent.putExtra("coursewarename", coursewareList.get(uploadPos).getFileName());
                        intent.putExtra("coursewareurl", coursewareList.get(uploadPos).getFilePath());
                        // Request code 0 brings the result back to onActivityResult, which rebinds
                        // the courseware list.
                        startActivityForResult(intent, 0);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                    }
                });
            } else {
                Intent intent = new Intent(NewRecordVideoCourseActivity.this, CourseWareDownloadActivity.class);
                intent.putExtra("coursewarename", coursewareList.get(uploadPos).getFileName());
                intent.putExtra("coursewareurl", coursewareList.get(uploadPos).getFilePath());
                startActivityForResult(intent, 0);
            }

        }
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi; with no active
     * network it returns false, so the confirmation dialog appears.
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Touch-down coordinates of the current gesture on the surface.
     */
    private float startX;
    private float startY;
    /**
     * Playback position in milliseconds at touch-down; the horizontal seek target is computed from
     * it.
     */
    private long seekStartPosition;
    /**
     * isFirstMove is true until the gesture has moved 20 px and its direction is fixed; isFirstX
     * then records whether that direction is horizontal.
     */
    private boolean isFirstMove = false;
    private boolean isFirstX = false;
    /**
     * While true, showVideoProgressInfo leaves the seekbar alone so a pending seek's thumb is not
     * overwritten; a seekbar release sets it, and seek completion, starts, completion, stops and
     * quality success clear it.
     */
    private boolean inSeek = false;
    /**
     * When true, the next onStopped prepares the last play auth again; onStopped resets it either
     * way.
     */
    private boolean replay = false;

    /**
     * Runs when the source is ready. Starts playback if playStart has already asked for it,
     * rebuilds the quality flags from the media info, then calls playStart again.
     */
    private void onPrepared() {
        Log.i(TAG, "isStart:" + isStart);
        Log.i(TAG, "isStart1:" + aliyunVodPlayer.getPlayerState());
        if (isStart) {
            inSeek = false;
            aliyunVodPlayer.start();
        }
        isChangeFD = false;
        isChangeLD = false;
        isChangeSD = false;
        isChangeHD = false;

        // Rebuilds which of FD, LD, SD and HD this media offers; the quality popup greys out the
        // rest.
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
        // If LD is missing, the current quality becomes the first available of FD, SD, HD, so
        // qualities [SD, HD] give SD. Only the field and label change, with no changeQuality call.
        // If none of the four is offered, quality stays LD.
        if (!isChangeLD) {
            if (isChangeFD) {
                quality = "FD";
                tvChangeQuality.setText("流畅");
            } else if (isChangeSD) {
                quality = "SD";
                tvChangeQuality.setText("高清");
            } else if (isChangeHD) {
                quality = "HD";
                tvChangeQuality.setText("超清");
            }
        }
        Log.i(TAG, "isStart2:" + aliyunVodPlayer.getPlayerState());
        rlProgressBar.setVisibility(View.VISIBLE);
        playStart();
    }

    private void onFirstFrameStart() {
        inSeek = false;
        // A saved time in seconds is restored in milliseconds, so 95 seeks to 95000, and the
        // spinner stays until onSeekComplete; with no saved time the spinner is hidden now.
        if (aliyunVodPlayer != null && lastVideoCurrentTime > 0) {
            aliyunVodPlayer.seekTo(lastVideoCurrentTime * 1000);
        } else {
            rlProgressBar.setVisibility(View.GONE);
        }
        // A speed above normal drops back to 1.0 each time a new video shows its first frame.
        if (speed > 1.0f) {
            speed = 1.0f;
            aliyunVodPlayer.setPlaySpeed(speed);
            tvChangeSpeed.setText("1.0X");
        }
        Log.i(TAG, "onFirstFrameStart: ============");
        // The duration in milliseconds becomes the seekbar range; showVideoProgressInfo then
        // starts the one-second refresh loop.
        duration = (int) aliyunVodPlayer.getDuration();
        progress.setMax(duration);
        showVideoProgressInfo();
    }

    /**
     * Stops the player and, unless the case below applies, shows a dialog with the error code
     * whose confirm button reloads the current item.
     */
    private void onError(int errorCode, int extraCode, String msg) {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
        // For an invalid input file while storage permission is missing, the player is stopped but
        // no dialog is shown.
        if (errorCode == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode()) {
            int storagePermissionRet = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermissionRet != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        CommonUtils.singleDialog(NewRecordVideoCourseActivity.this, "视频请求失败，请重新加载(" + errorCode + ")", "好的", new CommonUtils.CallBackforOk() {
            @Override
            public void oktodo() {
                // Re-requests the current item's source; playStart sets isStart, so onPrepared
                // starts playback once the new source is ready.
                getPlaySource(videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos));
                playStart();
            }
        });
    }

    /**
     * Records the finished video as played with a resume time of 0, then loads the next playable
     * video.
     */
    private void onCompletion() {
        isCompleted = true;
        inSeek = false;
        Log.i(TAG, "onCompletion: ===============");
        // Refreshes the bar one last time, then stops the refresh loop; the spinner stays up while
        // the next source loads.
        showVideoProgressInfo();
        stopUpdateTimer();
        rlProgressBar.setVisibility(View.VISIBLE);
        videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setIsPlayed(1); // 标记已经播放过
        videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setLiveing(false);
        videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setVideoCurrentTime(0); // 播放完毕则下次从0开始
        // 上传观看进度, 播放结束, 记录为0
        savePlayerState(0);
        // nextPos moves the position pair to the next playable video, wrapping from the last
        // chapter back to the first.
        nextPos();
        videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setLiveing(true); // 标记为当前播放
        // The new item's saved time is picked up so onFirstFrameStart resumes it where it was
        // left.
        lastVideoCurrentTime = videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).getVideoCurrentTime();
        videoChapterAdapter.refresh(videochapterList, lastChapterPos);
        getPlaySource(videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos));
    }

    /**
     * Advances one slot and keeps recursing past chapters with no videos and past videos whose
     * status is not 4 or whose id is null or under 20 characters. With chapters of 3 and 2 videos,
     * (0,2) goes to (1,0) and (1,1) wraps to (0,0). Expects videochapterList to be loaded, since
     * the checks after the first block read it directly.
     */
    private void nextPos() {
        if (null != videochapterList && videochapterList.size() > 0) {
            if (lastVideoPos < videochapterList.get(lastChapterPos).getVideos().size() - 1) {
                lastVideoPos++;
            } else {
                if (lastChapterPos < videochapterList.size() - 1) {
                    lastChapterPos++;
                    lastVideoPos = 0;
                } else {
                    lastChapterPos = 0;
                    lastVideoPos = 0;
                }
            }
        }
        if (videochapterList.get(lastChapterPos).getVideos().size() == 0) {
            nextPos();
            return;
        }
        VideoChapter.Video video = videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos);
        String videoId = video.getVideoId();
        if (video.getStatus() != 4 || null == videoId || videoId.length() < 20) {
            nextPos();
        }
    }

    /**
     * Removes any queued refresh message, which ends the loop that showVideoProgressInfo keeps
     * re-arming.
     */
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Hides the spinner shown by a drag, a seekbar release or the resume seek, and lets the
     * refresh move the thumb again.
     */
    private void onSeekComplete() {
        inSeek = false;
        rlProgressBar.setVisibility(View.GONE);
    }

    private void onStopped() {
        // A pending replay prepares the last play auth again; replay is cleared after every stop
        // either way.
        if (replay && (null != mPlayAuth)) {
            aliyunVodPlayer.prepareAsync(mPlayAuth);
        }
        replay = false;
        inSeek = false;
    }

    /**
     * prevQuality holds the quality from before the last popup choice; any value other than FD, SD
     * or HD gets the LD label.
     */
    private void onChangeQualityFail() {
        quality = prevQuality;
        if ("FD".equals(quality)) {
            tvChangeQuality.setText("流畅");
        } else if ("SD".equals(quality)) {
            tvChangeQuality.setText("高清");
        } else if ("HD".equals(quality)) {
            tvChangeQuality.setText("超清");
        } else {
            tvChangeQuality.setText("标清");
        }
    }

    /**
     * Clears inSeek and refreshes the bar, which also re-arms the one-second refresh.
     */
    private void onChangeQualitySuccess(String finalQuality) {
        inSeek = false;
        Log.i(TAG, "onChangeQualitySuccess: =============");
        showVideoProgressInfo();
    }

    private void onCircleStart() {

    }

    /**
     * Set when a video finishes; afterwards a seekbar release leaves inSeek false.
     */
    private boolean isCompleted = false;
    /**
     * Set by playStart and read by onPrepared to decide whether to start playback.
     */
    private boolean isStart = false;
    private AliyunVodPlayer aliyunVodPlayer;
    /**
     * Current video length in milliseconds, used as the seekbar range and in the time label.
     */
    private int duration;
    private AudioManager am;
    /**
     * Player state snapshot; onStop stores it so resumePlayerState can restore playing or paused.
     * Null until first assigned.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * Which qualities the current media offers; all false until onPrepared runs, so before then
     * the popup greys out every option.
     */
    private boolean isChangeFD, isChangeLD, isChangeSD, isChangeHD;
    private List<String> mQualities;

    /**
     * Sends the courseware and chapter requests; their lists come back through updateView, matched
     * by the stored tags. The chapter request goes out without the Authorization header the other
     * requests carry.
     */
    private void loadData() {
        coursewareTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_api_nmkjxy)
                .addHeader("Authorization", Methods.getToken(this))
                .GET("api/Courseware/" + proId)
                .requestJsonArray(TAG, Courseware.class);
        videochapterTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_api_nmkjxy)
                .GET("api/VideoChapter?id=" + proId)
                .requestJsonArray(TAG, VideoChapter.class);
    }

    /**
     * Chapter and video serials requested by the caller, -1 when absent; when both are set, find
     * first tries that item.
     */
    private int enterChapterSn;
    private int enterVideoSn;

    /**
     * Reads the launch extras, sets both lists to vertical layouts and toggles the bars once.
     */
    private void init() {
        proId = getIntent().getIntExtra("prodid", 0);
        orderSn = getIntent().getIntExtra("orderSn", 0);
        title = getIntent().getStringExtra("prodname");
        enterChapterSn = getIntent().getIntExtra("chapterSn", -1);
        enterVideoSn = getIntent().getIntExtra("videoSn", -1);
        // The title from the extra is shown until updateRespone replaces it with the product name.
        tvAlivcTitle.setText(title);
        LinearLayoutManager manager1 = new LinearLayoutManager(NewRecordVideoCourseActivity.this, LinearLayoutManager.VERTICAL, false);
        rvVideoCoursecatalog.setLayoutManager(manager1);
        LinearLayoutManager manager2 = new LinearLayoutManager(NewRecordVideoCourseActivity.this, LinearLayoutManager.VERTICAL, false);
        rvVideoCourseware.setLayoutManager(manager2);
        showHideBtns();
    }

    /**
     * Tag of the watch-record request from initData, matched in updateRespone.
     */
    private int rvcTag;
    /**
     * Chapter and video serials of the last watched item as the server recorded them; findVideo
     * resumes from them when no requested or live item is chosen.
     */
    private int lastChapterSn;
    private int lastVideoSn;
    /**
     * Resume time in seconds for the current item: first the server value, then replaced by find,
     * findVideo and list clicks, and turned into milliseconds in onFirstFrameStart.
     */
    private int lastVideoCurrentTime;
    /**
     * True while the watch-record request is outstanding. find needs that record for its fallback
     * and its cover image, so it waits until this is false and num is 0.
     */
    private boolean isRequesting;

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        if (whatTag == rvcTag) {
            String responseStr = response.get().toString();
            try {
                JSONObject object = new JSONObject(responseStr).getJSONObject("data");
                lastChapterSn = object.optInt("lastChapterSn");
                lastVideoSn = object.optInt("lastVideoSn");
                lastVideoCurrentTime = object.optInt("lastVideoCurrentTime");
                JSONObject obj = object.getJSONObject("product");
                title = obj.optString("prodName");
                tvAlivcTitle.setText(title);
                smallPic = obj.optString("smallPic");
                String pauseImg = obj.optString("text5");
                pauseUrl = obj.optString("text6");
                pauseFlag = obj.optInt("num5");
                // The pause image, taken from text5, is loaded only when num5 is 1.
                if (pauseFlag == 1) {
                    CacheManager.loadImage(this, pauseImg, ivPause);
                }
                isRequesting = false;
                // Whichever of this response and the last chapter video list arrives second starts
                // find; here num being 0 means every video list is already in.
                if (num == 0 && !isRequesting) {
                    find();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateView(int tag, Class t, List baseBeanList) {
        super.updateView(tag, t, baseBeanList);
        if (tag == coursewareTag) {
            // An empty or missing courseware list leaves the type tab row as the layout has it and
            // sets no adapter.
            if (null == baseBeanList || 0 == baseBeanList.size()) {

            } else {
                llVideoType.setVisibility(View.VISIBLE);
                coursewareList = baseBeanList;
                coursewareAdapter = new RecordedVideoCoursewareAdapter(coursewareList);
                rvVideoCourseware.setAdapter(coursewareAdapter);
                coursewareAdapter.setOnItemClickListener(this);
            }
        } else if (tag == videochapterTag) {
            videochapterList = baseBeanList;
            videoChapterAdapter = new RecordedVideoChapterAdapter(videochapterList);
            rvVideoCoursecatalog.setAdapter(videoChapterAdapter);
            videoChapterAdapter.setOnVideoItemClickListener(this);
            // loadVideos sets num to the chapter count and tags each chapter with its request.
            loadVideos();
        } else {
            // Every tag that is neither list tag lowers num once; the list is then matched to its
            // chapter by the tag loadVideos stored.
            num--;
            for (int i = 0; i < videochapterList.size(); i++) {
                if (tag == videochapterList.get(i).getTag()) {
                    List<VideoChapter.Video> list = baseBeanList;
                    for (int m = 0; m < list.size(); m++) {
                        String videoTitle = list.get(m).getTitle();
                        // Titles gain a 1-based chapter.video prefix: video 0 of chapter index 1
                        // titled Intro becomes "2.1 Intro", and a blank title becomes just "2.1".
                        if (videoTitle != null && !"".equals(videoTitle)) {
                            videoTitle = i + 1 + "." + (m + 1) + " " + videoTitle;
                        } else {
                            videoTitle = (i + 1) + "." + (m + 1);
                        }
                        list.get(m).setTitle(videoTitle);
                    }
                    videochapterList.get(i).setVideos(list);

                    if (num == 0) {
                        // 一章一节: 标题中不显示章节序号
                        if (videochapterList.size() == 1 && videochapterList.get(0).getVideos().size() == 1) {
                            String videoTitle = videochapterList.get(0).getVideos().get(0).getTitle();
                            // "1.1 " is four characters, so cutting four removes exactly the
                            // prefix; a bare "1.1" has length 3 and is kept.
                            if (videoTitle.length() > 4) {
                                videochapterList.get(0).getVideos().get(0).setTitle(videoTitle.substring(4));
                            }
                        }
                        // The adapter gets the full list once every chapter's videos are in; find
                        // then picks what to show if the watch record has already been parsed.
                        videoChapterAdapter.setNewData(videochapterList);

                        if (!isRequesting) {
                            find();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Honours the serials from the intent. The first video matching both decides: status 4 plays
     * from its saved time, status 1 shows the live screen, status 2 the upcoming screen. Any other
     * status or no match falls back to findLive, and so does either serial being -1.
     */
    private void find() {
        if (-1 == enterVideoSn || -1 == enterChapterSn) {
            findLive();
            return;
        }
        boolean isFind = false;
        int findState = -1;
        for (int i = 0; i < videochapterList.size(); i++) {
            VideoChapter chapter = videochapterList.get(i);
            List<VideoChapter.Video> videos = chapter.getVideos();
            if (chapter.getChapterSn() == enterChapterSn && videos != null && videos.size() > 0) {
                for (int j = 0; j < videos.size(); j++) {
                    if (videos.get(j).getVideoSn() == enterVideoSn) {
                        findState = videos.get(j).getStatus();
                        Log.i(TAG, "find: " + findState);
                        if (4 == findState) { // 点播
                            isFind = true;
                            lastChapterPos = i;
                            lastVideoPos = j;
                            int time = videos.get(j).getVideoCurrentTime();
                            // Negative saved times become 0; savePlayerState stores the position
                            // minus 5 seconds, so a pause at 3 seconds is saved as -2 and resumes
                            // at 0.
                            if (time <= 0) time = 0;
                            lastVideoCurrentTime = time;
                            showVideo();
                        } else {
                            long t = System.currentTimeMillis() - videos.get(j).getLiveDate();
                            Log.i(TAG, "find: t=" + t);
                            if (findState == 1) { // 直播
                                isFind = true;
                                lastChapterPos = i;
                                lastVideoPos = j;
                                showLive();
                            } else if (findState == 2) { // 直播未开始
                                isFind = true;
                                lastChapterPos = i;
                                lastVideoPos = j;
                                showLive(videos.get(j).getLiveDate(), videos.get(j).getTitle());
                            }
                        }
                        break;
                    }
                }
            }
            // Stops scanning chapters once a matching video has been examined, whatever its
            // status.
            if (findState != -1) {
                break;
            }
        }
        if (!isFind) {
            findLive();
        }
    }

    /**
     * Scans in list order for the first video that is live (status 1), showing the live screen, or
     * whose live date passed less than 10 seconds ago whatever its status, showing the upcoming
     * screen with its start time. A live date 4000 ms in the past qualifies; a future one gives a
     * negative difference and does not. With no match it falls to findVideo.
     */
    private void findLive() {
        boolean isFind = false;
        for (int i = 0; i < videochapterList.size(); i++) {
            VideoChapter chapter = videochapterList.get(i);
            List<VideoChapter.Video> videos = chapter.getVideos();
            if (videos != null && videos.size() > 0) {
                for (int j = 0; j < videos.size(); j++) {
                    int state = videos.get(j).getStatus();
                    long t = System.currentTimeMillis() - videos.get(j).getLiveDate();
                    Log.i(TAG, "findLive: " + state);
                    Log.i(TAG, "findLive: t=" + t);
                    if (1 == state) {
                        // 直播
                        isFind = true;
                        lastChapterPos = i;
                        lastVideoPos = j;
                        showLive();
                        break;
                    }
                    // 直播开始后10秒以内
                    if (t > 0 && t < 10 * 1000) {
                        isFind = true;
                        lastChapterPos = i;
                        lastVideoPos = j;
                        showLive(videos.get(j).getLiveDate(), videos.get(j).getTitle());
                        break;
                    }
                }
            }
            if (isFind) {
                break;
            }
        }
        if (!isFind) findVideo();
    }

    /**
     * Picks an on-demand item: first the server's last watched video if its status is 4, resumed
     * at its saved time, otherwise the first status 4 video in list order from 0. With none, the
     * first chapter's first video decides between the upcoming screen for status 2 and a cover
     * placeholder. Returns at once when there are no chapters.
     */
    private void findVideo() {
        if (null == videochapterList || 0 == videochapterList.size()) return;
        int findState = -1;
        for (int i = 0; i < videochapterList.size(); i++) {
            VideoChapter chapter = videochapterList.get(i);
            List<VideoChapter.Video> videos = chapter.getVideos();
            // 4-点播; 1-直播; 2-直播未开始
            if (chapter.getChapterSn() == lastChapterSn && videos != null && videos.size() > 0) {
                for (int j = 0; j < videos.size(); j++) {
                    if (videos.get(j).getVideoSn() == lastVideoSn) {
                        findState = videos.get(j).getStatus();
                        Log.i(TAG, "findVideo: " + findState);
                        if (findState == 4) {
                            lastChapterPos = i;
                            lastVideoPos = j;
                            int time = videos.get(j).getVideoCurrentTime();
                            if (time <= 0) time = 0;
                            lastVideoCurrentTime = time;
                        }
                        break;
                    }
                }
            }
            if (findState != -1) {
                break;
            }
        }
        // 恰好播放的视频无点播, 查找第一个点播
        if (findState != 4) {
            for (int i = 0; i < videochapterList.size(); i++) {
                List<VideoChapter.Video> videos = videochapterList.get(i).getVideos();
                if (videos != null && videos.size() > 0) {
                    for (int j = 0; j < videos.size(); j++) {
                        // findState is overwritten for every video, so after this loop it is 4
                        // only if a status 4 video was found.
                        findState = videos.get(j).getStatus();
                        Log.i(TAG, "findVideo: " + findState);
                        if (findState == 4) {
                            lastChapterPos = i;
                            lastVideoPos = j;
                            lastVideoCurrentTime = 0;
                            break;
                        }
                    }
                }
                if (findState == 4) {
                    break;
                }
            }
        }
        // 找到了要播放的视频
        if (findState == 4) {
            showVideo();
        } else {
            // Only the first chapter is checked here; if it has no videos, nothing is shown and
            // the position pair keeps its earlier value.
            List<VideoChapter.Video> videos = videochapterList.get(0).getVideos();
            if (videos != null && videos.size() > 0) {
                lastChapterPos = 0;
                lastVideoPos = 0;
                if (videos.get(0).getStatus() == 2) {
                    showLive(videos.get(0).getLiveDate(), videos.get(0).getTitle());
                } else {
                    // Placeholder screen: the auto-hide is cancelled, spinner and bottom bar
                    // hidden, and the cover shown with the third overlay while the first chapter
                    // is highlighted.
                    timer.cancel();
                    rlProgressBar.setVisibility(View.GONE);
                    llAlivcBottom.setVisibility(View.GONE);
                    CacheManager.loadImage(this, smallPic, ivOnlive);
                    rlOnlive.setVisibility(View.VISIBLE);
                    rlOnlive3.setVisibility(View.VISIBLE);
                    videoChapterAdapter.refresh(videochapterList, lastChapterPos);
                }
            }
        }
    }

    /**
     * Live-now screen: cancels the auto-hide, hides the spinner and bottom bar, shows the cover
     * with the first overlay and highlights the current chapter. timer must already exist, created
     * by timerTask; the cover URL is there because find runs only after the watch record is
     * parsed.
     */
    private void showLive() {
        timer.cancel();
        rlProgressBar.setVisibility(View.GONE);
        llAlivcBottom.setVisibility(View.GONE);
        CacheManager.loadImage(this, smallPic, ivOnlive);
        rlOnlive.setVisibility(View.VISIBLE);
        rlOnlive1.setVisibility(View.VISIBLE);
        videoChapterAdapter.refresh(videochapterList, lastChapterPos);
    }

    /**
     * Upcoming screen: same steps as showLive() but with the second overlay, the start time
     * formatted by DateUtils.longToDate and the video title.
     */
    private void showLive(long liveDate, String title) {
        timer.cancel();
        rlProgressBar.setVisibility(View.GONE);
        llAlivcBottom.setVisibility(View.GONE);
        CacheManager.loadImage(this, smallPic, ivOnlive);
        rlOnlive.setVisibility(View.VISIBLE);
        rlOnlive2.setVisibility(View.VISIBLE);
        tvOnliveTime.setText("直播时间：" + DateUtils.longToDate(liveDate));
        tvOnliveTitle.setText(title);
        videoChapterAdapter.refresh(videochapterList, lastChapterPos);
    }

    /**
     * Marks the current item as playing, highlights its chapter and requests its source; a chapter
     * with no videos leaves everything unchanged.
     */
    private void showVideo() {
        List<VideoChapter.Video> videos = videochapterList.get(lastChapterPos).getVideos();
        if (null == videos || 0 == videos.size()) return;
        videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setLiveing(true);
        videoChapterAdapter.refresh(videochapterList, lastChapterPos);
        getPlaySource(videos.get(lastVideoPos));
    }

    /**
     * Sends one video-list request per chapter. num is set to the chapter count so updateView can
     * tell when the last list has arrived, and each chapter keeps its request tag so the response
     * can be matched back to it.
     */
    private void loadVideos() {
        num = videochapterList.size();
        for (int i = 0; i < videochapterList.size(); i++) {
            int tag = presenter.new Builder()
                    .BaseUrl(API.BaseURL_api_nmkjxy)
                    .addHeader("Authorization", Methods.getToken(this))
                    .GET("api/Video?id=" + proId + "&chapterSn=" + videochapterList.get(i).getChapterSn())
                    .requestJsonArray(TAG, VideoChapter.Video.class);
            videochapterList.get(i).setTag(tag);
        }
    }

    @Override
    public void OnVideoItemClick(int chapterPosition, int videoPosition) {
        Log.i(TAG, "OnVideoItemClick: chapter==" + chapterPosition + ";video==" + videoPosition);
        VideoChapter.Video video = videochapterList.get(chapterPosition).getVideos().get(videoPosition);
        int status = video.getStatus();
        if (lastChapterPos == chapterPosition && lastVideoPos == videoPosition && status == 4) {
        } else {
            String videoId = video.getVideoId();
            String liveLink = video.getLiveLink();
            long t = System.currentTimeMillis() - video.getLiveDate();
            // 4-点播; 1-直播; 2-直播未开始
            if (status == 4) {
                // 视频id为空,不让播
                if (null == videoId || videoId.length() < 20) {
                    showCenterShortToast("本章节暂未开课");
                    return;
                }
                if (stringRequest != null) {
                    stringRequest.cancel();
                }
                rlProgressBar.setVisibility(View.VISIBLE);
                // The old position is read in seconds before stop and reset clear it and is saved
                // 5 seconds earlier, so 125700 ms becomes 125 and is stored as 120.
                int cusPos = (int) (aliyunVodPlayer.getCurrentPosition() / 1000);
                aliyunVodPlayer.stop();
                aliyunVodPlayer.reset();
                lastVideoCurrentTime = video.getVideoCurrentTime();
                videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setIsPlayed(1); // 标记已经播放过
                videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setLiveing(false);
                videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setVideoCurrentTime(cusPos-5); // 上次播放的记录时间
                // A paused video already posted its progress in startAndPause, so only a new watch
                // interval starts; otherwise the progress is posted now.
                if (isPause) {
                    isPause = false;
                    startTime = System.currentTimeMillis();
                } else {
                    savePlayerState(cusPos-5);
                }
                lastChapterPos = chapterPosition;
                lastVideoPos = videoPosition;
                videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).setLiveing(true); // 标记为当前播放
                videoChapterAdapter.refresh(videochapterList, lastChapterPos);
                // The button shows the playing icon, and toPlay makes setPlaySource start the new
                // source at once.
                pause.setImageResource(R.drawable.alivc_stop_bottom);
                toPlay = true;
                getPlaySource(videochapterList.get(chapterPosition).getVideos().get(videoPosition));
            } else if (status == 1 || (t < 10 * 1000 && t > 0)) {
                openLive(liveLink, video.getTitle());
            } else if (status == 3) {
                CommonUtils.singleDialog(this, "直播已结束，要等24小时\n后才会有回放视频哦~", "知道了", R.color.colorText);
            } else {
                showShortToast("直播未开始，敬请期待");
            }
        }
    }

    /**
     * Does nothing for a null or empty link; otherwise opens LiveWebActivity with the link and
     * title.
     */
    private void openLive(String liveLink, String title) {
        if (liveLink == null || "".equals(liveLink)) {
            return;
        }
        Intent intent = new Intent(NewRecordVideoCourseActivity.this, LiveWebActivity.class);
        intent.putExtra("link", liveLink);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_record_video_course;
    }

    @OnClick({R.id.ibtn_back, R.id.pause, R.id.fullscreen, R.id.iv_pause, R.id.iv_pause_close,
            R.id.rl_onlive, R.id.rl_progressBar, R.id.ibtn_more,
            R.id.tv_change_speed, R.id.tv_change_quality, R.id.ll_video_coursecatalog, R.id.ll_video_courseware})
    public void onViewClicked(View view) {
        // ButterKnife routes every listed view's click here.
        switch (view.getId()) {
            case R.id.ibtn_back:
                clickBack();
                break;
            case R.id.pause:
                startAndPause();
                break;
            case R.id.fullscreen:
                changeScreen();
                break;
            case R.id.iv_pause:
                CommonUtils.dispatchPushAction(this, pauseUrl, false);
                break;
            case R.id.iv_pause_close:
                rlPause.setVisibility(View.GONE);
                break;
            case R.id.rl_onlive:
                // Tapping the live overlay applies the same status and 10-second rules as a list
                // click to the current item.
                VideoChapter.Video video = videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos);
                int state = video.getStatus();
                long t = System.currentTimeMillis() - video.getLiveDate();
                if (state == 1 || (t < 10 * 1000 && t > 0)) {
                    openLive(video.getLiveLink(), video.getTitle());
                } else if (state == 3) {
                    CommonUtils.singleDialog(this, "直播已结束，要等24小时\n后才会有回放视频哦~", "知道了", R.color.colorText);
                } else {
                    showShortToast("直播未开始，敬请期待");
                }
                break;
            case R.id.rl_progressBar:
                // A tap on the spinner area toggles the bars like a tap on the surface and
                // restarts the auto-hide.
                if (timer != null && task != null) {
                    timer.cancel();
                    task.cancel();
                }
                showHideBtns();
                break;
            case R.id.ibtn_more:
                showMore();
                break;
            case R.id.tv_change_speed:
                showPopupSpeed(view);
                break;
            case R.id.tv_change_quality:
                showPopupQuality(view);
                break;
            case R.id.ll_video_coursecatalog:
                showCatalog();
                break;
            case R.id.ll_video_courseware:
                showCourseware();
                break;
        }
    }

    private PopupWindow popupSpeed;
    private PopupWindow popupMore;

    /**
     * Builds a new focusable popup on each open. The current speed's option is coloured; each
     * option acts only if it differs from the current speed, then sets it on the player, updates
     * the label and shows a toast over the video. The popup sits centred above the anchor.
     */
    private void showPopupSpeed(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupspeedlayout, null);
        popupSpeed = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupSpeed.setTouchable(true);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.ll_speed);
        TextView speed10 = (TextView) contentView.findViewById(R.id.speed10); //1.0
        TextView speed125 = (TextView) contentView.findViewById(R.id.speed125); //1.25
        TextView speed15 = (TextView) contentView.findViewById(R.id.speed15); //1.5
        TextView speed20 = (TextView) contentView.findViewById(R.id.speed20); //2.0
        int green = getResources().getColor(R.color.colorMain);
        // Exact float comparison works because speed is only ever assigned these literals.
        if (speed == 1.0f) {
            speed10.setTextColor(green);
        } else if (speed == 1.25f) {
            speed125.setTextColor(green);
        } else if (speed == 1.5f) {
            speed15.setTextColor(green);
        } else if (speed == 2.0f) {
            speed20.setTextColor(green);
        }
        speed10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed != 1.0f) {
                    popupSpeed.dismiss();
                    if (aliyunVodPlayer != null) {
                        speed = 1.0f;
                        tvChangeSpeed.setText("1.0X");
                        aliyunVodPlayer.setPlaySpeed(speed);
                        Toast toast = Toast.makeText(NewRecordVideoCourseActivity.this, "已切换为1.00倍速度播放", Toast.LENGTH_SHORT);
                        // The toast sits half the surface height down, less twice the estimated
                        // status bar: a 600 px surface at density 3 gives 300 - 150 = 150 px from
                        // the top.
                        toast.setGravity(Gravity.TOP, 0, surfaceView.getHeight() / 2 - (int) getStatusBarHeight(NewRecordVideoCourseActivity.this) * 2);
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
                        tvChangeSpeed.setText("1.25X");
                        aliyunVodPlayer.setPlaySpeed(speed);
                        Toast toast = Toast.makeText(NewRecordVideoCourseActivity.this, "已切换为1.25倍速度播放", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, surfaceView.getHeight() / 2 - (int) getStatusBarHeight(NewRecordVideoCourseActivity.this) * 2);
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
                        tvChangeSpeed.setText("1.5X");
                        aliyunVodPlayer.setPlaySpeed(speed);
                        Toast toast = Toast.makeText(NewRecordVideoCourseActivity.this, "已切换为1.50倍速度播放", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, surfaceView.getHeight() / 2 - (int) getStatusBarHeight(NewRecordVideoCourseActivity.this) * 2);
                        toast.show();
                    }
                }
            }
        });
        speed20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed != 2.0f) {
                    popupSpeed.dismiss();
                    if (aliyunVodPlayer != null) {
                        speed = 2.0f;
                        tvChangeSpeed.setText("2.0X");
                        aliyunVodPlayer.setPlaySpeed(speed);
                        popupSpeed.dismiss();
                        Toast toast = Toast.makeText(NewRecordVideoCourseActivity.this, "已切换为2.00倍速度播放", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, surfaceView.getHeight() / 2 - (int) getStatusBarHeight(NewRecordVideoCourseActivity.this) * 2);
                        toast.show();
                    }
                }
            }
        });

        popupSpeed.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupSpeed.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // measure(0, 0) passes unspecified specs, giving the popup's natural size before it is
        // shown.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // Centred horizontally on the anchor and placed directly above it: an anchor at (900,
        // 1000), 120 px wide, with a 200x300 popup gives (860, 700).
        popupSpeed.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
    }

    /**
     * Estimates the status bar as 25 dp rounded up, so density 2.75 gives 69 px; the real bar is
     * not measured.
     */
    private double getStatusBarHeight(Context context) {
        double statusBarHeight = Math.ceil(25 * context.getResources().getDisplayMetrics().density);
        return statusBarHeight;
    }

    private PopupWindow popupQuality;
    /**
     * Current quality code passed to the player, one of FD, LD, SD or HD; prevQuality holds the
     * value from before the last popup change so a failure can restore it.
     */
    private String quality = "LD";
    private String prevQuality = "LD";

    /**
     * Greys options the media lacks and colours the current one only if available. A tap on an
     * available, different option records prevQuality, updates the label at once and asks the
     * player to change; onChangeQualityFail reverts both if that fails. The popup closes after a
     * valid tap even without a player.
     */
    private void showPopupQuality(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupqualitylayout, null);
        popupQuality = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupQuality.setTouchable(true);
        TextView quality_fluent = (TextView) contentView.findViewById(R.id.quality_fluent); //FD
        TextView quality_low = (TextView) contentView.findViewById(R.id.quality_low); //LD
        TextView quality_stand = (TextView) contentView.findViewById(R.id.quality_stand); //SD
        TextView quality_high = (TextView) contentView.findViewById(R.id.quality_high); //HD
        int gray = getResources().getColor(R.color.colorHomeHeaderText);
        int green = getResources().getColor(R.color.colorMain);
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
                        prevQuality = quality;
                        quality = "FD";
                        tvChangeQuality.setText("流畅");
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
                        prevQuality = quality;
                        quality = "LD";
                        tvChangeQuality.setText("标清");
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
                        prevQuality = quality;
                        quality = "SD";
                        tvChangeQuality.setText("高清");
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
                        prevQuality = quality;
                        quality = "HD";
                        tvChangeQuality.setText("超清");
                        aliyunVodPlayer.changeQuality(quality);
                    }
                    popupQuality.dismiss();
                }
            }
        });

        popupQuality.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupQuality.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        popupQuality.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
    }

    /**
     * Forces the opposite orientation and swaps the icon. Two seconds later orientationHandler
     * re-enables the sensor listener, so tilting the device more than 30 degrees afterwards hands
     * rotation back to the sensor. Orientations other than portrait or landscape only schedule
     * that re-enable.
     */
    private void changeScreen() {
        int orientation = getResources().getConfiguration().orientation;
        Log.i(TAG, "changeScreen: orientation = "+orientation);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullscreen.setImageResource(R.drawable.alivc_fullscreen_bottom_close);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreen.setImageResource(R.drawable.alivc_fullscreen_bottom);
        }
        orientationHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Toggles between Started and Paused and ignores other states. Pausing shows the play icon,
     * cancels the auto-hide so the bars stay, shows the pause image when pauseFlag is 1 and posts
     * the position minus 5 seconds. Resuming starts a new watch interval, re-arms the auto-hide
     * and hides the pause image.
     */
    private void startAndPause() {
        mPlayerState = aliyunVodPlayer.getPlayerState();
        Logger.i("nmmmalivc", "==========" + mPlayerState);
        // 处于播放状态
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            Logger.i("nmmmalivc", "IAliyunVodPlayer.PlayerState.Started");
            aliyunVodPlayer.pause(); // 暂停
            pause.setImageResource(R.drawable.alivc_start_bottom);
            if (timer != null && task != null) {
                timer.cancel();
                task.cancel();
            }
            if (pauseFlag == 1) {
                rlPause.setVisibility(View.VISIBLE);
            }
            isPause = true;
            int cusPos = (int) (aliyunVodPlayer.getCurrentPosition() / 1000);
            savePlayerState(cusPos-5);
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            Logger.i("nmmmalivc", "IAliyunVodPlayer.PlayerState.Paused");
            aliyunVodPlayer.resume();// 恢复播放
            startTime = System.currentTimeMillis();
            pause.setImageResource(R.drawable.alivc_stop_bottom);
            timerTask();
            if (pauseFlag == 1) {
                rlPause.setVisibility(View.GONE);
            }
            isPause = false;
        }
    }

    /**
     * Opens the share sheet with the lesson share URL built from proId as both share link and
     * copied link, plus the cover and title; its collect, good and share-state callbacks do
     * nothing.
     */
    private void showMore() {
        String url = API.BaseURL_lessonShare + proId;
        if(null == url) return;

        ZCShare share = new ZCShare(this, findViewById(R.id.ibtn_more),
                new ZCShare.ShareCallBack() {
                    @Override
                    public void collect() {

                    }

                    @Override
                    public void good() {

                    }
                })
                .setGoodImgStatus(false)
                .setCollectImgStatus(true)
                .setShowTypeFour()
                .setCopyLink(url)
                .setShareContent(smallPic, url, title, title, new ShareState() {
                    @Override
                    public void getShareState(int state, SHARE_MEDIA share_media) {

                    }
                });
        share.show();
    }

    /**
     * Switch the tab indicator and list between courseware and catalog; each shows exactly one of
     * the two.
     */
    private void showCourseware() {
        tabVideoCoursecatalog.setVisibility(View.GONE);
        tabVideoCourseware.setVisibility(View.VISIBLE);
        rvVideoCoursecatalog.setVisibility(View.GONE);
        rvVideoCourseware.setVisibility(View.VISIBLE);
    }

    private void showCatalog() {
        tabVideoCoursecatalog.setVisibility(View.VISIBLE);
        tabVideoCourseware.setVisibility(View.GONE);
        rvVideoCoursecatalog.setVisibility(View.VISIBLE);
        rvVideoCourseware.setVisibility(View.GONE);
    }

    /**
     * Updates progress and buffer only while Started, Replay or Completed and no seek is pending,
     * then re-arms itself, so the loop runs once a second until stopUpdateTimer removes the
     * message.
     */
    private void showVideoProgressInfo() {
        if (aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Started)
                || aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Replay)
                || aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Completed)) {
            if (!inSeek) {
                int curPosition = (int) aliyunVodPlayer.getCurrentPosition();
                int bufferPosition = aliyunVodPlayer.getBufferingPosition();
                progress.setSecondaryProgress(bufferPosition);
                progress.setProgress(curPosition);
            }
        }
        // 更新 进度条的刷新 handle 信息
        startUpdateTimer();
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so its messages run on the UI thread.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "handleMessage: ===============");
            showVideoProgressInfo();
        }
    };

    /**
     * Resets the rotation baseline and re-enables the sensor listener; sent with a 2 s delay after
     * each forced orientation change.
     */
    Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startRotation = -2;
            mOrientationListener.enable();
        }
    };

    private void startUpdateTimer() {
        // Removing before sending keeps at most one refresh message queued, however many callers
        // re-arm it.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the courseware download; setting the same list again makes the adapter
        // rebind every row.
        if (requestCode == 0) {
            coursewareAdapter.setNewData(coursewareList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ==========");
        // Restores the state captured in onStop; on the first resume mPlayerState is still null
        // and nothing happens.
        resumePlayerState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ===========");
        mPlayerState = aliyunVodPlayer.getPlayerState();
        if (aliyunVodPlayer.isPlaying()) {
            Logger.i("nmmmalivc", "aliyunVodPlayer.isPlaying()");
            aliyunVodPlayer.pause();
        }
        int cusPos = (int) (aliyunVodPlayer.getCurrentPosition() / 1000);
        if (!isPause) savePlayerState(cusPos-5);
    }

    /**
     * Started resumes playback with the playing icon; Paused calls pause again to keep the video
     * still; other states are left alone.
     */
    private void resumePlayerState() {
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            Log.i(TAG, "IAliyunVodPlayer.PlayerState.Paused");
            aliyunVodPlayer.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            Log.i(TAG, "IAliyunVodPlayer.PlayerState.Started");
            aliyunVodPlayer.start();
            pause.setImageResource(R.drawable.alivc_stop_bottom);
        }
    }

    /**
     * Posts the current on-demand video's position and the seconds since startTime, then makes
     * startTime now so intervals never overlap: startTime 1000000 and now 1125400 give 125
     * seconds. The interval resets even when lists aren't loaded or the item's status isn't 4, and
     * then nothing is posted. The position is also stored on the item so a later selection resumes
     * there.
     */
    private void savePlayerState(int cusPos) {
        long endTime = System.currentTimeMillis();
        int durationTime = (int) ((endTime - startTime) / 1000);
        Log.i(TAG, "savePlayerState: durationTime="+durationTime);
        startTime = endTime;
        if (null == videochapterList || 0 == videochapterList.size() || null == aliyunVodPlayer) return;
        List<VideoChapter.Video> videos = videochapterList.get(lastChapterPos).getVideos();
        if (videos == null || videos.size() == 0) return;
        if (videos.get(lastVideoPos).getStatus() == 4) {
            videos.get(lastVideoPos).setVideoCurrentTime(cusPos); // 上次播放的记录时间
            Log.i(TAG, "savePlayerState: cusPos="+cusPos);
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .addHeader("Authorization", Methods.getToken(this))
                    .POST("api/MyOrder/VideoProgress")
                    .put("videoNum", videos.get(lastVideoPos).getVideoNum())
                    .put("videoSn", videos.get(lastVideoPos).getVideoSn())
                    .put("CurrentTime", cusPos) //观看时间，秒
                    .put("DurationTime", durationTime) //本次停留时间，秒
                    .NotParse()
                    .requestData(TAG, null);
        }
    }

    @Override
    protected void onDestroy() {
        mOrientationListener.disable();
        orientationHandler.removeMessages(0);
        if (timer != null) {
            timer.cancel();
        }
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        stopUpdateTimer();
        progressUpdateTimer = null;
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        CleanLeakUtils.fixHuaWeiMemoryLeak(this);
        CleanLeakUtils.fixTextLineCacheLeak();
        super.onDestroy();
        if (null != drawable) drawable.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        Logger.i(TAG, "==========" + orientation);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams surfaceViewLayoutParams = surfaceView.getLayoutParams();
            surfaceViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
            surfaceViewLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            fullscreen.setImageResource(R.drawable.alivc_fullscreen_bottom);
            tvAlivcTitleLand.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlPauseImg.getLayoutParams();
            params.width = dip2px(this, 195);
            params.height = dip2px(this, 110);
            rlPauseImg.setLayoutParams(params);
            ibtnMore.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams surfaceViewLayoutParams = surfaceView.getLayoutParams();
            surfaceViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fullscreen.setImageResource(R.drawable.alivc_fullscreen_bottom_close);
            tvAlivcTitleLand.setVisibility(View.VISIBLE);
            // Reads the current video title once the chapter and video lists are loaded.
            if (videochapterList != null && videochapterList.size() > lastChapterPos
                    && videochapterList.get(lastChapterPos).getVideos() != null
                    && videochapterList.get(lastChapterPos).getVideos().size() > lastVideoPos) {
                tvAlivcTitleLand.setText(videochapterList.get(lastChapterPos).getVideos().get(lastVideoPos).getTitle());
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlPauseImg.getLayoutParams();
            params.width = dip2px(this, 355);
            params.height = dip2px(this, 200);
            rlPauseImg.setLayoutParams(params);
            ibtnMore.setVisibility(View.GONE);
        }
        popupDismiss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 handles a held key only once, and that press is consumed here.
        // Other events still go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In portrait it closes the screen; in landscape it only returns to portrait and re-enables
     * the orientation listener after 2 s, as changeScreen does. Other orientation values do
     * nothing.
     */
    private void clickBack() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreen.setImageResource(R.drawable.alivc_fullscreen_bottom);
            orientationHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * Converts dp to px and truncates: 195 dp at density 2.75 gives 536.25, so 536.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    private StringRequest stringRequest;
    private boolean toPlay = false;
    /**
     * True from touch-down until the gesture becomes a drag; ACTION_UP treats the touch as a tap
     * only while it is still true.
     */
    private boolean isaction = false;
    private OrientationEventListener mOrientationListener;
    // 记录某一时刻的朝向角
    private int startRotation;
    /**
     * Window brightness fraction 0..1 and stream volume captured at touch-down; drags are applied
     * relative to them.
     */
    private float mBright;
    private boolean isMute;
    private int mVol;
    /**
     * Screen width at touch-down; a vertical drag starting left of its middle changes brightness.
     */
    private int screenWidth;
    /**
     * Start of the current watch interval; reset by savePlayerState, by resuming from pause, by
     * onRestart and by switching away from a paused video.
     */
    private long startTime;
    /**
     * True while the user has paused; keeps onStop and video switches from posting progress a
     * second time.
     */
    private boolean isPause = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new watch interval starts on return, so time in the background is not reported; onStop
        // already posted the earlier interval unless the video was paused.
        startTime = System.currentTimeMillis();
    }
}

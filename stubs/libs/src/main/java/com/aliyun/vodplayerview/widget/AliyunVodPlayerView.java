// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview.widget, the app's "Lemon" theme), which
// no registry serves. A renderer stand-in: a black frame that draws no video, with plain controls (back,
// title, play/pause, time, full screen; share and replay when a video ends), over the engine stand-in
// AliyunVodPlayer. It takes the source, reports prepared, first frame, play/pause, seek, stopped, completed
// and the position (once a second while playing) through the listeners set, and switches screen mode,
// telling the orientation listener; the app itself turns the activity.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme {
        Lemon
    }

    public interface OnOrientationChangeListener {
        void orientationChange(AliyunScreenMode currentMode);
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }

    public interface OnSeekStartListener {
        void onSeekStart();
    }

    public interface VideoPlayProgressListener {
        void onProgress(int totalTimeMill, int currentTimeMill);

        /** Called with each new URL before it is played; returns the position to resume from. */
        int handleURLCache(String playURL);
    }

    public interface VideoShareInterface {
        void onClickOverBack();

        /** 1 WeChat, 2 WeChat moments, 3 QQ. */
        void shareVideo(int shareType);
    }

    public interface VideoPlayCompleteListener {
        void onCompletion();
    }

    private final AliyunVodPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long createdAt = System.currentTimeMillis();
    private final long createdUptime = SystemClock.uptimeMillis();
    private long openUrlAt = -1;
    private long preparedAt = -1;

    private final ImageView coverView;
    private final TextView titleView;
    private final TextView backView;
    private final ProgressBar loadingView;
    private final LinearLayout controlBar;
    private final TextView playButton;
    private final TextView timeView;
    private final TextView screenButton;
    private final LinearLayout endPanel;
    private final TextView endBackView;

    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private boolean autoPlay;
    private boolean pausedByStop;

    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private IAliyunVodPlayer.OnStoppedListener onStoppedListener;
    private IAliyunVodPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IAliyunVodPlayer.OnErrorListener onErrorListener;
    private IAliyunVodPlayer.OnCircleStartListener onCircleStartListener;
    private IAliyunVodPlayer.OnUrlTimeExpiredListener onUrlTimeExpiredListener;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener onTimeExpiredErrorListener;
    private NetConnectedListener netConnectedListener;
    private VideoShareInterface shareListener;
    private VideoPlayCompleteListener completeListener;
    private OnOrientationChangeListener orientationChangeListener;
    private OnPlayStateBtnClickListener playStateBtnClickListener;
    private OnSeekStartListener seekStartListener;
    private VideoPlayProgressListener progressListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            updateTime();
            if (player.isPlaying()) {
                if (progressListener != null) {
                    progressListener.onProgress((int) player.getDuration(), (int) player.getCurrentPosition());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        player = new AliyunVodPlayer(context);

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backView = label(context, "返回");
        backView.setVisibility(GONE);
        titleView = label(context, "");
        topBar.addView(backView);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(0x99000000);
        playButton = label(context, "播放");
        timeView = label(context, "");
        screenButton = label(context, "全屏");
        controlBar.addView(playButton);
        controlBar.addView(timeView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controlBar.addView(screenButton);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        endPanel = new LinearLayout(context);
        endPanel.setGravity(Gravity.CENTER);
        endPanel.setBackgroundColor(0xCC000000);
        endPanel.setVisibility(GONE);
        endBackView = label(context, "返回");
        endBackView.setVisibility(GONE);
        TextView shareWx = label(context, "微信");
        TextView shareMoments = label(context, "朋友圈");
        TextView shareQQ = label(context, "QQ");
        TextView replay = label(context, "重播");
        endPanel.addView(endBackView);
        endPanel.addView(shareWx);
        endPanel.addView(shareMoments);
        endPanel.addView(shareQQ);
        endPanel.addView(replay);
        addView(endPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A tap only toggles the control bar; the SDK view's gesture layer, which also seeks and
        // sets volume and brightness by dragging, has no counterpart in this stub.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlBar.setVisibility(controlBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenMode != AliyunScreenMode.Small) {
                    changeScreenMode(AliyunScreenMode.Small);
                }
            }
        });
        endBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onClickOverBack();
                }
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPlayState();
            }
        });
        screenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenMode == AliyunScreenMode.Small) {
                    changeScreenMode(isLandscapeVideo() == 1 ? AliyunScreenMode.Vertical : AliyunScreenMode.Horizontal);
                } else {
                    changeScreenMode(AliyunScreenMode.Small);
                }
            }
        });
        shareWx.setOnClickListener(share(1));
        shareMoments.setOnClickListener(share(2));
        shareQQ.setOnClickListener(share(3));
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                endPanel.setVisibility(GONE);
                player.start();
                handler.post(ticker);
            }
        });

        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                preparedAt = SystemClock.uptimeMillis();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && player.getPlayerState() == IAliyunVodPlayer.PlayerState.Prepared) {
                    player.start();
                }
                updateTime();
            }
        });
        player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                coverView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                if (onFirstFrameStartListener != null) {
                    onFirstFrameStartListener.onFirstFrameStart();
                }
                handler.post(ticker);
            }
        });
        player.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                handler.removeCallbacks(ticker);
                updateTime();
                endPanel.setVisibility(VISIBLE);
                if (completeListener != null) {
                    completeListener.onCompletion();
                }
            }
        });
        player.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                if (onStoppedListener != null) {
                    onStoppedListener.onStopped();
                }
            }
        });
        player.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                updateTime();
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra, String msg) {
                loadingView.setVisibility(GONE);
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra, msg);
                }
            }
        });
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private OnClickListener share(final int shareType) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.shareVideo(shareType);
                }
            }
        };
    }

    private void switchPlayState() {
        IAliyunVodPlayer.PlayerState state = player.getPlayerState();
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            player.pause();
        } else if (state == IAliyunVodPlayer.PlayerState.Paused) {
            player.resume();
        } else if (state == IAliyunVodPlayer.PlayerState.Prepared || state == IAliyunVodPlayer.PlayerState.Completed) {
            endPanel.setVisibility(GONE);
            player.start();
        }
        handler.post(ticker);
        if (playStateBtnClickListener != null) {
            playStateBtnClickListener.onPlayBtnClick(player.getPlayerState());
        }
    }

    private void updateTime() {
        playButton.setText(player.isPlaying() ? "暂停" : "播放");
        timeView.setText(format(player.getCurrentPosition()) + " / " + format(player.getDuration()));
    }

    private static String format(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Plays a new URL: asks the progress listener for the position to resume from (returned, for the
     * caller to seek to once prepared), then prepares the source; it starts by itself if auto play is on.
     */
    public int playNextVideoByURL(String url) {
        int seekPos = progressListener != null ? progressListener.handleURLCache(url) : 0;
        endPanel.setVisibility(GONE);
        coverView.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        handler.removeCallbacks(ticker);
        player.reset();
        openUrlAt = SystemClock.uptimeMillis();
        preparedAt = -1;
        player.prepareAsync(url);
        return seekPos;
    }

    public void seekTo(int position) {
        if (seekStartListener != null) {
            seekStartListener.onSeekStart();
        }
        player.seekTo(position);
    }

    public void stopPlay() {
        handler.removeCallbacks(ticker);
        player.stop();
        coverView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        updateTime();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return player.getPlayerState();
    }

    /** 0 landscape, 1 portrait, -1 not known yet; every prepared source of the stand-in is landscape. */
    public int isLandscapeVideo() {
        return player.getDuration() > 0 ? 0 : -1;
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    /** Switches the mode and tells the orientation listener. */
    public void changeScreenMode(AliyunScreenMode mode) {
        if (mode == null || mode == screenMode) {
            return;
        }
        screenMode = mode;
        screenButton.setText(mode == AliyunScreenMode.Small ? "全屏" : "退出全屏");
        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(mode);
        }
    }

    /** Marks the view small again without telling the listener (the caller is already handling it). */
    public void changeToSmallScreenMode() {
        screenMode = AliyunScreenMode.Small;
        screenButton.setText("全屏");
    }

    /** Stage times of the last source: create_player as a wall-clock time, the others in ms after it. */
    public Map<String, String> getAllDebugInfo() {
        // Built from this view's own clock stamps rather than from the engine's report, so
        // find-stream and open-stream always carry the same prepared time.
        Map<String, String> info = new HashMap<>();
        info.put("create_player", String.valueOf((double) createdAt));
        if (openUrlAt >= 0) {
            info.put("open-url", String.valueOf((double) (openUrlAt - createdUptime)));
        }
        if (preparedAt >= 0) {
            info.put("find-stream", String.valueOf((double) (preparedAt - createdUptime)));
            info.put("open-stream", String.valueOf((double) (preparedAt - createdUptime)));
        }
        return info;
    }

    public ImageView getmCoverView() {
        return coverView;
    }

    public void showCoverView() {
        coverView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showBackView() {
        backView.setVisibility(VISIBLE);
    }

    public void hindBackView() {
        backView.setVisibility(GONE);
    }

    public void hindControlView() {
        controlBar.setVisibility(GONE);
    }

    /** Whether the share-and-replay panel shows its own back button. */
    public void isShowShareAndReplayBackView(boolean show) {
        endBackView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showShreAndReplayView() {
        endPanel.setVisibility(VISIBLE);
    }

    /** Resumes what onStop paused. */
    public void onResume() {
        if (pausedByStop) {
            pausedByStop = false;
            player.resume();
            handler.post(ticker);
        }
    }

    /** Pauses a playing video while the screen is away. */
    public void onStop() {
        if (player.isPlaying()) {
            pausedByStop = true;
            player.pause();
            updateTime();
        }
    }

    public void onDestroy() {
        handler.removeCallbacks(ticker);
        player.release();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Empty body: the mode is dropped, whereas the SDK view hands it on to its player; this stub
     * draws no video that could be scaled.
     */
    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        player.setPlayingCache(enable, saveDir, maxDuration, maxSize);
    }

    /**
     * Empty body: the SDK view recolours its controls for the chosen theme, while this one always
     * keeps its white labels.
     */
    public void setTheme(Theme theme) {
    }

    /** The player's log goes to Android's log already. */
    public void enableNativeLog() {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Loop play is not offered, so this listener is kept but never called. */
    public void setOnCircleStartListener(IAliyunVodPlayer.OnCircleStartListener listener) {
        onCircleStartListener = listener;
    }

    /** URL sources do not expire, so these two listeners are kept but never called. */
    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
        onUrlTimeExpiredListener = listener;
    }

    public void setOnTimeExpiredErrorListener(IAliyunVodPlayer.OnTimeExpiredErrorListener listener) {
        onTimeExpiredErrorListener = listener;
    }

    /** Nothing is streamed, so the network state is not watched and this listener is never called. */
    public void setNetConnectedListener(NetConnectedListener listener) {
        netConnectedListener = listener;
    }

    public void setShareListener(VideoShareInterface listener) {
        shareListener = listener;
    }

    public void setOnCompletionListener(VideoPlayCompleteListener listener) {
        completeListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        playStateBtnClickListener = listener;
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        seekStartListener = listener;
    }

    public void setPlayProgressListener(VideoPlayProgressListener listener) {
        progressListener = listener;
    }
}

// Stand-in for the Aliyun VOD player engine (com.aliyun.vodplayer.media), which no registry serves. It is a
// renderer stand-in: it takes the source (a video id with its play credential, or a URL), draws no video
// and fetches nothing, and runs the player's state machine on a clock: prepared, started (first frame),
// paused, resumed, seeked, stopped and completed are reported through the listeners set, on the main
// thread. With no media to read, every source is taken as a landscape video of NOMINAL_DURATION_MS offered
// in the qualities FD, LD, SD and HD; the position advances with SystemClock.uptimeMillis() times the
// play speed. A source with no video id, credential or URL reports ALIVC_ERR_INVALID_INPUTFILE.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.alivc.player.AliyunErrorCode;

import java.util.Arrays;
import java.util.List;

/**
 * Every callback is a Runnable posted to the main looper, not an event from decoding or the
 * network as in the real engine. The generation counter, raised by prepare, fail, stop and reset,
 * turns a prepared, error, first-frame or seek-complete callback still queued for an earlier
 * source into a no-op when it runs. The stopped and quality callbacks carry no such check.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    /** The length the stand-in gives every source. */
    public static final int NOMINAL_DURATION_MS = 120 * 1000;
    private static final List<String> QUALITIES = Arrays.asList("FD", "LD", "SD", "HD");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private String source;
    private String quality;
    private AliyunMediaInfo mediaInfo;
    private long duration;
    private long position;
    private long startedAt;
    private float speed = 1f;
    private boolean firstFrameShown;
    private int generation;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;
    private OnChangeQualityListener onChangeQualityListener;
    private OnCircleStartListener onCircleStartListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.Started) {
                return;
            }
            position = duration;
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    public void prepareAsync(AliyunPlayAuth playAuth) {
        if (playAuth == null || TextUtils.isEmpty(playAuth.getVideoId()) || TextUtils.isEmpty(playAuth.getPlayAuth())) {
            fail();
        } else {
            prepare(playAuth.getVideoId(), playAuth.getQuality());
        }
    }

    /** Prepares a URL source (what the player view plays). */
    public void prepareAsync(String url) {
        if (TextUtils.isEmpty(url)) {
            fail();
        } else {
            prepare(url, null);
        }
    }

    private void prepare(String newSource, String newQuality) {
        cancelPending();
        final int current = ++generation;
        source = newSource;
        quality = newQuality != null && QUALITIES.contains(newQuality) ? newQuality : "LD";
        state = PlayerState.Idle;
        position = 0;
        duration = 0;
        firstFrameShown = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != generation) {
                    return;
                }
                duration = NOMINAL_DURATION_MS;
                mediaInfo = new AliyunMediaInfo(source, (int) duration, QUALITIES);
                state = PlayerState.Prepared;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    private void fail() {
        cancelPending();
        final int current = ++generation;
        state = PlayerState.Error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == generation && onErrorListener != null) {
                    AliyunErrorCode error = AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE;
                    onErrorListener.onError(error.getCode(), 0, error.getDescription());
                }
            }
        });
    }

    public void start() {
        if (state == PlayerState.Completed) {
            position = 0;
        } else if (state != PlayerState.Prepared && state != PlayerState.Paused) {
            return;
        }
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!firstFrameShown) {
            firstFrameShown = true;
            final int current = generation;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current == generation && onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            position = getCurrentPosition();
            state = PlayerState.Paused;
            handler.removeCallbacks(completion);
        }
    }

    public void resume() {
        if (state == PlayerState.Paused) {
            start();
        }
    }

    public void stop() {
        if (state == PlayerState.Idle && source == null) {
            return;
        }
        position = getCurrentPosition();
        cancelPending();
        generation++;
        state = PlayerState.Stopped;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onStoppedListener != null) {
                    onStoppedListener.onStopped();
                }
            }
        });
    }

    public void reset() {
        cancelPending();
        generation++;
        state = PlayerState.Idle;
        source = null;
        mediaInfo = null;
        duration = 0;
        position = 0;
        firstFrameShown = false;
    }

    public void release() {
        reset();
    }

    public void seekTo(int msec) {
        if (state != PlayerState.Prepared && state != PlayerState.Started
                && state != PlayerState.Paused && state != PlayerState.Completed) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        if (state == PlayerState.Completed) {
            state = PlayerState.Paused;
        }
        if (state == PlayerState.Started) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        final int current = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == generation && onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getCurrentPosition() {
        if (state == PlayerState.Started) {
            long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
            return Math.min(duration, position + played);
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    /** Nothing is streamed, so the whole prepared source counts as buffered. */
    public int getBufferingPosition() {
        return (int) duration;
    }

    public void setPlaySpeed(float playSpeed) {
        if (playSpeed <= 0) {
            return;
        }
        if (state == PlayerState.Started) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        speed = playSpeed;
        if (state == PlayerState.Started) {
            scheduleCompletion();
        }
    }

    /**
     * Only the stored quality name changes; unlike the real player, no other stream is loaded. The
     * result is reported on a later main-loop turn and fails with -1 when nothing is prepared or
     * the name is not FD, LD, SD or HD.
     */
    public void changeQuality(final String newQuality) {
        final boolean offered = mediaInfo != null && QUALITIES.contains(newQuality);
        if (offered) {
            quality = newQuality;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onChangeQualityListener == null) {
                    return;
                }
                if (offered) {
                    onChangeQualityListener.onChangeQualitySuccess(newQuality);
                } else {
                    onChangeQualityListener.onChangeQualityFail(-1, "quality not offered: " + newQuality);
                }
            }
        });
    }

    /** Null until a source is prepared. */
    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /** No video is drawn: the surface is not used. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    /** Nothing is downloaded, so there is nothing to cache. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /**
     * The timeout is ignored because nothing is fetched; the real player applies it to its network
     * reads.
     */
    public void setNetworkTimeout(int timeout) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }

    /** Loop play is never switched on here, so this listener is kept but never called. */
    public void setOnCircleStartListener(OnCircleStartListener listener) {
        onCircleStartListener = listener;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        long left = (long) Math.ceil((duration - position) / speed);
        handler.postDelayed(completion, Math.max(0, left));
    }

    private void cancelPending() {
        handler.removeCallbacks(completion);
    }
}

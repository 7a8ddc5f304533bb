/*
 * Keeps one AliyunVodPlayerView for the whole app. getPlayer creates it on the first call and
 * returns that same instance afterwards. clearPlayerView stops, destroys and forgets it, so the
 * next getPlayer builds a new one.
 */
package com.lemon.acctoutiao.tools;

import android.content.Context;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lemon.acctoutiao.R;

/**
 * 播放器工具类，实现全局只存在一个播放器
 */

public class VideoPlayerUtil {

    private static AliyunVodPlayerView playerView = null;

    private VideoPlayerUtil() {

    }

    public static AliyunVodPlayerView getPlayer(Context context) {
        synchronized (VideoPlayerUtil.class) {
            if (playerView == null) {
                // The player view is built with the first caller's context; later callers'
                // contexts are ignored until clearPlayerView runs.
                playerView = new AliyunVodPlayerView(context);
                playerView.setId(R.id.player_view);
                playerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                // onResume is called right after creation, before the view is handed to any
                // caller.
                playerView.onResume();
            }
        }
        return playerView;
    }

    public static void clearPlayerView() {
        if (playerView != null) {
            playerView.stopPlay();
            playerView.onStop();
            playerView.onDestroy();
            // Clearing the field is what lets the next getPlayer call create a fresh player.
            playerView = null;
        }
    }
}

// Stand-in for the Aliyun VOD player (com.aliyun.vodplayer.media): what the player knows of a prepared video.
package com.aliyun.vodplayer.media;

import java.util.ArrayList;
import java.util.List;

public class AliyunMediaInfo {
    private final String videoId;
    private final int duration;
    private final List<String> qualities;

    AliyunMediaInfo(String videoId, int duration, List<String> qualities) {
        this.videoId = videoId;
        this.duration = duration;
        this.qualities = new ArrayList<>(qualities);
    }

    public String getVideoId() {
        return videoId;
    }

    public int getDuration() {
        return duration;
    }

    /** The stream qualities the source offers (FD, LD, SD, HD). */
    public List<String> getQualities() {
        return qualities;
    }
}

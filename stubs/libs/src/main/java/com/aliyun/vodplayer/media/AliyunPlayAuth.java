// Stand-in for the Aliyun VOD player (com.aliyun.vodplayer.media): a video id with its play credential.
package com.aliyun.vodplayer.media;

/**
 * The builder keeps its values unchecked; a missing id or credential is only turned into an error
 * by AliyunVodPlayer.prepareAsync.
 */
public class AliyunPlayAuth {
    private final String vid;
    private final String playAuth;
    private final String quality;

    private AliyunPlayAuth(String vid, String playAuth, String quality) {
        this.vid = vid;
        this.playAuth = playAuth;
        this.quality = quality;
    }

    public String getVideoId() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getQuality() {
        return quality;
    }

    public static class AliyunPlayAuthBuilder {
        private String vid;
        private String playAuth;
        private String quality;

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(vid, playAuth, quality);
        }
    }
}

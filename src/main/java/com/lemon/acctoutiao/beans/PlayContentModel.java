/*
 * Holds the response for a live course's lessons, nested as data, then videos. Each VideosBean
 * carries a status code, the lesson's start and end times and a played flag. status selects how a
 * lesson is presented, using the codes noted on that field.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The lessons of a live course. */
public class PlayContentModel extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set or filled by a parser; guard it before iterating.
         */
        private List<VideosBean> videos;

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public static class VideosBean {

            private String title;
            /** 1 is live, 2 shows its time, -1 is over. */
            private int status;
            /** Milliseconds. */
            private long liveStartTime;
            /**
             * Uses the same unit as liveStartTime; together the two bound the lesson's live
             * window.
             */
            private long liveEndTime;
            /**
             * A separate flag from status; its getter is named isIsPlayed after the field.
             */
            private boolean isPlayed;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getLiveStartTime() {
                return liveStartTime;
            }

            public void setLiveStartTime(long liveStartTime) {
                this.liveStartTime = liveStartTime;
            }

            public long getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(long liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public boolean isIsPlayed() {
                return isPlayed;
            }

            public void setIsPlayed(boolean isPlayed) {
                this.isPlayed = isPlayed;
            }
        }
    }
}

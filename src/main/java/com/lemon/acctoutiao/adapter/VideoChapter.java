/*
 * Plain data holder for a chapter: its tag, chapter number, product id, title and the list of
 * Video entries it contains. Video is an inner class that holds per-video fields, including
 * several typed as Object, live and viewing timestamps, and playback progress. There is no logic
 * beyond getters and setters.
 */
package com.lemon.acctoutiao.adapter;

import java.util.List;

public class VideoChapter {

    private int tag;
    private int chapterSn;
    private int prodId;
    private String title;
    /**
     * Null until setVideos is called.
     */
    private List<Video> videos;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getChapterSn() {
        return chapterSn;
    }

    public void setChapterSn(int chapterSn) {
        this.chapterSn = chapterSn;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    /**
     * Video is a non-static inner class, so creating one in code needs an enclosing chapter, as in
     * chapter.new Video().
     */
    public class Video {

        /**
         * Its accessors are isLiveing and setLiveing, so bean-style tools see the property as
         * "liveing".
         */
        private boolean isLiveing;
        private int videoNum;
        private int videoSn;
        private String title;
        /**
         * Several fields here are typed Object, so they hold whatever value was assigned. Callers
         * must check the runtime type before casting.
         */
        private Object description1;
        private Object description2;
        private Object smallPic;
        private Object bigPic;
        private Object pathH;
        private Object pathS;
        private Object pathL;
        private String videoId;
        private int status1;
        private int status;
        /**
         * Timestamps are kept as long, while duration and videoCurrentTime are int.
         */
        private long liveDate;
        private String liveLink;
        /**
         * Held as an int, not a boolean.
         */
        private int isPlayed;
        private int videoCurrentTime;
        private long endTime;
        private long viewDate;
        private int duration;

        public boolean isLiveing() {
            return isLiveing;
        }

        public void setLiveing(boolean liveing) {
            isLiveing = liveing;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getVideoSn() {
            return videoSn;
        }

        public void setVideoSn(int videoSn) {
            this.videoSn = videoSn;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getDescription1() {
            return description1;
        }

        public void setDescription1(Object description1) {
            this.description1 = description1;
        }

        public Object getDescription2() {
            return description2;
        }

        public void setDescription2(Object description2) {
            this.description2 = description2;
        }

        public Object getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(Object smallPic) {
            this.smallPic = smallPic;
        }

        public Object getBigPic() {
            return bigPic;
        }

        public void setBigPic(Object bigPic) {
            this.bigPic = bigPic;
        }

        public Object getPathH() {
            return pathH;
        }

        public void setPathH(Object pathH) {
            this.pathH = pathH;
        }

        public Object getPathS() {
            return pathS;
        }

        public void setPathS(Object pathS) {
            this.pathS = pathS;
        }

        public Object getPathL() {
            return pathL;
        }

        public void setPathL(Object pathL) {
            this.pathL = pathL;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getStatus1() {
            return status1;
        }

        public void setStatus1(int status1) {
            this.status1 = status1;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getLiveDate() {
            return liveDate;
        }

        public void setLiveDate(long liveDate) {
            this.liveDate = liveDate;
        }

        public String getLiveLink() {
            return liveLink;
        }

        public void setLiveLink(String liveLink) {
            this.liveLink = liveLink;
        }

        public int getIsPlayed() {
            return isPlayed;
        }

        public void setIsPlayed(int isPlayed) {
            this.isPlayed = isPlayed;
        }

        public int getVideoCurrentTime() {
            return videoCurrentTime;
        }

        public void setVideoCurrentTime(int videoCurrentTime) {
            this.videoCurrentTime = videoCurrentTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getViewDate() {
            return viewDate;
        }

        public void setViewDate(long viewDate) {
            this.viewDate = viewDate;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}

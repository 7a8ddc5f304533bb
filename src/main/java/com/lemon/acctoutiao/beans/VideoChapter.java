/*
 * Describes one chapter of a video product: a tag, a product id, a chapter number, a title and its
 * list of videos. Each entry in that list is the inner Video type. On top of the usual id, title
 * and path fields, it holds live-stream fields, viewing progress and play-state bookkeeping. Both
 * classes are plain holders whose accessors go straight to fields, so state only changes when a
 * caller sets it.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

/**
 * 视频章节列表
 */
public class VideoChapter {
    private int tag;
    private int prodId;
    private int chapterSn;
    private String title;
    /**
     * Null until set; getVideos returns this same list object, so changes made through it show up
     * in the chapter.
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
     * A non-static inner class, so every instance is tied to an enclosing VideoChapter; outside
     * this class one is created as chapter.new Video().
     */
    public class Video {
        private boolean isLiveing;//是否直播
        private int videoCurrentTime;//视频已经观看的时间,默认为0
        /**
         * An int rather than a boolean, so checks must compare it with 1 instead of testing it as
         * true or false.
         */
        private int isPlayed;//是否播放过，如果观看过就为1，默认为0
        private long endTime;//上次观看时间
        private String videoId;
        private int videoSn;
        private String title;
        /**
         * The descriptions, pictures and paths are typed Object, so any value set is held as it
         * is. Callers must check its runtime type before casting, because a wrong cast fails with
         * ClassCastException.
         */
        private Object description1;
        private Object description2;
        private Object smallPic;
        private Object bigPic;
        private Object pathH;
        private Object pathS;
        private Object pathL;
        /**
         * status1 and status are two independent ints; neither setter updates the other.
         */
        private int status1;
        private int status;
        /**
         * liveDate, viewDate and endTime are longs stored as given; nothing here sets their unit
         * or converts them.
         */
        private long liveDate;
        private long viewDate;
        private String liveLink;
        /**
         * duration and videoCurrentTime are set independently; nothing here keeps videoCurrentTime
         * within duration.
         */
        private int duration;
        private int videoNum;


        public boolean isLiveing() {
            return isLiveing;
        }

        /**
         * The setter drops the "is" of the field name, so JavaBeans introspection sees a property
         * named liveing.
         */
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

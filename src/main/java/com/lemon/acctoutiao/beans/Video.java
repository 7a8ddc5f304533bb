/*
 * Holds one video unit parsed from JSON: id, status, title, two descriptions, two pictures and
 * three path variants, through plain setters and getters with no logic. Every field starts at
 * null, 0 or false until set. It is a separate top-level type from VideoChapter.Video, which has a
 * different set of fields, so the import decides which one a caller gets.
 */
package com.lemon.acctoutiao.beans;

/**
 * 视频unit的json类
 */
public class Video {
    /**
     * A boolean here, whereas VideoChapter.Video keeps its played state as an int, 0 or 1.
     */
    private boolean played;//是否播放过
    private String videoId;
    private int status;
    private int videoSn;
    /**
     * pathL, pathH and pathS are independent strings; nothing here chooses among them or checks
     * that any is set.
     */
    private String pathL;
    private String pathH;
    private String title;
    private String description1;
    private String smallPic;
    private String description2;
    private String pathS;
    private String bigPic;
    /**
     * videoNum and videoSn are separate ints; setting one never touches the other.
     */
    private int videoNum;

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public void setVideoSn(int videoSn) {
        this.videoSn = videoSn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setPathH(String pathH) {
        this.pathH = pathH;
    }

    public void setPathS(String pathS) {
        this.pathS = pathS;
    }

    public void setPathL(String pathL) {
        this.pathL = pathL;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getVideoSn() {
        return videoSn;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getPathH() {
        return pathH;
    }

    public String getPathS() {
        return pathS;
    }

    public String getPathL() {
        return pathL;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPlayed() {
        return played;
    }
}

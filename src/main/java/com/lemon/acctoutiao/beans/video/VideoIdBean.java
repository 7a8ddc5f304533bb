package com.lemon.acctoutiao.beans.video;

import java.io.Serializable;

/**
 * Id of a video, stored by greenDAO (VideoIdBeanDao, key videoNum) and passed in intents as the
 * list of videos to page through.
 */
public class VideoIdBean implements Serializable {

    private Long videoNum;

    public VideoIdBean() {
    }

    public VideoIdBean(Long videoNum) {
        this.videoNum = videoNum;
    }

    public Long getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(Long videoNum) {
        this.videoNum = videoNum;
    }
}

/*
 * Holds the video detail request parameters, a long VideoNum and an int PageSize, and also
 * inherits BaseBean's members; neither value is checked, and both start at 0.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * 获取视频详情请求参数
 */
public class VideoDetailRequestBean  extends BaseBean{

    private long VideoNum;
    private int PageSize;

    public long getVideoNum() {
        return VideoNum;
    }

    public void setVideoNum(long VideoNum) {
        this.VideoNum = VideoNum;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }
}

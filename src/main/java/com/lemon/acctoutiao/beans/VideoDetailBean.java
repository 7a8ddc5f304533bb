/*
 * Wraps one video detail result: the BaseBean fields plus data, a single
 * VideoListBean.DataBean.VideoBean, so a detail result shares its type with list entries.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.video.VideoListBean;

/**
 * 获取视频详情数据模型
 */
public class VideoDetailBean extends BaseBean {

    private VideoListBean.DataBean.VideoBean data;

    public VideoListBean.DataBean.VideoBean getData() {
        return data;
    }

    public void setData(VideoListBean.DataBean.VideoBean data) {
        this.data = data;
    }



}

/*
 * Same shape as VideoDetailBean, but data is a list of VideoListBean.DataBean.VideoBean that stays
 * null until set, so list and detail responses share one video type.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.video.VideoListBean;

import java.util.List;

/**
 * 获取视频列表详情
 */
public class VideoDetailBeanList extends BaseBean {

    private List<VideoListBean.DataBean.VideoBean> data;

    public List<VideoListBean.DataBean.VideoBean> getData() {
        return data;
    }

    public void setData(List<VideoListBean.DataBean.VideoBean> data) {
        this.data = data;
    }

}

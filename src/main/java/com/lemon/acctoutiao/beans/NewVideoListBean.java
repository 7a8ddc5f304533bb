/*
 * Extends BaseBean with a list whose entries reuse VideoListBean.DataBean.VideoBean, so each item
 * has that class's shape. The list is returned by reference.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.video.VideoListBean;

import java.util.List;

public class NewVideoListBean extends BaseBean {

    private List<VideoListBean.DataBean.VideoBean> data;

    public List<VideoListBean.DataBean.VideoBean> getData() {
        return data;
    }

    public void setData(List<VideoListBean.DataBean.VideoBean> data) {
        this.data = data;
    }

}

/*
 * Wraps a single VideoPlayUrlBean.DataBean on top of BaseBean, holding one data object rather than
 * a list.
 */
package com.lemon.acctoutiao.beans.video;

import com.lemon.acctoutiao.base.BaseBean;

public class VideoPlayUrlBean2 extends BaseBean{
    private VideoPlayUrlBean.DataBean data;

    public VideoPlayUrlBean.DataBean getData() {
        return data;
    }

    public void setData(VideoPlayUrlBean.DataBean data) {
        this.data = data;
    }
}

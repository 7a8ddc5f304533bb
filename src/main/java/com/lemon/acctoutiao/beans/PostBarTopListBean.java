package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The pinned posts of a forum or topic list. */
public class PostBarTopListBean extends BaseBean {

    private List<TopicBean> data;

    public List<TopicBean> getData() {
        return data;
    }

    public void setData(List<TopicBean> data) {
        this.data = data;
    }
}

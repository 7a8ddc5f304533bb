/*
 * Response wrapper extending BaseBean whose data field carries one TopicBean post.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * 帖子详情
 */
public class PostDetailBean extends BaseBean {

    private TopicBean data;

    public TopicBean getData() {
        return data;
    }

    public void setData(TopicBean data) {
        this.data = data;
    }
}

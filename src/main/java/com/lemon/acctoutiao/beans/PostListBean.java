/*
 * Response wrapper extending BaseBean holding a list of TopicBean posts; its accessors are named
 * getPostData and setPostData but read and write the field data.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class PostListBean extends BaseBean {

    private List<TopicBean> data;

    public List<TopicBean> getPostData() {
        return data;
    }

    public void setPostData(List<TopicBean> data) {
        this.data = data;
    }

}

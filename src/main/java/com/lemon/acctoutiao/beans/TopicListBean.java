/*
 * Wraps one page of topics as a list of TopicBean, left null when the answer carries no list.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** A page of topics. */
public class TopicListBean extends BaseBean {

    private List<TopicBean> data;

    public List<TopicBean> getData() {
        return data;
    }

    public void setData(List<TopicBean> data) {
        this.data = data;
    }
}

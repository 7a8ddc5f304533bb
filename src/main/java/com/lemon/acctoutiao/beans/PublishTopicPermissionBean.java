package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Whether the user may publish a topic. */
public class PublishTopicPermissionBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}

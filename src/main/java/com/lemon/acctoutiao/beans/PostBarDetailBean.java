/*
 * Response wrapper extending BaseBean whose data field carries a single PostBarBean forum section.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class PostBarDetailBean extends BaseBean {

    private PostBarBean data;

    public PostBarBean getData() {
        return data;
    }

    public void setData(PostBarBean data) {
        this.data = data;
    }
}

package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Answer of likes, collections and posts: data tells whether it took effect. */
public class PutDataBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}

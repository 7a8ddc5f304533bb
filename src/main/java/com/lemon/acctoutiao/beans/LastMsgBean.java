/*
 * Extends BaseBean with a single CurrPush payload in data, read and written through a getter and a
 * setter.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class LastMsgBean extends BaseBean {

    private CurrPush data;

    public CurrPush getData() {
        return data;
    }

    public void setData(CurrPush data) {
        this.data = data;
    }
}

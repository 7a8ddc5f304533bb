/*
 * Response wrapper extending BaseBean that carries a single String in the field Data.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class PutStringBean extends BaseBean {

    private String Data;


    public String getData() {
        return Data;
    }

    public void setData(String data) {
        this.Data = data;
    }
}

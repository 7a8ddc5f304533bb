package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

/** Answer of checking an SMS code (me/ChangeMobile and the phone change). */
public class ConfirmCodeBean extends BaseRootBean {

    private boolean succeed;
    private String msg;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

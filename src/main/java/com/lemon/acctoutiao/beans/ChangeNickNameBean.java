package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

/**
 * Answer of me/ChangeNickName. succeed tells the outcome; code 1 or 2 are refusals that need no
 * second try.
 */
public class ChangeNickNameBean extends BaseRootBean {

    private boolean succeed;
    private int code;
    private String msg;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

package com.lemon.acctoutiao.base;

/**
 * Common envelope of the app's JSON answers: code (1000 means success, which BaseNetPresenter
 * checks before it calls updateView), a finer subCode, and msg, the server's text for the user.
 * Subclasses add their own data field. msg is public because some screens read the field directly.
 */
public class BaseBean extends BaseRootBean {

    private int code;
    private int subCode;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

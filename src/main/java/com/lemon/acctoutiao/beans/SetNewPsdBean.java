/*
 * Answer of a password reset, where result holds the status as text, so compare it with "1" using
 * equals, never as a number; msg carries the server's accompanying message.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

/** Answer of setting a new password; result "1" means done. */
public class SetNewPsdBean extends BaseRootBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

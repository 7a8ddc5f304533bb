/*
 * Holds a result flag, an AuthCode string and a Msg string on top of BaseRootBean, each set and
 * read as given.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

public class RegisterBean extends BaseRootBean {

    /**
     * Reads false until setResult is called, so an unset bean looks the same as a false result.
     */
    private boolean Result;
    private String AuthCode;
    private String Msg;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String AuthCode) {
        this.AuthCode = AuthCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}

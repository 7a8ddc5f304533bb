/*
 * Holds one response record: a numeric code, a sub-code and a message, a local-user flag, a mobile
 * number, a stamp and an auth code. Each value is set and read through a plain accessor pair, with
 * no checks and no conversion.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

public class LoginThreeBean extends BaseRootBean {

    /**
     * The fields keep their capitalised names exactly, so any mapping done by field name sees Code
     * rather than code. Unset values stay 0, false or null.
     */
    private int Code;
    private String SubCode;
    private String Msg;
    private boolean IsLocalUser;
    private String Mobile;
    private String Stamp;
    private String AuthCode;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getSubCode() {
        return SubCode;
    }

    public void setSubCode(String SubCode) {
        this.SubCode = SubCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public boolean isIsLocalUser() {
        return IsLocalUser;
    }

    public void setIsLocalUser(boolean IsLocalUser) {
        this.IsLocalUser = IsLocalUser;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getStamp() {
        return Stamp;
    }

    public void setStamp(String Stamp) {
        this.Stamp = Stamp;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String AuthCode) {
        this.AuthCode = AuthCode;
    }

}

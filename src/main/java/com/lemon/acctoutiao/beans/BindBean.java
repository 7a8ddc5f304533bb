/*
 * Adds an AuthCode string and a Msg string to BaseRootBean. The fields keep their capitalized
 * names, and the accessors store and return them unchanged.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

public class BindBean extends BaseRootBean{
    private String AuthCode;
    private String Msg;
    public void setAuthCode(String AuthCode){
        this.AuthCode=AuthCode;
    }
    public String getAuthCode(){
        return this.AuthCode;
    }
    public void setMsg(String Msg){
        this.Msg=Msg;
    }
    public String getMsg(){
        return this.Msg;
    }
}

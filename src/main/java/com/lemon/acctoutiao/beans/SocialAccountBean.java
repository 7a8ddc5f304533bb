package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

import java.util.List;

/**
 * Answer of BIND_SOCIAL (GET v2/api/SoscialAccount on the auth host): the social accounts bound to
 * the signed-in user. Names are capitalised like the auth host's other answers (BindBean,
 * LoginBind); each entry carries the same fields as the profile sent to /api/Bind (AppId "1020"
 * for WeChat, AppUserSn the openid, UserName the nickname).
 */
public class SocialAccountBean extends BaseRootBean {
    private int Code;
    private String Msg;
    private List<LoginBind.OpenUserInfoEntity> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<LoginBind.OpenUserInfoEntity> getData() {
        return Data;
    }

    public void setData(List<LoginBind.OpenUserInfoEntity> data) {
        Data = data;
    }
}

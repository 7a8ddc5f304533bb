package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

/** Token of the client_credentials grant (v2/oauth/token), used before the user logs in. */
public class PhoneCodeBean extends BaseRootBean {

    private String access_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}

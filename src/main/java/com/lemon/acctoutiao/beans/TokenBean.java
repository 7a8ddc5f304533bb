/*
 * Holds the fields of an OAuth 2.0 token answer, named in snake_case to match that standard's JSON
 * keys. access_token is sent with token_type as its scheme, refresh_token obtains a new pair, and
 * expires_in counts from when the answer arrived, so 7200 means two hours later. Check error
 * before using any token.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

/** OAuth token of the logged-in user (v2/oauth/token); error is set when the grant was refused. */
public class TokenBean extends BaseRootBean {

    private String access_token;
    private String token_type;
    private String refresh_token;
    /** Seconds. */
    private int expires_in;
    private String error;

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

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

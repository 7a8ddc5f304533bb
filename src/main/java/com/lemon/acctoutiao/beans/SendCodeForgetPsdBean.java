package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

/**
 * Answer of sending an SMS code for a phone change: result "true" sent, "false" not sent, "-4" no
 * such phone number.
 */
public class SendCodeForgetPsdBean extends BaseRootBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

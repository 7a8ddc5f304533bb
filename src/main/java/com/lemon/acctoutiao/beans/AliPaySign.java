/*
 * Response with a status code, message, sub-code and a nested sign payload.
 */
package com.lemon.acctoutiao.beans;

public class AliPaySign {

    public int code;
    public String msg;
    public int subCode;
    public Sign data;

    public class Sign{
        public String sign;
        public int orderSn;
    }
}

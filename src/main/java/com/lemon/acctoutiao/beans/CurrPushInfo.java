/*
 * Response holder pairing an integer code with a CurrPush payload in data.
 */
package com.lemon.acctoutiao.beans;

public class CurrPushInfo {

    public int code;

    public CurrPush data;


}

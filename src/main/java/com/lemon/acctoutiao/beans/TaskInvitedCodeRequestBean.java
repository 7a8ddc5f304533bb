package com.lemon.acctoutiao.beans;

/** Body of the invite-code request. */
public class TaskInvitedCodeRequestBean {

    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}

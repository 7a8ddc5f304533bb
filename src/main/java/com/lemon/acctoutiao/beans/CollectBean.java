package com.lemon.acctoutiao.beans;

/** Body of collecting or liking a topic, post or special topic: its id and the comment type. */
public class CollectBean {

    private int id;
    private int cmtType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCmtType() {
        return cmtType;
    }

    public void setCmtType(int cmtType) {
        this.cmtType = cmtType;
    }
}

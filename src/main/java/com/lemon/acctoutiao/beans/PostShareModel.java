package com.lemon.acctoutiao.beans;

/** Body of removing a collection: its id and type. */
public class PostShareModel {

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

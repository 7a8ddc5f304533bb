package com.lemon.acctoutiao.beans;

/** Same as CollectBean with a long id, for posts and questions. */
public class CollectNewBean {

    private long id;
    private int cmtType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCmtType() {
        return cmtType;
    }

    public void setCmtType(int cmtType) {
        this.cmtType = cmtType;
    }
}

package com.lemon.acctoutiao.beans;

/** Body of liking a topic or post (id), or one of its replies (replyId). */
public class TopicLikeBean {

    private int id;
    private int cmtType;
    private int replyId;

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

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }
}

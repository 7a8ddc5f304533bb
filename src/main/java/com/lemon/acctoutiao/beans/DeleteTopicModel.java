package com.lemon.acctoutiao.beans;

/** One topic reply of the user to delete. */
public class DeleteTopicModel {

    private int tid;
    private int replyId;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }
}

/*
 * Mutable holder of four values with plain getters and setters: msgType and pageSize as ints,
 * lastSendTime as a String, and prodId as a long. Nothing validates or converts them, so unset
 * numbers read as zero and lastSendTime as null.
 */
package com.lemon.acctoutiao.beans;

public class PostMessageBean {

    private int msgType;
    private int pageSize;
    private String lastSendTime;
    private long prodId;

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public String getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(String lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}

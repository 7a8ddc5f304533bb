/*
 * Carries a long LogSn and an int LogEntity for a share-log request, both 0 until set and stored
 * without checks.
 */
package com.lemon.acctoutiao.beans;

public class ShareLogRequestBean {
    private long LogSn;
    private int LogEntity;

    public long getLogSn() {
        return LogSn;
    }

    public void setLogSn(long logSn) {
        LogSn = logSn;
    }

    public int getLogEntity() {
        return LogEntity;
    }

    public void setLogEntity(int logEntity) {
        LogEntity = logEntity;
    }
}

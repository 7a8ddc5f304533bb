/*
 * Pairs two long values, ProdId and LiveDate, each 0 until set. The setters write the capitalised
 * fields directly because the parameter names differ in case.
 */
package com.lemon.acctoutiao.beans;

public class CourseByDate {
    private long ProdId;
    private long LiveDate;

    public long getProdId() {
        return ProdId;
    }

    public void setProdId(long prodId) {
        ProdId = prodId;
    }

    public long getLiveDate() {
        return LiveDate;
    }

    public void setLiveDate(long liveDate) {
        LiveDate = liveDate;
    }
}

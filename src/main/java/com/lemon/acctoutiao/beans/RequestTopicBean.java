/*
 * Carries a long BoundaryDate and an int Count for a topic request; both start at 0 and are stored
 * unchecked.
 */
package com.lemon.acctoutiao.beans;

public class RequestTopicBean {

    private long BoundaryDate;
    private int Count;

    public void setBoundaryDate(long BoundaryDate) {
        this.BoundaryDate = BoundaryDate;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public long getBoundaryDate() {
        return BoundaryDate;
    }

    public int getCount() {
        return Count;
    }
}

/*
 * Holds an ad ID as a long and an int count with plain accessors; both start at 0.
 */
package com.lemon.acctoutiao.beans.news;

public class ShowAdPost {
    private long AdID;
    private int Count;

    public long getAdID() {
        return AdID;
    }

    public void setAdID(long adID) {
        this.AdID = adID;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        this.Count = count;
    }
}

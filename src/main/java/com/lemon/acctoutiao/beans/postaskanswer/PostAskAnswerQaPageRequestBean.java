/*
 * Holds a paging request of two values, a long BoundaryDate and an int Count, each behind a plain
 * getter and setter.
 */
package com.lemon.acctoutiao.beans.postaskanswer;

public class PostAskAnswerQaPageRequestBean {
    private long BoundaryDate;
    private int Count;

    public long getBoundaryDate() {
        return BoundaryDate;
    }

    public void setBoundaryDate(long boundaryDate) {
        BoundaryDate = boundaryDate;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}

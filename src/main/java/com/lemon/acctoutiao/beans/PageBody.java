/*
 * Paging request body; build it with the two-argument constructor or set both fields, because the
 * no-argument constructor leaves both at 0.
 */
package com.lemon.acctoutiao.beans;

/** Paging body: page index and page size. */
public class PageBody {

    private int pageIndex;
    private int pageSize;

    public PageBody() {
    }

    /**
     * Stores both values unchecked; negative or zero values are passed on as given.
     */
    public PageBody(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

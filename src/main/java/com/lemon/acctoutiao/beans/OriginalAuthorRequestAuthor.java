/*
 * Request body with two paging ints; there is no constructor, so both stay 0 until they are set.
 */
package com.lemon.acctoutiao.beans;

/** Paging of an author's articles. */
public class OriginalAuthorRequestAuthor {

    private int pageIndex;
    private int pageCount;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}

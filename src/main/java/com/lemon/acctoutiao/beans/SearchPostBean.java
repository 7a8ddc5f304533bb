/*
 * Request body a search screen fills and sends, one instance per page request; each field defaults
 * to 0 or null until set, so an unset infoType already means the author search.
 */
package com.lemon.acctoutiao.beans;

/** Body of a search: the kind of item (0 authors), page and text. */
public class SearchPostBean {

    private int infoType;
    /**
     * Together these pick which slice of results comes back; both default to 0, so set them before
     * sending.
     */
    private int pageIndex;
    private int pageSize;
    private String searchText;

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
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

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}

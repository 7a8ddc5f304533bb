/*
 * Carries the page size and two date strings for a recommendation request, stored as given with no
 * range or format check; PageSize reads 0 and both dates read null until set.
 */
package com.lemon.acctoutiao.beans;

public class RecommendRequestBean {

    private int PageSize;
    private String LastDate;
    private String BoundaryDate;

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String LastDate) {
        this.LastDate = LastDate;
    }

    public String getBoundaryDate() {
        return BoundaryDate;
    }

    public void setBoundaryDate(String BoundaryDate) {
        this.BoundaryDate = BoundaryDate;
    }
}

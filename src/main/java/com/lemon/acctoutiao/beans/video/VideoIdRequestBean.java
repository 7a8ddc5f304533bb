/*
 * Holds a paging request made of two time strings, CourrentTime and LastTime, an int PageSize and
 * a list of long IDs, each behind plain accessors.
 */
package com.lemon.acctoutiao.beans.video;

import java.util.List;

/**
 * 视频ID请求BEAN类
 */
public class VideoIdRequestBean {
    private String CourrentTime;
    private String LastTime;
    private int PageSize;
    /**
     * setIdList stores the caller's list reference itself, so later changes to that list show
     * through getIdList; the field is null until set.
     */
    private List<Long> IdList;

    public String getCourrentTime() {
        return CourrentTime;
    }

    public void setCourrentTime(String courrentTime) {
        CourrentTime = courrentTime;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public List<Long> getIdList() {
        return IdList;
    }

    public void setIdList(List<Long> idList) {
        IdList = idList;
    }
}

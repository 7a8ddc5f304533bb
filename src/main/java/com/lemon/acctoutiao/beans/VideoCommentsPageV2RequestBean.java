/*
 * Carries the parameters of a video comment page request: the comment target as CmtSn and CmtType,
 * the page position and size, and a long sn. All are exposed through plain getters and setters
 * with no range checks.
 */
package com.lemon.acctoutiao.beans;

/**
 * 视频评论请求
 */
public class VideoCommentsPageV2RequestBean {

    /**
     * The field names start with capitals; a serializer that keys on field names emits them as
     * written, so renaming a field changes the request.
     */
    private int CmtSn;
    private int CmtType;
    private int PageIndex;
    private int PageCount;
    private long sn;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public int getCmtSn() {
        return CmtSn;
    }

    public void setCmtSn(int CmtSn) {
        this.CmtSn = CmtSn;
    }

    public int getCmtType() {
        return CmtType;
    }

    public void setCmtType(int CmtType) {
        this.CmtType = CmtType;
    }

}

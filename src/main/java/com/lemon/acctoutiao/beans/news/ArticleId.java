/*
 * Pairs an article id with its comment count: id is a boxed Long that stays null until set, and
 * cmtCount defaults to 0.
 */
package com.lemon.acctoutiao.beans.news;

/** Comment count of one article. */
public class ArticleId {

    private Long id;
    private int cmtCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCmtCount() {
        return cmtCount;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }
}

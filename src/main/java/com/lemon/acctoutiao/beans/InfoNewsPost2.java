/*
 * Carries the parameters of a news list request: lastUpdateTime and startTime as strings, a
 * newsCount, a list of InfoNewsPost.IDsEntity, a list of author ids and a refreshDirection. Each
 * field has plain accessors.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.beans.news.InfoNewsPost;

import java.util.List;

public class InfoNewsPost2 {

    private String lastUpdateTime;
    private String startTime;
    private int newsCount;
    /**
     * Reuses InfoNewsPost.IDsEntity as its element type, so both request types share one ID entry
     * shape.
     */
    private List<InfoNewsPost.IDsEntity> iDs;
    /**
     * Capitalised field name; the setter parameter is authorIds, so the setter assigns the field
     * without this.
     */
    private List<Integer> AuthorIds;
    /**
     * Any int is accepted, because nothing here checks its range.
     */
    private int refreshDirection;

    public List<Integer> getAuthorIds() {
        return AuthorIds;
    }

    public void setAuthorIds(List<Integer> authorIds) {
        AuthorIds = authorIds;
    }

    public int getRefreshDirection() {
        return refreshDirection;
    }

    public void setRefreshDirection(int refreshDirection) {
        this.refreshDirection = refreshDirection;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    /**
     * setIDs and getIDs work on the field iDs; the list is stored by reference, not copied.
     */
    public void setIDs(List<InfoNewsPost.IDsEntity> iDs) {
        this.iDs = iDs;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public List<InfoNewsPost.IDsEntity> getIDs() {
        return iDs;
    }
}

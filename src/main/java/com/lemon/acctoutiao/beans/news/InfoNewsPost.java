/*
 * Bundles two time strings, a news count, article IDs wrapped in IDsEntity and author IDs; setters
 * keep the passed list references, so later changes to those lists show through the getters.
 */
package com.lemon.acctoutiao.beans.news;

import java.util.List;

public class InfoNewsPost {

    private String LastUpdateTime;
    private String StartTime;
    /**
     * Stays 0 until setNewsCount is called.
     */
    private int NewsCount;
    private List<IDsEntity> IDs;
    private List<Integer> AuthorIds;

    public List<Integer> getAuthorIds() {
        return AuthorIds;
    }

    public void setAuthorIds(List<Integer> authorIds) {
        AuthorIds = authorIds;
    }

    public void setLastUpdateTime(String LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setNewsCount(int NewsCount) {
        this.NewsCount = NewsCount;
    }

    public void setIDs(List<IDsEntity> IDs) {
        this.IDs = IDs;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getNewsCount() {
        return NewsCount;
    }

    public List<IDsEntity> getIDs() {
        return IDs;
    }

    /**
     * Wraps a single article ID; it has no setter, so the ID is fixed at construction.
     */
    public static class IDsEntity {
        private long articleID;

        public IDsEntity(long articleID) {
            this.articleID = articleID;
        }

        public long getArticleID() {
            return articleID;
        }
    }
}

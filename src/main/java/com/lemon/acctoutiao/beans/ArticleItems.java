package com.lemon.acctoutiao.beans;

/** One read-history entry to delete: the article id and the day it was read (milliseconds). */
public class ArticleItems {

    private int id;
    private long date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}

package com.lemon.acctoutiao.beans;

/** Body of api/Comment/Collection for an article: collection type, article id and its title. */
public class ArticleCollectRequestBean {

    private int colType;
    private long itemID;
    private String title;

    public int getColType() {
        return colType;
    }

    public void setColType(int colType) {
        this.colType = colType;
    }

    public long getItemID() {
        return itemID;
    }

    public void setItemID(long itemID) {
        this.itemID = itemID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

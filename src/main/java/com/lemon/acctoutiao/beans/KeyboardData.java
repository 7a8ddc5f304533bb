/*
 * Holds five values, a collection flag, a commentCount, a colType, an itemID and a title, each
 * with plain accessors, plus a toString that lists all five.
 */
package com.lemon.acctoutiao.beans;

public class KeyboardData {

    /**
     * The primitive fields start as false and 0 until they are set.
     */
    private boolean isCollection;
    private int commentCount;
    private int colType;
    private int itemID;
    private String title;

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setColType(int colType) {
        this.colType = colType;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Named isIsCollection to pair with setIsCollection, so JavaBeans introspection sees a
     * property called isCollection, not collection.
     */
    public boolean isIsCollection() {
        return isCollection;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getColType() {
        return colType;
    }

    public int getItemID() {
        return itemID;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // The title is quoted, so a null title prints as 'null' inside the quotes.
        return "KeyboardData{" +
                "isCollection=" + isCollection +
                ", commentCount=" + commentCount +
                ", colType=" + colType +
                ", itemID=" + itemID +
                ", title='" + title + '\'' +
                '}';
    }
}

/*
 * Carries the four values of a reply: item type, item serial number, comment text and parent
 * serial number. Each is stored and returned as given; the ints default to 0 and the comment to
 * null.
 */
package com.lemon.acctoutiao.beans;

public class MyCommentReplayModel {

    private int itemType;
    private int itemSn;
    private String comment;
    private int parentSn;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemSn() {
        return itemSn;
    }

    public void setItemSn(int itemSn) {
        this.itemSn = itemSn;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getParentSn() {
        return parentSn;
    }

    public void setParentSn(int parentSn) {
        this.parentSn = parentSn;
    }
}

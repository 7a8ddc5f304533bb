/*
 * Groups an item type, a long item serial number, comment text and a parentSn into one plain
 * object with no checks.
 */
package com.lemon.acctoutiao.beans;

public class ArticleCommentRequestBean2 {

    private int itemType;
    /**
     * itemSn is a long here, while ArticleCommentHotItemBean stores itemSn as an int, so values
     * above Integer.MAX_VALUE survive only on this side.
     */
    private long itemSn;
    private String comment;
    private int parentSn;

    public int getParentSn() {
        return parentSn;
    }

    public void setParentSn(int parentSn) {
        this.parentSn = parentSn;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getItemSn() {
        return itemSn;
    }

    public void setItemSn(long itemSn) {
        this.itemSn = itemSn;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}

/*
 * Holds the same four values as ArticleCommentRequestBean2 (parentSn, item type, long item serial
 * number and text) in one plain object with no checks.
 */
package com.lemon.acctoutiao.beans;

public class ArticleCommentRequestBean5 {

    /**
     * The field is spelled ParentSn with a capital P, unlike parentSn in
     * ArticleCommentRequestBean2, so any mapping based on field names sees different keys for the
     * two classes.
     */
    private int ParentSn;
    private int itemType;
    private long itemSn;
    private String comment;

    public int getParentSn() {
        return ParentSn;
    }

    public void setParentSn(int ParentSn) {
        this.ParentSn = ParentSn;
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

package com.lemon.acctoutiao.beans;

/**
 * Body of a new top-level comment (api/Comment/CommentAdd) and of comment deletions: no parent
 * serial, unlike ArticleCommentRequestBean2 and 5.
 */
public class ArticleCommentRequestBean4 {

    private int itemType;
    private long itemSn;
    private String comment;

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

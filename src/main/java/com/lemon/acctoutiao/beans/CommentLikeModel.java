/*
 * Carries four int values, ItemSn, UserSn, CommentSn and itemType, each 0 until set. The setters
 * assign the capitalised fields directly; the parameter names differ in case, so no this qualifier
 * is needed.
 */
package com.lemon.acctoutiao.beans;

public class CommentLikeModel {
    private int ItemSn;
    private int UserSn;
    private int CommentSn;
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemSn() {
        return ItemSn;
    }

    public void setItemSn(int itemSn) {
        ItemSn = itemSn;
    }

    public int getUserSn() {
        return UserSn;
    }

    public void setUserSn(int userSn) {
        UserSn = userSn;
    }

    public int getCommentSn() {
        return CommentSn;
    }

    public void setCommentSn(int commentSn) {
        CommentSn = commentSn;
    }

}

/*
 * Groups an item type, a long item serial number, user and comment serial numbers, and openID,
 * wechatID and nickName strings, all stored without checks.
 */
package com.lemon.acctoutiao.beans;

public class ArticleLikeRequestBean {
    private int itemType;
    private long itemSn;
    /**
     * userSn and commentSn are ints that read 0 until set, so an unset commentSn cannot be told
     * apart from an explicit 0.
     */
    private int userSn;
    private int commentSn;
    private String openID;
    private String wechatID;
    private String nickName;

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

    public int getUserSn() {
        return userSn;
    }

    public void setUserSn(int userSn) {
        this.userSn = userSn;
    }

    public int getCommentSn() {
        return commentSn;
    }

    public void setCommentSn(int commentSn) {
        this.commentSn = commentSn;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getWechatID() {
        return wechatID;
    }

    public void setWechatID(String wechatID) {
        this.wechatID = wechatID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

/*
 * Models a response built on BaseBean whose data field holds one DataBean record. The record holds
 * item, user and comment serials, an openID, two loosely typed fields and a createdDate string.
 * Gson's SerializedName ties the JSON key itemType to the Java field itemTypeX, so the accessors
 * use the Java name while the wire format keeps the plain key.
 */
package com.lemon.acctoutiao.beans;

import com.google.gson.annotations.SerializedName;
import com.lemon.acctoutiao.base.BaseBean;

public class GiveGoodBean extends BaseBean {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing GiveGoodBean instance.
     */
    public static class DataBean {

        private int itemSn;
        private int userSn;
        private int commentSn;
        private String openID;
        /**
         * wechatID and nickName are typed Object, so each one holds whatever value the parser
         * produces for it, which can include null. Callers must check the runtime type before they
         * cast.
         */
        private Object wechatID;
        private Object nickName;
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String createdDate;
        /**
         * Maps the JSON key itemType onto itemTypeX. Without this annotation Gson would look for a
         * key named itemTypeX, and the field would stay 0.
         */
        @SerializedName("itemType")
        private int itemTypeX;

        /**
         * The getter and setter use the Java field name itemTypeX, not the JSON key.
         */
        public int getItemTypeX() {
            return itemTypeX;
        }

        public void setItemTypeX(int itemTypeX) {
            this.itemTypeX = itemTypeX;
        }

        public int getItemSn() {
            return itemSn;
        }

        public void setItemSn(int itemSn) {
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

        public Object getWechatID() {
            return wechatID;
        }

        public void setWechatID(Object wechatID) {
            this.wechatID = wechatID;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
    }
}

/*
 * Models a response that lists posts: a status code, an untyped sub-code and message, and a list
 * of DataBean entries. Each entry holds a forum name, a title, three picture strings plus a share
 * picture, counters for shares, likes and comments, an elite marker, an online date, a liked flag
 * and the original link. Five fields are typed Object and so accept any value. No method does more
 * than store or return a field.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class MyPostModel {

    private int code;
    /**
     * These are Object-typed, so check the runtime type before casting. Both are null when never
     * set.
     */
    private Object subCode;
    private Object msg;
    /**
     * The list is returned by reference, and it is null until setData runs.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getSubCode() {
        return subCode;
    }

    public void setSubCode(Object subCode) {
        this.subCode = subCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String forumName;
        /**
         * dispType, replyDate and author are all Object here, so each one needs a type check
         * before use.
         */
        private Object dispType;
        private String picShare;
        private String pic02;
        /**
         * thId and fId are int numbers that default to 0 when unset.
         */
        private int thId;
        private String pic03;
        private Object replyDate;
        private String pic01;
        /**
         * The counters are plain ints stored as given. Nothing here keeps them non-negative, and
         * nothing changes likeTimes when isLiked is set.
         */
        private int shareTimes;
        private int likeTimes;
        private int cmtTimes;
        private int fId;
        private Object author;
        /**
         * isElite is an int rather than a boolean, so it can hold more than two values.
         */
        private int isElite;
        /**
         * onLineDate is a long that is stored without conversion; its unit is whatever the
         * assigned value uses.
         */
        private long onLineDate;
        private String originalLink;
        private String title;
        /**
         * The accessors for this flag are isIsLiked and setIsLiked, which keep the doubled Is.
         */
        private boolean isLiked;

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public Object getDispType() {
            return dispType;
        }

        public void setDispType(Object dispType) {
            this.dispType = dispType;
        }

        public String getPic01() {
            return pic01;
        }

        public void setPic01(String pic01) {
            this.pic01 = pic01;
        }

        public String getPic02() {
            return pic02;
        }

        public void setPic02(String pic02) {
            this.pic02 = pic02;
        }

        public String getPic03() {
            return pic03;
        }

        public void setPic03(String pic03) {
            this.pic03 = pic03;
        }

        public Object getReplyDate() {
            return replyDate;
        }

        public void setReplyDate(Object replyDate) {
            this.replyDate = replyDate;
        }

        public String getOriginalLink() {
            return originalLink;
        }

        public void setOriginalLink(String originalLink) {
            this.originalLink = originalLink;
        }

        /**
         * getFId and setFId capitalise the F, so accessor-based introspection reports the property
         * as FId rather than fId.
         */
        public int getFId() {
            return fId;
        }

        public void setFId(int fId) {
            this.fId = fId;
        }

        public int getThId() {
            return thId;
        }

        public void setThId(int thId) {
            this.thId = thId;
        }

        public Object getAuthor() {
            return author;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public String getPicShare() {
            return picShare;
        }

        public void setPicShare(String picShare) {
            this.picShare = picShare;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsElite() {
            return isElite;
        }

        public void setIsElite(int isElite) {
            this.isElite = isElite;
        }

        public int getShareTimes() {
            return shareTimes;
        }

        public void setShareTimes(int shareTimes) {
            this.shareTimes = shareTimes;
        }

        public int getCmtTimes() {
            return cmtTimes;
        }

        public void setCmtTimes(int cmtTimes) {
            this.cmtTimes = cmtTimes;
        }

        public int getLikeTimes() {
            return likeTimes;
        }

        public void setLikeTimes(int likeTimes) {
            this.likeTimes = likeTimes;
        }


        public long getOnLineDate() {
            return onLineDate;
        }

        public void setOnLineDate(long onLineDate) {
            this.onLineDate = onLineDate;
        }

        public boolean isIsLiked() {
            return isLiked;
        }

        public void setIsLiked(boolean isLiked) {
            this.isLiked = isLiked;
        }
    }
}

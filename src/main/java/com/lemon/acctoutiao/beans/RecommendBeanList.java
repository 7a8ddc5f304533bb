/*
 * Holds a page of recommended feed items. The outer class adds a single data list to what BaseBean
 * provides. Each RecommendBean is a flat record of ids, counters, text, dates and links, with one
 * getter and one setter per field. Nothing here validates, copies or derives values: every setter
 * stores the reference or number as given, and every getter hands it back.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class RecommendBeanList extends BaseBean {

    /**
     * Null until setData is called; the list is stored and returned by reference, so changes made
     * through getData are seen by every holder of this bean.
     */
    private List<RecommendBean> data;

    public List<RecommendBean> getData() {
        return data;
    }

    public void setData(List<RecommendBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing RecommendBeanList. Before any
     * setter runs, its int counters and ids read 0, booleans read false, and strings, lists and
     * objects read null, so a reader cannot tell an absent value from a real zero or false.
     */
    public static class RecommendBean {

        /**
         * infoId is a long while fId is an int, so values above 2147483647 fit only in infoId.
         */
        private long infoId;
        private int infoType;
        private String title;
        private List<String> pics;
        private boolean isLike;
        private String shareLink;


        private int duration;
        private String bgColur;
        private String forumName;
        private AuthorBean author;
        private int shareTimes;
        private int likeTimes;
        private int cmtTimes;
        /**
         * Both dates are kept as plain strings; no code here parses, orders or checks their
         * format.
         */
        private String onLineDate;
        private String recommendDate;
        private String content;
        private boolean isCol;
        private int fId;
        private int dispType;

        /**
         * Typed as Object, so whatever value is stored comes back untyped and callers must check
         * its runtime type before casting.
         */
        private Object teacherAnswer;

        public int getfId() {
            return fId;
        }

        public void setfId(int fId) {
            this.fId = fId;
        }

        /**
         * Under JavaBeans naming, isCol() and setCol() describe a property called col, not isCol,
         * while isIsLike() and setIsLike() below describe one called isLike; code that maps by
         * accessor names and code that maps by field names therefore see different keys for the
         * first pair.
         */
        public boolean isCol() {
            return isCol;
        }

        public void setCol(boolean col) {
            isCol = col;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRecommendDate() {
            return recommendDate;
        }

        public void setRecommendDate(String recommendDate) {
            this.recommendDate = recommendDate;
        }

        public String getOnLineDate() {
            return onLineDate;
        }

        public void setOnLineDate(String onLineDate) {
            this.onLineDate = onLineDate;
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

        public int getShareTimes() {
            return shareTimes;
        }

        public void setShareTimes(int shareTimes) {
            this.shareTimes = shareTimes;
        }

        public int getDispType() {
            return dispType;
        }

        public void setDispType(int dispType) {
            this.dispType = dispType;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public String getForumName() {
            return forumName;
        }

        public void setForumName(String forumName) {
            this.forumName = forumName;
        }

        public String getBgColur() {
            return bgColur;
        }

        public void setBgColur(String bgColur) {
            this.bgColur = bgColur;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public Object getTeacherAnswer() {
            return teacherAnswer;
        }

        public void setTeacherAnswer(Object teacherAnswer) {
            this.teacherAnswer = teacherAnswer;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public long getInfoId() {
            return infoId;
        }

        public void setInfoId(long infoId) {
            this.infoId = infoId;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getInfoType() {
            return infoType;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

    }


}

/*
 * Models a topic list response by extending BaseBean with a list of TopicBean entries. Each entry
 * describes one post: display type, three fixed picture slots plus a picture list, title, body,
 * share picture, original link, the tId and thId numbers, an author, liked and collected flags,
 * counters, an online date and a reply date. The author sits in a nested AuthorBean with an id, a
 * nickname, a head portrait string and a role number. Every accessor only stores or returns a
 * field.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class MyTopicBean  extends BaseBean {


    /**
     * The list is held and returned by reference, and it is null until setData is called.
     */
    private List<TopicBean> data;

    public List<TopicBean> getData() {
        return data;
    }

    public void setData(List<TopicBean> data) {
        this.data = data;
    }

    public static class TopicBean {

        /**
         * dispType is an int here, while the dispType in MyPostModel is an Object, so a value
         * moves between the two only after a type check and a cast.
         */
        private  int dispType;
        /**
         * pic01 to pic03 and picList are separate fields. Setting picList does not fill the three
         * slots, and setting the slots does not fill picList, so display code must choose which
         * one to read.
         */
        private String pic01;
        private String pic02;
        private String pic03;
        /**
         * isToday is a stored flag; it is not computed from onLineDate here.
         */
        private boolean isToday;
        private int tId;
        private String body;
        private String picShare;
        private String originalLink;
        /**
         * thTitle is an Object while title is a String, so check the runtime type of thTitle
         * before casting it.
         */
        private Object thTitle;
        private int thId;
        private String title;
        private AuthorBean author;
        private boolean isLiked;
        private boolean isCol;
        private int shareTimes;
        private int cmtTimes;
        private int likeTimes;
        /**
         * onLineDate and replyDate are both longs, stored without conversion. In MyPostModel,
         * replyDate is an Object instead.
         */
        private long onLineDate;
        private long replyDate;
        /**
         * picList is returned by reference and is null when never set.
         */
        private List<String> picList;

        public int getDispType() {
            return dispType;
        }

        public void setDispType(int dispType) {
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

        public boolean isIsToday() {
            return isToday;
        }

        public void setIsToday(boolean isToday) {
            this.isToday = isToday;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getPicShare() {
            return picShare;
        }

        public void setPicShare(String picShare) {
            this.picShare = picShare;
        }

        public String getOriginalLink() {
            return originalLink;
        }

        public void setOriginalLink(String originalLink) {
            this.originalLink = originalLink;
        }



        /**
         * getTId and setTId give the accessor-derived property name TId, not tId.
         */
        public int getTId() {
            return tId;
        }

        public void setTId(int tId) {
            this.tId = tId;
        }

        public int getThId() {
            return thId;
        }

        public void setThId(int thId) {
            this.thId = thId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getThTitle() {
            return thTitle;
        }

        public void setThTitle(Object thTitle) {
            this.thTitle = thTitle;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public boolean isIsLiked() {
            return isLiked;
        }

        public void setIsLiked(boolean isLiked) {
            this.isLiked = isLiked;
        }

        public boolean isIsCol() {
            return isCol;
        }

        public void setIsCol(boolean isCol) {
            this.isCol = isCol;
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

        public long getReplyDate() {
            return replyDate;
        }

        public void setReplyDate(long replyDate) {
            this.replyDate = replyDate;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        /**
         * authorId and role are ints that default to 0. No mapping for role values is defined in
         * this class, and nickName and headPortrait stay null when unset.
         */
        public static class AuthorBean {

            private int authorId;
            private String nickName;
            private String headPortrait;
            private int role;

            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }
        }
    }
}

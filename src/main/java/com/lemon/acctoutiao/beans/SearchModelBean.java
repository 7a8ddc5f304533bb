/*
 * Carries a page of search hits; each DataBean is one hit that may be an article, video, topic,
 * post or question, with the fields for all kinds side by side, so most stay unset for any one
 * hit. DataBean implements MultiItemEntity, so a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library calls getItemType, which returns dispType, to pick each
 * row's layout. dispType is not derived from infoType anywhere in this class, so it must be filled
 * after parsing and before the adapter binds the list. auther and teacherAnswer hold nested author
 * and answer objects.
 */
package com.lemon.acctoutiao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.postaskanswer.TeacherAnswer;

import java.util.List;

/**
 * Search results. dispType chooses the row layout and is set by the search screens; key is the
 * search word they highlight.
 */
public class SearchModelBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A hit whose dispType defaults to 0, so until a screen sets it every row maps to item type 0
     * and gets the layout registered for 0.
     */
    public static class DataBean implements MultiItemEntity {

        private int infoId;
        /** 1010 article, 1030 video, 1040 topic, 1050 post, 1060 question. */
        private int infoType;
        private String title;
        private String content;
        /**
         * Picture URLs; null when the answer omits them.
         */
        private List<String> pics;
        private AutherBean auther;
        /**
         * Nested answer object; null when the hit has none.
         */
        private TeacherAnswer teacherAnswer;
        /** yyyy-MM-dd HH:mm:ss */
        private String onLineDate;
        private String forumName;
        private String bgColur;
        /**
         * Comment, like and share counts; each defaults to 0 when absent from the answer.
         */
        private int cmtTimes;
        private int likeTimes;
        private int shareTimes;
        private boolean liked;
        /** Seconds. */
        private int duration;
        /**
         * Item type handed to the adapter through getItemType; for example a video hit with
         * infoType 1030 keeps dispType 0 until a screen assigns the value its video layout is
         * registered under.
         */
        private int dispType;
        /**
         * Null unless a screen copies the search word in after parsing.
         */
        private String key;

        public int getInfoId() {
            return infoId;
        }

        public void setInfoId(int infoId) {
            this.infoId = infoId;
        }

        public int getInfoType() {
            return infoType;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public AutherBean getAuther() {
            return auther;
        }

        public void setAuther(AutherBean auther) {
            this.auther = auther;
        }

        public TeacherAnswer getTeacherAnswer() {
            return teacherAnswer;
        }

        public void setTeacherAnswer(TeacherAnswer teacherAnswer) {
            this.teacherAnswer = teacherAnswer;
        }

        public String getOnLineDate() {
            return onLineDate;
        }

        public void setOnLineDate(String onLineDate) {
            this.onLineDate = onLineDate;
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

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDispType() {
            return dispType;
        }

        public void setDispType(int dispType) {
            this.dispType = dispType;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * The adapter calls this for each position to choose the layout registered for that type,
         * so the row's look follows dispType alone and ignores infoType.
         */
        @Override
        public int getItemType() {
            return dispType;
        }

        /**
         * Author of a hit: display name, avatar URL and a role code that nothing here interprets.
         */
        public static class AutherBean {

            private String nickName;
            private String headPortrait;
            private int role;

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

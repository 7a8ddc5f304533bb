/*
 * Holds the topics the user replied to, one DataBean per reply, pairing the topic's id with the
 * reply's replyId so either can be addressed. Each entry carries the topic's title, link, cover
 * picture, time, like and reply counts and whether the user liked it. edit and checked are
 * transient, so they sit outside the serialized form, start false after parsing and keep no state
 * across a reload.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The topics the user replied to. edit and checked are the list's own selection state. */
public class TopicModel extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id names the topic and replyId the user's reply within it.
         */
        private int id;
        private int replyId;
        private String title;
        private String url;
        private String cover1;
        /** Milliseconds. */
        private long date;
        /**
         * Like and reply counts as shown with the entry; changing like does not touch likeLength,
         * so code that toggles a like must adjust both.
         */
        private int likeLength;
        private int repLength;
        private boolean like;
        /**
         * Transient, so both reset to false whenever the list is parsed again.
         */
        private transient boolean edit;
        private transient boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReplyId() {
            return replyId;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover1() {
            return cover1;
        }

        public void setCover1(String cover1) {
            this.cover1 = cover1;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getLikeLength() {
            return likeLength;
        }

        public void setLikeLength(int likeLength) {
            this.likeLength = likeLength;
        }

        public int getRepLength() {
            return repLength;
        }

        public void setRepLength(int repLength) {
            this.repLength = repLength;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}

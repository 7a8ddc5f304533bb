/*
 * Holds one response listing browsed posts and questions, on top of the shared fields from
 * BaseBean. Each DataBean pairs a LogItemBean, the browsed item, with a PosterBean, its author.
 * Each DataBean also carries two transient flags that the app sets after parsing. Serializers that
 * honor the transient modifier skip these flags, so the flags start false on every parsed entry.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** Browsed posts and questions. edit and checked are the list's own selection state. */
public class HistoryCardModel extends BaseBean {

    /**
     * Stays null until setData is called or a parser fills it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One browsed entry; logItem and poster are separate objects, and either stays null if the
     * response leaves it out.
     */
    public static class DataBean {

        private LogItemBean logItem;
        private PosterBean poster;
        /**
         * Transient primitive: it defaults to false and is neither read nor written by serializers
         * that skip transient fields.
         */
        private transient boolean edit;
        /**
         * Same rule as edit: transient, false until the app sets it, and independent of edit.
         */
        private transient boolean checked;

        public LogItemBean getLogItem() {
            return logItem;
        }

        public void setLogItem(LogItemBean logItem) {
            this.logItem = logItem;
        }

        public PosterBean getPoster() {
            return poster;
        }

        public void setPoster(PosterBean poster) {
            this.poster = poster;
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

        /**
         * The browsed item itself; itemType selects its kind using the codes noted on that field,
         * and title, forumName and date are shown as received.
         */
        public static class LogItemBean {

            private int id;
            /** 3010 topic, 3030 post. */
            private int itemType;
            private String title;
            private String forumName;
            /** Milliseconds. */
            private long date;
            /**
             * qa is a separate boolean beside itemType and reads false when the field is absent.
             */
            private boolean qa;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getForumName() {
                return forumName;
            }

            public void setForumName(String forumName) {
                this.forumName = forumName;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public boolean isQa() {
                return qa;
            }

            public void setQa(boolean qa) {
                this.qa = qa;
            }
        }

        /**
         * Author of the browsed item; headPortrait is kept as the string received, and role is an
         * int code whose values are not defined here.
         */
        public static class PosterBean {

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

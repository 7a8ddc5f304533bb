/*
 * Holds the response listing system notices. Each DataBean holds the per-user state (flag,
 * ancmType and a millisecond date) and an AnnouncementBean with the notice's content. Unlike the
 * other list models, the transient edit and checked flags live on the announcement, so list code
 * must toggle them through getAnnouncement(). Dates come in two forms: DataBean.date is a long,
 * while the announcement's created and modified dates are strings.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** System notices. flag 0 is unread, 1 read. */
public class MsgNotifications extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * flag is an int, not a boolean; a missing field reads 0, which by the codes above means
         * unread.
         */
        private int flag;
        /**
         * An int code whose values are not defined here.
         */
        private int ancmType;
        /** Milliseconds. */
        private long date;
        /**
         * Can be null; guard it before reading the content or the selection flags.
         */
        private AnnouncementBean announcement;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getAncmType() {
            return ancmType;
        }

        public void setAncmType(int ancmType) {
            this.ancmType = ancmType;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public AnnouncementBean getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(AnnouncementBean announcement) {
            this.announcement = announcement;
        }

        /**
         * The notice content plus the app-side selection flags.
         */
        public static class AnnouncementBean {

            private int ancmSn;
            private String title;
            private String body;
            private String link;
            /**
             * Kept as text exactly as received; no format is fixed here, unlike the long date on
             * DataBean.
             */
            private String createdDate;
            private String modifiedDate;
            /**
             * Transient primitive: it defaults to false and is skipped by serializers that honor
             * transient.
             */
            private transient boolean edit;
            private transient boolean checked;

            public int getAncmSn() {
                return ancmSn;
            }

            public void setAncmSn(int ancmSn) {
                this.ancmSn = ancmSn;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getModifiedDate() {
                return modifiedDate;
            }

            public void setModifiedDate(String modifiedDate) {
                this.modifiedDate = modifiedDate;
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
}

/*
 * Holds the response listing the user's messages. Each DataBean has an id, title, body, link,
 * millisecond date and a read flag, plus two transient flags that the app sets after parsing. read
 * comes from the data, while edit and checked only reflect what the app has set.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The user's messages. edit and checked are the list's own selection state. */
public class MessageModel extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The message's numeric id.
         */
        private int ancmId;
        private String title;
        private String body;
        private String url;
        /** Milliseconds. */
        private long date;
        /**
         * A primitive, so a message without this field counts as unread (false).
         */
        private boolean read;
        /**
         * Transient primitive: it defaults to false and is skipped by serializers that honor
         * transient.
         */
        private transient boolean edit;
        private transient boolean checked;

        public int getAncmId() {
            return ancmId;
        }

        public void setAncmId(int ancmId) {
            this.ancmId = ancmId;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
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

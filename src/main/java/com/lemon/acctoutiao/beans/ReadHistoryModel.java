/*
 * Holds a page of reading history as a list of DataBean entries, each mixing fields parsed from
 * the answer (item number, title, link, entity type, read time) with fields the list screen fills
 * in itself. The transient fields are not part of the serialized form, so after parsing dates is
 * null and edit and checked are false until the list sets them. dates is derived from the epoch
 * value in date, and comparing entityEnum with 1030 tells videos apart from other entries.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * Read articles and videos. dates is the read day as text, set by the list from date; key is the
 * search word to highlight; edit and checked are the list's own selection state.
 */
public class ReadHistoryModel extends BaseBean {

    /**
     * Left null when never set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int itemSn;
        private String title;
        private String url;
        /** 1030 video. */
        private int entityEnum;
        /** Milliseconds. */
        private long date;
        /**
         * Transient, so it is neither read nor written with the other fields; it stays null until
         * the list formats date into it.
         */
        private transient String dates;
        private String key;
        /**
         * Both start false on every parsed entry because transient fields are skipped, and a fresh
         * parse drops any selection made before.
         */
        private transient boolean edit;
        private transient boolean checked;

        public int getItemSn() {
            return itemSn;
        }

        public void setItemSn(int itemSn) {
            this.itemSn = itemSn;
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

        public int getEntityEnum() {
            return entityEnum;
        }

        public void setEntityEnum(int entityEnum) {
            this.entityEnum = entityEnum;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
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

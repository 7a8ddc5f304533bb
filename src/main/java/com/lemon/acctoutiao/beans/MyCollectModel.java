/*
 * Holds the response listing the user's collections as flat DataBeans. colType decides how an
 * entry is read: itemId refers to an item of that kind, and price, duration and qa only carry
 * meaning where that kind uses them. Primitive fields read 0, 0.0 or false when a kind sends no
 * value, so a zero cannot be told apart from an absent field.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * The user's collections. colType tells the kind, e.g. 1002 and 1004 courses, 2007 video, 2008
 * special topic.
 */
public class MyCollectModel extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int code; the known values are listed on the class, and any other value is kept as
         * received.
         */
        private int colType;
        /**
         * The id within the kind named by colType, so the pair identifies the item.
         */
        private int itemId;
        private String title;
        private String url;
        private String cover1;
        /**
         * A double, so displaying it needs rounding; for example 9.9 can print as 9.9000001 if it
         * is converted through float.
         */
        private double price;
        /** Seconds. */
        private int duration;
        /**
         * Marks a question entry; it is a separate flag beside colType, not one of its codes.
         */
        private boolean qa;

        public int getColType() {
            return colType;
        }

        public void setColType(int colType) {
            this.colType = colType;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public boolean isQa() {
            return qa;
        }

        public void setQa(boolean qa) {
            this.qa = qa;
        }
    }
}

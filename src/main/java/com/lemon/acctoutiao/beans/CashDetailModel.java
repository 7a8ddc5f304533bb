/*
 * Holds one prize's detail as a wrapper whose getData returns a DataBean with the prize's fields;
 * the wrapper adds only that one field to what it inherits. All fields are plain mutable values
 * with no checks between them, so an inventory of 0, for example, does not by itself clear
 * limitInventory. Primitives start at 0 or false and strings at null until their setters run.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Detail of one prize of the coin shop. */
public class CashDetailModel extends BaseBean {

    /**
     * Null until setData runs, so getData().getProdId() on an unfilled wrapper throws
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int prodId;
        private String prodName;
        private String coverPic;
        /** Gold coins. */
        private double price;
        /** Yuan. */
        private double originalPrice;
        private String effectiveText;
        private boolean limitInventory;
        /**
         * Kept as given; nothing here keeps it non-negative or ties it to limitInventory.
         */
        private int inventory;
        private String prodSummary;
        private String originalLink;
        private int orderLevel;
        /**
         * Held as an int, not a boolean, and stored exactly as set.
         */
        private int expressNeeded;

        public int getProdId() {
            return prodId;
        }

        public void setProdId(int prodId) {
            this.prodId = prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        /**
         * Price is in gold coins and originalPrice in yuan, so a price of 500 next to an
         * originalPrice of 5.0 sets coins against yuan; the two must not be subtracted or compared
         * directly.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getEffectiveText() {
            return effectiveText;
        }

        public void setEffectiveText(String effectiveText) {
            this.effectiveText = effectiveText;
        }

        public boolean isLimitInventory() {
            return limitInventory;
        }

        public void setLimitInventory(boolean limitInventory) {
            this.limitInventory = limitInventory;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public String getProdSummary() {
            return prodSummary;
        }

        public void setProdSummary(String prodSummary) {
            this.prodSummary = prodSummary;
        }

        public String getOriginalLink() {
            return originalLink;
        }

        public void setOriginalLink(String originalLink) {
            this.originalLink = originalLink;
        }

        public int getOrderLevel() {
            return orderLevel;
        }

        public void setOrderLevel(int orderLevel) {
            this.orderLevel = orderLevel;
        }

        public int getExpressNeeded() {
            return expressNeeded;
        }

        public void setExpressNeeded(int expressNeeded) {
            this.expressNeeded = expressNeeded;
        }
    }
}

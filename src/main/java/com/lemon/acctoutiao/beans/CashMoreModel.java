/*
 * Holds one category's prize list as a direct list of DataBean entries. Each entry repeats the
 * first eight fields of CashDetailModel.DataBean and adds two flags, isExpire and goldCoinEnough,
 * which the bean only stores. Nothing here works out goldCoinEnough from price or checks inventory
 * against limitInventory; every value is kept as set.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** All prizes of one coin-shop category, with what the user's coins allow. */
public class CashMoreModel extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int prodId;
        private String prodName;
        private String coverPic;
        /**
         * Held as a double like CashDetailModel's price, so a value set as 300 reads back as
         * 300.0.
         */
        private double price;
        private double originalPrice;
        private String effectiveText;
        private boolean limitInventory;
        /**
         * No lower bound is enforced, so a negative value is stored as given.
         */
        private int inventory;
        private boolean isExpire;
        private boolean goldCoinEnough;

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

        /**
         * The accessors are named isIsExpire and setIsExpire after the field, and callers must use
         * those names.
         */
        public boolean isIsExpire() {
            return isExpire;
        }

        public void setIsExpire(boolean isExpire) {
            this.isExpire = isExpire;
        }

        /**
         * Starts false, so an entry whose flag was never set reads the same as one set to false.
         */
        public boolean isGoldCoinEnough() {
            return goldCoinEnough;
        }

        public void setGoldCoinEnough(boolean goldCoinEnough) {
            this.goldCoinEnough = goldCoinEnough;
        }
    }
}

/*
 * Holds the shop list with data as a direct list, one level shallower than CashHistoryModel: each
 * DataBean pairs a CategoryBean (id and name) with its AwardDetailsBean prizes. AwardDetailsBean
 * carries only prodId, name, cover and price, a subset of the fields that CashDetailModel.DataBean
 * and CashMoreModel.DataBean hold for a prize.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The coin shop: prize categories, each with its first prizes. */
public class CashListData extends BaseBean {

    /**
     * getData returns this list itself, not a copy, and returns null when it was never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private CategoryBean category;
        /**
         * The category and its prizes are set independently, so this list can be null or empty
         * while category is filled.
         */
        private List<AwardDetailsBean> awardDetails;

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public List<AwardDetailsBean> getAwardDetails() {
            return awardDetails;
        }

        public void setAwardDetails(List<AwardDetailsBean> awardDetails) {
            this.awardDetails = awardDetails;
        }

        public static class CategoryBean {

            /**
             * Starts at 0 when never set, so this field alone cannot tell an unset id from an id
             * of 0.
             */
            private int categoryId;
            private String name;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class AwardDetailsBean {

            private int prodId;
            private String prodName;
            private String coverPic;
            private double price;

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
        }
    }
}

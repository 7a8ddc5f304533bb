/*
 * Holds one course category: subKey, name, the list of Product entries and a transient int tag.
 * Each Product keeps a normal price and a discount price, and flashSaleStatus picks which one
 * applies. For example, with status 0, prodPrice 99.0 and discountPrice 59.0, the normal 99.0
 * applies.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

/**
 * A course category (api/ProductCategory). product and tag are filled by the course screen: tag is
 * the request that fetches the category's courses.
 */
public class ProductCategory {

    private int subKey;
    private String name;
    /**
     * Null until the course screen fills it.
     */
    private List<Product> product;
    /**
     * Transient primitive, so it defaults to 0 and is skipped by serializers that honor transient.
     */
    private transient int tag;

    public int getSubKey() {
        return subKey;
    }

    public void setSubKey(int subKey) {
        this.subKey = subKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * One course in the category, with its picture and its two prices.
     */
    public static class Product {

        private int prodId;
        private String prodName;
        private String smallPic;
        /**
         * Both prices are doubles, so display needs rounding, for example to two decimal places.
         */
        private double prodPrice;
        private double discountPrice;
        /** 0: no sale, the normal price applies. */
        private int flashSaleStatus;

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

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public double getProdPrice() {
            return prodPrice;
        }

        public void setProdPrice(double prodPrice) {
            this.prodPrice = prodPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getFlashSaleStatus() {
            return flashSaleStatus;
        }

        public void setFlashSaleStatus(int flashSaleStatus) {
            this.flashSaleStatus = flashSaleStatus;
        }
    }
}

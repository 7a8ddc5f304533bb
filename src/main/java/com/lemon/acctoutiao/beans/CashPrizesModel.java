/*
 * Holds a three-level response in memory. The outer object carries a status code, a sub-code, a
 * message and one DataBeanX. DataBeanX carries a total count and a list of DataBean, and each
 * DataBean carries the fields of a single product entry. There is no logic beyond accessors: every
 * setter stores the value or reference it is given and every getter returns it as stored, with no
 * copy, check or conversion. Before any setter runs, int fields read 0, double fields 0.0 and
 * reference fields null. The class extends nothing, so code, subCode and msg are declared here
 * rather than inherited.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class CashPrizesModel {
    /**
     * Primitive, so an unset code reads 0 and cannot be told apart from a code that was set to 0.
     */
    private int code;
    /**
     * subCode and msg are typed Object, so they accept any value or null. A caller must test the
     * runtime type before casting, for example before treating msg as a String.
     */
    private Object subCode;
    private Object msg;
    /**
     * Null until setData runs. A chained call such as getData().getData() throws
     * NullPointerException if this field is still null, and the list it returns can itself be
     * null.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getSubCode() {
        return subCode;
    }

    public void setSubCode(Object subCode) {
        this.subCode = subCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Page-level holder. totalCount and the list are set independently, and nothing here keeps
     * totalCount equal to data.size(). A list of 10 entries can sit beside a totalCount of 37, so
     * the two values have to be read separately.
     */
    public static class DataBeanX {
        private int totalCount;
        private List<DataBean> data;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through the
         * returned list changes this object's contents.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getData().
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One product entry. The int and double fields always hold a number (0 when unset), while
         * the Object fields hold null or whatever was assigned, so each Object getter's result
         * needs a type check before a cast.
         */
        public static class DataBean {
            private int prodType;
            private int prodSubtype;
            private int prodId;
            private String prodName;
            private Object prodSummary;
            private Object prodDesc;
            private Object prodKind;
            /**
             * The two prices use different types: originalPrice is a double but price is an int,
             * so price holds whole numbers only. A value such as 9.9 must be converted before
             * setPrice accepts it, while setOriginalPrice takes it unchanged.
             * CoursesBean.DataBean.ProductsBean types these two as Object and double, so copying
             * between the two classes needs a conversion.
             */
            private double originalPrice;
            private int price;
            private Object support;
            private Object hide;
            /**
             * Plain int with no range check, so any int, including a negative one, is stored.
             */
            private int expressNeeded;
            private Object isVirtual;
            /**
             * Only smallPic is typed String; bigPic and pic1 are Object, so code that reads all
             * three image fields has to handle them differently.
             */
            private String smallPic;
            private Object bigPic;
            private Object pic1;
            private Object recommend0;
            private Object recommend1;
            private Object recommend2;
            private Object dispOrder;
            /**
             * createdDate and onlinE_DATE are kept as raw Strings and never parsed here, while
             * startedDate and modifiedDate are Object, so any date format handling is left to
             * callers.
             */
            private String createdDate;
            private Object priceDesc;
            private Object text1;
            private Object text2;
            private Object text3;
            private Object startedDate;
            private Object tag;
            /**
             * The paired counters differ in type: readTimes1 and likeTimes1 are ints that read 0
             * when unset, whereas readTimes2 and likeTimes2 are Object and read null.
             */
            private int readTimes1;
            private Object readTimes2;
            private int likeTimes1;
            private Object likeTimes2;
            private Object createdBy;
            private Object modifiedBy;
            private Object modifiedDate;
            private String onlinE_DATE;

            public int getProdType() {
                return prodType;
            }

            public void setProdType(int prodType) {
                this.prodType = prodType;
            }

            public int getProdSubtype() {
                return prodSubtype;
            }

            public void setProdSubtype(int prodSubtype) {
                this.prodSubtype = prodSubtype;
            }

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

            public Object getProdSummary() {
                return prodSummary;
            }

            public void setProdSummary(Object prodSummary) {
                this.prodSummary = prodSummary;
            }

            public Object getProdDesc() {
                return prodDesc;
            }

            public void setProdDesc(Object prodDesc) {
                this.prodDesc = prodDesc;
            }

            public Object getProdKind() {
                return prodKind;
            }

            public void setProdKind(Object prodKind) {
                this.prodKind = prodKind;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public Object getSupport() {
                return support;
            }

            public void setSupport(Object support) {
                this.support = support;
            }

            public Object getHide() {
                return hide;
            }

            public void setHide(Object hide) {
                this.hide = hide;
            }

            public int getExpressNeeded() {
                return expressNeeded;
            }

            public void setExpressNeeded(int expressNeeded) {
                this.expressNeeded = expressNeeded;
            }

            public Object getIsVirtual() {
                return isVirtual;
            }

            public void setIsVirtual(Object isVirtual) {
                this.isVirtual = isVirtual;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }

            public Object getBigPic() {
                return bigPic;
            }

            public void setBigPic(Object bigPic) {
                this.bigPic = bigPic;
            }

            public Object getPic1() {
                return pic1;
            }

            public void setPic1(Object pic1) {
                this.pic1 = pic1;
            }

            public Object getRecommend0() {
                return recommend0;
            }

            public void setRecommend0(Object recommend0) {
                this.recommend0 = recommend0;
            }

            public Object getRecommend1() {
                return recommend1;
            }

            public void setRecommend1(Object recommend1) {
                this.recommend1 = recommend1;
            }

            public Object getRecommend2() {
                return recommend2;
            }

            public void setRecommend2(Object recommend2) {
                this.recommend2 = recommend2;
            }

            public Object getDispOrder() {
                return dispOrder;
            }

            public void setDispOrder(Object dispOrder) {
                this.dispOrder = dispOrder;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public Object getPriceDesc() {
                return priceDesc;
            }

            public void setPriceDesc(Object priceDesc) {
                this.priceDesc = priceDesc;
            }

            public Object getText1() {
                return text1;
            }

            public void setText1(Object text1) {
                this.text1 = text1;
            }

            public Object getText2() {
                return text2;
            }

            public void setText2(Object text2) {
                this.text2 = text2;
            }

            public Object getText3() {
                return text3;
            }

            public void setText3(Object text3) {
                this.text3 = text3;
            }

            public Object getStartedDate() {
                return startedDate;
            }

            public void setStartedDate(Object startedDate) {
                this.startedDate = startedDate;
            }

            public Object getTag() {
                return tag;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            public int getReadTimes1() {
                return readTimes1;
            }

            public void setReadTimes1(int readTimes1) {
                this.readTimes1 = readTimes1;
            }

            public Object getReadTimes2() {
                return readTimes2;
            }

            public void setReadTimes2(Object readTimes2) {
                this.readTimes2 = readTimes2;
            }

            public int getLikeTimes1() {
                return likeTimes1;
            }

            public void setLikeTimes1(int likeTimes1) {
                this.likeTimes1 = likeTimes1;
            }

            public Object getLikeTimes2() {
                return likeTimes2;
            }

            public void setLikeTimes2(Object likeTimes2) {
                this.likeTimes2 = likeTimes2;
            }

            public Object getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(Object createdBy) {
                this.createdBy = createdBy;
            }

            public Object getModifiedBy() {
                return modifiedBy;
            }

            public void setModifiedBy(Object modifiedBy) {
                this.modifiedBy = modifiedBy;
            }

            public Object getModifiedDate() {
                return modifiedDate;
            }

            public void setModifiedDate(Object modifiedDate) {
                this.modifiedDate = modifiedDate;
            }

            /**
             * Accessor names keep the field's exact casing, getOnlinE_DATE and setOnlinE_DATE, so
             * callers must use that spelling.
             */
            public String getOnlinE_DATE() {
                return onlinE_DATE;
            }

            public void setOnlinE_DATE(String onlinE_DATE) {
                this.onlinE_DATE = onlinE_DATE;
            }
        }
    }
}

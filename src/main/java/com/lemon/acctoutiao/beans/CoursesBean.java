/*
 * Holds a nested product catalogue on top of BaseBean. data holds one DataBean, which holds a list
 * of ProductTypeListBean groups, and each group holds its own list of ProductsBean entries. A
 * caller reaches one product through getData().getProductTypeList().get(i).getProducts().get(j).
 * Any of those levels can be null, because every field starts unset and nothing here fills it in.
 * All methods are accessors that store and return values or references unchanged, and nothing in
 * these classes sorts, filters or validates entries.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class CoursesBean extends BaseBean{

    /**
     * Null until setData runs, so code that reads the type list must check this first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only the group list. Its order is whatever order the list was built in, because no
     * method here reorders it.
     */
    public static class DataBean {
        private List<ProductTypeListBean> productTypeList;

        /**
         * Returns the stored list rather than a copy, so edits made through it change this bean.
         */
        public List<ProductTypeListBean> getProductTypeList() {
            return productTypeList;
        }

        public void setProductTypeList(List<ProductTypeListBean> productTypeList) {
            this.productTypeList = productTypeList;
        }

        /**
         * One group of products. Its numeric fields are primitive ints that read 0 when unset, and
         * its text fields are Strings that read null. products is the only link from a group to
         * its entries.
         */
        public static class ProductTypeListBean {
            /**
             * mainKey, subKey and subSubKey are independent ints; nothing here ties one to another
             * or checks their values.
             */
            private int mainKey;
            private int typeId;
            /**
             * parent is a plain int. Nothing in this class resolves it to another group or checks
             * that such a group exists, and 0 is both the default and a value that can be stored.
             */
            private int parent;
            private String typeName;
            /**
             * Stored as an int but never used for ordering here. A list whose entries carry
             * dispOrder 3, 1, 2 stays in that order unless a caller sorts it.
             */
            private int dispOrder;
            private int asID;
            private int subKey;
            private int subSubKey;
            /**
             * num1 to num3 are ints in this class, but num1 to num5 are Object in ProductsBean, so
             * the same names carry different types at the two levels.
             */
            private int num1;
            private int num2;
            private int num3;
            private String value1;
            private String value2;
            private String value3;
            /**
             * The field and its accessors keep the spelling dscription, so callers must use
             * getDscription and setDscription as written.
             */
            private String dscription;
            /**
             * createDate and modifyDate are Strings kept exactly as given; no parsing or format
             * check happens here.
             */
            private String createDate;
            private String modifyDate;
            /**
             * May be null or empty, so code that loops over a group's products must handle both
             * cases.
             */
            private List<ProductsBean> products;

            public int getMainKey() {
                return mainKey;
            }

            public void setMainKey(int mainKey) {
                this.mainKey = mainKey;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getParent() {
                return parent;
            }

            public void setParent(int parent) {
                this.parent = parent;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getDispOrder() {
                return dispOrder;
            }

            public void setDispOrder(int dispOrder) {
                this.dispOrder = dispOrder;
            }

            public int getAsID() {
                return asID;
            }

            public void setAsID(int asID) {
                this.asID = asID;
            }

            public int getSubKey() {
                return subKey;
            }

            public void setSubKey(int subKey) {
                this.subKey = subKey;
            }

            public int getSubSubKey() {
                return subSubKey;
            }

            public void setSubSubKey(int subSubKey) {
                this.subSubKey = subSubKey;
            }

            public int getNum1() {
                return num1;
            }

            public void setNum1(int num1) {
                this.num1 = num1;
            }

            public int getNum2() {
                return num2;
            }

            public void setNum2(int num2) {
                this.num2 = num2;
            }

            public int getNum3() {
                return num3;
            }

            public void setNum3(int num3) {
                this.num3 = num3;
            }

            public String getValue1() {
                return value1;
            }

            public void setValue1(String value1) {
                this.value1 = value1;
            }

            public String getValue2() {
                return value2;
            }

            public void setValue2(String value2) {
                this.value2 = value2;
            }

            public String getValue3() {
                return value3;
            }

            public void setValue3(String value3) {
                this.value3 = value3;
            }

            public String getDscription() {
                return dscription;
            }

            public void setDscription(String dscription) {
                this.dscription = dscription;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(String modifyDate) {
                this.modifyDate = modifyDate;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            /**
             * One product entry. The int, double and boolean fields always hold a value (0, 0.0 or
             * false when unset). Object fields hold null or any assigned value and need a type
             * check before a cast.
             */
            public static class ProductsBean {
                private int prodType;
                private int prodSubtype;
                /**
                 * prodId is an int here while CourseByDate holds ProdId as a long. A value read
                 * from this field passes to CourseByDate.setProdId unchanged, but the reverse
                 * needs a narrowing cast.
                 */
                private int prodId;
                private String prodName;
                private Object prodSummary;
                private Object prodDesc;
                private Object prodKind;
                /**
                 * originalPrice is Object, price is a double and vipPrice an int, so the three
                 * price fields need different handling. For example, 99.5 fits price unchanged,
                 * but vipPrice can only hold a whole number such as 99 or 100.
                 */
                private Object originalPrice;
                private double price;
                private Object support;
                private Object hide;
                /**
                 * Plain int with no range check, so any int value is stored.
                 */
                private int expressNeeded;
                private Object effectiveDate;
                private Object isVirtual;
                /**
                 * smallPic is the only image field typed String; bigPic, pic1 and coverPic are
                 * Object.
                 */
                private String smallPic;
                private Object bigPic;
                private Object pic1;
                private Object coverPic;
                private Object recommend0;
                private Object recommend1;
                private Object recommend2;
                private Object dispOrder;
                /**
                 * createdDate and onlinE_DATE are Strings, while effectiveDate, startedDate,
                 * modifiedDate and vipOnlineDate are Object. None of them is parsed here.
                 */
                private String createdDate;
                private Object priceDesc;
                /**
                 * text1 to text7 and num1 to num5 are all Object, so each may hold any value or
                 * null and is returned exactly as assigned.
                 */
                private Object text1;
                private Object text2;
                private Object text3;
                private Object text4;
                private Object text5;
                private Object text6;
                private Object text7;
                private Object num1;
                private Object num2;
                private Object num3;
                private Object num4;
                private Object num5;
                private Object startedDate;
                private Object tag;
                /**
                 * Here readTimes2 is the int counter and readTimes1 is Object, the reverse of
                 * CashPrizesModel.DataBean, where readTimes1 is the int. Code that copies counts
                 * between the two classes must convert between the types.
                 */
                private Object readTimes1;
                private int readTimes2;
                private Object likeTimes1;
                private Object likeTimes2;
                private Object createdBy;
                private Object modifiedBy;
                private Object modifiedDate;
                private String onlinE_DATE;
                /**
                 * Primitive boolean, so an unset isSignUp reads false and cannot be told apart
                 * from a stored false. Its getter is isIsSignUp, which under JavaBeans naming
                 * exposes the property isSignUp.
                 */
                private boolean isSignUp;
                private Object isInvoice;
                /**
                 * vipStatus is a plain int with no fixed set of values enforced here, and 0 is
                 * both the default and a value that can be stored.
                 */
                private int vipStatus;
                private int vipPrice;
                private Object vipOnlineDate;
                /**
                 * shareDiscountStatus and shareDiscount are Object, so a caller must check their
                 * runtime types before using them as numbers or flags.
                 */
                private Object shareDiscountStatus;
                private Object shareDiscount;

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

                public Object getOriginalPrice() {
                    return originalPrice;
                }

                public void setOriginalPrice(Object originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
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

                public Object getEffectiveDate() {
                    return effectiveDate;
                }

                public void setEffectiveDate(Object effectiveDate) {
                    this.effectiveDate = effectiveDate;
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

                public Object getCoverPic() {
                    return coverPic;
                }

                public void setCoverPic(Object coverPic) {
                    this.coverPic = coverPic;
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

                public Object getText4() {
                    return text4;
                }

                public void setText4(Object text4) {
                    this.text4 = text4;
                }

                public Object getText5() {
                    return text5;
                }

                public void setText5(Object text5) {
                    this.text5 = text5;
                }

                public Object getText6() {
                    return text6;
                }

                public void setText6(Object text6) {
                    this.text6 = text6;
                }

                public Object getText7() {
                    return text7;
                }

                public void setText7(Object text7) {
                    this.text7 = text7;
                }

                public Object getNum1() {
                    return num1;
                }

                public void setNum1(Object num1) {
                    this.num1 = num1;
                }

                public Object getNum2() {
                    return num2;
                }

                public void setNum2(Object num2) {
                    this.num2 = num2;
                }

                public Object getNum3() {
                    return num3;
                }

                public void setNum3(Object num3) {
                    this.num3 = num3;
                }

                public Object getNum4() {
                    return num4;
                }

                public void setNum4(Object num4) {
                    this.num4 = num4;
                }

                public Object getNum5() {
                    return num5;
                }

                public void setNum5(Object num5) {
                    this.num5 = num5;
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

                public Object getReadTimes1() {
                    return readTimes1;
                }

                public void setReadTimes1(Object readTimes1) {
                    this.readTimes1 = readTimes1;
                }

                public int getReadTimes2() {
                    return readTimes2;
                }

                public void setReadTimes2(int readTimes2) {
                    this.readTimes2 = readTimes2;
                }

                public Object getLikeTimes1() {
                    return likeTimes1;
                }

                public void setLikeTimes1(Object likeTimes1) {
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
                 * Accessor names keep the field's exact casing, so callers must spell them
                 * getOnlinE_DATE and setOnlinE_DATE.
                 */
                public String getOnlinE_DATE() {
                    return onlinE_DATE;
                }

                public void setOnlinE_DATE(String onlinE_DATE) {
                    this.onlinE_DATE = onlinE_DATE;
                }

                public boolean isIsSignUp() {
                    return isSignUp;
                }

                public void setIsSignUp(boolean isSignUp) {
                    this.isSignUp = isSignUp;
                }

                public Object getIsInvoice() {
                    return isInvoice;
                }

                public void setIsInvoice(Object isInvoice) {
                    this.isInvoice = isInvoice;
                }

                public int getVipStatus() {
                    return vipStatus;
                }

                public void setVipStatus(int vipStatus) {
                    this.vipStatus = vipStatus;
                }

                public int getVipPrice() {
                    return vipPrice;
                }

                public void setVipPrice(int vipPrice) {
                    this.vipPrice = vipPrice;
                }

                public Object getVipOnlineDate() {
                    return vipOnlineDate;
                }

                public void setVipOnlineDate(Object vipOnlineDate) {
                    this.vipOnlineDate = vipOnlineDate;
                }

                public Object getShareDiscountStatus() {
                    return shareDiscountStatus;
                }

                public void setShareDiscountStatus(Object shareDiscountStatus) {
                    this.shareDiscountStatus = shareDiscountStatus;
                }

                public Object getShareDiscount() {
                    return shareDiscount;
                }

                public void setShareDiscount(Object shareDiscount) {
                    this.shareDiscount = shareDiscount;
                }
            }
        }
    }
}

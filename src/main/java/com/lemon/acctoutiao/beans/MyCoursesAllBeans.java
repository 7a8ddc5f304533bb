/*
 * Models a course list response: a success flag, an error message and a list of DataBean entries.
 * Each entry describes one product, with its parent type and sub type, name, picture, kind, the
 * isSimalateTax group, an expiry and ordering fields, and special and important markers. Values
 * are stored exactly as given. The only logic is toString, which renders all of an entry's fields
 * as one line of text.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class MyCoursesAllBeans {

    /**
     * success and errorMsg are independent fields. Nothing here ties a false success to a non-null
     * errorMsg, so callers should read both.
     */
    private boolean success;
    private String errorMsg;
    /**
     * The list is returned by reference, and it is null until setData is called.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each type id is paired with its name, but each pair is set one field at a time. The id
         * and name agree only if matching values were assigned.
         */
        private int pTypeId;
        private String pTypeName;
        private int subTypeId;
        private String subTypeName;
        private String prodName;
        private String prodPic;
        private int prodKind;
        /**
         * isSimalateTax is an int, not a boolean, and it sits next to its own picture, link and
         * name strings. Those strings are set independently of the flag and stay null when unset.
         */
        private int isSimalateTax;
        private String simalateTaxPic;
        private String simalateTaxLink;
        private String simalateTaxName;
        /**
         * prodId and expires are long while the other numbers are int. Only these two can hold
         * values outside the int range.
         */
        private long prodId;
        private long expires;
        /**
         * expiresText is a separate, ready-made string; it is never computed from expires here.
         */
        private String expiresText;
        private int orderSn;
        private boolean special;

        public int getImportant() {
            return important;
        }

        public void setImportant(int important) {
            this.important = important;
        }

        /**
         * This field is declared after its accessors, which has no effect on them. toString prints
         * it last, after special.
         */
        private int important;

        public long getProdId() {
            return prodId;
        }

        public void setProdId(long prodId) {
            this.prodId = prodId;
        }

        public boolean isSpecial() {
            return special;
        }

        public void setSpecial(boolean special) {
            this.special = special;
        }

        /**
         * The accessor names capitalise the P. Standard JavaBeans introspection keeps both leading
         * capitals, so it reports the property as PTypeId, not pTypeId.
         */
        public int getPTypeId() {
            return pTypeId;
        }

        public void setPTypeId(int pTypeId) {
            this.pTypeId = pTypeId;
        }

        public String getPTypeName() {
            return pTypeName;
        }

        public void setPTypeName(String pTypeName) {
            this.pTypeName = pTypeName;
        }

        public int getSubTypeId() {
            return subTypeId;
        }

        public void setSubTypeId(int subTypeId) {
            this.subTypeId = subTypeId;
        }

        public String getSubTypeName() {
            return subTypeName;
        }

        public void setSubTypeName(String subTypeName) {
            this.subTypeName = subTypeName;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getProdPic() {
            return prodPic;
        }

        public void setProdPic(String prodPic) {
            this.prodPic = prodPic;
        }

        public int getProdKind() {
            return prodKind;
        }

        public void setProdKind(int prodKind) {
            this.prodKind = prodKind;
        }

        public int getIsSimalateTax() {
            return isSimalateTax;
        }

        public void setIsSimalateTax(int isSimalateTax) {
            this.isSimalateTax = isSimalateTax;
        }

        public String getSimalateTaxPic() {
            return simalateTaxPic;
        }

        public void setSimalateTaxPic(String simalateTaxPic) {
            this.simalateTaxPic = simalateTaxPic;
        }

        public String getSimalateTaxLink() {
            return simalateTaxLink;
        }

        public void setSimalateTaxLink(String simalateTaxLink) {
            this.simalateTaxLink = simalateTaxLink;
        }

        public String getSimalateTaxName() {
            return simalateTaxName;
        }

        public void setSimalateTaxName(String simalateTaxName) {
            this.simalateTaxName = simalateTaxName;
        }

        public long getExpires() {
            return expires;
        }

        public void setExpires(long expires) {
            this.expires = expires;
        }

        public String getExpiresText() {
            return expiresText;
        }

        public void setExpiresText(String expiresText) {
            this.expiresText = expiresText;
        }

        public int getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(int orderSn) {
            this.orderSn = orderSn;
        }
        /**
         * Builds the text by concatenation in field order and puts strings in single quotes. A
         * null string prints as 'null'. For example, prodName "Tax" and orderSn 3 give
         * prodName='Tax' and orderSn=3. The leading label is the fixed literal shown.
         */
        @Override
        public String toString() {
            return "ArticleBean{" +
                    "pTypeId=" + pTypeId +
                    ", pTypeName='" + pTypeName + '\'' +
                    ", subTypeId=" + subTypeId +
                    ", subTypeName='" + subTypeName + '\'' +
                    ", prodName='" + prodName + '\'' +
                    ", prodPic='" + prodPic + '\'' +
                    ", prodKind=" + prodKind +
                    ", isSimalateTax=" + isSimalateTax +
                    ", simalateTaxPic='" + simalateTaxPic + '\'' +
                    ", simalateTaxLink='" + simalateTaxLink + '\'' +
                    ", simalateTaxName='" + simalateTaxName + '\'' +
                    ", prodId=" + prodId +
                    ", expires=" + expires +
                    ", expiresText='" + expiresText + '\'' +
                    ", orderSn=" + orderSn +
                    ", special=" + special +
                    ", important=" + important +
                    '}';
        }
    }
}

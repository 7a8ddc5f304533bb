/*
 * Holds the detail of one prize exchange: BaseBean supplies the envelope, and data joins the
 * prize's own info, the order with its contact fields, and the shipping fields. All the nested
 * classes are plain get/set holders with no checks. Which contact fields matter is set by the
 * prize's expressNeeded.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Detail of one prize exchange order: the prize, the order with its contact, and delivery. */
public class AwardDetailBean extends BaseBean {

    /**
     * Inside this file, AwardBean means the nested class below, which hides the same-package
     * AwardBean of the prize list.
     */
    private AwardBean data;

    public AwardBean getData() {
        return data;
    }

    public void setData(AwardBean data) {
        this.data = data;
    }

    public static class AwardBean {

        private AwardInfoBean awardInfo;
        private AwardOrderInfoBean awardOrderInfo;
        /**
         * Shipping fields sit beside the two info objects rather than inside the order. expressNo
         * stays null when the answer has none.
         */
        private String expressNo;
        private boolean delivery;

        public AwardInfoBean getAwardInfo() {
            return awardInfo;
        }

        public void setAwardInfo(AwardInfoBean awardInfo) {
            this.awardInfo = awardInfo;
        }

        public AwardOrderInfoBean getAwardOrderInfo() {
            return awardOrderInfo;
        }

        public void setAwardOrderInfo(AwardOrderInfoBean awardOrderInfo) {
            this.awardOrderInfo = awardOrderInfo;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public boolean isDelivery() {
            return delivery;
        }

        public void setDelivery(boolean delivery) {
            this.delivery = delivery;
        }

        public static class AwardInfoBean {

            private String prodName;
            private String coverPic;
            /** 0 nothing to send, 1 needs a postal address, 2 needs a student's name and phone. */
            private int expressNeeded;
            /** 10001 shows the order's period of validity. */
            private int category;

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

            public int getExpressNeeded() {
                return expressNeeded;
            }

            public void setExpressNeeded(int expressNeeded) {
                this.expressNeeded = expressNeeded;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }
        }

        public static class AwardOrderInfoBean {

            /**
             * Order serial and price are ints, so neither can hold a fraction, and an absent value
             * leaves 0.
             */
            private int orderSn;
            private int price;
            /** Milliseconds. */
            private long awardDate;
            /**
             * Taken as text from the server and shown as given, with no date arithmetic done on it
             * here.
             */
            private String effectiveText;
            /**
             * Which of contact, contactPhone and contactAddress carry values follows
             * expressNeeded: 1 calls for a postal address and 2 for a name and phone, so
             * contactAddress can be empty in case 2.
             */
            private String contact;
            private String contactPhone;
            private String contactAddress;

            public int getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(int orderSn) {
                this.orderSn = orderSn;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public long getAwardDate() {
                return awardDate;
            }

            public void setAwardDate(long awardDate) {
                this.awardDate = awardDate;
            }

            public String getEffectiveText() {
                return effectiveText;
            }

            public void setEffectiveText(String effectiveText) {
                this.effectiveText = effectiveText;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public String getContactAddress() {
                return contactAddress;
            }

            public void setContactAddress(String contactAddress) {
                this.contactAddress = contactAddress;
            }
        }
    }
}

/*
 * Models one order for display. Orders pairs an OrderEntity header with a list of
 * OrderDesItemsEntity lines, plus an effectiveState flag and an expressState string. Every member
 * is a plain field accessor, so values come back exactly as they were set, nulls included, and the
 * header's totalPrice is not computed from the lines. Many header fields are typed Object, which
 * accepts any value and leaves casting to the caller.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class Orders {

    /**
     * A primitive boolean reads false until set, so an unset flag looks the same as false.
     */
    private boolean effectiveState;
    /**
     * A free-form string; nothing here restricts its values.
     */
    private String expressState;
    private OrderEntity order;
    /**
     * Stored and returned by reference with no copy, and null if never set.
     */
    private List<OrderDesItemsEntity> orderDesItems;

    public boolean isEffectiveState() {
        return effectiveState;
    }

    public void setEffectiveState(boolean effectiveState) {
        this.effectiveState = effectiveState;
    }


    /**
     * Replaces the header reference outright; the previous OrderEntity is neither copied nor
     * merged.
     */
    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public void setOrderDesItems(List<OrderDesItemsEntity> orderDesItems) {
        this.orderDesItems = orderDesItems;
    }


    /**
     * Returns null when no header was set, so callers reading its fields must check first.
     */
    public OrderEntity getOrder() {
        return order;
    }

    public List<OrderDesItemsEntity> getOrderDesItems() {
        return orderDesItems;
    }

    public void setExpressState(String expressState) {
        this.expressState = expressState;
    }

    public String getExpressState() {
        return expressState;
    }

    /**
     * Order header fields. Primitive ints and doubles default to 0 when absent, and String and
     * Object fields default to null.
     */
    public static class OrderEntity {

        /**
         * Both are ints, so values beyond 2,147,483,647 cannot be held.
         */
        private int userSn;
        private int orderSn;
        private String contact;
        private String contactPhone;
        private String contactAddress;
        private String invoiceTo;
        /**
         * Held as a double, so sums show binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double totalPrice;
        /**
         * Int codes stored as given, with no constants or checks for them here.
         */
        private int moneyType;
        private String receivedDate;
        private int payType;
        /**
         * Object-typed fields accept whatever value is assigned, whether a string, a number or a
         * nested structure, and the getters return it uncast. A caller must check with instanceof
         * before casting.
         */
        private Object bankName;
        private Object bankAccount;
        /**
         * Two separate int status fields with no link between them in this class.
         */
        private int payStatus1;
        private int payStatus2;
        private Object tempSn;
        private String orderNo;
        private Object orderName;
        private Object orderDes;
        private Object invoiceStatus;
        private Object invoiceApplyDate;
        private Object invoiceApplier;
        private Object invoiceApplyType;
        /**
         * A String, unlike the Object-typed invoice and contract fields around it, so it is the
         * one field in that group that needs no cast.
         */
        private String taxNo;
        private Object contractStatus;
        private Object contractApplyDate;
        private Object contractApplier;
        /**
         * A plain int with no preset, unlike the 3000 that OrderPay's channel starts at, so it
         * reads 0 unless set.
         */
        private int channel;
        private Object note;
        private Object createdBy;
        /**
         * Dates are kept as strings with no parsing or format check, so they compare only as text
         * unless parsed first.
         */
        private String createdDate;
        private int modifiedBy;
        private String modifiedDate;
        /**
         * Independent of the same-named field on OrderDesItemsEntity; setting one does not change
         * the other.
         */
        private String diskStartTime;

        public String getDiskStartTime() {
            return diskStartTime;
        }

        public void setDiskStartTime(String diskStartTime) {
            this.diskStartTime = diskStartTime;
        }

        public void setUserSn(int userSn) {
            this.userSn = userSn;
        }

        public void setOrderSn(int orderSn) {
            this.orderSn = orderSn;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }

        public void setInvoiceTo(String invoiceTo) {
            this.invoiceTo = invoiceTo;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setMoneyType(int moneyType) {
            this.moneyType = moneyType;
        }

        public void setReceivedDate(String receivedDate) {
            this.receivedDate = receivedDate;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setBankName(Object bankName) {
            this.bankName = bankName;
        }

        public void setBankAccount(Object bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setPayStatus1(int payStatus1) {
            this.payStatus1 = payStatus1;
        }

        public void setPayStatus2(int payStatus2) {
            this.payStatus2 = payStatus2;
        }

        public void setTempSn(Object tempSn) {
            this.tempSn = tempSn;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderName(Object orderName) {
            this.orderName = orderName;
        }

        public void setOrderDes(Object orderDes) {
            this.orderDes = orderDes;
        }

        public void setInvoiceStatus(Object invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public void setInvoiceApplyDate(Object invoiceApplyDate) {
            this.invoiceApplyDate = invoiceApplyDate;
        }

        public void setInvoiceApplier(Object invoiceApplier) {
            this.invoiceApplier = invoiceApplier;
        }

        public void setInvoiceApplyType(Object invoiceApplyType) {
            this.invoiceApplyType = invoiceApplyType;
        }

        public void setTaxNo(String taxNo) {
            this.taxNo = taxNo;
        }

        public void setContractStatus(Object contractStatus) {
            this.contractStatus = contractStatus;
        }

        public void setContractApplyDate(Object contractApplyDate) {
            this.contractApplyDate = contractApplyDate;
        }

        public void setContractApplier(Object contractApplier) {
            this.contractApplier = contractApplier;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setModifiedBy(int modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public void setModifiedDate(String modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public int getUserSn() {
            return userSn;
        }

        public int getOrderSn() {
            return orderSn;
        }

        public String getContact() {
            return contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getInvoiceTo() {
            return invoiceTo;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getMoneyType() {
            return moneyType;
        }

        public String getReceivedDate() {
            return receivedDate;
        }

        public int getPayType() {
            return payType;
        }

        public Object getBankName() {
            return bankName;
        }

        public Object getBankAccount() {
            return bankAccount;
        }

        public int getPayStatus1() {
            return payStatus1;
        }

        public int getPayStatus2() {
            return payStatus2;
        }

        public Object getTempSn() {
            return tempSn;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Object getOrderName() {
            return orderName;
        }

        public Object getOrderDes() {
            return orderDes;
        }

        public Object getInvoiceStatus() {
            return invoiceStatus;
        }

        public Object getInvoiceApplyDate() {
            return invoiceApplyDate;
        }

        public Object getInvoiceApplier() {
            return invoiceApplier;
        }

        public Object getInvoiceApplyType() {
            return invoiceApplyType;
        }

        public String getTaxNo() {
            return taxNo;
        }

        public Object getContractStatus() {
            return contractStatus;
        }

        public Object getContractApplyDate() {
            return contractApplyDate;
        }

        public Object getContractApplier() {
            return contractApplier;
        }

        public int getChannel() {
            return channel;
        }

        public Object getNote() {
            return note;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public int getModifiedBy() {
            return modifiedBy;
        }

        public String getModifiedDate() {
            return modifiedDate;
        }
    }

    /**
     * One product line of the order: type codes, product id and names, amounts as doubles, picture
     * strings and time strings. Like the header, it only stores values.
     */
    public static class OrderDesItemsEntity {

        /**
         * Int codes with no range check; each reads 0 when never set.
         */
        private int prodType;
        private int prodSubType;
        private int prodId;
        private String prodName;
        private String prodNameDesc;
        /**
         * amount and totalPrice are set separately, and no method multiplies them or checks one
         * against the other.
         */
        private double amount;
        /**
         * Picture references held as plain strings, with no check that they are non-empty.
         */
        private String smallPic;
        private String bigPic;
        private double totalPrice;
        /**
         * A string rather than a number, so any arithmetic needs a parse first, and a non-numeric
         * value makes that parse throw.
         */
        private String videoPercent;
        /**
         * Time values as raw strings; no order among startedTime, diskStartTime and diskEndTime is
         * enforced.
         */
        private String startedTime;
        private String diskEndTime;
        /**
         * An Object, unlike the string time fields beside it, so its runtime type depends on what
         * was assigned.
         */
        private Object diskSpace;
        private String diskStartTime;
        private String prodKind;
        /**
         * Held as an int rather than a boolean, so any int can be stored and no value maps to true
         * or false here.
         */
        private int expressNeeded;// 是否需要发货
        private int num4;


        public String getDiskStartTime() {
            return diskStartTime;
        }

        public void setDiskStartTime(String diskStartTime) {
            this.diskStartTime = diskStartTime;
        }

        public void setProdType(int prodType) {
            this.prodType = prodType;
        }

        public void setProdSubType(int prodSubType) {
            this.prodSubType = prodSubType;
        }

        public void setProdId(int prodId) {
            this.prodId = prodId;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setProdNameDesc(String prodNameDesc) {
            this.prodNameDesc = prodNameDesc;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public void setBigPic(String bigPic) {
            this.bigPic = bigPic;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setVideoPercent(String videoPercent) {
            this.videoPercent = videoPercent;
        }

        public void setStartedTime(String startedTime) {
            this.startedTime = startedTime;
        }

        public void setDiskEndTime(String diskEndTime) {
            this.diskEndTime = diskEndTime;
        }

        public void setDiskSpace(Object diskSpace) {
            this.diskSpace = diskSpace;
        }

        public int getProdType() {
            return prodType;
        }

        public int getProdSubType() {
            return prodSubType;
        }

        public int getProdId() {
            return prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public String getProdNameDesc() {
            return prodNameDesc;
        }

        public double getAmount() {
            return amount;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getBigPic() {
            return bigPic;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getVideoPercent() {
            return videoPercent;
        }

        public String getStartedTime() {
            return startedTime;
        }

        public String getDiskEndTime() {
            return diskEndTime;
        }

        public Object getDiskSpace() {
            return diskSpace;
        }

        public void setProdKind(String prodKind) {
            this.prodKind = prodKind;
        }

        public void setExpressNeeded(int expressNeeded) {
            this.expressNeeded = expressNeeded;
        }

        public String getProdKind() {
            return prodKind;
        }

        public int getNum4() {
            return num4;
        }

        public void setNum4(int num4) {
            this.num4 = num4;
        }

        /**
         * Returns the stored int unchanged; no value is treated specially in this class.
         */
        public int getExpressNeeded() {
            return expressNeeded;
        }
    }
}

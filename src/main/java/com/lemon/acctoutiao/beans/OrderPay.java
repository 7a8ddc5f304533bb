/*
 * Holds the fields of one order submission as a mutable bean: title, invoice, contact, delivery
 * way, order info, trade number, redPacket and freight amounts, an optional student and a list of
 * product lines. Nested static types each group one part of that data. Every member is a plain
 * getter or setter with no checks, so nulls and any numbers pass straight through.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class OrderPay {
    /**
     * Every new instance starts at 3000; only setChannel changes it.
     */
    private int channel = 3000;
    private String orderTitle;
    private OrderInvoiceEntity orderInvoice;
    private ContactEntity contact;
    private String deliveryWay;
    private String orderInfo;
    private String tradeNo;
    /**
     * Stored as a double with no rounding, so a value such as 0.1 is kept only to binary
     * floating-point precision.
     */
    private double redPacket;
    private Student student;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public double getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(double redPacket) {
        this.redPacket = redPacket;
    }


    /**
     * The list reference is stored and returned as given, so changes a caller makes to it show
     * through getProducts.
     */
    private List<ProductsEntity> products;

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setOrderInvoice(OrderInvoiceEntity orderInvoice) {
        this.orderInvoice = orderInvoice;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setProducts(List<ProductsEntity> products) {
        this.products = products;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public OrderInvoiceEntity getOrderInvoice() {
        return orderInvoice;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public List<ProductsEntity> getProducts() {
        return products;
    }


    /**
     * Groups header, taxID and email, none of them checked for format.
     */
    public static class OrderInvoiceEntity {

        private String header;
        private String taxID;
        private String email;

        public void setHeader(String header) {
            this.header = header;
        }

        public void setTaxID(String taxID) {
            this.taxID = taxID;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getHeader() {
            return header;
        }

        public String getTaxID() {
            return taxID;
        }

        public String getEmail() {
            return email;
        }
    }

    /**
     * Text fields for name, phone and address, plus provience, city and area held as ints that
     * default to 0 when unset.
     */
    public static class ContactEntity {

        private String name;
        private String phone;
        private String address;
        private int provience;
        private int city;
        private int area;

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public void setProvience(int provience) {
            this.provience = provience;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public int getProvience() {
            return provience;
        }

        public int getCity() {
            return city;
        }

        public int getArea() {
            return area;
        }
    }

    public static class ProductsEntity {

        private String prodId;
        /**
         * A double, so fractional quantities are accepted, and nothing here checks that it is
         * positive.
         */
        private double count;

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setCount(double count) {
            this.count = count;
        }

        public String getProdId() {
            return prodId;
        }

        public double getCount() {
            return count;
        }
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getFreight() {
        return freight;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * Declared last, but it behaves like the other fields and reads 0.0 until setFreight is
     * called.
     */
    private double freight;

    /**
     * Holds only name and phone. getStudent returns null unless setStudent was called.
     */
    public static class Student {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

}

/*
 * Pairs a SubmitProduct with a Contact as one order object. Both references stay null until their
 * setters run, and nothing checks them.
 */
package com.lemon.acctoutiao.beans;

public class SubmitRwardOrder {
    SubmitProduct Product;
    Contact Contact;

    public SubmitProduct getProduct() {
        return Product;
    }

    public void setProduct(SubmitProduct product) {
        Product = product;
    }

    public Contact getContact() {
        return Contact;
    }

    public void setContact(Contact contact) {
        Contact = contact;
    }
}

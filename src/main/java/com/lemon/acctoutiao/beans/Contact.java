package com.lemon.acctoutiao.beans;

/** Contact of a prize order, with capitalised keys like the SubmitRwardOrder that holds it. */
public class Contact {

    private String Name;
    private String Phone;
    private String Address;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }
}

/*
 * Holds a single lastDate String, which its setter stores and its getter returns unchanged.
 */
package com.lemon.acctoutiao.beans;

public class ColumnPost {

    private String lastDate;

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getLastDate() {
        return lastDate;
    }
}

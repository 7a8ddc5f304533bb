/*
 * Plain bean pairing an integer aphorismId with an integer status, each read and written through
 * its own getter and setter.
 */
package com.lemon.acctoutiao.beans;

public class DailyLikeBeans {
    private int aphorismId;
    private int status;

    public int getAphorismId() {
        return aphorismId;
    }

    public void setAphorismId(int aphorismId) {
        this.aphorismId = aphorismId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

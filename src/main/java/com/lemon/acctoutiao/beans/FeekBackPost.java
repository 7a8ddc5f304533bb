/*
 * Collects a feedback submission: comment text, contact, useR_SN, a list of image strings,
 * SystemInfo and an integer itemType, each written and read through plain accessors.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class FeekBackPost {

    private String comment;
    private String contact;
    private String useR_SN;

    private List<String> img;
    /**
     * SystemInfo begins with a capital letter while its setter parameter does not, which is why
     * the setter assigns it without this.
     */
    private String SystemInfo;
    private int itemType;

    public String getSystemInfo() {
        return SystemInfo;
    }

    public void setSystemInfo(String systemInfo) {
        SystemInfo = systemInfo;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets nothing, so every string and the image list start as null and itemType starts at 0.
     */
    public FeekBackPost() {
    }

    public void setUseR_SN(String useR_SN) {
        this.useR_SN = useR_SN;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list are
     * visible here.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getUseR_SN() {
        return useR_SN;
    }

    public String getComment() {
        return comment;
    }

    public String getContact() {
        return contact;
    }

    public List<String> getImg() {
        return img;
    }
}

/*
 * A plain holder with public fields and no accessors, so code reads and writes the fields
 * directly.
 */
package com.lemon.acctoutiao.beans;

public class Banner {
    public int typeID;
    public String adTitle;
    public String link;
    public String picOne;
    public int dispType;
}

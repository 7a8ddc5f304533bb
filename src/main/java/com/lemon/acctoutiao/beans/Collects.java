/*
 * Holds one collection entry in seven plain fields, with no BaseBean parent and no link between
 * the fields. The fields that do not belong to an entry's kind stay at their defaults: 0 for the
 * ints and null for the strings.
 */
package com.lemon.acctoutiao.beans;

/**
 * One of the user's collections as JsonUtils.parseCollects reads it: an article, video or topic
 * (colType, itemId, title, pic) or a course (prodId, prodType, price).
 */
public class Collects {

    private int colType;
    private int itemId;
    private String title;
    private String pic;
    private int prodId;
    private int prodType;
    /**
     * A String here, unlike the double prices of the shop beans, so it is kept as given and must
     * be parsed before any arithmetic.
     */
    private String price;

    public int getColType() {
        return colType;
    }

    public void setColType(int colType) {
        this.colType = colType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public int getProdType() {
        return prodType;
    }

    public void setProdType(int prodType) {
        this.prodType = prodType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

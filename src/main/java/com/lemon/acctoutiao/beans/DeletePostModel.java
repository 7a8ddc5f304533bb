/*
 * Carries a post's itemId and itemType as ints; both stay 0 until set.
 */
package com.lemon.acctoutiao.beans;

/** One browsed post to remove from the history. */
public class DeletePostModel {

    private int itemId;
    private int itemType;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

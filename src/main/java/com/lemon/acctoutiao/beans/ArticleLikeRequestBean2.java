/*
 * Carries a comment serial number, a long item serial number and an item type, each with plain
 * accessors.
 */
package com.lemon.acctoutiao.beans;

public class ArticleLikeRequestBean2 {

    /**
     * CmtSn and ItemType start with capitals while itemSn does not, so mapping by field name
     * yields mixed-case keys.
     */
    private int CmtSn;
    private long itemSn;
    private int ItemType;

    public long getItemSn() {
        return itemSn;
    }

    public void setItemSn(long itemSn) {
        this.itemSn = itemSn;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int ItemType) {
        this.ItemType = ItemType;
    }

    public int getCmtSn() {
        return CmtSn;
    }

    public void setCmtSn(int CmtSn) {
        this.CmtSn = CmtSn;
    }
}

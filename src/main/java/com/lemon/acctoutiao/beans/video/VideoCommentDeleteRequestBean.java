/*
 * Holds three identifiers, a long itemSn and two ints, itemType and cmtSn, with plain accessors;
 * unlike the collect and comment beans it does not extend BaseBean.
 */
package com.lemon.acctoutiao.beans.video;

public class VideoCommentDeleteRequestBean {
    private long itemSn;
    private int itemType;
    private int cmtSn;

    public long getItemSn() {
        return itemSn;
    }

    public void setItemSn(long itemSn) {
        this.itemSn = itemSn;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getCmtSn() {
        return cmtSn;
    }

    public void setCmtSn(int cmtSn) {
        this.cmtSn = cmtSn;
    }
}

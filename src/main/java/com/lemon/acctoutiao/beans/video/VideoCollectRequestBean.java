/*
 * Carries a collect request as an int colType and a long itemSn on top of BaseBean, each read and
 * written through plain accessors.
 */
package com.lemon.acctoutiao.beans.video;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * 收藏请求Bean类
 */
public class VideoCollectRequestBean extends BaseBean{
    private int colType;
    private long itemSn;

    public int getColType() {
        return colType;
    }

    public void setColType(int colType) {
        this.colType = colType;
    }

    public long getItemSn() {
        return itemSn;
    }

    public void setItemSn(long itemSn) {
        this.itemSn = itemSn;
    }
}

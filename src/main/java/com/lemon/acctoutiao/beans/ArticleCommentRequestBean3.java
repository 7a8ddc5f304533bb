/*
 * Groups lookup and paging values for one item: type, long serial number, page, page size, an
 * ordering field name and a list of comment serial numbers, all stored without validation.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class ArticleCommentRequestBean3 {

    private int itemType;
    private long itemSn;
    private int page;
    /**
     * The field is named count but its accessors are getPageCount and setPageCount. Anything that
     * maps by field name sees count, while bean accessors expose pageCount.
     */
    private int count;
    private String orderFiled;
    /**
     * The list reference is stored exactly as passed, with no copy, so later edits to the caller's
     * list show through here.
     */
    private List<Integer> cmtSn;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getItemSn() {
        return itemSn;
    }

    public void setItemSn(long itemSn) {
        this.itemSn = itemSn;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return count;
    }

    public void setPageCount(int pageCount) {
        this.count = pageCount;
    }

    public String getOrderFiled() {
        return orderFiled;
    }

    public void setOrderFiled(String orderFiled) {
        this.orderFiled = orderFiled;
    }

    public List<Integer> getCmtSn() {
        return cmtSn;
    }

    public void setCmtSn(List<Integer> cmtSn) {
        this.cmtSn = cmtSn;
    }
}

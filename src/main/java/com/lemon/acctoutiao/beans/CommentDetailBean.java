/*
 * Extends BaseBean with one data field that reuses CommentListBean.CommentBean, so a single
 * comment detail shares that list item type.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class CommentDetailBean extends BaseBean {

    private CommentListBean.CommentBean data;

    public CommentListBean.CommentBean getData() {
        return data;
    }

    public void setData(CommentListBean.CommentBean data) {
        this.data = data;
    }


}

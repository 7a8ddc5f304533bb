/*
 * Response wrapper extending BaseBean whose data field holds a list of comment entries typed as
 * the nested CommentListBean.CommentBean.CmtBean class.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * 请求回来的
 */
public class PostCommentBean extends BaseBean {

    private List<CommentListBean.CommentBean.CmtBean> data;

    public List<CommentListBean.CommentBean.CmtBean> getData() {
        return data;
    }

    public void setData(List<CommentListBean.CommentBean.CmtBean> data) {
        this.data = data;
    }
}

/*
 * Wraps a list of CommentListBean.CommentBean entries on top of BaseBean; data stays null until
 * setData is called.
 */
package com.lemon.acctoutiao.beans.video;

import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.CommentListBean;

import java.util.List;

public class VideoCommentBean extends BaseBean{
    private List<CommentListBean.CommentBean> data;

    public List<CommentListBean.CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentListBean.CommentBean> data) {
        this.data = data;
    }
}

/*
 * Adds a list of ArticleCommentBean.DataBean.Item1Bean.CommentBeanX, held under data, to BaseBean;
 * the list is null until setData runs.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class ArticleDetailHotCommentBean extends BaseBean{

    private List<ArticleCommentBean.DataBean.Item1Bean.CommentBeanX> data;

    public List<ArticleCommentBean.DataBean.Item1Bean.CommentBeanX> getData() {
        return data;
    }

    public void setData(List<ArticleCommentBean.DataBean.Item1Bean.CommentBeanX> data) {
        this.data = data;
    }

}

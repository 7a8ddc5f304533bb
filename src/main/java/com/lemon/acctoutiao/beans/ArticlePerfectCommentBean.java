/*
 * Adds a single ArticleCommentBean.DataBean.Item1Bean under data to BaseBean, unlike
 * ArticleNewCommentBean, which holds a list of them.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class ArticlePerfectCommentBean extends BaseBean{

    private ArticleCommentBean.DataBean.Item1Bean data;

    public ArticleCommentBean.DataBean.Item1Bean getData() {
        return data;
    }

    public void setData(ArticleCommentBean.DataBean.Item1Bean data) {
        this.data = data;
    }
}

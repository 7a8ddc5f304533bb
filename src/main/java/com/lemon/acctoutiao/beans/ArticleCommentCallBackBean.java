/*
 * Response that carries one comment entry, using the same Item1Bean type as an element of
 * ArticleCommentBean's item1 list.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class ArticleCommentCallBackBean extends BaseBean {

    private ArticleCommentBean.DataBean.Item1Bean data;


    public ArticleCommentBean.DataBean.Item1Bean getData() {
        return data;
    }

    public void setData(ArticleCommentBean.DataBean.Item1Bean data) {
        this.data = data;
    }
}

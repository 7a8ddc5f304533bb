/*
 * Adds a list of ArticleCommentBean.DataBean.Item1Bean, held under data, to BaseBean; the same
 * list reference is stored and returned.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class ArticleNewCommentBean extends BaseBean{

    private List<ArticleCommentBean.DataBean.Item1Bean> data;

    public List<ArticleCommentBean.DataBean.Item1Bean> getData() {
        return data;
    }

    public void setData(List<ArticleCommentBean.DataBean.Item1Bean> data) {
        this.data = data;
    }

}

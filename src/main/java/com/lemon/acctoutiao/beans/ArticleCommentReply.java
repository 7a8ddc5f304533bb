package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.io.Serializable;

/**
 * Wraps a single reply item. It reuses ArticleCommentHotBean.DataBean.Item1Bean, so changes to
 * that type change this payload too.
 */
public class ArticleCommentReply extends BaseBean implements Serializable {


    private ArticleCommentHotBean.DataBean.Item1Bean item1Bean;


    public void setItem1Bean(ArticleCommentHotBean.DataBean.Item1Bean item1Bean) {
        this.item1Bean = item1Bean;
    }

    public ArticleCommentHotBean.DataBean.Item1Bean getItem1Bean() {
        return item1Bean;
    }
}

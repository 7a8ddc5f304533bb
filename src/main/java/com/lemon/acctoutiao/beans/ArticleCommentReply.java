package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.io.Serializable;

/**
 * Wraps a single reply item. It reuses ArticleCommentHotItemBean, so changes to
 * that type change this payload too.
 */
public class ArticleCommentReply extends BaseBean implements Serializable {


    private ArticleCommentHotItemBean item1Bean;


    public void setItem1Bean(ArticleCommentHotItemBean item1Bean) {
        this.item1Bean = item1Bean;
    }

    public ArticleCommentHotItemBean getItem1Bean() {
        return item1Bean;
    }
}

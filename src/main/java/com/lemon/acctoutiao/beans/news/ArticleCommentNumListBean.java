/*
 * Extends BaseBean with a data list of ArticleId entries, stored and returned by the same
 * reference.
 */
package com.lemon.acctoutiao.beans.news;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * 评论数量list
 */

public class ArticleCommentNumListBean extends BaseBean {
    private List<ArticleId> data;

    public List<ArticleId> getData() {
        return data;
    }

    public void setData(List<ArticleId> data) {
        this.data = data;
    }
}

/*
 * Wraps a topic's article page in the envelope. The two data levels follow the answer's nesting,
 * so the list is read as getData().getData().
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** One page of the articles of a special topic. */
public class ArticleTopicBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reuses the item type of the recommended-article feed.
         */
        private List<RecommendArticleBean.RecommendBean> data;

        public List<RecommendArticleBean.RecommendBean> getData() {
            return data;
        }

        public void setData(List<RecommendArticleBean.RecommendBean> data) {
            this.data = data;
        }
    }
}

package com.lemon.acctoutiao.beans.news;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * Items share the body type of V3NewsListBean list entries, so code written for those entries
 * accepts these too.
 */
public class V3AuthorArticleListBean extends BaseBean {
    private List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> data;

    public List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> getData() {
        return data;
    }

    public void setData(List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> data) {
        this.data = data;
    }
}

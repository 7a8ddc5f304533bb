package com.lemon.acctoutiao.beans.news;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * 置顶文章list
 */

public class TopNewsListBean extends BaseBean {
    /**
     * Items share the body type of V3NewsListBean list entries, so code written for those entries
     * accepts these too.
     */
    private List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> data;

    public List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> getData() {
        return data;
    }

    public void setData(List<V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean> data) {
        this.data = data;
    }
}

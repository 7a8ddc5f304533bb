/*
 * Extends BaseBean with one NewsBodyListBean in data, the same nested item type that the news list
 * beans in this package hold.
 */
package com.lemon.acctoutiao.beans.news;

import com.lemon.acctoutiao.base.BaseBean;

public class ArticleDetailBean extends BaseBean {

    private V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean data;

    public V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean getData() {
        return data;
    }

    public void setData(V3NewsListBean.DataBean.ItemsBean.NewsBodyListBean data) {
        this.data = data;
    }


}

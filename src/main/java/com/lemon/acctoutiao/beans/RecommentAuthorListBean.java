/*
 * Wraps a list of V3AuthorBean entries on top of BaseBean; the list is null until setData stores
 * it, and it is kept by reference.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;

import java.util.List;

/**
 * 推荐作者
 */
public class RecommentAuthorListBean extends BaseBean {
    private List<V3AuthorBean>  data;

    public List<V3AuthorBean> getData() {
        return data;
    }

    public void setData(List<V3AuthorBean> data) {
        this.data = data;
    }
}

/*
 * Adds a list of V3AuthorBean entries, held under data, to BaseBean; the list is null until
 * setData is called.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;

import java.util.List;

public class AttentionAuthorListBean extends BaseBean{

    private List<V3AuthorBean> data;

    public List<V3AuthorBean> getData() {
        return data;
    }

    public void setData(List<V3AuthorBean> data) {
        this.data = data;
    }
}

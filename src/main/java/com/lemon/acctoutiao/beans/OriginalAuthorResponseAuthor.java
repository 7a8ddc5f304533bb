/*
 * Extends BaseBean with one data field holding a V3AuthorBean, exposed through a plain getter and
 * setter.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;

/**
 * Description ：解析资讯详情中的Author信息
 */

public class OriginalAuthorResponseAuthor extends BaseBean {

    private V3AuthorBean data;

    public V3AuthorBean getData() {
        return data;
    }

    public void setData(V3AuthorBean data) {
        this.data = data;
    }
}

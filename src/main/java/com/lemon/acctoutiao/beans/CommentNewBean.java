/*
 * Extends BaseBean with a list payload that reuses CommentHotBean.DataBean.Item1Bean; the setter
 * stores, and the getter returns, that same list reference.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class CommentNewBean extends BaseBean{

    private List<CommentHotBean.DataBean.Item1Bean> data;

    public List<CommentHotBean.DataBean.Item1Bean> getData() {
        return data;
    }

    public void setData(List<CommentHotBean.DataBean.Item1Bean> data) {
        this.data = data;
    }
}

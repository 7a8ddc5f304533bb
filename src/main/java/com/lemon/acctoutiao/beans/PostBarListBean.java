/*
 * Response wrapper extending BaseBean whose data field carries a list of PostBarBean sections;
 * data stays null until setData is called.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * 论坛分区的对象
 */
public class PostBarListBean extends BaseBean {

    private List<PostBarBean> data;

    public List<PostBarBean> getData() {
        return data;
    }

    public void setData(List<PostBarBean> data) {
        this.data = data;
    }


}

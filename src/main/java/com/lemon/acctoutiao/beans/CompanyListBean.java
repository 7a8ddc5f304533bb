/*
 * Wraps the state code and the list of CompanyBean results of a company search; the list is null
 * until set.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

import java.util.List;

/** Companies matching a business search. state 0 means found. */
public class CompanyListBean extends BaseRootBean {

    private int state;
    private List<CompanyBean> obj;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<CompanyBean> getObj() {
        return obj;
    }

    public void setObj(List<CompanyBean> obj) {
        this.obj = obj;
    }
}

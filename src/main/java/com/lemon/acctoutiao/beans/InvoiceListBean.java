package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

import java.util.List;

/** The invoices the user has checked before; msg holds them. */
public class InvoiceListBean extends BaseRootBean {

    private List<Invoice> msg;

    public List<Invoice> getMsg() {
        return msg;
    }

    public void setMsg(List<Invoice> msg) {
        this.msg = msg;
    }
}

/*
 * Holds the banner list under data as Banner objects, with a plain getter and setter.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** Banners above the course list. */
public class CourseBannerBean extends BaseBean {

    private List<Banner> data;

    public List<Banner> getData() {
        return data;
    }

    public void setData(List<Banner> data) {
        this.data = data;
    }
}

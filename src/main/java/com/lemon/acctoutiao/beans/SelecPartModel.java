package com.lemon.acctoutiao.beans;

import java.util.List;

/** Provinces of the area picker. */
public class SelecPartModel {

    private List<ProBean> pro;

    public List<ProBean> getPro() {
        return pro;
    }

    public void setPro(List<ProBean> pro) {
        this.pro = pro;
    }

    public static class ProBean {

        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

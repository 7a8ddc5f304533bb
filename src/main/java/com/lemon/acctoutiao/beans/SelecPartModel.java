package com.lemon.acctoutiao.beans;

import java.util.List;

/**
 * The area list of the area picker (OrderContactActivity): the provinces in pro, e.g.
 * {"pro":[{"id":440000,"name":"广东省","children":[{"id":440300,"name":"深圳市","children":
 * [{"id":440305,"name":"南山区"}]}]}]}.
 */
public class SelecPartModel {

    private List<ProBean> pro;

    public List<ProBean> getPro() {
        return pro;
    }

    public void setPro(List<ProBean> pro) {
        this.pro = pro;
    }

    /**
     * A province, city or district: id and name as the area list json/arealist.json gives them,
     * the places under it in children (cities of a province, districts of a city), and select,
     * set by the app on the entry that is chosen.
     */
    public static class ProBean {

        private int id;
        private String name;
        private List<ProBean> children;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ProBean> getChildren() {
            return children;
        }

        public void setChildren(List<ProBean> children) {
            this.children = children;
        }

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

/*
 * Holds a list answer as data, then items, then an author list per item; every level is a plain
 * field with a getter and setter. A reader walks getData().getItems() and checks itemType before
 * using getAuthorInfos. The class keeps no link between itemType and authorInfos, so an item of
 * any type can hold null or a list.
 */
package com.lemon.acctoutiao.beans.news;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The authors answer of AppNewsListV3: items of itemType 1040 carry authorInfos. */
public class V3AuthorListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            private int itemType;
            private List<V3AuthorBean> authorInfos;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public List<V3AuthorBean> getAuthorInfos() {
                return authorInfos;
            }

            public void setAuthorInfos(List<V3AuthorBean> authorInfos) {
                this.authorInfos = authorInfos;
            }
        }
    }
}

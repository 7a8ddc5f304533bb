/*
 * Holds a response containing a DataBean with the list of columns and one int, originalBigShot.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The news columns and the subKey of the columnists' column. */
public class NewsColumnBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<Column> columnLists;
        /**
         * A single int key, not an entry in columnLists; it reads 0 if the response omits it.
         */
        private int originalBigShot;

        public List<Column> getColumnLists() {
            return columnLists;
        }

        public void setColumnLists(List<Column> columnLists) {
            this.columnLists = columnLists;
        }

        public int getOriginalBigShot() {
            return originalBigShot;
        }

        public void setOriginalBigShot(int originalBigShot) {
            this.originalBigShot = originalBigShot;
        }
    }
}

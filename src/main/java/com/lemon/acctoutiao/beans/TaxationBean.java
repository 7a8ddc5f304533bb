/*
 * Wraps a list of DataBean entries on top of BaseBean, where each entry has an int taxId plus
 * taxName and level strings. Both levels get a readable toString.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TaxationBean extends BaseBean {


    /**
     * Null until setData runs; the list reference is kept as passed, not copied.
     */
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        // List.toString renders each element with DataBean.toString. For example, one entry with
        // taxId 3, taxName "A" and level "1" prints TaxationBean{data=[DataBean{taxId=3,
        // taxName='A', level='1'}]}. A null list prints data=null.
        return "TaxationBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean implements Serializable {
        private int taxId;
        private String taxName;
        private String level;

        public void setTaxId(int taxId) {
            this.taxId = taxId;
        }

        public void setTaxName(String taxName) {
            this.taxName = taxName;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getTaxId() {
            return taxId;
        }

        public String getTaxName() {
            return taxName;
        }

        public String getLevel() {
            return level;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "taxId=" + taxId +
                    ", taxName='" + taxName + '\'' +
                    ", level='" + level + '\'' +
                    '}';
        }
    }
}

/*
 * Response to the publish check: BaseBean's shared fields plus a DataBean that holds the forbidden
 * flag and its reason.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Whether the user may publish: isForbidden with the reason in msg. */
public class IsCanPublishPostBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive that reads false when absent, so a missing field means publishing is not
         * forbidden.
         */
        private boolean isForbidden;
        private String msg;

        /**
         * The getter name doubles "Is" because it is derived from the field name isForbidden.
         */
        public boolean isIsForbidden() {
            return isForbidden;
        }

        public void setIsForbidden(boolean isForbidden) {
            this.isForbidden = isForbidden;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

/*
 * Nests the withdrawal outcome in data as two flag-and-text pairs, isValidate with description and
 * status with statusMessage. getData() returns null when the answer carried no data object, so
 * check it before reading any flag.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Answer of the new-user cash withdrawal. */
public class TaskCashWithdrawResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean isValidate;
        private String description;
        private boolean status;
        private String statusMessage;

        /**
         * Both flags read false when absent from the answer, so a missing field looks the same as
         * a negative outcome.
         */
        public boolean isIsValidate() {
            return isValidate;
        }

        public void setIsValidate(boolean isValidate) {
            this.isValidate = isValidate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getStatusMessage() {
            return statusMessage;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }
    }
}

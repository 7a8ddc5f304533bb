/*
 * Wraps the remaining count of company searches in data; remainingTimes is an int that reads 0
 * when absent, which looks the same as having no searches left.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** How many company searches the user has left (api/Activities/TycPoint). */
public class TycPointBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int remainingTimes;

        public int getRemainingTimes() {
            return remainingTimes;
        }

        public void setRemainingTimes(int remainingTimes) {
            this.remainingTimes = remainingTimes;
        }
    }
}

/*
 * Holds the response listing the day's push time windows as DataBeans, each with a start string
 * and an end string.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/** The day's time windows for pushes, as HH:mm texts. */
public class PushDayDateBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The times are strings, not time values. Comparing them as text only works because they
         * are zero-padded: "09:00" sorts before "10:00", but "9:00" would sort after it.
         */
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

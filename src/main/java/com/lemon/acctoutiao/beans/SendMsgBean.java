/*
 * Holds a Result flag and a DataBean carrying Stamp and TimeStamp strings on top of BaseRootBean;
 * every value is stored as given, and Result reads false and Data null until set.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseRootBean;

public class SendMsgBean extends BaseRootBean {

    private boolean Result;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so it can be created on its own; both stamps stay raw strings that nothing
     * here parses.
     */
    public static class DataBean {

        private String Stamp;
        private String TimeStamp;

        public String getStamp() {
            return Stamp;
        }

        public void setStamp(String Stamp) {
            this.Stamp = Stamp;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }
    }
}

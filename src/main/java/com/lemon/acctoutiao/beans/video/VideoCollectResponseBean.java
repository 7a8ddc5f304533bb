/*
 * Wraps the answer to a collect or uncollect call: callers read getData().isStatus(), where data
 * stays null and status stays false until they are set.
 */
package com.lemon.acctoutiao.beans.video;

import com.lemon.acctoutiao.base.BaseBean;

/** Answer of collecting or uncollecting a video. */
public class VideoCollectResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}

package com.lemon.acctoutiao.beans;

import com.google.gson.annotations.SerializedName;
import com.lemon.acctoutiao.base.BaseBean;

/** Answer to following or unfollowing an author: whether it worked, and the server's text. */
public class AttentionAuthorBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean status;
        /** Named msg in the JSON, like the envelope's msg; msgX keeps the two apart. */
        @SerializedName("msg")
        private String msgX;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }
    }
}

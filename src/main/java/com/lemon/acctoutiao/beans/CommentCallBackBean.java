package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * Answer of api/Comment/CommentAdd. subCode 1001 means the comment was refused and msg says why;
 * otherwise data.status tells whether it was stored and data.data is the stored comment.
 */
public class CommentCallBackBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean status;
        private String msg;
        private CommentListBean.CommentBean.CmtBean data;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public CommentListBean.CommentBean.CmtBean getData() {
            return data;
        }

        public void setData(CommentListBean.CommentBean.CmtBean data) {
            this.data = data;
        }
    }
}

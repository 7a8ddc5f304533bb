package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * Answer of api/Activity/WeChatActivity: where the WeChat tasks send the user. The group task
 * (5091) adds groupAccount, the WeChat id that invites into the group, whose QR code is groupQrCode;
 * the follow task (5092) follows the official account subscriptionAccount, whose QR code is
 * subscriptionQrCode.
 */
public class WeChatActivityBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String groupAccount;
        private String groupQrCode;
        private String subscriptionAccount;
        private String subscriptionQrCode;

        public String getGroupAccount() {
            return groupAccount;
        }

        public void setGroupAccount(String groupAccount) {
            this.groupAccount = groupAccount;
        }

        public String getGroupQrCode() {
            return groupQrCode;
        }

        public void setGroupQrCode(String groupQrCode) {
            this.groupQrCode = groupQrCode;
        }

        public String getSubscriptionAccount() {
            return subscriptionAccount;
        }

        public void setSubscriptionAccount(String subscriptionAccount) {
            this.subscriptionAccount = subscriptionAccount;
        }

        public String getSubscriptionQrCode() {
            return subscriptionQrCode;
        }

        public void setSubscriptionQrCode(String subscriptionQrCode) {
            this.subscriptionQrCode = subscriptionQrCode;
        }
    }
}

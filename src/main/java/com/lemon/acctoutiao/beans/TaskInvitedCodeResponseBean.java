/*
 * Answer to the invite-code request, with the code and its share link nested in data; data and
 * both strings stay null until set, so check each before showing or sharing it.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** The user's invite code and the link to share it. */
public class TaskInvitedCodeResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String invitedCode;
        private String invitedLink;

        public String getInvitedCode() {
            return invitedCode;
        }

        public void setInvitedCode(String invitedCode) {
            this.invitedCode = invitedCode;
        }

        public String getInvitedLink() {
            return invitedLink;
        }

        public void setInvitedLink(String invitedLink) {
            this.invitedLink = invitedLink;
        }
    }
}

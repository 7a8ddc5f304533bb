/*
 * Holds the user part of a server answer: BaseBean supplies the common answer fields, and the
 * user's details sit in the nested DataBean, reached through getData. Every member only stores or
 * returns a value, so getData returns null until setData is called.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** The logged-in user. */
public class UserBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * userSn is text here, while TeacherAnswer.UserBean keeps its userSn as an int.
         */
        private String userSn;
        private String mobile;
        private String nickName;
        /** 2010 columnist. */
        private int role;

        public String getUserSn() {
            return userSn;
        }

        public void setUserSn(String userSn) {
            this.userSn = userSn;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }
}

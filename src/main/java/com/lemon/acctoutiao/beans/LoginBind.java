/*
 * Carries a login-and-bind request: Mobile, VerifyCode, ClientId and a Stamp string, plus a nested
 * OpenUserInfoEntity. The entity holds AppId, AppUserSn, UserName, mobile, RegIp and UnionId. Each
 * value is written and read through plain accessors, and the nested entity is held by reference.
 */
package com.lemon.acctoutiao.beans;

public class LoginBind {


    /**
     * The fields start with capital letters and each setter parameter shares its name, so the
     * setters must use this. to assign.
     */
    private String Mobile;
    private String VerifyCode;
    private String ClientId;
    /**
     * Held as a plain string; nothing here generates or checks it.
     */
    private String Stamp;
    /**
     * Stored by reference, so changes made through the caller's reference to the entity appear
     * here too.
     */
    private OpenUserInfoEntity OpenUserInfo;

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setVerifyCode(String VerifyCode) {
        this.VerifyCode = VerifyCode;
    }

    public void setClientId(String ClientId) {
        this.ClientId = ClientId;
    }

    public void setStamp(String Stamp) {
        this.Stamp = Stamp;
    }

    public void setOpenUserInfo(OpenUserInfoEntity OpenUserInfo) {
        this.OpenUserInfo = OpenUserInfo;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getStamp() {
        return Stamp;
    }

    public OpenUserInfoEntity getOpenUserInfo() {
        return OpenUserInfo;
    }

    /**
     * Static nested class, so it can be created without a LoginBind instance.
     */
    public static class OpenUserInfoEntity {

        private String AppId;
        private String AppUserSn;
        private String UserName;
        /**
         * Unlike its siblings, this field starts in lowercase. The outer Mobile and this mobile
         * are separate values, and nothing links them.
         */
        private String mobile;
        private String RegIp;
        private String UnionId;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRegIp() {
            return RegIp;
        }

        /**
         * The parameter name is lowercase, so RegIp is assigned without this; setUnionId works the
         * same way.
         */
        public void setRegIp(String regIp) {
            RegIp = regIp;
        }

        public String getUnionId() {
            return UnionId;
        }

        public void setUnionId(String unionId) {
            UnionId = unionId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public void setAppUserSn(String AppUserSn) {
            this.AppUserSn = AppUserSn;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getAppId() {
            return AppId;
        }

        public String getAppUserSn() {
            return AppUserSn;
        }

        public String getUserName() {
            return UserName;
        }
    }
}

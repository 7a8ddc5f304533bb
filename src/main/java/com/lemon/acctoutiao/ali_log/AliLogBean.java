/*
 * Holds the answer to the log-service token request: BaseBean supplies the envelope, and data
 * carries a DataBean whose fields are plain get/set pairs with no checks or conversions. Whatever
 * the answer holds is stored as given, and whatever it lacks keeps the Java default.
 */
package com.lemon.acctoutiao.ali_log;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * Answer of the log-service token request: the keys, region, project, log store and level that
 * RequestUtil saves for AliLogUtil. expiration is a UTC time text (yyyy-MM-dd'T'HH:mm:ss'Z').
 */
public class AliLogBean extends BaseBean {

    /**
     * Stays null when the answer has no data object, so getData() can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The key id, secret and security token arrive together in one answer, and the expiration
         * below applies to all three.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * Kept as text and never parsed here, so a null or malformed value passes through
         * unchanged to whoever reads it.
         */
        private String expiration;
        private String endPoint;
        private String projectName;
        private String logStoreName;
        /**
         * A raw int with no range check. An absent value leaves 0.
         */
        private int logLevel;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getLogStoreName() {
            return logStoreName;
        }

        public void setLogStoreName(String logStoreName) {
            this.logStoreName = logStoreName;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }
    }
}

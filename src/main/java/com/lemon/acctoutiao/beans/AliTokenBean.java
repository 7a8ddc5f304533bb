/*
 * Holds the answer that grants picture uploads: BaseBean supplies the envelope, and data carries
 * an ALiTokenInfo whose fields are plain get/set pairs with no validation. The credential fields
 * and the destination fields arrive in the same answer.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * Temporary OSS credentials for uploading pictures, with the bucket and folder to upload into.
 * expiration is a UTC time text (yyyy-MM-dd'T'HH:mm:ss'Z').
 */
public class AliTokenBean extends BaseBean {

    /**
     * Stays null when the answer has no data object, so getData() can return null.
     */
    private ALiTokenInfo data;

    public ALiTokenInfo getData() {
        return data;
    }

    public void setData(ALiTokenInfo data) {
        this.data = data;
    }

    public static class ALiTokenInfo {

        /**
         * The key id, secret and security token come as one set, and expiration applies to them
         * together.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;
        /**
         * ossEndPoint, bucketName and filePath together say where an upload goes. Each is stored
         * exactly as received, and filePath gets no slash added or removed.
         */
        private String ossEndPoint;
        private String bucketName;
        private String filePath;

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

        public String getOssEndPoint() {
            return ossEndPoint;
        }

        public void setOssEndPoint(String ossEndPoint) {
            this.ossEndPoint = ossEndPoint;
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}

// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. The temporary (STS) key, secret and token the client signs with.
package com.aliyun.sls.android.sdk.core.auth;

public class StsTokenCredentialProvider {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;

    public StsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId == null ? "" : accessKeyId;
        this.accessKeySecret = accessKeySecret == null ? "" : accessKeySecret;
        this.securityToken = securityToken == null ? "" : securityToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}

// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. The service's answer to a post: its status code and request id.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
    private final int statusCode;
    private final String requestId;

    public PostLogResult(int statusCode, String requestId) {
        this.statusCode = statusCode;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "PostLogResult " + statusCode + " requestId=" + requestId;
    }
}

// Replaces the Aliyun log service client (com.aliyun.sls.android.sdk), which no registry serves:
// own code, written from the callers in this project. A failed post: the service's error code and message, and its request id.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    private final String errorCode;
    private final String requestId;

    public LogException(String errorCode, String message, Throwable cause, String requestId) {
        super(message, cause);
        this.errorCode = errorCode;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "LogException [" + errorCode + "] " + getMessage() + (requestId == null ? "" : " requestId=" + requestId);
    }
}

// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): the result of unregistering ("200" success).
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class UnRegisterStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String code;
    private final String message;
    private final boolean unRegisterSuccess;

    public UnRegisterStatus(String code, String message, boolean unRegisterSuccess) {
        this.code = code;
        this.message = message;
        this.unRegisterSuccess = unRegisterSuccess;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUnRegisterSuccess() {
        return unRegisterSuccess;
    }

    @Override
    public String toString() {
        return "UnRegisterStatus{code=" + code + ", message=" + message + ", unRegisterSuccess=" + unRegisterSuccess + "}";
    }
}

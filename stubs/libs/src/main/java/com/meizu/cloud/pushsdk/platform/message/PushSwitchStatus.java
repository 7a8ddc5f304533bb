// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): whether notifications are switched on.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class PushSwitchStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String code;
    private final boolean switchNotificationMessage;

    public PushSwitchStatus(String code, boolean switchNotificationMessage) {
        this.code = code;
        this.switchNotificationMessage = switchNotificationMessage;
    }

    public String getCode() {
        return code;
    }

    public boolean isSwitchNotificationMessage() {
        return switchNotificationMessage;
    }

    @Override
    public String toString() {
        return "PushSwitchStatus{code=" + code + ", switchNotificationMessage=" + switchNotificationMessage + "}";
    }
}

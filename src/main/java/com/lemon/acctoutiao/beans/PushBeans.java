/*
 * Holds a device token string and an int push type in public fields that the getters and setters
 * also read and write.
 */
package com.lemon.acctoutiao.beans;

public class PushBeans {

    public String DeviceToken;
    public int PushType;

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public int getPushType() {
        return PushType;
    }

    public void setPushType(int pushType) {
        PushType = pushType;
    }
}

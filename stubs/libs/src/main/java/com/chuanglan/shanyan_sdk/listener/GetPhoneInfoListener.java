// Stand-in for ShanYan one-click login (com.chuanglan.shanyan_sdk), which no registry serves: the result of pre-fetching this device's number (1022 success).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}

// Stand-in for ShanYan one-click login (com.chuanglan.shanyan_sdk), which no registry serves: the result of init (1022 success).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}

// Stand-in for ShanYan one-click login (com.chuanglan.shanyan_sdk), which no registry serves: the result of the one-click login (1000 with {"token":...}, 1011 cancelled).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}

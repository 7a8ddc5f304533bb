// Stand-in for ShanYan one-click login (com.chuanglan.shanyan_sdk), which no registry serves: the result of opening the one-click page (1000 opened).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}

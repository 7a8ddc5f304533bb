// Stand-in for Huawei HMS push (com.huawei.android.hms.agent), which no registry serves: the connect result
// (0 connected).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}

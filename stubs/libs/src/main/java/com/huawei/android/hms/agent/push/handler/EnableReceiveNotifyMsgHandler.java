// Stand-in for Huawei HMS push (com.huawei.android.hms.agent): the result of switching notification
// messages on or off (0 done).
package com.huawei.android.hms.agent.push.handler;

public interface EnableReceiveNotifyMsgHandler {
    void onResult(int rst);
}

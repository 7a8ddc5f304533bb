// Stand-in for Huawei HMS push (com.huawei.android.hms.agent): the result of asking for a token (0 asked;
// the token itself reaches the app's PushReceiver.onToken).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}

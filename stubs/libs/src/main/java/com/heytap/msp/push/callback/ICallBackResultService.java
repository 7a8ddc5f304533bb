// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push), which no registry serves: the result
// callbacks the app's OPPOPushCallBack implements (code 0 success). The app never registers with the OPPO
// service (PushUtil leaves OPPO devices on JPush), so nothing here calls it.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String result);
}

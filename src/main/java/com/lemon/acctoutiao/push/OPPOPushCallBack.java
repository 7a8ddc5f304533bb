/*
 * Implements the push SDK's result callback interface by turning each result code into a success
 * or failure line, which showResult logs under a fixed tag. A response code of 0 means success,
 * and the two status checks also require status 0. A successful registration additionally stores
 * the register ID in preferences and records this channel as the push type.
 */
package com.lemon.acctoutiao.push;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SpUtils;

public class OPPOPushCallBack implements ICallBackResultService {

    @Override
    public void onRegister(int responseCode, String registerID) {
        if (responseCode == 0) {
            showResult("注册成功", "code:" + responseCode + "  registerId:" + registerID);
            // Stored under "oppo_push_token", the key that persists the register ID beyond this
            // callback.
            SpUtils.setString("oppo_push_token", registerID);
            PushUtil.getInstance().setPhonePushType("OPPO");
        } else {
            // On failure nothing is stored and the push type is left unchanged.
            showResult("注册失败", "code=" + responseCode + ",msg=" + registerID);
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        if (responseCode == 0) {
            showResult("注销成功", "code=" + responseCode);
        } else {
            showResult("注销失败", "code=" + responseCode);
        }
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        // Both values must be 0; code 0 with status 1, for example, is logged as an error.
        if (responseCode == 0 && status == 0) {
            showResult("Push状态正常", "code=" + responseCode + ",status=" + status);
        } else {
            showResult("Push状态错误", "code=" + responseCode + ",status=" + status);
        }
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        if (responseCode == 0 && status == 0) {
            showResult("通知状态正常", "code=" + responseCode + ",status=" + status);
        } else {
            showResult("通知状态错误", "code=" + responseCode + ",status=" + status);
        }
    }

    /**
     * The result string is logged as is, whatever the code.
     */
    @Override
    public void onSetPushTime(int responseCode, String s) {
        showResult("SetPushTime", "code=" + responseCode + ",result:" + s);
    }

    /**
     * The tag is only concatenated into the message, so a null tag prints as "null" in the log
     * line.
     */
    private void showResult(@Nullable String tag, @NonNull String content) {
        Logger.i("OPPO", tag + ":" + content);
    }
}

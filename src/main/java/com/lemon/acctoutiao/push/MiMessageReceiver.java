/*
 * Receives callbacks from the push SDK's PushMessageReceiver and logs each one under a fixed tag.
 * Only a successful registration result does more: it sets the stored "UUID" preference as the
 * alias and records this channel as the push type.
 */
package com.lemon.acctoutiao.push;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SpUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MiMessageReceiver extends PushMessageReceiver {
    private String TAG = "xiaomi";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.i(TAG,"onReceivePassThroughMessage is called.透传消息： "+message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.i(TAG, "onNotificationMessageClicked   " + message.toString());


    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.i(TAG, "onNotificationMessageArrived  " +message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.i(TAG,"onCommandResult" + message.toString());
    }
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.i(TAG, "onReceiveRegisterResult:" + message.toString());
        String command = message.getCommand();
        // Only the "register" command with result code 0 counts as success; any other command or
        // code is only logged above.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                Logger.i(TAG, "小米推送注册成功-onReceiveRegisterResult");
                Logger.i(TAG, "UUID:" + SpUtils.getString("UUID", ""));
                // The alias is an empty string when no UUID has been stored, and null is passed
                // for the third argument.
                MiPushClient.setAlias(context, SpUtils.getString("UUID", ""),null);
                PushUtil.getInstance().setPhonePushType("MIUI");
            }
        }
    }
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // The pattern gives month-day and 12-hour time, so a time of 14:05:09 prints as 02:05:09,
        // because hh has no AM/PM marker.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
}

/*
 * Handles broadcast intents from the push library according to their action. Every
 * connection-change broadcast sets the alias to the stored "UUID" preference. A custom message is
 * converted from JSON into a CurrPush and passed to PushUtil.pushDialog. An opened notification
 * reports its "msgsn" and then either opens MsgNotificationActivity or passes a "url" to
 * CommonUtils.dispatchPushAction; registration and plain notification broadcasts are only logged.
 */
package com.lemon.acctoutiao.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lemon.acctoutiao.activity.MsgNotificationActivity;
import com.lemon.acctoutiao.beans.CurrPush;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SpUtils;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JgPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JgPushReceiver";

    /**
     * Holds the Intent built for the notification list and is assigned only on the
     * opened-notification path.
     */
    Intent activity;


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.i(TAG, "onReceive - " + intent.getAction());
        // This check stands apart from the chain below, so the alias is set on each connection
        // change, with 0 passed as the request sequence.
        if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            Logger.i(TAG, "UUID:" + SpUtils.getString("UUID", ""));
            JPushInterface.setAlias(context, 0, SpUtils.getString("UUID", ""));

        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.i(TAG, "regId:" + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            Logger.i(TAG, "#接受到自定义消息:" + msg);
            // GsonUtil.GsonToBean converts the message text, so it is expected to be JSON matching
            // CurrPush.
            PushUtil.pushDialog(GsonUtil.GsonToBean(msg, CurrPush.class));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.i(TAG, "接受到通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.i(TAG, "用户点击打开了通知，消息内容：" + bundle.getString(JPushInterface.EXTRA_EXTRA));


            try {
                String msg = bundle.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject obj = new JSONObject(msg);
                // An absent "msgsn" makes optString return an empty string, so no report is sent
                // for it.
                if (!obj.optString("msgsn").isEmpty()) {
                    String msgsn = obj.optString("msgsn");
                    PushUtil.getInstance().sendPushCalculate(msgsn);

                }

                // The test looks for "url" anywhere in the serialized object. Matches send that
                // key's value to dispatchPushAction, and the rest open the notification list.
                // NEW_TASK is required when starting an activity from a receiver context, and
                // CLEAR_TOP clears activities above an existing instance.
                if (!obj.toString().contains("url")) {
                    activity = new Intent(context, MsgNotificationActivity.class);
                    activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(activity);
                } else {
                    String url = obj.getString("url");
                    CommonUtils.dispatchPushAction(context, url, true);

                }

            } catch (Exception e) {
                // Any failure, such as missing or non-JSON extras, is logged, and the broadcast
                // ends without navigation.
                Logger.e(TAG, "", e);
            }


        }
    }

}

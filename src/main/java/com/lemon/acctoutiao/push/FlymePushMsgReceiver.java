/*
 * Receives callbacks from the push SDK whose base receiver this class extends, and most of them
 * only log their arguments under one tag. Two paths do more. After registration, it records this
 * channel as the device's push type through PushUtil and subscribes the stored "UUID" preference
 * as an alias for the current push id. When a notification is clicked, it parses the message's
 * self-defined content as JSON and reports its "msgsn" value through PushUtil.sendPushCalculate.
 */
package com.lemon.acctoutiao.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SpUtils;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class FlymePushMsgReceiver extends MzPushMessageReceiver {
    private static final String TAG = "FlymePushMsgReceiver";

    /**
     * 已废弃
     *
     * @param pushid  处理PushId的回调
     */
    @Deprecated
    @Override
    public void onRegister(Context context, String pushid) {
        // 处理pushId
        Logger.i(TAG, "魅族推送注册成功 - onRegister pushID " + pushid);
        // Like onRegisterStatus, the older registration callback also marks this channel as the
        // push type, so either registration callback sets it.
        PushUtil.getInstance().setPhonePushType("FLYME");

    }


    /**
     * @param msg     接收服务器推送的消息
     */
    @Override
    public void onMessage(Context context, String msg) {
        // 接收服务器推送的自定义消息
        Logger.i(TAG, "接收服务器推送的消息: onMessage" + msg);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // String.valueOf turns a missing extras Bundle into the text "null", so this log line runs
        // safely before the null check below.
        String total = String.valueOf(intent.getExtras());
        Logger.i(TAG, "接收服务器推送的消息: onMessage: content" + total);
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Logs each extra key with its value; the loop is reached only when the intent carried
        // extras.
        for (String key : bundle.keySet()) {
            Logger.i(TAG, "接收服务器推送的消息 " + key + " :" + bundle.get(key));
        }
    }

    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        // The string overload with platformExtra is only logged; neither argument is parsed.
        Logger.i(TAG, "onMessage " + message + " platformExtra " + platformExtra);
    }


    /**
     * 已废弃
     *
     * @param res     注销pushId的回调
     */
    @Deprecated
    @Override
    public void onUnRegister(Context context, boolean res) {
        Logger.i(TAG, "onUnRegister " + res);
    }

    /**
     * 通知状态改变
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        // The switch status object is not read here; only the call itself is logged.
        Logger.i(TAG, "onPushStatus ");
    }

    /**
     * 获取注册状态回调
     *
     * @param registerStatus 注册状态
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Logger.i(TAG, "onRegisterStatus " + registerStatus + " " + context.getPackageName());
        // The alias is the "UUID" string from preferences, which is empty when none has been
        // stored.
        Logger.i(TAG, "UUID:" + SpUtils.getString("UUID", ""));
        PushUtil.getInstance().setPhonePushType("FLYME");
        // PushManager.getPushId reads the push id for this context, and the app id and key come
        // from BaseApplication constants; the SDK reports the subscription outcome through
        // onSubAliasStatus, which only logs it.
        PushManager.subScribeAlias(context, BaseApplication.FLYMI_APP_ID, BaseApplication.FLYMI_APP_KEY, PushManager.getPushId(context), SpUtils.getString("UUID", ""));

    }

    /**
     * 注销状态回调
     *
     * @param unRegisterStatus 注销状态
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Logger.i(TAG, "onUnRegisterStatus " + unRegisterStatus + " " + context.getPackageName());
    }

    /**
     * 获取Tags
     *
     * @param subTagsStatus 状态
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Logger.i(TAG, "onSubTagsStatus " + subTagsStatus + " " + context.getPackageName());
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Logger.i(TAG, "onSubAliasStatus " + subAliasStatus + " " + context.getPackageName());
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // Logs title, content, self-defined content and notify id; an arriving notification
        // triggers no other handling.
        Logger.i(TAG, "收到消息： onNotificationArrived title " + mzPushMessage.getTitle() +
                "content " + mzPushMessage.getContent() + " selfDefineContentString " + mzPushMessage.getSelfDefineContentString() + " notifyId " +
                mzPushMessage.getNotifyId());
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Logger.i(TAG, "消息被点击 ：onNotificationClicked : " + mzPushMessage.toString());
        // The self-defined content is read as a JSON object: for {"msgsn":"123"} this leads to
        // sendPushCalculate("123"). Null content skips the click report entirely.
        String msg = mzPushMessage.getSelfDefineContentString();
        if (msg != null) {
            try {
                JSONObject obj = new JSONObject(msg);
                if (obj != null) {
                    // getString throws JSONException when the key is missing, and the same happens
                    // for text that is not a JSON object; the catch only prints the trace, so no
                    // click is reported in either case.
                    String msgSn = obj.getString("msgsn");
                    if (msgSn != null)
                        PushUtil.getInstance().sendPushCalculate(msgSn);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        Logger.i(TAG, "通知栏消息删除回调: onNotificationDeleted title " + mzPushMessage.getTitle() +
                "content " + mzPushMessage.getContent() + " selfDefineContentString " + mzPushMessage.getSelfDefineContentString() + " notifyId " +
                mzPushMessage.getNotifyId());
    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        Logger.i(TAG, "收到消息： onNotifyMessageArrived messsage " + s);
    }
}

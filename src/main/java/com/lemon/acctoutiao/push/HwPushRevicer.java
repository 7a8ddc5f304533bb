/*
 * Handles the push SDK's PushReceiver callbacks. Both token overloads and onPushState first let
 * the superclass handle them, and onPushMsg returns the superclass result. The two-argument token
 * callback stores the token and marks this channel as the push type. A notification-open or
 * button-click event cancels the shown notification and reports the first "msgsn" found in the
 * message's JSON array.
 */
package com.lemon.acctoutiao.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HwPushRevicer extends PushReceiver {
    private String TAG = "HwPushRevicer";

    @Override
    public void onToken(Context ctx, String token) {
        super.onToken(ctx, token);
        Logger.i(TAG, "获得华为onToken:" + token);
        // Persists the token in preferences under "hw_push_token" so it is kept beyond this
        // callback.
        SpUtils.setString("hw_push_token", token);
        PushUtil.getInstance().setPhonePushType("EMUI");
    }

    @Override
    public void onToken(Context ctx, String token, Bundle extras) {
        super.onToken(ctx, token, extras);
        String belongId = extras.getString("belongId");
        String content = "get token and belongId successful, token = " + token + ",belongId = " + belongId;
        Logger.i(TAG, content);
    }

    @Override
    public boolean onPushMsg(Context ctx, byte[] msg, Bundle bundle) {
        Logger.i(TAG, "onPushMsg");
        // Returns the superclass result unchanged, so message handling stays with the SDK default.
        return super.onPushMsg(ctx, msg, bundle);
    }

    @Override
    public void onEvent(Context ctx, Event event, Bundle extras) {
        Logger.i(TAG, "华为收到消息事件:" + event.name() + "  " + extras.toString() + "   " + extras.getString("pushMsg"));
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            String msg = extras.getString("pushMsg");
            Logger.i(TAG, "收到通知栏消息点击事件,msg:" + msg);
            // A notify id of 0, which is also the default when the extra is absent, skips
            // cancelling the notification.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            try {
                // The pushMsg extra is parsed as a JSON array of objects. For
                // [{"a":"1"},{"msgsn":"42"}], the loop skips the first object, reports "42" and
                // stops, so at most one report is sent per click.
                JSONArray array = new JSONArray(msg);
                JSONObject jb;
                for (int i = 0; i < array.length(); i++) {
                    jb = array.getJSONObject(i);
                    if (!TextUtils.isEmpty(jb.optString("msgsn"))) {
                        String msgsn = jb.optString("msgsn");
                        PushUtil.getInstance().sendPushCalculate(msgsn);
                        break;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        Logger.i(TAG, "onPushState华为push连接状态:" + pushState);
    }
}

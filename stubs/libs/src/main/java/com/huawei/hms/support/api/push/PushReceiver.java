// Stand-in for Huawei HMS push (com.huawei.hms.support.api.push), which no registry serves: the base of the
// app's receiver. onReceive dispatches the broadcasts the manifest registers it for, as the SDK does:
// com.huawei.android.push.intent.REGISTRATION ("device_token" bytes, "belongId") -> onToken(ctx, token,
// extras), which by default calls onToken(ctx, token);
// com.huawei.android.push.intent.RECEIVE with "event_type" (an Event name) -> onEvent(ctx, event, extras),
// otherwise with "msg_data" bytes -> onPushMsg(ctx, bytes, extras);
// com.huawei.intent.action.PUSH_STATE ("push_state" boolean) -> onPushState.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.Charset;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_REGISTRATION.equals(action)) {
            byte[] token = extras.getByteArray("device_token");
            onToken(context, token == null ? "" : new String(token, Charset.forName("UTF-8")), extras);
        } else if (ACTION_RECEIVE.equals(action)) {
            String event = extras.getString("event_type");
            if (event != null) {
                onEvent(context, Event.valueOf(event), extras);
            } else {
                onPushMsg(context, extras.getByteArray("msg_data"), extras);
            }
        } else if (ACTION_PUSH_STATE.equals(action)) {
            onPushState(context, extras.getBoolean("push_state"));
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    /** Returns whether the message was handled. */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}

// Stand-in for the vivo push SDK (com.vivo.push.sdk), which no registry serves: the base of the app's
// receiver. onReceive dispatches com.vivo.pushclient.action.RECEIVE, the broadcast the manifest registers
// it for, by its "command" extra: "reg_id" ("reg_id" string) -> onReceiveRegId;
// "notification_clicked" (an UPSNotificationMessage in "message") -> onNotificationMessageClicked.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

import java.io.Serializable;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_COMMAND = "command";
    public static final String COMMAND_REG_ID = "reg_id";
    public static final String COMMAND_NOTIFICATION_CLICKED = "notification_clicked";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (COMMAND_REG_ID.equals(command)) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
        } else if (COMMAND_NOTIFICATION_CLICKED.equals(command)) {
            Serializable message = intent.getSerializableExtra("message");
            if (message instanceof UPSNotificationMessage) {
                onNotificationMessageClicked(context, (UPSNotificationMessage) message);
            }
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}

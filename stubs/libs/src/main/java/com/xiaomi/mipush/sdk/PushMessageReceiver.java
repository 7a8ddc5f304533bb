// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): the base of the app's receiver. onReceive
// dispatches the broadcasts the manifest registers it for, as the SDK does:
// com.xiaomi.mipush.RECEIVE_MESSAGE with "key_command" (a MiPushCommandMessage) -> onCommandResult, and for
// the command "register" first onReceiveRegisterResult; with "key_message" (a MiPushMessage) ->
// onReceivePassThroughMessage when its passThrough is 1, else onNotificationMessageClicked (a notification
// reaches the app when it is clicked); com.xiaomi.mipush.MESSAGE_ARRIVED -> onNotificationMessageArrived;
// com.xiaomi.mipush.ERROR with "key_command" -> onCommandResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Serializable message = intent.getSerializableExtra(KEY_MESSAGE);
        Serializable command = intent.getSerializableExtra(KEY_COMMAND);
        if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (command instanceof MiPushCommandMessage) {
                MiPushCommandMessage result = (MiPushCommandMessage) command;
                if ("register".equals(result.getCommand())) {
                    onReceiveRegisterResult(context, result);
                }
                onCommandResult(context, result);
            } else if (message instanceof MiPushMessage) {
                MiPushMessage pushed = (MiPushMessage) message;
                if (pushed.getPassThrough() == 1) {
                    onReceivePassThroughMessage(context, pushed);
                } else {
                    onNotificationMessageClicked(context, pushed);
                }
            }
        } else if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            if (message instanceof MiPushMessage) {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            }
        } else if (ACTION_ERROR.equals(action)) {
            if (command instanceof MiPushCommandMessage) {
                onCommandResult(context, (MiPushCommandMessage) command);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}

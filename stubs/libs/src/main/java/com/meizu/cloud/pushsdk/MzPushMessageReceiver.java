// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves: the base of the app's
// receiver. onReceive dispatches the broadcasts the manifest registers it for:
// com.meizu.flyme.push.intent.REGISTER.FEEDBACK ("registration_id") -> onRegister;
// com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK ("registration_success") -> onUnRegister;
// com.meizu.flyme.push.intent.MESSAGE by its "method" extra: register_status, unregister_status,
// push_status, sub_tags_status, sub_alias_status (the status object in "status") -> the matching on...Status;
// notification_arrived, notification_clicked, notification_deleted (an MzPushMessage in "push_message") ->
// onNotificationArrived / onNotificationClicked / onNotificationDeleted; notify_message_arrived ("message")
// -> onNotifyMessageArrived; otherwise a pass-through message: with a "message" string ->
// onMessage(ctx, message, "extra"), which by default calls onMessage(ctx, message); without -> onMessage(ctx, intent).
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.io.Serializable;

/**
 * Each branch checks that the status or push_message extra has the expected type before casting,
 * so a known method with a missing or mismatched extra falls through: for example, method
 * register_status with no status and no "message" string ends in onMessage(context, intent).
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String ACTION_REGISTER_FEEDBACK = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    public static final String ACTION_UNREGISTER_FEEDBACK = "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_PUSH_MESSAGE = "push_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTER_FEEDBACK.equals(action)) {
            onRegister(context, intent.getStringExtra("registration_id"));
            return;
        }
        if (ACTION_UNREGISTER_FEEDBACK.equals(action)) {
            onUnRegister(context, intent.getBooleanExtra("registration_success", false));
            return;
        }
        if (!ACTION_MESSAGE.equals(action)) {
            return;
        }
        String method = intent.getStringExtra(EXTRA_METHOD);
        Serializable status = intent.getSerializableExtra(EXTRA_STATUS);
        Serializable pushMessage = intent.getSerializableExtra(EXTRA_PUSH_MESSAGE);
        if ("register_status".equals(method) && status instanceof RegisterStatus) {
            onRegisterStatus(context, (RegisterStatus) status);
        } else if ("unregister_status".equals(method) && status instanceof UnRegisterStatus) {
            onUnRegisterStatus(context, (UnRegisterStatus) status);
        } else if ("push_status".equals(method) && status instanceof PushSwitchStatus) {
            onPushStatus(context, (PushSwitchStatus) status);
        } else if ("sub_tags_status".equals(method) && status instanceof SubTagsStatus) {
            onSubTagsStatus(context, (SubTagsStatus) status);
        } else if ("sub_alias_status".equals(method) && status instanceof SubAliasStatus) {
            onSubAliasStatus(context, (SubAliasStatus) status);
        } else if ("notification_arrived".equals(method) && pushMessage instanceof MzPushMessage) {
            onNotificationArrived(context, (MzPushMessage) pushMessage);
        } else if ("notification_clicked".equals(method) && pushMessage instanceof MzPushMessage) {
            onNotificationClicked(context, (MzPushMessage) pushMessage);
        } else if ("notification_deleted".equals(method) && pushMessage instanceof MzPushMessage) {
            onNotificationDeleted(context, (MzPushMessage) pushMessage);
        } else if ("notify_message_arrived".equals(method)) {
            // No extra is checked on this branch, so an absent "message" reaches
            // onNotifyMessageArrived as null.
            onNotifyMessageArrived(context, intent.getStringExtra("message"));
        } else if (intent.getStringExtra("message") != null) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("extra"));
        } else {
            onMessage(context, intent);
        }
    }

    @Deprecated
    public void onRegister(Context context, String pushId) {
    }

    @Deprecated
    public void onUnRegister(Context context, boolean success) {
    }

    public void onMessage(Context context, String message) {
    }

    public void onMessage(Context context, Intent intent) {
    }

    public void onMessage(Context context, String message, String platformExtra) {
        onMessage(context, message);
    }

    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, String message) {
    }
}

// Stand-in for the Meizu push service (com.meizu.cloud.pushsdk), which no registry serves. register makes a
// push id from the device and reports it as the service would, by broadcasting
// com.meizu.flyme.push.intent.MESSAGE (method register_status, code "200") to the app's
// MzPushMessageReceiver; unRegister and subScribeAlias answer the same way (unregister_status,
// sub_alias_status). Without app id and key, or without a push id, the status carries an error code.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushManager {
    private static final String SUCCESS = "200";
    private static final String ERROR_PARAMS = "110000";
    private static final String ERROR_NOT_REGISTERED = "110002";

    private static String pushId;

    public static void register(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            send(context, "register_status", new RegisterStatus(ERROR_PARAMS, "no app id or key", null));
            return;
        }
        pushId = deviceToken(context, appId);
        send(context, "register_status", new RegisterStatus(SUCCESS, "", pushId));
    }

    public static void unRegister(Context context, String appId, String appKey) {
        boolean registered = pushId != null;
        pushId = null;
        send(context, "unregister_status", new UnRegisterStatus(registered ? SUCCESS : ERROR_NOT_REGISTERED, "", registered));
    }

    /** The push id handed out by register, or null. */
    public static String getPushId(Context context) {
        return pushId;
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String id, String alias) {
        boolean known = id != null && id.equals(pushId);
        send(context, "sub_alias_status", new SubAliasStatus(known ? SUCCESS : ERROR_NOT_REGISTERED, id, known ? alias : null));
    }

    private static void send(Context context, String method, Serializable status) {
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(MzPushMessageReceiver.EXTRA_METHOD, method);
        intent.putExtra(MzPushMessageReceiver.EXTRA_STATUS, status);
        context.sendBroadcast(intent);
    }

    private static String deviceToken(Context context, String appId) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
        }
        String seed = "flyme/" + appId + "/" + androidId + "/" + Build.FINGERPRINT + "/" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

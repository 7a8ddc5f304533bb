// Stand-in for the Xiaomi push service (com.xiaomi.mipush.sdk), which no registry serves. registerPush
// registers the device as the service would: it makes a registration id from the device and broadcasts the
// "register" command result (code 0, the id as argument) to the app's PushMessageReceiver; setAlias
// answers with a "set-alias" result; unregisterPush forgets the registration (the service sends nothing).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";

    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger.log("registerPush: no app id or key");
            sendCommand(context, new MiPushCommandMessage(COMMAND_REGISTER, 70000001L, "no app id or key", null));
            return;
        }
        // Unlike the SDK, where the push server assigns the registration id and reports it later,
        // this stub derives the id on the device and broadcasts the result at once. It hashes app
        // id, Android ID, build fingerprint and package name with SHA-256, so the same app on the
        // same device build always gets the same id.
        regId = deviceToken(context, appId);
        Logger.log("registerPush: registered " + context.getPackageName());
        sendCommand(context, new MiPushCommandMessage(COMMAND_REGISTER, 0L, null, Collections.singletonList(regId)));
    }

    public static void unregisterPush(Context context) {
        regId = null;
        Logger.log("unregisterPush");
    }

    public static void setAlias(Context context, String alias, String category) {
        if (regId == null) {
            Logger.log("setAlias: not registered");
            return;
        }
        sendCommand(context, new MiPushCommandMessage(COMMAND_SET_ALIAS, 0L, null, Collections.singletonList(alias)));
    }

    private static void sendCommand(Context context, MiPushCommandMessage message) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(PushMessageReceiver.KEY_COMMAND, message);
        context.sendBroadcast(intent);
    }

    private static String deviceToken(Context context, String appId) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
        }
        String seed = "mipush/" + appId + "/" + androidId + "/" + Build.FINGERPRINT + "/" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

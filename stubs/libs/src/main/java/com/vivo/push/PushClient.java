// Stand-in for the vivo push service (com.vivo.push), which no registry serves. The stand-in service is
// present (isSupport), and turnOnPush registers the device as the service would: it makes a registration
// id from the device, broadcasts it to the app's OpenClientPushMessageReceiver (com.vivo.pushclient.action.
// RECEIVE, command reg_id), then answers the listener with 0 on the main thread. Before initialize,
// turnOnPush answers 101 (not initialised).
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushClient {
    private static final int NOT_INITIALISED = 101;
    private static PushClient instance;

    private final Context context;
    private boolean initialised;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public boolean isSupport() {
        return true;
    }

    public void initialize() {
        initialised = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        final int state;
        if (!initialised) {
            state = NOT_INITIALISED;
        } else {
            state = 0;
            regId = deviceToken(context);
            Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE);
            intent.setPackage(context.getPackageName());
            intent.addCategory(context.getPackageName());
            intent.putExtra(OpenClientPushMessageReceiver.EXTRA_COMMAND, OpenClientPushMessageReceiver.COMMAND_REG_ID);
            intent.putExtra("reg_id", regId);
            context.sendBroadcast(intent);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(state);
                }
            });
        }
    }

    /** The registration id handed out by turnOnPush, or null. */
    public String getRegId() {
        return regId;
    }

    private static String deviceToken(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
        }
        String seed = "vivo/" + androidId + "/" + Build.FINGERPRINT + "/" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 23);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

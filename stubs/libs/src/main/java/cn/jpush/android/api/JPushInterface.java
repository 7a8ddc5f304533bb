// Stand-in for the JPush service (cn.jpush.android), which no registry serves. init registers the device
// as the service would: once per process it hands back a registration id made from the device and
// broadcasts REGISTRATION and CONNECTION (connected) to the app's receiver, with the real JPush action and
// extra names; stopPush/resumePush disconnect and reconnect (a reconnect broadcasts CONNECTION again).
// Alias, push time and debug mode are kept. Messages and notifications are not sent from here: a test
// delivers them by broadcasting ACTION_MESSAGE_RECEIVED / ACTION_NOTIFICATION_OPENED with EXTRA_MESSAGE /
// EXTRA_EXTRA, as the service does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static String registrationId;
    private static boolean stopped;
    private static boolean debugMode;
    private static String alias;
    private static Set<Integer> pushDays = new HashSet<>();
    private static int pushStartHour;
    private static int pushEndHour = 23;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        if (registrationId != null) {
            return;
        }
        registrationId = deviceToken(context);
        Intent registered = broadcast(context, ACTION_REGISTRATION_ID);
        registered.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(registered);
        if (!stopped) {
            sendConnection(context, true);
        }
    }

    public static synchronized void stopPush(Context context) {
        if (!stopped) {
            stopped = true;
            if (registrationId != null) {
                sendConnection(context, false);
            }
        }
    }

    public static synchronized void resumePush(Context context) {
        if (stopped) {
            stopped = false;
            if (registrationId != null) {
                sendConnection(context, true);
            }
        }
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** Days 0 (Sunday) to 6 and the hours within which notifications may show; no days: none show. */
    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        pushDays = weekDays == null ? new HashSet<Integer>() : new HashSet<>(weekDays);
        pushStartHour = startHour;
        pushEndHour = endHour;
    }

    private static void sendConnection(Context context, boolean connected) {
        Intent connection = broadcast(context, ACTION_CONNECTION_CHANGE);
        connection.putExtra(EXTRA_CONNECTION_CHANGE, connected);
        context.sendBroadcast(connection);
    }

    private static Intent broadcast(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        return intent;
    }

    private static String deviceToken(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
        }
        String seed = "jpush/" + androidId + "/" + Build.FINGERPRINT + "/" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 19);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

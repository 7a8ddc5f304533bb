// Stand-in for the Huawei HMS push service (com.huawei.android.hms.agent), which no registry serves.
// init/connect connect at once (result 0); Push.getToken answers 0 and then hands the app a token made
// from the device, as the service does: by broadcasting com.huawei.android.push.intent.REGISTRATION with
// the token bytes ("device_token") and "belongId" to the app's PushReceiver, which calls onToken.
// Without init or connect first, calls answer HMSAGENT_NO_INIT (-1000).
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps the context from init or connect as its only connection state and posts each handler
 * result to the main looper, so callbacks run after the call returns; unlike the HMS service, no
 * server is contacted.
 */
public final class HMSAgent {
    public static final int RESULT_SUCCESS = 0;
    public static final int HMSAGENT_NO_INIT = -1000;

    static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";

    private static Context appContext;
    private static boolean receiveNotifyMsg = true;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    public static boolean init(Activity activity) {
        if (activity == null) {
            return false;
        }
        appContext = activity.getApplicationContext();
        return true;
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        if (activity != null) {
            appContext = activity.getApplicationContext();
        }
        final int result = appContext != null ? RESULT_SUCCESS : HMSAGENT_NO_INIT;
        if (handler != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    handler.onConnect(result);
                }
            });
        }
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            final Context context = appContext;
            if (context == null) {
                answer(handler, HMSAGENT_NO_INIT);
                return;
            }
            answer(handler, RESULT_SUCCESS);
            Intent intent = new Intent(ACTION_REGISTRATION);
            intent.setPackage(context.getPackageName());
            intent.addCategory(context.getPackageName());
            intent.putExtra("device_token", deviceToken(context).getBytes(Charset.forName("UTF-8")));
            intent.putExtra("belongId", "1");
            context.sendBroadcast(intent);
        }

        public static void enableReceiveNotifyMsg(boolean enable, EnableReceiveNotifyMsgHandler handler) {
            if (appContext == null) {
                answer(handler, HMSAGENT_NO_INIT);
                return;
            }
            receiveNotifyMsg = enable;
            answer(handler, RESULT_SUCCESS);
        }

        private static void answer(final GetTokenHandler handler, final int result) {
            if (handler != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(result);
                    }
                });
            }
        }

        private static void answer(final EnableReceiveNotifyMsgHandler handler, final int result) {
            if (handler != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(result);
                    }
                });
            }
        }
    }

    private static String deviceToken(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
        }
        String seed = "hms/" + androidId + "/" + Build.FINGERPRINT + "/" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            // The token is "0" plus 64 hex digits of a SHA-256 over the Android ID, build
            // fingerprint and package name, so it repeats for a device rather than being issued by
            // HMS.
            return "0" + hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

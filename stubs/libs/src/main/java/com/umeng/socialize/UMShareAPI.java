// Stand-in for UMeng share (com.umeng.socialize): WeChat and QQ authorisation answer as an installed app
// whose user agrees would, so that the app's own login and binding code runs against its server. The user
// ids are made from this device (Settings.Secure.ANDROID_ID and the build fingerprint): the same device
// always gives the same user, the openid also depends on the platform app id.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action number UMeng reports with a fetched user profile. */
    private static final int ACTION_GET_PROFILE = 2;
    /**
     * The served UMeng common SDK looks for this field to tell a share SDK of a version that it
     * supports (7.1.0 and later) from an older one, and toasts a warning when it is missing.
     */
    private static boolean isZyb;

    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** The stand-in plays the platform app as installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    /**
     * Reports onStart at once and, on the main thread, onComplete with the profile the platform hands
     * back once its user agrees: uid (the union id), openid, name and iconurl (empty: no avatar).
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String device = deviceKey(activity != null ? activity : context);
        String prefix = platform == SHARE_MEDIA.QQ ? "qq" : "wx";
        String uid = prefix + hash("union:" + prefix + ":" + device).substring(0, 26);
        String openid = "o" + hash("open:" + PlatformConfig.appId(platform) + ":" + device).substring(0, 27);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", openid);
        data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户") + uid.substring(uid.length() - 4));
        data.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** Nothing is pending on an activity result here: shares and authorisations report by themselves. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String deviceKey(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
        }
        return androidId + "/" + Build.FINGERPRINT + "/" + context.getPackageName();
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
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

package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.base.BaseApplication;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Login token, status bar and device address helpers.
 * <p>
 * The login lives in the preference file Config.SpName under the keys the login screens write
 * (RegisterCodeActivity, MineFrament, ConfigUtils.saveToken, SubmitMobileActivity,
 * SettingsNickActivity, ChangePwActivity): loginstate, token_type, access_token, refresh_token,
 * expires (ms, already ten minutes early), refresh_expires (ms), mobile, usersn, nickname, password.
 */
public class Methods {

    private static final String TAG = "Methods";
    private static boolean refreshing = false;

    /**
     * The Authorization header value: the stored token type, a space, then the access token.
     */
    public static String getToken(Context context) {
        return SpUtils.getString(Config.TokenType, null) + " " + refreshToken(context);
    }

    /**
     * Returns the stored access token. When the user is logged in, the token has passed its stored
     * expiry and the refresh token has not, a refresh_token grant is sent to the auth host; its
     * answer replaces the stored tokens the same way the login does. The current token is returned
     * at once, so callers in flight still use the old one.
     */
    public static String refreshToken(Context context) {
        String accessToken = SpUtils.getString(Config.Access_Token, null);
        long now = System.currentTimeMillis();
        if (SpUtils.getBoolean(Config.SpLoginState, false) && !refreshing
                && now >= SpUtils.getLong(Config.Expires, Long.MAX_VALUE)
                && now < SpUtils.getLong(Config.RefreshExpires, 0)) {
            String refresh = SpUtils.getString(Config.RefreshToken, null);
            if (refresh != null && refresh.length() > 0) {
                refreshing = true;
                StringRequest request = new StringRequest(Config.LoginUrl, RequestMethod.POST);
                request.add("grant_type", "refresh_token");
                request.add("refresh_token", refresh);
                request.add("client_id", "123456");
                request.add("client_secret", "abcdef");
                CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        refreshing = false;
                        saveRefreshedToken(response.get());
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        refreshing = false;
                        Logger.i(TAG, "刷新token失败");
                    }
                });
            }
        }
        return accessToken;
    }

    private static void saveRefreshedToken(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            String accessToken = object.optString("access_token");
            if (accessToken.length() == 0) {
                return;
            }
            long now = System.currentTimeMillis();
            SpUtils.setString(Config.Access_Token, accessToken);
            SpUtils.setString(Config.TokenType, object.optString("token_type", SpUtils.getString(Config.TokenType, null)));
            String refresh = object.optString("refresh_token");
            if (refresh.length() > 0) {
                SpUtils.setString(Config.RefreshToken, refresh);
                SpUtils.setLong(Config.RefreshExpires, now + 30L * 24 * 60 * 60 * 1000);
            }
            SpUtils.setLong(Config.Expires, now + object.optLong("expires_in") * 1000L - 10 * 60 * 1000);
        } catch (JSONException e) {
            Logger.e(TAG, "", e);
        }
    }

    /**
     * Logs the user out on this device: every login key is cleared, loginstate becomes false, and
     * "has_logout" is posted on "log_state" for the screens that listen (LoginListener).
     */
    public static void delUserData() {
        String userSn = SpUtils.getString(Config.UserSn, null);
        SharedPreferences.Editor edit = BaseApplication.getApplication().getSharedPreferences(Config.SpName, Context.MODE_PRIVATE).edit();
        edit.putBoolean(Config.SpLoginState, false);
        edit.remove(Config.TokenType);
        edit.remove(Config.Access_Token);
        edit.remove(Config.RefreshToken);
        edit.remove(Config.Expires);
        edit.remove(Config.RefreshExpires);
        edit.remove(Config.SpMobile);
        edit.remove(Config.UserSn);
        edit.remove(Config.NickName);
        edit.remove(Config.SpPassword);
        if (userSn != null) {
            edit.remove("header" + userSn);
        }
        edit.commit();
        RxBus.get().post(Constants.LOG_STATE, Constants.HAS_LOGOUT);
    }

    /**
     * Draws the activity under a transparent status bar.
     */
    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Status bar height in pixels, from the system dimension; 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * @param colorRes a colour resource id
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * The Wi-Fi interface's hardware address as lower-case hex pairs joined by ':', or "" when the
     * device does not expose one.
     */
    public static String getMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
        return "";
    }

    /**
     * Resolves a host name to its address text; "" when it cannot be resolved.
     */
    public static String GetInetAddress(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIPAddress(Context context) {
        return IpGetUtil.getIPAddress(context);
    }
}

// Stand-in for ShanYan one-click login (com.chuanglan.shanyan_sdk), a carrier sign-in service no registry
// serves. It answers as a carrier that knows this device's line number would: the number is the one
// TelephonyManager.getLine1Number() gives (a test sets it through Robolectric's ShadowTelephonyManager).
// init answers 1022. getPhoneInfo answers 1022 with the masked number when there is one, else 1023 (the
// carrier path is unavailable, so the app falls back to code login). openLoginAuth shows the one-click
// page as a full-screen dialog over the activity of the app's own view (setRelativeCustomView) and answers
// 1000 (page open), or 1023 without a number or an activity; its login button answers 1000 with
// {"token": ...}, leaving it (back or the return arrow) answers 1011. The token is
// "shanyan." + base64url(line number, no padding); the stub server's one-click login reads the number
// from it. Results reach the listeners on the main thread.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public class OneKeyLoginManager {
    public static final int CODE_SUCCESS = 1022;
    public static final int CODE_FAILED = 1023;
    public static final int CODE_AUTH_OK = 1000;
    public static final int CODE_CANCELLED = 1011;

    private static OneKeyLoginManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context appContext;
    private ShanYanUIConfig config;
    private Dialog authPage;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void init(Context context, String appId, final InitListener listener) {
        // The appId is ignored, unlike the real SDK, which uses it to register the app with its
        // service; here init only keeps a context and answers success.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        answer(listener, CODE_SUCCESS, message("初始化成功"));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        // The real SDK prefetches the number through the carrier over the mobile network; here it
        // comes from TelephonyManager, and before init appContext is null, so this answers 1023
        // with a not-initialised message.
        String number = lineNumber();
        if (number == null) {
            answer(listener, CODE_FAILED, message(appContext == null ? "未初始化" : "无法取得本机号码"));
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("number", mask(number));
            result.put("telecom", operatorName());
        } catch (JSONException ignored) {
        }
        answer(listener, CODE_SUCCESS, result.toString());
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
        // Only the portrait config is kept and the landscape one is dropped, whereas the real SDK
        // applies the landscape config when the screen is in landscape.
        config = portraitConfig;
    }

    public void openLoginAuth(final boolean finishOnLogin, final OpenLoginAuthListener openListener,
                              final OneKeyLoginListener loginListener) {
        final String number = lineNumber();
        // The real SDK opens its own authorization activity and needs no host screen; here the
        // dialog can only be shown over the activity that owns the custom view, so without
        // setRelativeCustomView this answers 1023.
        Activity activity = hostActivity();
        if (number == null || activity == null || activity.isFinishing()) {
            answer(openListener, CODE_FAILED, message(number == null ? "无法取得本机号码" : "没有可显示授权页的界面"));
            return;
        }
        finishAuthActivity();
        final Dialog page = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        page.setContentView(buildPage(activity, page, number, finishOnLogin, loginListener));
        page.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (authPage == page) {
                    authPage = null;
                }
                if (loginListener != null) {
                    loginListener.getOneKeyLoginStatus(CODE_CANCELLED, message("用户取消免密登录"));
                }
            }
        });
        authPage = page;
        page.show();
        answer(openListener, CODE_AUTH_OK, message("拉起授权页成功"));
    }

    /** Closes the one-click page without reporting anything. */
    public void finishAuthActivity() {
        // The real SDK closes its authorization activity here; this stub dismisses the dialog
        // after detaching its cancel listener, so no 1011 is reported for a page closed this way.
        Dialog page = authPage;
        authPage = null;
        if (page != null && page.isShowing()) {
            page.setOnCancelListener(null);
            page.dismiss();
        }
    }

    private View buildPage(final Activity activity, final Dialog page, final String number,
                           final boolean finishOnLogin, final OneKeyLoginListener loginListener) {
        ShanYanUIConfig c = config != null ? config : new ShanYanUIConfig.Builder().build();
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);

        if (c.customView != null) {
            if (c.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) c.customView.getParent()).removeView(c.customView);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(c.customViewMargins[0], c.customViewMargins[1], c.customViewMargins[2], c.customViewMargins[3]);
            root.addView(c.customView, lp);
        }

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(activity, 12);

        LinearLayout nav = new LinearLayout(activity);
        nav.setGravity(Gravity.CENTER_VERTICAL);
        nav.setBackgroundColor(c.navColor);
        nav.setPadding(pad, pad, pad, pad);
        ImageView back = new ImageView(activity);
        if (c.navReturnImg != null) {
            back.setImageDrawable(c.navReturnImg);
        }
        back.setContentDescription("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.cancel();
            }
        });
        nav.addView(back, new LinearLayout.LayoutParams(dp(activity, 24), dp(activity, 24)));
        TextView title = text(activity, c.navText, Color.BLACK, 18);
        title.setPadding(pad, 0, 0, 0);
        nav.addView(title);
        content.addView(nav, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!c.logoHidden && c.logoImg != null) {
            ImageView logo = new ImageView(activity);
            logo.setImageDrawable(c.logoImg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(activity, 80), dp(activity, 80));
            lp.topMargin = dp(activity, 40);
            content.addView(logo, lp);
        }

        TextView numberView = text(activity, mask(number), c.numberColor, c.numberSize);
        if (c.numberBold) {
            numberView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        numberView.setPadding(pad, dp(activity, 32), pad, pad);
        content.addView(numberView);

        final CheckBox agree = new CheckBox(activity);
        agree.setChecked(c.privacyState);
        agree.setVisibility(c.checkBoxHidden ? View.GONE : View.VISIBLE);

        TextView login = text(activity, c.logBtnText, c.logBtnTextColor, c.logBtnTextSize);
        login.setGravity(Gravity.CENTER);
        if (c.logBtnImg != null) {
            login.setBackground(c.logBtnImg);
        } else {
            login.setBackgroundColor(0xFF1E88E5);
        }
        login.setPadding(pad, pad, pad, pad);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agree.getVisibility() == View.VISIBLE && !agree.isChecked()) {
                    Toast.makeText(activity, "请勾选同意服务条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (finishOnLogin) {
                    finishAuthActivity();
                }
                if (loginListener != null) {
                    JSONObject result = new JSONObject();
                    try {
                        // The real SDK returns a carrier token that only its server can exchange
                        // for the number; this token carries the number itself in base64url.
                        result.put("token", token(number));
                    } catch (JSONException ignored) {
                    }
                    loginListener.getOneKeyLoginStatus(CODE_AUTH_OK, result.toString());
                }
            }
        });
        LinearLayout.LayoutParams loginLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginLp.setMargins(dp(activity, 24), dp(activity, 16), dp(activity, 24), 0);
        content.addView(login, loginLp);

        LinearLayout privacy = new LinearLayout(activity);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        privacy.setPadding(pad, pad, pad, pad);
        privacy.addView(agree);
        String[] t = c.privacyText;
        StringBuilder terms = new StringBuilder(t[0]);
        if (c.privacyOneName != null) {
            terms.append('《').append(c.privacyOneName).append('》');
        }
        terms.append(t[1]);
        if (c.privacyTwoName != null) {
            terms.append('《').append(c.privacyTwoName).append('》');
        }
        terms.append(t[2]).append(t[3]).append(t[4]);
        privacy.addView(text(activity, terms.toString(), c.privacyBaseColor, c.privacyTextSize));
        FrameLayout.LayoutParams privacyLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        privacyLp.bottomMargin = dp(activity, c.privacyOffsetBottomY);
        root.addView(privacy, privacyLp);
        return root;
    }

    private static TextView text(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private Activity hostActivity() {
        if (config != null && config.customView != null && config.customView.getContext() instanceof Activity) {
            return (Activity) config.customView.getContext();
        }
        return null;
    }

    /** This device's line number as digits (without the +86 prefix), or null when it has none. */
    private String lineNumber() {
        if (appContext == null) {
            return null;
        }
        String raw = null;
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                raw = tm.getLine1Number();
            }
        } catch (SecurityException e) {
            return null;
        }
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits.isEmpty() ? null : digits;
    }

    private String operatorName() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm != null ? tm.getSimOperatorName() : null;
        return name != null ? name : "";
    }

    private static String mask(String number) {
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    private static String token(String number) {
        return "shanyan." + Base64.encodeToString(number.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static String message(String text) {
        JSONObject result = new JSONObject();
        try {
            result.put("message", text);
        } catch (JSONException ignored) {
        }
        return result.toString();
    }

    private void answer(final InitListener listener, final int code, final String result) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.getInitStatus(code, result);
                }
            });
        }
    }

    private void answer(final GetPhoneInfoListener listener, final int code, final String result) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.getPhoneInfoStatus(code, result);
                }
            });
        }
    }

    private void answer(final OpenLoginAuthListener listener, final int code, final String result) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.getOpenLoginAuthStatus(code, result);
                }
            });
        }
    }
}

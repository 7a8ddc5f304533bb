package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lemon.acctoutiao.BuildConfig;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.ArticleDetailActivity;
import com.lemon.acctoutiao.activity.CommentPostActivity;
import com.lemon.acctoutiao.activity.DetailActivity;
import com.lemon.acctoutiao.activity.MainActivity;
import com.lemon.acctoutiao.activity.PostAskAnswerDetailActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.activity.VideoDetailActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.push.PushUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * Grab bag of helpers used across the screens: highlighted text, simple dialogs, the soft
 * keyboard, app and apk versions, asset JSON, link routing and the activity lifecycle hook.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";
    /** Colour of a search key inside a title. */
    private static final int HIGH_LIGHT_COLOR = Color.parseColor("#F21707");
    private static boolean lifecycleRegistered = false;

    public interface CallBackforOk {
        void oktodo();
    }

    /**
     * text with every occurrence of key drawn in the highlight colour. Null text gives "", and an
     * empty key leaves the text plain.
     */
    public static CharSequence getTextHighLight(String text, String key) {
        return colorKey(text, key, HIGH_LIGHT_COLOR);
    }

    /**
     * As getTextHighLight, in plain red.
     */
    public static CharSequence getTextRedLight(String text, String key) {
        return colorKey(text, key, Color.RED);
    }

    private static CharSequence colorKey(String text, String key, int color) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(key)) {
            return span;
        }
        int from = text.indexOf(key);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(color), from, from + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(key, from + key.length());
        }
        return span;
    }

    /**
     * A message with one "确定" button that only closes it.
     */
    public static void singleDialog(Activity activity, String msg) {
        singleDialog(activity, null, msg, "确定", null);
    }

    /**
     * A message with one button whose text is drawn in the colour resource btnColor.
     */
    public static void singleDialog(Activity activity, String msg, String btnText, int btnColor) {
        AlertDialog dialog = singleDialog(activity, null, msg, btnText, null);
        if (dialog != null) {
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(activity, btnColor));
            }
        }
    }

    public static void singleDialog(Activity activity, String msg, String btnText, final CallBackforOk callBack) {
        singleDialog(activity, null, msg, btnText, callBack);
    }

    /**
     * A titled message with one button; the callback runs when the button is pressed. The dialog
     * cannot be cancelled with back or an outside tap when there is a callback.
     */
    public static AlertDialog singleDialog(Activity activity, String title, String msg, String btnText, final CallBackforOk callBack) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(callBack == null)
                .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.oktodo();
                        }
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A question with "取消" and okText; only okText runs the callback.
     */
    public static void standardDialog(Activity activity, String msg, String okText, final CallBackforOk callBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.oktodo();
                        }
                    }
                })
                .show();
    }

    public static void closeSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The installed app's version name, e.g. "4.0.9".
     */
    public static String getAppVersionName() {
        Context context = BaseApplication.getAppContext();
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) {
                    return info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(TAG, "", e);
            }
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * The package name inside an apk file, or null when the file is not a readable apk.
     */
    public static String getAPKPackageName(String apkPath) {
        PackageInfo info = archiveInfo(apkPath);
        return info == null ? null : info.packageName;
    }

    /**
     * The version name inside an apk file, or null when the file is not a readable apk.
     */
    public static String getVersionName(String apkPath) {
        PackageInfo info = archiveInfo(apkPath);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo archiveInfo(String apkPath) {
        Context context = BaseApplication.getAppContext();
        if (context == null || apkPath == null) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * Upper-cases (toUpper true) or lower-cases the whole string, so links can be matched without
     * regard to case, e.g. "NewsDetail?ArticleId=5" becomes "newsdetail?articleid=5". Null stays
     * null.
     */
    public static String convertString(String str, boolean toUpper) {
        if (str == null) {
            return null;
        }
        return toUpper ? str.toUpperCase() : str.toLowerCase();
    }

    /**
     * The app runs against its test hosts and logs freely when BaseApplication.DEBUG is set.
     */
    public static boolean isDebug() {
        return BaseApplication.DEBUG;
    }

    /**
     * The text of src/main/assets/&lt;name&gt;.json, read as UTF-8; null when the asset is missing.
     */
    public static String readAssetsJson(Activity activity, String name) {
        InputStream in = null;
        try {
            in = activity.getAssets().open(name + ".json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.e(TAG, "读取assets失败:" + name, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Opens the screen a link names, by the rules SplashActivity.openLink applies to a push or
     * shared link: the lower-cased link is matched by substring in this order, first match wins:
     * "tiezi"/"topic" (post or topic by id), "coursedetail" (course page by productid),
     * "newsdetail" (article by articleid), "/video/" (video by id), "commentme", "mycomment", "qa"
     * (question by id), and any other "http" link in the web page. "cmtpage" in the link asks the
     * screen to scroll to the comments. A push link that matches nothing opens the main screen.
     *
     * @param isPush true when the link came from a push message
     */
    public static void dispatchPushAction(Context context, String link, boolean isPush) {
        String convertUrl = convertString(link, false);
        Logger.i(TAG, "dispatchPushAction: " + convertUrl);
        Intent intent = null;
        if (!TextUtils.isEmpty(convertUrl)) {
            boolean toComment = convertUrl.contains("cmtpage");
            if (convertUrl.contains("tiezi") || convertUrl.contains("topic")) {
                String id = Uri.parse(convertUrl).getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    intent = new Intent(context, PostDetailActivity.class).putExtra("id", id);
                    intent.putExtra("detailType", convertUrl.contains("tiezi") ? 2003 : 2002);
                    if (toComment) {
                        intent.putExtra("scrollToComment", true);
                    }
                }
            } else if (convertUrl.contains("coursedetail")) {
                String prodid = Uri.parse(convertUrl).getQueryParameter("productid");
                if (!TextUtils.isEmpty(prodid)) {
                    try {
                        intent = new Intent(context, DetailActivity.class)
                                .putExtra("url", link)
                                .putExtra("type", 2)
                                .putExtra("prodId", Integer.parseInt(prodid))
                                .putExtra("titlestyle", 2)
                                .putExtra("title", "");
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, "", e);
                    }
                }
            } else if (convertUrl.contains("newsdetail")) {
                String articleid = Uri.parse(convertUrl).getQueryParameter("articleid");
                if (!TextUtils.isEmpty(articleid)) {
                    try {
                        intent = new Intent(context, ArticleDetailActivity.class)
                                .putExtra("articleId", Long.parseLong(articleid))
                                .putExtra("isPush", isPush);
                        if (toComment) {
                            intent.putExtra("toComment", true);
                        }
                        intent.putExtra("check_article", convertUrl.contains("authorsn"));
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, "", e);
                    }
                }
            } else if (convertUrl.contains("/video/")) {
                String id = Uri.parse(convertUrl).getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    try {
                        intent = new Intent(context, VideoDetailActivity.class).putExtra("videoNum", Long.parseLong(id));
                        if (toComment) {
                            intent.putExtra("isScrollToComment", true);
                        }
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, "", e);
                    }
                }
            } else if (convertUrl.contains("commentme")) {
                intent = new Intent(context, CommentPostActivity.class).putExtra("commenttype", "commentMe");
            } else if (convertUrl.contains("mycomment")) {
                intent = new Intent(context, CommentPostActivity.class).putExtra("commenttype", "myComment");
            } else if (convertUrl.contains("qa")) {
                String id = Uri.parse(convertUrl).getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    intent = new Intent(context, PostAskAnswerDetailActivity.class).putExtra("id", id)
                            .putExtra("detailType", 2003).putExtra("ask", true);
                    if (toComment) {
                        intent.putExtra("scrollToComment", true);
                    }
                }
            } else if (convertUrl.contains("http")) {
                intent = new Intent(context, DetailActivity.class).putExtra("titlestyle", 2).putExtra("url", link);
            }
        }
        if (intent == null && isPush) {
            intent = new Intent(context, MainActivity.class);
        }
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Dims (alpha below 1) or restores the activity's window behind a popup.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Counts started activities, so that each switch between background and foreground lets
     * PushUtil.checkState show a push that arrived while no screen could show it. Registering a
     * second time does nothing.
     */
    public static void registerActivityLifecycleCallbacks(Application application) {
        if (application == null || lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
                if (started == 1) {
                    PushUtil.checkState();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
                if (started == 0) {
                    PushUtil.checkState();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Shares the app's home page through the share chooser.
     */
    public static void shareApp(final Activity activity) {
        ShareDialog.shareUrlWithScreenByUrl(activity, Config.LemonUrl, activity.getString(R.string.share_logo),
                "会计头条", "会计人都在用的资讯和工具，快来下载吧！", new com.lemon.acctoutiao.myInterface.ShareState() {
                    @Override
                    public void getShareState(int state, com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
                        if (state == ShareDialog.SUCCESSED) {
                            ToastUtils.toastCommon(activity, "分享成功");
                        }
                    }
                });
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Gives every tab of the tab layout the given left and right margins in dp, so the indicator
     * under a tab is only as wide as the tab minus its margins.
     */
    public static void reTabLayout(TabLayout tabLayout, int leftDip, int rightDip) {
        if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        Resources res = tabLayout.getResources();
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, res.getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, res.getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    /**
     * Whether colour is one that Color.parseColor accepts, such as "#3A7BD5". An empty colour
     * gives false, and a bad one is logged and gives false.
     */
    public static boolean isColour(String colour) {
        if (TextUtils.isEmpty(colour)) {
            return false;
        }
        try {
            Color.parseColor(colour);
            return true;
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "colour: " + colour, e);
            return false;
        }
    }
}

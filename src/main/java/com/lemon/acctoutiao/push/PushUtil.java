/*
 * Runs the app's push setup and its live in-app push dialog from one singleton that is also the
 * network callback target. The ROM is found once by reading system properties and cached.
 * switchPush and setDefaultJPush configure JPushInterface and register a device token with the
 * server. Each request keeps the int tag returned by requestData, and updateRespone routes replies
 * by that tag: the default-channel reply can switch to a vendor channel via setPhonePushType and
 * bindPush, and the vendor reply starts the smart-push check. The smart-push check is a HEAD
 * request and then, if needed, a GET of a time-window config whose windows may each trigger
 * sendSmartPush once per day. Separately, getCurrPush fetches the latest message, and pushDialog,
 * mHandler and checkState defer its dialog until the launch delay has passed and an activity other
 * than SplashActivity is in front.
 */
package com.lemon.acctoutiao.push;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.SplashActivity;
import com.lemon.acctoutiao.ali_log.AliLogUtil;
import com.lemon.acctoutiao.ali_log.LogBean;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseNetPresenter;
import com.lemon.acctoutiao.base.BaseNetView;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.CurrPush;
import com.lemon.acctoutiao.beans.LastMsgBean;
import com.lemon.acctoutiao.beans.PushBeans;
import com.lemon.acctoutiao.beans.PushDayDateBean;
import com.lemon.acctoutiao.beans.PutStringBean;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.DateUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.IpGetUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.views.Dialogs;
import com.meizu.cloud.pushsdk.PushManager;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseNetView so the shared presenter delivers every reply to updateView, updateRespone
 * or upDateFailure on this object, and each handler tells requests apart by type or tag.
 */
public class PushUtil implements BaseNetView {
    private static String TAG = PushUtil.class.getSimpleName();
    /**
     * Created lazily by getInstance; all network state (presenter and request tags) lives on this
     * one instance, while the dialog state is static.
     */
    private static PushUtil pushUtil;//单例引用

    //判断是什么手机
    public static final String ROM_EMUI = "EMUI";
    /**
     * Fallback value for sName when none of the known property keys is found and Build.DISPLAY
     * does not contain FLYME.
     */
    public static final String ROM_JIGUANG = "JIGUANG";//极光
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";


    /**
     * System property names read with getprop; the first one with a non-empty value decides the
     * ROM in check.
     */
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";
    /**
     * Cache filled by the first call to check; while sName is null, every ROM query runs detection
     * again.
     */
    private static String sName;
    private static String sVersion;

    /**
     * Instance field initializers run before the constructor body, so presenter is already built
     * here even though it is declared further down.
     */
    private PushUtil() {
        presenter.attch(this);
    }

    /**
     * Double-checked locking; the field is not volatile, so only the synchronized block orders the
     * creation.
     */
    public static PushUtil getInstance() {
        if (pushUtil == null) {
            synchronized (PushUtil.class) {
                if (pushUtil == null)
                    pushUtil = new PushUtil();
            }
        }

        return pushUtil;
    }

    /**
     * Shared by every request in this class; the tags it returns are compared in updateRespone.
     */
    private BaseNetPresenter presenter = new BaseNetPresenter();
    //实时推送弹窗需要用的参数
    private static boolean HasMsg = false;//是否后台有数据
    /**
     * Milliseconds that must pass after the stored launch time before a live-push dialog may
     * appear.
     */
    private static int delayTime = 60000;//发送消息的最短展示时间间隔
    /**
     * The message "what" posted to mHandler; the callback ignores it and only looks at mCurrPush.
     */
    private static int SHOWDIALOG = 0x01;//赋给message

    /**
     * The reply arrives as a LastMsgBean in updateView, which passes it on to pushDialog unless
     * its taskId was already shown.
     */
    public void getCurrPush() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/Message/LastMsgTask")
                .requestData(TAG, LastMsgBean.class);
    }

    //待展示的推送消息
    private static CurrPush mCurrPush;

    /**
     * 弹窗处理
     *
     * @param currPush
     */
    public static void pushDialog(CurrPush currPush) {
        // If no launch time was stored, the default is "now", so the dialog waits the full
        // delayTime.
        long startTime = SpUtils.getLong(Constants.launchTime, System.currentTimeMillis());//启动时间
        long endTime = System.currentTimeMillis();
        // Example: launch at 10,000 ms and now 40,000 ms gives 40,000 < 70,000, so the else branch
        // schedules the message 30,000 ms later.
        if (endTime >= (startTime + delayTime)) {
            Logger.i(TAG, "pushDialog#inForeground:" + BaseApplication.inForeground());
            // When the app is in the background, the message is kept and HasMsg is set so that
            // checkState can show it after the app returns to the foreground.
            if (BaseApplication.inForeground()) {
                HasMsg = false;
                showDialog(currPush);
            } else {
                HasMsg = true;
                mCurrPush = currPush;
            }
        } else {
            Logger.i(TAG, "sendEmptyMessageDelayed");
            mCurrPush = currPush;
            // The push is stored before the delayed message is posted, because the handler reads
            // mCurrPush rather than the message itself.
            mHandler.sendEmptyMessageDelayed(SHOWDIALOG, startTime + delayTime - endTime);
        }
    }


    /**
     * Built with the Looper of the thread that first loads PushUtil; the dialog is shown from this
     * callback.
     */
    private static Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Logger.i(TAG, "handleMessage");
            if (mCurrPush != null) {
                if (BaseApplication.inForeground()) {
                    HasMsg = false;
                    showDialog(mCurrPush);
                } else {
                    HasMsg = true;
                }
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing here
            // because it is not overridden.
            return false;
        }
    });

    /**
     * 前后台切换检测消息状态
     */
    public static void checkState() {
        // Only acts when a push was left pending by pushDialog, mHandler or showDialog; it
        // re-checks the launch delay the same way pushDialog does.
        Logger.i(TAG, "checkState");
        if (HasMsg) {
            if (mCurrPush != null) {
                Logger.i(TAG, "checkState#pushDialog");
                long startTime = SpUtils.getLong(Constants.launchTime, System.currentTimeMillis());//启动时间
                long endTime = System.currentTimeMillis();
                if (endTime >= (startTime + delayTime)) {
                    Logger.i(TAG, "pushDialog#inForeground:" + BaseApplication.inForeground());
                    if (BaseApplication.inForeground()) {
                        // A 2-second delay is used in the foreground, and HasMsg is cleared at
                        // once so a second call does not post again.
                        mHandler.sendEmptyMessageDelayed(SHOWDIALOG, 2 * 1000);
                        HasMsg = false;
                    } else {
                        HasMsg = true;
                    }
                } else {
                    Logger.i(TAG, "checkState#sendEmptyMessageDelayed");
                    // HasMsg stays true here, so a later checkState can post again if the app goes
                    // to the background before the message fires.
                    mHandler.sendEmptyMessageDelayed(SHOWDIALOG, startTime + delayTime - endTime);
                }
            }
        }

    }

    /**
     * Any exception while building or showing the dialog is logged and dropped, and nothing is
     * re-queued.
     */
    private static void showDialog(final CurrPush currPush) {
        try {
            Logger.i(TAG, "showDialog");
            final Activity activity = getCurrActivity();
            // With no resumed activity, or with the splash screen in front, the push is parked
            // with HasMsg set so that checkState retries later.
            if (activity == null || activity instanceof SplashActivity) {
                HasMsg = true;
                mCurrPush = currPush;
                Logger.i(TAG, "showDialog: false");
            } else {
                // If another dialog from Dialogs is open, the push is skipped and not re-queued,
                // though mCurrPush keeps its last value.
                if (Dialogs.dialoging) {
                    Logger.i(TAG, "有弹框展示，不展示信息");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ScreenDialogStyle);
                    View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_curr_push, null);
                    TextView tv_content = (TextView) contentView.findViewById(R.id.tv_pub_dialog_content);
                    tv_content.setText(currPush.getTitle());
                    builder.setView(contentView);
                    // The dialog is not cancelable, so only the two buttons can close it.
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_pub_dialog_ok);
                    TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_pub_dialog_cancle);
                    // Confirm reports Click=1 for this taskId, closes the dialog, and then opens
                    // the push link through CommonUtils.dispatchPushAction.
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击确定
                            PushUtil.getInstance().handleResult(activity, currPush.getTaskId(), 1);
                            alertDialog.dismiss();
                            CommonUtils.dispatchPushAction(activity, currPush.getLink(), true);
                        }
                    });
                    // Cancel closes the dialog and reports Click=0 for the task.
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击取消
                            alertDialog.dismiss();
                            PushUtil.getInstance().handleResult(activity, currPush.getTaskId(), 0);
                        }
                    });
                    // Dedup by taskId: the last shown id is kept as a string in preferences, so
                    // the same task is never shown twice in a row, even after a restart.
                    if ((currPush.getTaskId() + "").equals(SpUtils.getString(Constants.LastCurrPush, ""))) {//该条已经展示
                        Logger.i(TAG, "taskId has show");
                    } else {//未展示
                        SpUtils.setString(Constants.LastCurrPush, currPush.getTaskId() + "");
                        alertDialog.show();
                        Logger.i(TAG, "展示并存储id:" + currPush.getTaskId());
                        // Dims the activity window while the dialog is up; the dismiss listener
                        // sets the alpha back to 1.0 on either button.
                        CommonUtils.setBackgroundAlpha(activity, 0.7f);
                        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                CommonUtils.setBackgroundAlpha(activity, 1.0f);
                            }
                        });
                    }

                }
            }
        } catch (Exception e) {
            // Because of this catch, a failed inflate or show cannot crash the caller, which may
            // be the handler callback.
            Logger.e(TAG, "实时推送弹窗失败", e);
        }
    }

    /**
     * Sends the user's choice to the server with NotParse and no bean class, so the presenter
     * returns the reply without parsing it.
     */
    private void handleResult(Activity activity, int taskId, int click) {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .POST("api/Message/ViewLog")
                .put("DeviceType", 2)
                .put("TaskId", taskId)
                .put("Click", click)//用户操作，0=未操作，1=点击
                .put("Ip", IpGetUtil.getIPAddress(activity))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * 获取现在手机获得的焦点Activity
     *
     * @return activity
     */
    public static Activity getCurrActivity() {
        // Reads ActivityThread.mActivities by reflection and returns the activity of the first
        // record whose paused flag is false; if several are unpaused, the map's iteration order
        // decides.
        Activity activity = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass
                    .getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass
                    .getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // If no record is unpaused, the loop ends with activity still null and null is
            // returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
            return activity;
        } catch (Exception e) {
            Logger.e(TAG, "获取栈顶Activity失败", e);
        }
        // Reached only when reflection throws, for example a missing field; callers treat null as
        // "no activity yet".
        return null;
    }

    /**
     * The is* helpers are thin wrappers over check, so they all share the cached sName after the
     * first call.
     */
    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    public static boolean isFlyme() {
        return check(ROM_FLYME);
    }

    /**
     * check("") is called only for its side effect of filling sName and sVersion; the empty string
     * never matches a ROM name.
     */
    public static String getName() {
        if (sName == null) {
            check("");
        }
        return sName;
    }

    public static String getVersion() {
        if (sVersion == null) {
            check("");
        }
        return sVersion;
    }

    /**
     * Returns whether the detected ROM equals rom; detection runs at most once after it succeeds,
     * because sName is set in every branch.
     */
    public static boolean check(String rom) {
        // Fast path: once cached, no process is started.
        if (sName != null) {
            return sName.equals(rom);
        }

        // Each getprop call starts a child process; TextUtils.isEmpty treats the null that getProp
        // returns on failure or empty output as "not this ROM".
        if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_OPPO))) {
            sName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_VIVO))) {
            sName = ROM_VIVO;
        } else {
            // If no property key matched, the ROM is judged from the uppercased Build.DISPLAY
            // string.
            sVersion = Build.DISPLAY;
            if (sVersion.toUpperCase().contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                // For an unrecognized ROM the version becomes Build.UNKNOWN and the name becomes
                // the JIGUANG fallback.
                sVersion = Build.UNKNOWN;
                sName = ROM_JIGUANG;
            }
        }
        return sName.equals(rom);
    }

    /**
     * Runs "getprop name" and returns the first line of its output, or null if nothing was read or
     * an IOException occurred.
     */
    public static String getProp(String name) {
        String line = null;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first line is kept, which is enough for a single property value.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read prop " + name, ex);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // May be null; callers only check it with TextUtils.isEmpty.
        return line;
    }

    /**
     * 开关推送
     */
    public void switchPush(Context context, boolean isOpen) {
        //极光推送
        if (Constants.PushType == 1010) {//极光
            //调试
            JPushInterface.setDebugMode(CommonUtils.isDebug());

            //第一步 极光初始化
            JPushInterface.init(context);

            // Only called when PushType is 1010, and that also registers the UUID device token
            // with the server.
            setDefaultJPush(isOpen);
        }
        //小米
        if (isMiui()) {
            //设置小米推送日志输出
            Logger.i(TAG, "isMIUI");
            // Routes the SDK's log output into the app Logger with tags that tell its three
            // callbacks apart.
            com.xiaomi.mipush.sdk.Logger.setLogger(context, new LoggerInterface() {
                @Override
                public void setTag(String s) {
                    Logger.i(TAG, "xiaomi_setTag:" + s);
                }

                @Override
                public void log(String s, Throwable throwable) {
                    Logger.i(TAG, "xiaomi_log1:" + s);
                }

                @Override
                public void log(String s) {
                    Logger.i(TAG, "xiaomi_log2:" + s);
                }
            });
            Logger.e(TAG, "判断是xiaomi手机，推送类型：" + Constants.PushType + "是否打开推送：" + isOpen);

            //开启关闭推送
            if (isOpen) {
                // Register or unregister with the app id and key kept on BaseApplication.
                MiPushClient.registerPush(context, BaseApplication.MI_APP_ID, BaseApplication.MI_APP_KEY);
            } else {
                MiPushClient.unregisterPush(context);
            }
        } else if (isFlyme()) {//判断是否是魅族手机
            Logger.e(TAG, "判断是魅族手机，推送类型：" + Constants.PushType + "是否打开推送：" + isOpen);
            if (isOpen) {
                // Register and unregister both need the same id and key pair.
                PushManager.register(context, BaseApplication.FLYMI_APP_ID, BaseApplication.FLYMI_APP_KEY);
            } else {
                PushManager.unRegister(context, BaseApplication.FLYMI_APP_ID, BaseApplication.FLYMI_APP_KEY);
            }

        } else if (isEmui()) {//华为手机此处不做处理
        } else if (isOppo()) {//OPPO手机此处不做处理
        } else if (isVivo()) {//判断是否是vivo手机
            // The flag under key "VIVO" is written by setPhonePushType(ROM_VIVO), so the
            // smart-push check only runs once that channel has been set up.
            if (SpUtils.getBoolean("VIVO", false)) {//vivo推送可用时检测智能推送
                checkSmartPush();
            }
        } else {
            Logger.e(TAG, "无法判断手机类型，推送类型：" + Constants.PushType + "是否打开推送：" + isOpen);
            if (isOpen) {
                //极光开
                Set<Integer> set = new HashSet<>();
                // Days 0 to 6 with hours 0 to 23 allow JPush delivery at every hour of every day.
                for (int i = 0; i < 7; i++) {//所有天都进行推送
                    set.add(i);
                }
                // This path uses the application context, while the "off" path below uses the
                // caller's context.
                JPushInterface.setPushTime(BaseApplication.getAppContext(), set, 0, 23);
            } else {
                //极光关
                Set<Integer> set1 = new HashSet<>();
                // An empty day set with a 0 to 0 hour range stops JPush delivery.
                JPushInterface.setPushTime(context, set1, 0, 0);
            }
            //检测智能推送数据有无更新
            checkSmartPush();
        }
    }

    /**
     * 默认通道设置极光推送
     *
     * @param isOpen
     */
    public void setDefaultJPush(boolean isOpen) {
        // Does nothing unless PushType is 1010; with isOpen false the empty day set stops JPush
        // delivery but the token is still registered.
        if (Constants.PushType == 1010) {
            //极光推送时间设置
            Set<Integer> set = new HashSet<>();
            if (isOpen) {
                for (int i = 0; i < 7; i++) {//所有天都进行推送
                    set.add(i);
                }
            }
            // The same 0 to 23 hour range is passed either way; only the day set decides whether
            // delivery is on.
            JPushInterface.setPushTime(BaseApplication.getAppContext(), set, 0, 23);
            String UUID = SpUtils.getString("UUID", "");
            // When logged in, the token is sent by POST with the Authorization header; otherwise
            // it is sent by GET without auth.
            if (SpUtils.getBoolean("loginstate", false)) {
                // The returned tag lets updateRespone recognize this reply and run the
                // channel-switch logic.
                defaultRequestTag = presenter.new Builder()
                        .BaseUrl(API.BaseURL_tt)
                        .addHeader("Authorization", Methods.getToken(BaseApplication.getAppContext()))
                        .POST("api/Common/Imei?deviceToken=" + UUID + "&pushType=" + Constants.PushType)
                        .NotParse()
                        .requestData(TAG, PutStringBean.class);
            } else {
                defaultRequestTag = presenter.new Builder()
                        .BaseUrl(API.BaseURL_tt)
                        .GET("api/Common/Imei?pushType=" + Constants.PushType + "&deviceToken=" + UUID)
                        .NotParse()
                        .requestData(TAG, PutStringBean.class);
            }
            // The logged URL always uses the GET query order, even when the POST branch ran.
            Logger.e(TAG, "初始tag:" + defaultRequestTag + "初始极光:api/Common/Imei?pushType=" + Constants.PushType + "&deviceToken=" + UUID);
        }
    }

    /**
     * 各不同手机设置自己的推送类型，取值为EMUI，MIUI，FLYME，OPPO，VIVO，JIGUANG（极光）不做处理
     *
     * @param phoneType
     */
    public void setPhonePushType(String phoneType) {
        // Stores a preference flag named after the ROM string; switchPush reads the "VIVO" flag.
        SpUtils.setBoolen(phoneType, true);
        Logger.e(TAG, "设置" + phoneType + "推送可用");
        // For JIGUANG only the flag is stored, because setDefaultJPush already set up that
        // channel.
        if (phoneType.equals(ROM_JIGUANG)) {//极光推送已在默认设置里设置

        } else {//使用手机厂商推送，关闭极光推送
            Context context = BaseApplication.getAppContext();
            //极光
            JPushInterface.init(context);//初始化
            Set<Integer> set1 = new HashSet<>();
            // Silences JPush before the vendor channel is bound, so the device is not reached over
            // both channels.
            JPushInterface.setPushTime(context, set1, 0, 0);//不推送
            String pushName = null;
            if (phoneType.equals(PushUtil.ROM_EMUI)) {//如果支持华为
                // Each ROM name maps to its own PushType code before bindPush, because bindPush
                // chooses the token key from Constants.PushType.
                Constants.PushType = 1020;
                Logger.i(TAG, "初始化 华为");
                bindPush();
                pushName = "华为";
            } else if (phoneType.equals(PushUtil.ROM_MIUI)) {
                Constants.PushType = 1030;
                Logger.i(TAG, "初始化 小米");
                bindPush();
                pushName = "小米";
            } else if (phoneType.equals(PushUtil.ROM_FLYME)) {
                Constants.PushType = 1040;
                Logger.i(TAG, "初始化 魅族");
                bindPush();
                pushName = "魅族";
            } else if (phoneType.equals(PushUtil.ROM_OPPO)) {//如果支持OPPO
                Constants.PushType = 1050;
                Logger.e(TAG, "初始化 OPPO");
                bindPush();
                pushName = "OPPO";

            } else if (phoneType.equals(PushUtil.ROM_VIVO)) {
                Constants.PushType = 1060;
                Logger.e(TAG, "初始化 VIVO");
                bindPush();
                pushName = "VIVO";
            }

            // If phoneType matches none of the branches, pushName stays null and bindPush is not
            // called, though JPush has already been silenced.
            Logger.e(TAG, "推送：" + phoneType + "," + pushName + " 已连接，禁用极光");
        }
    }

    /**
     * Tags returned by requestData; updateRespone compares against them to tell the
     * default-channel reply from the vendor-channel reply.
     */
    private int defaultRequestTag = 0;//默认推送回调Tag存储
    private int phoneRequestTag = 1;//其他手机推送回调存储

    /**
     * 初始化其他推送发送给后台
     */
    public void bindPush() {
        // Token source by PushType: 1020, 1050 and 1060 use their stored vendor tokens, and every
        // other code falls back to UUID; updateRespone and sendSmartPush repeat this same mapping.
        String deviceToken = null;
        if (Constants.PushType == 1020) {//华为推送
            deviceToken = SpUtils.getString("hw_push_token", "");
        } else if (Constants.PushType == 1050) {//OPPO推送
            deviceToken = SpUtils.getString("oppo_push_token", "");
        } else if (Constants.PushType == 1060) {
            deviceToken = SpUtils.getString("vivo_push_token", "");
        } else {
            deviceToken = SpUtils.getString("UUID", "");
        }
        // 是否登录
        if (SpUtils.getBoolean("loginstate", false)) {
            // Logged-in users register by POST with Authorization; the reply, matched by
            // phoneRequestTag, triggers checkSmartPush.
            phoneRequestTag = presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .addHeader("Authorization", Methods.getToken(BaseApplication.getAppContext()))
                    .POST("api/Common/Imei?deviceToken=" + deviceToken + "&pushType=" + Constants.PushType)
                    .NotParse()
                    .requestData(TAG, PutStringBean.class);
        } else {//未登录
            // Not logged in: the same endpoint by GET, without the Authorization header.
            phoneRequestTag = presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .GET("api/Common/Imei?pushType=" + Constants.PushType + "&deviceToken=" + deviceToken)
                    .NotParse()
                    .requestData(TAG, PutStringBean.class);
        }
        Logger.e(TAG, "请求tag：" + phoneRequestTag + "初始化 push:  " + API.BaseURL_tt + "api/Common/Imei?pushType=" + Constants.PushType + "&deviceToken=" + deviceToken);
    }

    /**
     * 登出推送
     */
    public void unBindPush() {
        // POST to the same endpoint with only the Authorization header and no token or type
        // parameters.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .POST("api/Common/Imei")
                .addHeader("Authorization", Methods.getToken(BaseApplication.getAppContext()))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * Only LastMsgBean replies (from getCurrPush) are acted on; a null data field is ignored.
     */
    @Override
    public void updateView(int whatTag, BaseRootBean baseRootBean) {
        if (baseRootBean instanceof LastMsgBean) {
            LastMsgBean lastMsgBean = (LastMsgBean) baseRootBean;
            if (lastMsgBean.getData() != null) {
                // Drops the message early if its taskId equals the one last shown; showDialog
                // checks this again before showing.
                if (SpUtils.getString(Constants.LastCurrPush, "").equals(lastMsgBean.getData().getTaskId() + "")) {//上次已经Push过这条了
                } else {
                    pushDialog(lastMsgBean.getData());
                }
            }
        }
    }

    /**
     * List and failure replies need no handling for any request made here.
     */
    @Override
    public void updateView(int whatTag, Class cla, List list) {

    }

    /**
     * Failed requests are not retried or logged here.
     */
    @Override
    public void upDateFailure(int whatTag, Class cla, JSONObject jsonObject, String msg) {

    }

    /**
     * Handles raw replies from NotParse requests and routes them by tag; the first if/else-if
     * covers the device-registration replies and the second covers the smart-push replies.
     */
    @Override
    public void updateRespone(int whatTag, Response response) {
        // The default registration reply: the current PushType, which may have been set elsewhere,
        // decides whether to switch to a vendor channel through setPhonePushType.
        if (whatTag == defaultRequestTag) {
            Logger.i(TAG, "转换推送回调：" + response.get());
            LogBean logBean = new LogBean();
            String UUID = SpUtils.getString("UUID", "");
            logBean.setURL(API.BaseURL_tt + "api/Common/Imei?pushType="+Constants.PushType+"&deviceToken=" + UUID + "&areaCode=");
            logBean.setMethod("POST");
            logBean.setLogTime(TimeUtil.getTodayDateTime());
            logBean.setErrorType(1);
            // 是否登录，令牌不写入日志
            if (SpUtils.getBoolean("loginstate", false)) {
                // Only a placeholder for the header is logged, never the token value.
                logBean.setHeader("Authorization:***");
            }
            if (response != null) {
                logBean.setCallBackData((String) response.get());
            }
            String data = null;
            // For code 1010 no switch happens and only a log entry is written.
            if (Constants.PushType == 1010) {
                data = "默认选择极光推送";
            } else if (Constants.PushType == 1020) {
                // Switching calls setPhonePushType, which sets the same PushType code again and
                // calls bindPush, so the vendor token gets registered.
                setPhonePushType(ROM_EMUI);
                data = "极光推送转为华为推送，重新设置";
            } else if (Constants.PushType == 1030) {
                setPhonePushType(ROM_MIUI);
                data = "极光推送转为小米推送，重新设置";
            } else if (Constants.PushType == 1040) {
                setPhonePushType(ROM_FLYME);
                data = "极光推送转为魅族推送，重新设置";
            } else if (Constants.PushType == 1050) {
                setPhonePushType(ROM_OPPO);
                data = "极光推送转为OPPO推送，重新设置";
            } else if (Constants.PushType == 1060) {
                setPhonePushType(ROM_VIVO);
                data = "极光推送转为VIVO推送，重新设置";
            }
            logBean.setLogData(data);
            logBean.setLogTag(TAG);
            AliLogUtil.getInstance().insertLogToDB(logBean);
            Logger.i(TAG, data + "");
        } else if (whatTag == phoneRequestTag) {
            LogBean logBean = new LogBean();
            String deviceToken = "";
            // The token choice must stay in line with bindPush so the logged URL matches the one
            // that was sent.
            if (Constants.PushType == 1020) {//华为推送
                deviceToken = SpUtils.getString("hw_push_token", "");
            } else if (Constants.PushType == 1050) {//OPPO推送
                deviceToken = SpUtils.getString("oppo_push_token", "");
            } else if (Constants.PushType == 1060) {
                deviceToken = SpUtils.getString("vivo_push_token", "");
            } else {
                deviceToken = SpUtils.getString("UUID", "");
            }
            logBean.setURL(API.BaseURL_tt + "api/Common/Imei?deviceToken=" + deviceToken + "&pushType=" + Constants.PushType);
            logBean.setLogTime(TimeUtil.getTodayDateTime());
            logBean.setErrorType(1);
            // 是否登录，令牌不写入日志
            if (SpUtils.getBoolean("loginstate", false)) {
                logBean.setHeader("Authorization:***");
            }
            if (response != null) {
                logBean.setCallBackData((String) response.get());
            }
            String data = null;
            // Every vendor code from 1020 to 1060 leads to checkSmartPush; for other codes data
            // stays null and no check starts.
            if (Constants.PushType == 1020) {
                data = "华为推送连接成功";
                checkSmartPush();
            } else if (Constants.PushType == 1030) {
                data = "小米推送连接成功";
                checkSmartPush();
            } else if (Constants.PushType == 1040) {
                data = "魅族推送连接成功";
                checkSmartPush();
            } else if (Constants.PushType == 1050) {//如果支持OPPO
                data = "OPPO推送连接成功";
                checkSmartPush();
            } else if (Constants.PushType == 1060) {
                data = "VIVO推送连接成功";
                checkSmartPush();
            }
            logBean.setLogData(data);
            logBean.setLogTag(TAG);
            AliLogUtil.getInstance().insertLogToDB(logBean);
            Logger.i(TAG, data + "");
        }
        // The GET of the config: the body and its Last-Modified header are stored, then the
        // windows are evaluated at once.
        if (whatTag == GetPushDayTag) {
            Logger.i(TAG, "已获取最新推送时间段数据并存储" + response.get().toString());
            // parseSmartPushData reads this stored string, so it has to be written first.
            SpUtils.setString("getPushDayData", response.get().toString());
            SpUtils.setLong("getPushDayModified", response.getHeaders().getLastModified());
            parseSmartPushData();
        } else if (whatTag == SmartPushTag) {
            long lastModified = SpUtils.getLong("getPushDayModified", 0L);
            // A stored Last-Modified of 0 means the config has never been fetched, so the window
            // flags are reset and a full GET is made.
            if (lastModified == 0) {
                Logger.i(TAG, "第一次智能推送，请求智能推送时间段数据,");
                //重置各时间段推送状态
                SpUtils.setBoolen("firstPushTime", false);
                SpUtils.setBoolen("secondPushTime", false);
                SpUtils.setBoolen("thirdPushTime", false);
                long currentTime = System.currentTimeMillis();
                SpUtils.setLong("CurrentTime", currentTime);
                // Its reply comes back under GetPushDayTag, and that branch runs the window check.
                requestSmartPushDat();
            } else {
                long CurrentTime = SpUtils.getLong("CurrentTime", 0L);//上次记录的时间戳
                // A stored time of 0 means no earlier check, so there is nothing to compare for a
                // day change.
                if (CurrentTime != 0) {
                    // Compares the day values of the previous and current check; if they differ,
                    // all three window flags are cleared.
                    int lastTime = Integer.parseInt(DateUtils.getDay(SpUtils.getLong("CurrentTime", 0L)));
                    int nowTime = Integer.parseInt(DateUtils.getDay(System.currentTimeMillis()));
                    Logger.i(TAG, "智能推送，lastDay:" + lastTime + "  now:" + nowTime);
                    // Example: last value 14 and now 15 resets all three flags, so each window can
                    // push once again.
                    if (lastTime != nowTime) {
                        //跨天后重置各时间段推送状态
                        SpUtils.setBoolen("firstPushTime", false);
                        SpUtils.setBoolen("secondPushTime", false);
                        SpUtils.setBoolen("thirdPushTime", false);
                    }
                }

                long currentTime = System.currentTimeMillis();
                SpUtils.setLong("CurrentTime", currentTime);
                Long lastModifiedNew = SpUtils.getLong("getPushDayModified", 0L);//上次记录的数据修改时间
                // Compares the stored Last-Modified with the HEAD header; any difference makes the
                // full config be fetched again before any window is checked.
                if (lastModifiedNew != response.getHeaders().getLastModified()) {//说明后台数据有更改
                    Logger.i(TAG, "发现后台数据有更改，已存储最新更新数据");
                    requestSmartPushDat();
                } else {
                    Logger.i(TAG, "后台智能推送数据无更改，不做处理，开始判断时间段");
                    parseSmartPushData();
                }
            }
        }
    }

    /**
     * Tags of the HEAD check and of the config GET; updateRespone uses them to pick the smart-push
     * branch.
     */
    private int GetPushDayTag;
    private int SmartPushTag;

    /**
     * 检测智能推送数据有无更新
     */
    private void checkSmartPush() {
        // A HEAD request only reads Last-Modified, and updateRespone uses it to decide whether the
        // GET is needed.
        SmartPushTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .HEAD("json/OpenPushConfig.json")
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * 请求智能推送固定时间段数据
     */
    private void requestSmartPushDat() {
        // The reply body and its Last-Modified are saved in updateRespone under GetPushDayTag.
        GetPushDayTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("json/OpenPushConfig.json")
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * 后台记录推送计算
     */
    public void sendPushCalculate(String msgsn) {
        // Reports one message id to the server; the reply is not parsed.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .PUT("api/User/Message?id=" + msgsn)
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * 华为初始化
     */
    public void initHuaWeiPush(Activity activity) {
        // Only runs on EMUI; the connect, get-token and enable-notification calls return
        // asynchronously, and their result codes are only logged.
        if (PushUtil.isEmui()) //判断是否是华为手机
        {
            //第一步
            HMSAgent.connect(activity, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    Logger.i(TAG, "华为连接结果：" + rst);
                }
            }); //建立与华为Push服务的连接
            //第二步
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int rst) {
                    Logger.i(TAG, "华为获取token返回：" + rst);
                }
            });//获取 Token，结果异步返回
            //第三步 允许/禁止接收普通消息
            HMSAgent.Push.enableReceiveNotifyMsg(true, new EnableReceiveNotifyMsgHandler() {
                @Override
                public void onResult(int rst) {
                    Logger.i(TAG, "华为接收普通消息:" + rst);
                }
            });
        }
    }

    /**
     * Reads the stored config and, if the current time falls strictly inside one of the first
     * three windows of today, sends one smart push for that window unless its flag is already set.
     */
    private void parseSmartPushData() {
        try {
            String JsonOpenPushConfig = SpUtils.getString("getPushDayData", "");
            if (!TextUtils.isEmpty(JsonOpenPushConfig)) {
                JSONObject PushDayJson = new JSONObject(JsonOpenPushConfig);
                // Expects a "data" array with at least three entries, each with start and end
                // times; fewer entries or bad JSON throw, and the error is caught and logged
                // below.
                JSONArray DayDateArray = PushDayJson.getJSONArray("data");
                Gson gson = new Gson();
                // Gson turns the array into beans whose start and end times are strings to be
                // joined with today's date.
                List<PushDayDateBean.DataBean> beans = gson.fromJson(DayDateArray.toString(), new TypeToken<List<PushDayDateBean.DataBean>>() {
                }.getType());
                // Each bound is built from today's date plus the window's time string; the
                // branches are checked in order, so only the first matching window is handled.
                if (System.currentTimeMillis() > DateUtils.getLongByString(DateUtils.getSysYearMonthDay() + " " + beans.get(0).getStartTime())
                        && System.currentTimeMillis() < DateUtils.getLongByString(DateUtils.getSysYearMonthDay() + " " + beans.get(0).getEndTime())) {//第一个时间段
                    if (SpUtils.getBoolean("firstPushTime", false)) {//判断是否已推过
                        Logger.i(TAG, "智能推送，第一时间段已推");
                    } else {
                        Logger.i(TAG, "智能推送，第一时间段未推，开始推送");
                        // The flag is set before the request is sent, so the window counts as done
                        // even if the request fails.
                        SpUtils.setBoolen("firstPushTime", true);
                        sendSmartPush();
                    }
                } else if (DateUtils.getLongByString(DateUtils.getSysYearMonthDay() + " " + beans.get(1).getStartTime()) < System.currentTimeMillis() && System.currentTimeMillis() < DateUtils.getLongByString(DateUtils.getSysYearMonthDay() + " " + beans.get(1).getEndTime())) {
                    if (SpUtils.getBoolean("secondPushTime", false)) {//判断是否已推过
                        Logger.i(TAG, "智能推送，第二时间段已推");
                    } else {
                        Logger.i(TAG, "智能推送，第二时间段未推，开始推送");
                        SpUtils.setBoolen("secondPushTime", true);
                        sendSmartPush();
                    }

                } else if (DateUtils.getLongByString(DateUtils.getSysYearMonthDay() + " " + beans.get(2).getStartTime()) < System.currentTimeMillis() && System.currentTimeMillis() < DateUtils.getLongByString(DateUtils.getSysYearMonthDay() + " " + beans.get(2).getEndTime())) {
                    if (SpUtils.getBoolean("thirdPushTime", false)) {//判断是否已推过
                        Logger.i(TAG, "智能推送，第三时间段已推");
                    } else {
                        Logger.i(TAG, "智能推送，第三时间段未推，开始推送");
                        SpUtils.setBoolen("thirdPushTime", true);
                        sendSmartPush();
                    }
                }
            }
        } catch (JSONException e1) {
            Logger.e(TAG, "解析智能推送时间段数据失败: " + Log.getStackTraceString(e1));
        } catch (Exception e2) {
            Logger.e(TAG, "解析智能推送时间段数据失败: " + Log.getStackTraceString(e2));
        }
    }

    /**
     * Posts the device token and PushType as JSON; the token mapping matches bindPush.
     */
    private void sendSmartPush() {
        Logger.i(TAG, "发送智能推送");
        String DeviceToken = null;
        // Codes without their own token key, including 1030 and 1040, use UUID.
        if (Constants.PushType == 1020) {//华为推送
            DeviceToken = SpUtils.getString("hw_push_token", "");
        } else if (Constants.PushType == 1050) {//OPPO推送
            DeviceToken = SpUtils.getString("oppo_push_token", "");
        } else if (Constants.PushType == 1060) {
            DeviceToken = SpUtils.getString("vivo_push_token", "");
        } else {
            DeviceToken = SpUtils.getString("UUID", "");
        }
        PushBeans pushBeans = new PushBeans();
        pushBeans.setDeviceToken(DeviceToken);
        pushBeans.setPushType(Constants.PushType);
        // The body is the Gson JSON of PushBeans, and the reply is not parsed or handled.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .POST("api/message/autoPush")
                .setDefineRequestBodyForJson(GsonUtil.GsonString(pushBeans))
                .NotParse()
                .requestData(TAG, null);

    }

}

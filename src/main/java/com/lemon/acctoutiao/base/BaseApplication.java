/*
 * Application subclass that sets up services for the whole process and exposes them through static
 * accessors. The constructor sets share platform keys and Umeng logging. onCreate stores the
 * singleton and context, picks push ids from DEBUG, and opens the GreenDao session. It then either
 * runs initData (NoHttp, X5, StrictMode, refresh header, Aliyun logging, lifecycle callbacks,
 * hidden-API dialog, Umeng pre-init) or only turns off X5 sensitive APIs, depending on the stored
 * isShowToast flag. OSS and log clients are built lazily; the OSS client uses credentials read
 * from SpUtils.
 */
package com.lemon.acctoutiao.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.LOGClient;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.ali_log.AliLogUtil;
import com.lemon.acctoutiao.greendao.DaoMaster;
import com.lemon.acctoutiao.greendao.DaoSession;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.zzhoujay.richtext.RichText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

import org.greenrobot.greendao.database.Database;

public class BaseApplication extends Application {

    /**
     * Filled in by onCreate from the DEBUG flag, and null before that.
     */
    public static String MI_APP_ID;     //小米推送
    public static String MI_APP_KEY;

    public static String FLYMI_APP_ID;
    public static String FLYMI_APP_KEY;

    public static boolean isMobile = false;
    public static boolean switchIsOpen = false;
    private DaoSession daoSession; //GreenDao数据库

    /**
     * Set at the start of onCreate, so getApplication returns null before then.
     */
    private static BaseApplication mApplication;
    /**
     * Read once in the constructor and once in onCreate, so changing it after startup does not
     * change the ids or logging already chosen.
     */
    public static boolean DEBUG = false;
    private static Context mAppContext;
    /**
     * Static, so every caller shares one client, and it is built only once per process.
     */
    private static OSSClient ossClient;
    private LOGClient logClient;
    public final boolean ENCRYPTED = false; //是否开启加密
    private final String TAG = "BaseApplication";
    public static boolean hasMainActivity = false;

    public BaseApplication() {
        super();
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // The constructor runs before attachBaseContext and onCreate, so only configuration that
        // needs no Context is set here.
        UMConfigure.setLogEnabled(DEBUG);
    }


    @Override public void onCreate() {
        super.onCreate();
        // Assigned first because initData later calls getApplication() and needs this value.
        mApplication = this;
        TimeUtil.recordTime("app启动");

        if (DEBUG) {
            //测试的appid
            MI_APP_ID = "YOUR_MI_APP_ID_DEBUG";
            MI_APP_KEY = "YOUR_MI_APP_KEY_DEBUG";
            FLYMI_APP_ID = "YOUR_FLYMI_APP_ID_DEBUG";
            FLYMI_APP_KEY = "YOUR_FLYMI_APP_KEY_DEBUG";
        }
        else {
            //正式的appid
            MI_APP_ID = "YOUR_MI_APP_ID";
            MI_APP_KEY = "YOUR_MI_APP_KEY";
            FLYMI_APP_ID = "YOUR_FLYMI_APP_ID";
            FLYMI_APP_KEY = "YOUR_FLYMI_APP_KEY";
        }

        // getAppContext returns null until this line, and both getOSS and inForeground depend on
        // it.
        mAppContext = getApplicationContext();

        RichText.debugMode = CommonUtils.isDebug();  //图文混排调试
        //数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "notes-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        // When the stored flag is false, initData is skipped entirely. NoHttp, X5 setup, logging
        // and the Umeng pre-init then do not run in this launch.
        if (!SpUtils.getBoolean("isShowToast", false)){
            //关闭x5内核的敏感API，减少不必要的权限申请
            QbSdk.disableSensitiveApi();
        }else {
            initData();
        }

    }

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes from secondary dex files can
        // be loaded during startup.
        MultiDex.install(this);
    }

    /**
     * 获取Oss。
     *
     * @return
     */
    public OSS getOSS() {
        // Built only on the first call. Later calls return the same client even if the stored
        // credentials change; refreshOSS handles that case.
        if (ossClient == null) {
            OSSLog.enableLog();

            ClientConfiguration conf = new ClientConfiguration();
            // 30000 ms gives 30 seconds for both connect and socket timeouts, with up to 3
            // requests at once and up to 3 retries after a failure.
            conf.setConnectionTimeout(30000); // 连接超时
            conf.setSocketTimeout(30000); // socket超时
            conf.setMaxConcurrentRequest(3); // 最大并发请求数
            conf.setMaxErrorRetry(3); // 失败后最大重试次数
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    SpUtils.getString("accessKeyId", ""),
                    SpUtils.getString("accessKeySecret", ""),
                    SpUtils.getString("securityToken", ""));
            // Uses getAppContext, so it must not be called before onCreate has set the context.
            ossClient = new OSSClient(BaseApplication.getAppContext(), "http://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        }

        return ossClient;
    }

    /**
     * 更新OSS数据
     */
    public void refreshOSS() {
        // The first call builds the whole client. Later calls only swap in a credential provider
        // made from the current stored keys, and the timeouts and limits stay as they were.
        if (ossClient == null) {
            getOSS();
        } else {
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    SpUtils.getString("accessKeyId", ""),
                    SpUtils.getString("accessKeySecret", ""),
                    SpUtils.getString("securityToken", ""));
            ossClient.updateCredentialProvider(credentialProvider);
        }
    }

    /**
     * 保存阿里LogClient
     *
     * @param logClient
     */
    public void setLogClient(LOGClient logClient) {
        this.logClient = logClient;
    }

    /**
     * 获取阿里LogClient
     *
     * @return
     */
    public LOGClient getLogClient() {
        // Asks AliLogUtil to initialise logging when no client is stored, then returns whatever
        // setLogClient has stored at that point.
        if (logClient == null) {
            AliLogUtil.getInstance().initAliLog(this);
        }
        return logClient;
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static BaseApplication getApplication() {
        return mApplication;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static boolean inForeground() {
        // True only when a listed process has this package name, this pid and foreground
        // importance. A null process list gives false.
        ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(getAppContext().getPackageName())
                        && android.os.Process.myPid() == appProcess.pid
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initData() {
        // Runs only when the isShowToast preference is true. NoHttp comes first, then the X5 core,
        // which loads asynchronously.
        initHttp(this);
        initX5(); // 初始化x5

        // The policy is built before detectFileUriExposure is added, so the VmPolicy installed
        // here includes no detections.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //全局默认刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white);
            ClassicsHeader mHeader = new ClassicsHeader(context);

            mHeader.setEnableLastTime(false);
            mHeader.setTextSizeTitle(12);
            ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.header_pull_2_loading);
            ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.header_loading);
            ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.header_release_2_loading);
            ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.header_loading_over);

            mHeader.setDrawableArrowSize(15);
            mHeader.setArrowResource(R.drawable.xlistview_arrow);
            // The finish state shows for 100 ms before the header closes.
            mHeader.setFinishDuration(100);
            mHeader.setAccentColor(ContextCompat.getColor(context, R.color.shopText));
            return mHeader;
        });

        SmoothAppBarLayout.DEBUG = CommonUtils.isDebug();

        //记录应用启动时间
        SpUtils.setLong(Constants.launchTime, System.currentTimeMillis());

        //初始化阿里云日志
        AliLogUtil.getInstance().initAliLog(BaseApplication.getApplication());

        //注册监听lifecycle
        CommonUtils.registerActivityLifecycleCallbacks(BaseApplication.getApplication());

        //安卓9.0版本及以上，禁止弹出API window的对话框
        disableAPIDialog();

        // Umeng pre-initialisation with an app key and a channel string, done last in the chain.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "String channel");
    }

    /**
     * Both timeouts are 10 × 1000 = 10000 ms. Responses are cached in the database while the
     * cookie store is turned off, and a failed request is retried once.
     */
    private void initHttp(Context context) {
        // NoHttp初始化
        InitializationConfig config = InitializationConfig.newBuilder(context)
                // 连接超时时间
                .connectionTimeout(10 * 1000)
                // 服务器响应超时
                .readTimeout(10 * 1000)
                // 配置缓存到数据库
                .cacheStore(
                        new DBCacheStore(context).setEnable(true)
                )
                // 配置Cookie到数据库
                .cookieStore(
                        new DBCookieStore(context).setEnable(false)
                )
                // 配置网络层
                .networkExecutor(new OkHttpNetworkExecutor())
                .retry(1)//重试次数
                .build();

        // Must run before any NoHttp request is made.
        NoHttp.initialize(config);

        Logger.setDebug(CommonUtils.isDebug()); // 开启NoHttp调试模式。
        OSSLog.enableLog();
    }

    /**
     * 通过反射关闭隐藏API警告弹窗
     */
    private void disableAPIDialog() {
        // Returns early below Android 9 (P).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            // Gets the current ActivityThread by reflection and sets its mHiddenApiWarningShown
            // field to true, so the framework treats the warning as already shown. If a class,
            // method or field is missing, the error is only logged and startup continues.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            com.lemon.acctoutiao.tools.Logger.e(TAG, "禁止弹出API窗口失败", e);
        }
    }

    private void initX5() {
        // Starts X5 loading in the background. Both callbacks only log the result.
        QbSdk.initX5Environment(
                this,
                new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                        com.lemon.acctoutiao.tools.Logger.i(TAG, "x5内核加载完成");
                    }

                    @Override
                    public void onViewInitFinished(boolean b) {
                        //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                        com.lemon.acctoutiao.tools.Logger.i(TAG, "x5是否可用:" + b);
                    }
                });
    }
}

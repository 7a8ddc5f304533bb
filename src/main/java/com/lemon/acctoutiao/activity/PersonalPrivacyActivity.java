/*
 * Shows a privacy notice and holds back app-wide SDK setup until the user answers it. onCreate
 * binds the views, fills in the notice text and wires four buttons. Agree runs initData, saves the
 * "isShowToast" flag as true and goes on to SplashActivity. Decline saves false and closes. The
 * two links open PrivacyAgreementActivity with the user agreement or privacy policy URL. If the
 * saved flag is already true, onCreate forwards straight to SplashActivity, so setup in initData
 * runs only from the agree button.
 */
package com.lemon.acctoutiao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.ali_log.AliLogUtil;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public class PersonalPrivacyActivity extends Activity {
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.know)
    View know;
    @Bind(R.id.noknow)
    View noknow;
    @Bind(R.id.one)
    View one;
    @Bind(R.id.two)
    View two;
    private String TAG = "PersonalPrivacyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_privacy);
        ButterKnife.bind(this);
        // finish() only marks the activity to close, so the rest of onCreate still runs and the
        // views below are still filled in and wired.
        if (SpUtils.getBoolean("isShowToast",false)) {
            Intent it = new Intent(PersonalPrivacyActivity.this, SplashActivity.class);
            startActivity(it);
            finish();
        }
        text.setText("1、在您使用本应用网络服务，或访问本应用平台网页时，本应用为保障服务所需，将自动接收并记录的您部分个人信息，包括但不限于您的IP地址、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据。\n" +
                "2、为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）\n" +
                "3、本应用账号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。");
        // initData runs before the flag is saved and before the next screen is started, so setup
        // is finished first.
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                SpUtils.setBoolen("isShowToast",true);
                Intent it=new Intent(PersonalPrivacyActivity.this,SplashActivity.class);
                startActivity(it);
                finish();
            }
        });
        noknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving false makes the next launch show this notice again instead of forwarding
                // to SplashActivity.
                SpUtils.setBoolen("isShowToast",false);
                finish();
            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // url selects the page, title sets its heading, and fromPersion is always true for
                // pages opened from this notice; the receiving activity decides how these are
                // used.
                Intent intent=new Intent(PersonalPrivacyActivity.this,PrivacyAgreementActivity.class);
                intent.putExtra("url", Config.agreementHtml);
                intent.putExtra("title","用户协议");
                intent.putExtra("fromPersion",true);
                startActivity(intent);
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentTwo=new Intent(PersonalPrivacyActivity.this,PrivacyAgreementActivity.class);
                intentTwo.putExtra("url",Config.agreementHtmlTwo);
                intentTwo.putExtra("title","隐私政策");
                intentTwo.putExtra("fromPersion",true);
                startActivity(intentTwo);
            }
        });
    }
    /**
     * Runs on agree only. It sets up HTTP, the X5 web core, the default refresh header, logging,
     * lifecycle callbacks and analytics pre-init.
     */
    private void initData() {
        initHttp(this);
        initX5();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // The creator is global, so every SmartRefreshLayout built afterwards in the process gets
        // this header, not just ones on this screen.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white);
                ClassicsHeader mHeader = new ClassicsHeader(context);
                mHeader.setEnableLastTime(false);
                mHeader.setTextSizeTitle(12);
                // These labels are static fields of ClassicsHeader, so each header created
                // overwrites them for all header instances.
                ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.header_pull_2_loading);
                ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.header_loading);
                ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.header_release_2_loading);
                ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.header_loading_over);
                mHeader.setDrawableArrowSize(15.0f);
                mHeader.setArrowResource(R.drawable.xlistview_arrow);
                mHeader.setFinishDuration(100);
                mHeader.setAccentColor(ContextCompat.getColor(context,R.color.shopText));
                return mHeader;
            }
        });

        SmoothAppBarLayout.DEBUG = CommonUtils.isDebug();
        // Stores the moment of consent as epoch milliseconds under Constants.launchTime.
        SpUtils.setLong(Constants.launchTime,System.currentTimeMillis());
        // Both calls are given the Application rather than this activity, so what they register
        // outlives this screen, which finishes right after.
        AliLogUtil.getInstance().initAliLog(BaseApplication.getApplication());
        CommonUtils.registerActivityLifecycleCallbacks(BaseApplication.getApplication());
        disableAPIDialog();
        // This is only the analytics SDK's pre-initialisation with a key and channel; no full init
        // call is made in this method.
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","String channel");
    }
    /**
     * Sets NoHttp up once with 10000 ms connect and read timeouts, the database response cache on,
     * the cookie store off, OkHttp as the transport and one retry. NoHttp.initialize has to run
     * before any NoHttp request is made.
     */
    private void initHttp(Context context) {
        //网络请求
        InitializationConfig config = InitializationConfig.newBuilder(context)
                // 全局连接超时时间，单位毫秒。
                .connectionTimeout(10000)
                // 全局服务器响应超时时间，单位毫秒。
                .readTimeout(10000)
                // 配置缓存，保存到数据库DBCacheStore。
                .cacheStore(new DBCacheStore(context).setEnable(true))
                //setEnable(false);禁用Cookie。
                .cookieStore(new DBCookieStore(context).setEnable(false))
                // 配置网络层，使用OkHttp：OkHttpNetworkExecutor。
                .networkExecutor(new OkHttpNetworkExecutor())
                // 设置全局重试次数
                .retry(1)
                .build();
        NoHttp.initialize(config);
        // NoHttp logging follows the app's debug flag.
        Logger.setDebug(CommonUtils.isDebug());
        // 开启阿里oss日志打印
        OSSLog.enableLog();
    }
    /**
     * Uses reflection to get the current ActivityThread and set its mHiddenApiWarningShown field
     * to true, as if the hidden-API warning dialog had already been shown.
     */
    private void disableAPIDialog(){
        // Below API 28 (P) it returns at once without touching ActivityThread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            com.lemon.acctoutiao.tools.Logger.e(TAG,"禁止弹出API窗口失败",e);
        }

    }

    /**
     * 初始化x5内核。
     */
    private void initX5() {
        // x5内核初始化接口
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            // Both callbacks only log. initX5 returns without waiting for them, so initData
            // continues while the X5 core is still loading.
            @Override
            public void onCoreInitFinished() {
                com.lemon.acctoutiao.tools.Logger.i(TAG, "x5内核加载完成");

            }

            /**
             * 视图初始化完成，参数表示x5内核是否可用
             */
            @Override
            public void onViewInitFinished(boolean x5Available) {
                com.lemon.acctoutiao.tools.Logger.i(TAG, "x5是否可用:" + x5Available);
            }
        });
    }
}

/*
 * Runs the app's login flows and stores the resulting tokens. One path is one-key mobile login
 * through OneKeyLoginManager: its token is sent to the auth server, the returned AuthCode is
 * exchanged at /oauth/token, and the result reaches saveToken through updateRespone. The other
 * path is third-party WEIXIN authorization through UMShareAPI and authListener: it chains NoHttp
 * requests and ends in LoginBindActivity or saveToken. A preGetNumber overload must run first,
 * because it sets the activity, presenter and shared fields that every later callback reads. The
 * isClick flag on the shared singleton keeps the login page from being opened twice until a cancel
 * or a saved login resets it.
 */
package com.lemon.acctoutiao.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.activity.FastLoginPhoneActivity;
import com.lemon.acctoutiao.activity.LoginBindActivity;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseNetPresenter;
import com.lemon.acctoutiao.base.BaseNetView;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.push.PushUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtils implements BaseNetView {

    /**
     * Used both as the log tag and as the request tag passed to the presenter's requestData.
     */
    private String TAG = "ConfigUtils";
    protected BaseNetPresenter presenter;

    /**
     * Tags returned by requestData for the two presenter requests; updateRespone compares incoming
     * tags against them to decide which step of mobile login a response belongs to.
     */
    private int mobileLoginTag;
    private int loginTag;
    private String uid;
    private String openid;
    private String nick;
    private String iconurl;
    private SweetAlertDialog waitingDialog;
    private Activity activity;
    private static ConfigUtils instance = null;
    /**
     * Set by preGetNumber and written by saveToken, so saveToken cannot run before a preGetNumber
     * call.
     */
    private SharedPreferences shared;
    /**
     * Last values parsed from a token response. A later response that fails to parse leaves
     * earlier values in place.
     */
    private String access_token = null, token_type = null;
    private long expires_in = 0;
    private String refresh_token = null;
    private int switchTag;
    /**
     * Holds the "bearer " + access_token string built from the client-credentials request in
     * authListener. It is sent as the Authorization header and handed to LoginBindActivity.
     */
    private String token;

    /**
     * The NoHttp request id for the first third-party request; the two chained requests after it
     * use ids 2 and 3.
     */
    private final int REQ_THIRDPARTY = 1;
    /**
     * Starts true and is set false once a login page is opened. It is set true again only on code
     * 1011 or at the end of saveToken, so repeated taps cannot stack login pages.
     */
    private boolean isClick = true;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Lazily created, double-checked singleton, so every caller shares the same tags, tokens and
     * isClick flag.
     */
    public static ConfigUtils getInstance() {
        if (instance == null) {
            synchronized (ConfigUtils.class) {
                if (instance == null) {
                    instance = new ConfigUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 闪验预取号
     */
    public void preGetNumber(final Activity activity) {
        // Each call rebinds the shared singleton to the given activity and a fresh presenter.
        // Later callbacks therefore navigate from the most recently passed activity.
        this.activity = activity;
        presenter = new BaseNetPresenter();
        presenter.attch(this);
        shared = activity.getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);


        // One-key login is used only when both application flags are true; otherwise the code goes
        // straight to FastLoginPhoneActivity.
        if (BaseApplication.isMobile && BaseApplication.switchIsOpen) {
            Log.e(TAG, "preGetNumber: " + BaseApplication.isMobile + "   " + BaseApplication.switchIsOpen);
            // The custom view's clicks route here by view id. The change-number text forwards the
            // codeLogin view, so it lands in the codeLogin case, which does the same thing as the
            // change_num_tv case.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(getCJSConfig(activity, new ShanYanCustomInterface() {
                @Override
                public void onClick(Context context, View view) {
                    switch (view.getId()) {
                        case R.id.iv_login_wx:
                            wxLogin(activity);
                            break;
                        case R.id.change_num_tv:
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                            activity.startActivity(it);
                            break;
                        case R.id.codeLogin:
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Intent it1 = new Intent(activity, FastLoginPhoneActivity.class);
                            activity.startActivity(it1);
                            break;
                    }
                }
            }), null);
            if (isClick) {
                OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        // Cleared on any status code, so a second call does nothing until a reset.
                        // When the code is not 1000, the page is closed and the user falls back to
                        // FastLoginPhoneActivity.
                        isClick = false;
                        if (code != 1000) {
                            Log.e(TAG, "getOpenLoginAuthStatus: " + result);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                            activity.startActivity(it);
                        }
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        // Only code 1000 is parsed for a "token" field, which starts
                        // mobileAuthLogin. A parse failure is only logged and leaves the page
                        // open.
                        if (code == 1000) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String token = object.getString("token");
                                Log.e(TAG, "getOneKeyLoginStatus: token received");
                                mobileAuthLogin(token, activity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (code == 1011) {
                            // Code 1011 closes the page without navigating and re-arms isClick so
                            // the user can try again.
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            isClick = true;

                        } else {
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                            activity.startActivity(it);
                        }
                    }
                });
            }
        } else {
            Log.e(TAG, "preGetNumber: bbb" + BaseApplication.isMobile + "   " + BaseApplication.switchIsOpen);
            // The flag is cleared before navigating so that repeated calls open
            // FastLoginPhoneActivity once.
            if (isClick) {
                isClick = false;
                Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                activity.startActivity(it);
            }
        }
    }

    /**
     * 闪验复写 可回调
     */
    public void preGetNumber(final Activity activity, final requestResult res) {
        // Same flow as the one-argument overload, but it notifies res when one-key login returns
        // code 1000, before the token is parsed or sent.
        this.activity = activity;
        presenter = new BaseNetPresenter();
        presenter.attch(this);
        shared = activity.getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);


        if (BaseApplication.isMobile && BaseApplication.switchIsOpen) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(getCJSConfig(activity, new ShanYanCustomInterface() {
                @Override
                public void onClick(Context context, View view) {
                    switch (view.getId()) {
                        case R.id.iv_login_wx:
                            wxLogin(activity);
                            break;
                        case R.id.change_num_tv:
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                            activity.startActivity(it);
                            break;
                        case R.id.codeLogin:
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Intent it1 = new Intent(activity, FastLoginPhoneActivity.class);
                            activity.startActivity(it1);
                            break;
                    }
                }
            }), null);
            if (isClick) {
                OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        isClick = false;
                        if (code != 1000) {
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                            activity.startActivity(it);
                        }
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        if (code == 1000) {
                            // Called before the JSON parse, so res is notified even if the token
                            // field is missing.
                            res.setResult();
                            try {
                                JSONObject object = new JSONObject(result);
                                String token = object.getString("token");
                                Log.e(TAG, "getOneKeyLoginStatus: token received");
                                mobileAuthLogin(token, activity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (code == 1011) {
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            isClick = true;
                        } else {
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                            activity.startActivity(it);
                        }
                    }
                });
            }
        } else {
            if (isClick) {
                isClick = false;
                Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                activity.startActivity(it);
            }
        }
    }

    /**
     * 移动token认证
     */
    private void mobileAuthLogin(String token, Activity activity) {
        // Posts the one-key token to v2/OneClick/Login, using the stored token from
        // Methods.getToken as the Authorization header. The returned tag lets updateRespone
        // recognise the answer and continue with mobileLogin.
        mobileLoginTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_AUTH)
                .POST("v2/OneClick/Login")
                .put("clientId", 123456)
                .put("clientSecret", "abcdef")
                .put("redirectUrl", "/")
                .put("token", token)
                .addHeader("Authorization", Methods.getToken(activity))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * UMShareAPI calls onStart first, then one of onComplete, onError or onCancel. Each of those
     * end paths eventually dismisses the waitingDialog that onStart created.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "onStart: ");
            waitingDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            waitingDialog.setTitleText("登录中...");
            waitingDialog.setCancelable(false);
            waitingDialog.show();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            // The profile map supplies the fields that are later sent to the server or forwarded
            // to LoginBindActivity; a missing key leaves the field null.
            uid = data.get("uid");
            nick = data.get("name");
            openid = data.get("openid");
            iconurl = data.get("iconurl");
            Log.e(TAG, "onComplete: uid" + uid);
            Log.e(TAG, "onComplete: openid" + openid);


            // The first request gets a client-credentials token, which is needed as the bearer
            // header for the ApiLoginUrl lookup that follows.
            StringRequest request = new StringRequest(Config.LoginUrl, RequestMethod.POST);
            request.add("grant_type", "client_credentials");
            request.add("client_id", "123456");
            request.add("client_secret", "abcdef");

            CallServer.getInstance().request(REQ_THIRDPARTY, request, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);

                    String mobilejson = response.get();
                    try {
                        JSONObject object = new JSONObject(mobilejson);
                        // A char plus a String concatenates, giving "bearer " followed by the
                        // token. If the body is not JSON, token keeps its previous value.
                        token = 'b'+"earer " + object.optString("access_token");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //新版JSON请求
                    StringRequest request = new StringRequest(Config.ApiLoginUrl);
                    request.addHeader("Authorization", token);
                    // Looks up the account by appid "1020" and the platform uid.
                    request.add("appid", "1020");
                    request.add("openUserSn", uid);
                    CallServer.getInstance().request(2, request, new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            String responseJson = response.get();
                            int Code = 0;
                            String authcode = null;
                            try {
                                JSONObject object = new JSONObject(responseJson);
                                authcode = object.optString("AuthCode").trim();
                                // Defaults to 0 when the key is missing or parsing throws, and
                                // then the dialog is only closed.
                                Code = object.optInt("Code", 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // If Code is 1000 and AuthCode is empty, LoginBindActivity is opened
                            // with request code 1. If AuthCode is non-empty, it is exchanged for
                            // tokens. Any other Code only closes the dialog.
                            if (Code == 1000) {//查询成功
                                // optString returns "" for a missing key, so authcode is null only
                                // when the response did not parse.
                                if (authcode == null || authcode.length() == 0) {
                                    Intent intent = new Intent(activity, LoginBindActivity.class);
                                    intent.putExtra("token", token);
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("nick", nick);
                                    intent.putExtra("iconurl", iconurl);
                                    intent.putExtra("appid", "1020");
                                    intent.putExtra("openid", openid);
                                    intent.putExtra("provider", "WX");
                                    activity.startActivityForResult(intent, 1);
                                    waitingDialog.dismiss();
                                } else {//获取授权码
                                    Log.e(TAG, "onSucceed: auth code received");
                                    // Exchanges the AuthCode with the authorization_code grant; an
                                    // HTTP 200 body is handed to saveToken.
                                    StringRequest request = new StringRequest(Config.LoginUrl, RequestMethod.POST);
                                    request.add("code", authcode);
                                    request.add("grant_type", "authorization_code");
                                    request.add("client_id", "123456");
                                    request.add("client_secret", "abcdef");
                                    request.add("redirect_uri", "");
                                    CallServer.getInstance().request(3, request, new SimpleResponseListener<String>() {
                                        @Override
                                        public void onSucceed(int what, Response<String> response) {
                                            super.onSucceed(what, response);
                                            // A non-200 status is neither saved nor reported.
                                            // onFinish still dismisses the dialog.
                                            int code = response.getHeaders().getResponseCode();
                                            if (code == 200) {//登录成功
                                                String json = response.get();
                                                saveToken(json);
                                            }
                                        }

                                        @Override
                                        public void onFailed(int what, Response<String> response) {
                                            super.onFailed(what, response);
                                            ToastUtils.toastCommon(activity, "网络故障,请稍后尝试");
                                            waitingDialog.dismiss();
                                        }

                                        @Override
                                        public void onFinish(int what) {
                                            // onFinish runs after success or failure, so the
                                            // dialog closes on every outcome of this request.
                                            super.onFinish(what);
                                            waitingDialog.dismiss();
                                        }
                                    });
                                }

                            } else {
                                waitingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            ToastUtils.toastCommon(activity, "onFailed" + response.get());
                            waitingDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    ToastUtils.toastCommon(activity, "onFailed" + response.get());
                    waitingDialog.dismiss();
                }
            });


        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Closes the dialog opened in onStart before showing the error message.
            waitingDialog.dismiss();
            ToastUtils.toastCommon(activity, "失败：" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            waitingDialog.dismiss();
        }
    };

    /**
     * 触发微信登录
     */
    private void wxLogin(Activity context) {
        // Checks run in order: a network check, then an install check for the WEIXIN app. Only
        // when both pass does getPlatformInfo start authListener.
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        if (!NetWorkUtils.isNetworkConnected(context)) {
            ToastUtils.toastCommon(context, "网络故障,C");
        } else {
            if (!mShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.toastCommon(context, "您尚未安装微信");
            } else {
                mShareAPI.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, authListener);
            }
        }
    }

    /**
     * 移动登录
     */
    private void mobileLogin(String AuthCode) {
        // Second step of mobile login: exchanges the AuthCode from v2/OneClick/Login at
        // /oauth/token. The reply is routed by loginTag to saveToken.
        loginTag = presenter.new Builder()
                .BaseUrl(Config.AuthTestUrl)
                .POST("/oauth/token")
                .put("code", AuthCode)
                .put("grant_type", "authorization_code")
                .put("client_id", "123456")
                .put("client_secret", "abcdef")
                .put("redirect_uri", "")
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * 保存登录状态
     */
    private void saveToken(String json) {
        // Times are measured from the moment saveToken starts. A missing token_type makes
        // getString throw before expires_in and refresh_token are read, so those two keep their
        // earlier values, but the preferences are written either way.
        long now = System.currentTimeMillis();
        try {
            JSONObject object = new JSONObject(json);
            access_token = object.optString("access_token");
            token_type = object.getString("token_type");
            expires_in = object.optLong("expires_in");
            refresh_token = object.optString("refresh_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean("loginstate", true);
        edit.putString("token_type", token_type);
        edit.putString("access_token", access_token);
        edit.putString("refresh_token", refresh_token);
        // For example, with expires_in 7200 this stores now + 7,200,000 − 600,000 = now +
        // 6,600,000 ms. An absent expires_in gives 0, which stores a time ten minutes in the past.
        edit.putLong("expires", now + expires_in * 1000 - 600000L);            //原始过期时间减去十分钟
        // 2,592,000,000 ms is 30 days from now, no matter what the server returned.
        edit.putLong("refresh_expires", now + 2592000000L);            //一月刷新一次
        // commit writes synchronously, so the stored state is already in place when the RxBus
        // event below is handled.
        edit.commit();
        // Subscribers on "log_state" learn of the login; the one-key page, if it is open, is then
        // closed.
        RxBus.get().post("log_state", "has_login");
        OneKeyLoginManager.getInstance().finishAuthActivity();

        PushUtil.getInstance().bindPush();
        RequestUtil.getInstance().initTask();
        // Re-arming isClick lets a later logout and login open the login page again.
        isClick = true;
    }

    /**
     * 自定义view
     */
    public static ShanYanUIConfig getCJSConfig(Context context, ShanYanCustomInterface shanYanCustomInterface) {

        // Builds the one-key page config around an inflated custom layout. Its three clickable
        // views forward to the given ShanYanCustomInterface, which the preGetNumber handlers
        // switch on by view id.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_custom_view_mobile, null);
        /**
         * 集成自定义的布局
         */
        RelativeLayout.LayoutParams mLayoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams
                .MATCH_PARENT);
        relativeLayout.setLayoutParams(mLayoutParams3);
        LinearLayout codeLogin = (LinearLayout) relativeLayout.findViewById(R.id.codeLogin);
        LinearLayout wxLogin = (LinearLayout) relativeLayout.findViewById(R.id.iv_login_wx);
        TextView change = (TextView) relativeLayout.findViewById(R.id.change_num_tv);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes codeLogin rather than change, so the receiver sees the codeLogin id.
                shanYanCustomInterface.onClick(context, codeLogin);
            }
        });
        codeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shanYanCustomInterface.onClick(context, codeLogin);
            }
        });
        wxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shanYanCustomInterface.onClick(context, wxLogin);
            }
        });


        Drawable returnImg = context.getResources().getDrawable(R.drawable.guanbi);
        Drawable logo = context.getResources().getDrawable(R.drawable.loge_two);
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.btn_solid);
        /**
         * 自定义授权页面
         */
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setFullScreen(false)
                .setStatusBarHidden(false)
                .setNavReturnImgPath(returnImg)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("手机快捷登录")
                .setNavTextSize(18)
                .setNavReturnBtnWidth(15)
                .setNavReturnBtnHeight(15)
                .setNavReturnBtnOffsetRightX(15)
                .setLogoHidden(false)
                .setLogoImgPath(logo)
                .setLogoHeight(PixelUtil.px2dp(context.getResources().getDimension(R.dimen.dp80)))
                .setLogoWidth(PixelUtil.px2dp(context.getResources().getDimension(R.dimen.dp80)))
                .setLogoOffsetY(PixelUtil.px2dp(context.getResources().getDimension(R.dimen.dp50)))
                .setNumberColor(Color.parseColor("#0D0D0D"))
                .setNumFieldOffsetY(PixelUtil.px2dp(context.getResources().getDimension(R.dimen.dp191)))
                .setNumberSize(24)
                .setNumberBold(true)
                .setNumFieldHeight(PixelUtil.px2dp(context.getResources().getDimension(R.dimen.dp50)))
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(PixelUtil.px2dp(context.getResources().getDimension(R.dimen.dp50)))
                .setLogBtnOffsetY(PixelUtil.px2dp(context.getResources().getDimension(R.dimen.dp266)))
                .setLogBtnWidth(PixelUtil.px2dp(context.getResources().getDimension(R.dimen.dp333)))
                .setAppPrivacyOne("用户协议", Config.agreementHtml)
                .setAppPrivacyTwo("隐私政策", Config.agreementHtmlTwo)
                .setAppPrivacyColor(Color.parseColor("#929292"), Color.parseColor("#FF2F1F"))
                .setPrivacyText("登录即同意", "", "", "", "")
                .setPrivacyOffsetBottomY(15)
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setCheckBoxHidden(false)
                .setPrivacySmhHidden(false)
                .setSloganHidden(true)
                .setShanYanSloganTextColor(0xffffffff)
                .setRelativeCustomView(relativeLayout, false, 0, 15, 0, 15, shanYanCustomInterface)//自定义中心区域view
                .build();
        return uiConfig;
    }

    /**
     * Callback for the two-argument preGetNumber, called once one-key login reports code 1000.
     */
    public interface requestResult {
        void setResult();
    }

    /**
     * Intentionally empty: this class handles its presenter results only in updateRespone and
     * upDateFailure.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseRootBean) {

    }

    @Override
    public void updateView(int tag, Class t, List list) {

    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        // Routes by tag. A mobileLoginTag reply with a true Result moves on to mobileLogin with
        // its AuthCode; a false Result closes the page and falls back to FastLoginPhoneActivity. A
        // loginTag reply is saved as the token response.
        if (whatTag == mobileLoginTag) {
            try {
                Log.e(TAG, "updateRespone: response received");
                JSONObject object = new JSONObject(response.get().toString());
                boolean Result = object.optBoolean("Result");
                if (Result) {
                    String AuthCode = object.optString("AuthCode");
                    mobileLogin(AuthCode);
                } else {
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    Intent it = new Intent(activity, FastLoginPhoneActivity.class);
                    activity.startActivity(it);
                }

            } catch (JSONException e) {
                // A body that does not parse is only logged, so no navigation happens and the
                // one-key page stays open.
                e.printStackTrace();
            }

        } else if (whatTag == loginTag) {
            saveToken(response.get().toString());
        }


    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        // A failure on either presenter request closes the one-key page and falls back to
        // FastLoginPhoneActivity.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        Intent it = new Intent(activity, FastLoginPhoneActivity.class);
        activity.startActivity(it);
    }
}

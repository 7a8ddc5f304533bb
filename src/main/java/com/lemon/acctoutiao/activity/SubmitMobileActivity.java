/*
 * Lets the user change the account phone number with an SMS code. Requesting a code checks the
 * phone, starts a 60-second countdown, posts to the site's home page to pick up a registerToken
 * cookie, then after a 10-second delay a Handler sends the SMS request with that token. The OK
 * button is enabled only while both fields have text and sends the stored phone and the typed code
 * with the authorization token. Replies come back through updateView and upDateFailure, told apart
 * by bean class; success saves the number, returns RESULT_OK and finishes.
 */
package com.lemon.acctoutiao.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ConfirmCodeBean;
import com.lemon.acctoutiao.beans.SendCodeForgetPsdBean;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhoneNoUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

import org.json.JSONObject;

public class SubmitMobileActivity extends BaseActivity {

    @Bind(R.id.btn_submitmobile_ok)
    ZCButton btn_ok;
    @Bind(R.id.et_submitmobile_code)
    EditText et_code;
    @Bind(R.id.et_submitmobile_phone)
    EditText et_phone;
    @Bind(R.id.tv_submitmobile_code)
    TextView tv_code;
    /**
     * Taken from the cookie named registerToken after the home-page request; the delayed SMS
     * request is only sent while it is non-empty.
     */
    private String registerToken;
    /**
     * Set only when a code is requested; the change request sends this value, not whatever
     * et_phone holds at submit time.
     */
    private String phone;
    /**
     * Mirrors the OK button's enabled state, kept in step by clickstyle1 and clickstyle2.
     */
    private boolean isCanClick = false;
    /**
     * 60000 ms in total with a tick every 1000 ms; onTick shows remaining seconds by integer
     * division, so 59999 ms shows "59s".
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
    /**
     * Created on the first successful token fetch and reused afterwards; onDestroy clears its
     * pending message and nulls it.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改手机号");

        // One watcher serves both fields, so each edit re-checks both.
        et_phone.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is checked here; the phone format is checked when a code is
            // requested.
            if (et_phone.getText().length() > 0 && et_code.getText().length() > 0) {
                clickstyle1();
            } else {
                clickstyle2();
            }
        }
    };

    @OnClick({R.id.tv_submitmobile_code, R.id.btn_submitmobile_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submitmobile_code:
                phone = et_phone.getText().toString();
                // An empty phone returns silently, with no toast and no countdown.
                if (phone.equals("")) {
                    return;
                }
                if (!PhoneNoUtil.isPhone(phone)) {
                    ToastUtils.toastCommon(this, "手机号有误");
                    return;
                }
                // The countdown starts before the network call and keeps running if the token
                // request fails.
                myCountDownTimer.start();
                showLoading("正在发送验证码...", false);
                AsyncHttpClient client = new AsyncHttpClient();
                PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
                // Cookies from the home-page response are persisted through this store, so a fresh
                // store on the same context can read them back in onSuccess.
                client.setCookieStore(myCookieStore);
                // 先请求主页，从返回的cookie中取出registerToken
                client.post("https://www.acct-share.example", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        PersistentCookieStore myCookieStore = new PersistentCookieStore(SubmitMobileActivity.this);
                        List<Cookie> cookies = myCookieStore.getCookies();
                        // Cookies with empty name or value are skipped; if several are named
                        // registerToken, the last one wins.
                        for (Cookie c : cookies) {
                            String name = c.getName();
                            String value = c.getValue();
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                                if (name.equals("registerToken")) {
                                    registerToken = value;
                                }
                            }
                        }
                        // The response can arrive after the activity is destroyed; this stops UI
                        // work in that case.
                        if (SubmitMobileActivity.this == null || SubmitMobileActivity.this.isDestroyed()) {
                            return;
                        }
                        if (TextUtils.isEmpty(registerToken)) {
                            hindLoading();
                            showShortToast("发送验证码失败，请稍后重试");
                            Logger.e(TAG, "点击获取验证码,需要从acct-share.example的主页中截取一段token失败，数据为:" + registerToken);
                        } else {
                            if (mHandler == null) {
                                mHandler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        if (!TextUtils.isEmpty(registerToken)) {
                                            // Uses phone as it stands when the message fires, with
                                            // stype 3; the reply reaches updateView as
                                            // SendCodeForgetPsdBean.
                                            presenter.new Builder().BaseUrl(API.BaseURL_j1).POST("Api/SendSMSForRegister.ashx").put("stype", 3)
                                                    .put("Phone", phone).put("auth", registerToken).requestData(TAG, SendCodeForgetPsdBean.class);
                                        }
                                    }
                                };
                            } else {
                                // A send still pending from an earlier tap is dropped, so the
                                // 10-second delay restarts and only one SMS request goes out.
                                mHandler.removeMessages(0);
                            }
                            // The loading dialog stays up through this delay until the SMS reply
                            // or failure hides it.
                            mHandler.sendEmptyMessageDelayed(0, 10000);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        hindLoading();
                        showShortToast("发送验证码失败，请稍后重试");
                        Logger.e(TAG, "获取token失败");
                    }
                });

                break;
            case R.id.btn_submitmobile_ok:
                if (isCanClick) {
                    // The button is disabled at once to block a second submit; clickstyle1 in
                    // updateView or upDateFailure re-enables it.
                    clickstyle2();
                    presenter.new Builder().BaseUrl(API.BaseURL_jm).POST("me/ChangeMobile")
                            .put("mobile", phone).put("confirmCode", et_code.getText().toString())
                            .addHeader("Authorization", Methods.getToken(SubmitMobileActivity.this))
                            .requestData(TAG, ConfirmCodeBean.class);
                }

                break;
        }
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SendCodeForgetPsdBean) {
            hindLoading();
            SendCodeForgetPsdBean bean = (SendCodeForgetPsdBean) baseBean;
            if (bean != null) {
                String result = bean.getResult();
                // "-4" means the number is unknown; cancel does not call onFinish, so it is called
                // by hand to reset the code button at once.
                if ("-4".equals(result)) {
                    CommonUtils.singleDialog(this, "该手机号不存在");
                    myCountDownTimer.cancel();
                    myCountDownTimer.onFinish();
                } else if ("true".equals(result)) {
                    showShortToast("发送验证码成功");
                } else if ("false".equals(result)) {
                    showShortToast("验证码发送失败，请重试");

                }
            }
        } else if (baseBean instanceof ConfirmCodeBean) {
            clickstyle1();
            ConfirmCodeBean bean = (ConfirmCodeBean) baseBean;
            if (!bean.isSucceed()) {
                String msg = bean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "获取数据失败，请稍后重试";
                }
                showShortToast(msg);
            } else {
                // The new number is saved under "mobile" before the result is returned to the
                // caller.
                SpUtils.setString("mobile", phone);
                setResult(RESULT_OK);
                finish();
            }

        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        if (t == SendCodeForgetPsdBean.class) {
            hindLoading();
            showShortToast("发送验证码失败,请重试");
        } else if (t == ConfirmCodeBean.class) {
            clickstyle1();
            ToastUtils.toastCommon(this, "网络异常");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_mobile;
    }

    /**
     * Disabled look: gray background and text, no elevation, animation off, button disabled and
     * isCanClick false.
     */
    private void clickstyle2() {
        btn_ok.setElevation(0f);
        btn_ok.setBackgroundResource(R.drawable.btn_bg_310_gray);
        btn_ok.setTextColor(ContextCompat.getColor(SubmitMobileActivity.this, R.color.colorSignBtnGray));
        btn_ok.setIsAnim(0);
        btn_ok.setEnabled(false);
        isCanClick = false;
    }

    /**
     * Enabled look, the exact opposite of clickstyle2: raised, white text, animation on, clicks
     * accepted.
     */
    private void clickstyle1() {
        btn_ok.setElevation(5f);
        btn_ok.setBackgroundResource(R.drawable.btn_bg_310);
        btn_ok.setTextColor(ContextCompat.getColor(SubmitMobileActivity.this, R.color.white));
        btn_ok.setIsAnim(1);
        btn_ok.setEnabled(true);
        isCanClick = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching views after destroy; removing message 0 keeps the delayed SMS
        // request from being sent.
        if (myCountDownTimer != null){
            myCountDownTimer.cancel();
        }
        if (mHandler!=null){
            mHandler.removeMessages(0);
            mHandler=null;
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Each tick keeps the code view unclickable and gray, so another code cannot be
            // requested during the countdown.
            tv_code.setClickable(false);
            tv_code.setText(l / 1000 + "s");
            tv_code.setBackground(ContextCompat.getDrawable(SubmitMobileActivity.this, R.drawable.btn_bg_310_gray));
            tv_code.setTextColor(getResources().getColor(R.color.shopText));
        }

        @Override
        public void onFinish() {
            // Restores the code view as a clickable green "resend" button, whether reached by
            // time-out or by the manual call on "-4".
            tv_code.setText("重新发送");
            tv_code.setClickable(true);
            tv_code.setBackground(ContextCompat.getDrawable(SubmitMobileActivity.this, R.drawable.btn_bg_green_310));
            tv_code.setTextColor(getResources().getColor(R.color.colorMain));
        }
    }

}

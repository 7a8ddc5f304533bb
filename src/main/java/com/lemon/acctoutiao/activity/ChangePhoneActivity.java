/*
 * Confirms the user's current mobile number with an SMS code, then opens SubmitMobileActivity so a
 * new number can be entered. A tap on tv_code starts a 60-second countdown and fetches a page
 * through a persistent cookie store to get a registerToken cookie. After a 10-second Handler delay
 * it asks the server to send the code with that token. The confirm button acts only while
 * isCanClick is true, which the text watcher sets once more than five characters are typed. It
 * then posts the number and code to me/CheckMobile, and replies to both requests come back through
 * updateView or upDateFailure, told apart by bean class.
 */
package com.lemon.acctoutiao.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

public class ChangePhoneActivity extends BaseActivity {
    @Bind(R.id.tv_change_oldphone)
    TextView tv_oldphone;
    @Bind(R.id.tv_changephone_code)
    TextView tv_code;
    @Bind(R.id.et_change_verfication)
    EditText et_code;
    @Bind(R.id.btn_changephone_ok)
    ZCButton btn_ok;



    /**
     * Number read from SpUtils under mobile, or an empty string when none is stored; it is shown
     * on screen and sent as the Phone and mobile parameters.
     */
    private String phone;
    /**
     * Created on the first successful token fetch and reused after that; onDestroy removes message
     * 0 and drops it.
     */
    private Handler mHandler;
    /**
     * Tracks whether btn_ok is enabled; only clickstyle1 and clickstyle2 change it.
     */
    private boolean isCanClick = false;
    /**
     * Value of the registerToken cookie; it is kept between taps and sent as auth with the SMS
     * request.
     */
    private String registerToken;
    /**
     * 60000 ms in total with 1000 ms ticks, so tv_code shows a seconds count that drops by one
     * each tick until onFinish restores it.
     */
    private MyCountDownTimer myCountDownTimer =
            new MyCountDownTimer(60000L, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改手机号");
        // Each edit to the code field decides again whether btn_ok is enabled.
        et_code.addTextChangedListener(textWatcher);
        phone = SpUtils.getString("mobile", "");
        tv_oldphone.setText(phone);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_phone;
    }

    @OnClick({R.id.tv_changephone_code, R.id.btn_changephone_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_changephone_code: //#### 发送验证码

                // The countdown starts before the request, so tv_code cannot be tapped while the
                // exchange runs, and it stays that way after a failure until the timer ends.
                myCountDownTimer.start();
                showLoading("正在发送验证码...",false);
                AsyncHttpClient client = new AsyncHttpClient();
                PersistentCookieStore myCookieStore =

                        new PersistentCookieStore(ChangePhoneActivity.this);
                // The persistent store saves cookies from the response, and that is how onSuccess
                // can read the registerToken cookie.
                client.setCookieStore(myCookieStore);

                client.post("https://www.app-host.example", new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // A fresh PersistentCookieStore reads the same saved cookies, including
                        // those set by this response.
                        PersistentCookieStore myCookieStore = new

                                PersistentCookieStore(ChangePhoneActivity.this);
                        List<Cookie> cookies = myCookieStore.getCookies();
                        for (Cookie cookie : cookies) {
                            String cookieName = cookie.getName();
                            String cookieValue = cookie.getValue();
                            if (!TextUtils.isEmpty(cookieName) &&

                                    !TextUtils.isEmpty(cookieValue)) {
                                // If more than one non-empty registerToken cookie is stored, the
                                // last one read is kept.
                                if (cookieName.equals("registerToken")) {
                                    registerToken = cookieValue;
                                }
                            }
                        }
                        if (ChangePhoneActivity.this == null ||

                                ChangePhoneActivity.this.isDestroyed()) {
                            return;
                        }
                        // With no token, no SMS is requested; loading is hidden and a toast is
                        // shown while the countdown keeps running.
                        if (TextUtils.isEmpty(registerToken)) {
                            hindLoading();
                            showShortToast("发送验证码失败，请稍后重试");
                            Logger.e(TAG,

                                    "点击获取验证码,需要从app-host" +
                                            ".example的主页中截取一段token失败，数据为:" + registerToken);
                            return;
                        }

                        // On a repeat tap the pending message 0 is removed first, so only one SMS
                        // request is queued, timed from the latest successful token fetch.
                        if (mHandler == null) {
                            mHandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // registerToken is checked again because the message arrives
                                    // ten seconds later.
                                    if (msg.what == 0 && !

                                            TextUtils.isEmpty(registerToken)) {
                                        // Sends stype 12, the phone and the token; the reply
                                        // reaches updateView as a SendCodeForgetPsdBean.
                                        presenter.new

                                                Builder()

                                                .BaseUrl(API.BaseURL_j1)
                                                .POST("Api/SendSMSForRegister.ashx")
                                                .put("stype", 12)
                                                .put("Phone", phone)
                                                .put("auth", registerToken)
                                                .requestData
                                                        (TAG, SendCodeForgetPsdBean.class);
                                    }
                                }
                            };
                        } else {
                            mHandler.removeMessages(0);
                        }
                        // The SMS request goes out about ten seconds after the token arrives, and
                        // the loading indicator stays up until updateView or upDateFailure hides
                        // it.
                        mHandler.sendEmptyMessageDelayed(0, 10000);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hindLoading();
                        showShortToast("发送验证码失败，请稍后重试");
                        Logger.e(TAG, "获取token失败");
                    }
                });


                break;
            case R.id.btn_changephone_ok:
                // clickstyle2 disables the button until the reply arrives, which blocks a second
                // submit of the same code.
                if (isCanClick) {
                    clickstyle2();
                    presenter.new Builder()
                            .BaseUrl(API.BaseURL_jm)
                            .POST("me/CheckMobile")
                            .put("mobile", phone)
                            .put("confirmCode", et_code.getText().toString())
                            .addHeader("Authorization", Methods.getToken(this))
                            .requestData(TAG, ConfirmCodeBean.class);
                }
                break;
        }
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Both requests use the same TAG, so replies are told apart by bean type.
        if (baseBean instanceof SendCodeForgetPsdBean) {
            hindLoading();
            SendCodeForgetPsdBean sendCodeForgetPsdBean = (SendCodeForgetPsdBean) baseBean;
            if (sendCodeForgetPsdBean != null) {
                String result = sendCodeForgetPsdBean.getResult();
                // Result -4 shows a dialog and ends the countdown early. cancel alone does not
                // call onFinish, so it is called directly to make tv_code tappable again.
                if ("-4".equals(result)) {
                    CommonUtils.singleDialog(ChangePhoneActivity.this, "该手机号不存在");
                    myCountDownTimer.cancel();
                    myCountDownTimer.onFinish();
                } else if ("true".equals(result)) {
                    showShortToast("发送验证码成功");
                } else if ("false".equals(result)) {
                    showShortToast("验证码发送失败，请重试");
                }
            }
        } else if (baseBean instanceof ConfirmCodeBean) {
            // The button is enabled again whether or not the check passed, so the user can retry.
            clickstyle1();
            ConfirmCodeBean bean = (ConfirmCodeBean) baseBean;
            if (!bean.isSucceed()) {
                String msg = bean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "获取数据失败，请稍后重试";
                }
                showShortToast(msg);
                return;
            }
            Intent intent = new Intent(this, SubmitMobileActivity.class);
            // onActivityResult matches request code 1 to close this screen after the new number is
            // submitted.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Failures are matched against the requested bean class, in the same way updateView
        // matches replies.
        if (t == SendCodeForgetPsdBean.class) {
            hindLoading();
            showShortToast("发送验证码失败,请重试");
        } else if (t == ConfirmCodeBean.class) {
            clickstyle1();
            ToastUtils.toastCommon(ChangePhoneActivity.this, "网络异常");
        }

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int

                after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void afterTextChanged(Editable s) {
            // More than five characters enables the button: a 6-digit code enables it, and
            // deleting one digit disables it again.
            if (et_code.getText().length() > 5) {
                clickstyle1();
            } else {
                clickstyle2();
            }

        }
    };

    /**
     * Gray style with no animation and the button disabled; clearing isCanClick makes onClick
     * ignore taps.
     */
    private void clickstyle2() {
        btn_ok.setBackgroundResource(R.drawable.btn_bg_310_gray);
        btn_ok.setTextColor(ContextCompat.getColor(this, R.color.colorSignBtnGray));
        btn_ok.setIsAnim(0);
        btn_ok.setEnabled(false);
        isCanClick = false;
    }

    /**
     * Active style with animation; setting isCanClick lets onClick send the confirm request.
     */
    private void clickstyle1() {
        btn_ok.setBackgroundResource(R.drawable.btn_bg_310);
        btn_ok.setTextColor(ContextCompat.getColor(this, R.color.white));
        btn_ok.setIsAnim(1);
        btn_ok.setEnabled(true);
        isCanClick = true;
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setClickable(false);
            tv_code.setText(millisUntilFinished / 1000 + "s");  //设置倒计时时间
            tv_code.setBackground(ContextCompat.getDrawable(ChangePhoneActivity.this, R.drawable.btn_bg_310_gray));
            tv_code.setTextColor(getResources().getColor(R.color.shopText));
        }

        @Override
        public void onFinish() {
            tv_code.setText("重新发送");
            tv_code.setClickable(true);//重新获得点击
            tv_code.setBackground(ContextCompat.getDrawable(ChangePhoneActivity.this,
                    R.drawable.btn_bg_green_310));
            tv_code.setTextColor(getResources().getColor(R.color.colorMain));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: ");
        // Only RESULT_OK for request 1 closes this screen, and it passes RESULT_OK on to its own
        // caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Log.e(TAG, "onActivityResult:finish ");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 0 stops a delayed SMS request from firing after the screen is gone, and
        // cancelling the timer stops further updates to tv_code.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }

    }
}

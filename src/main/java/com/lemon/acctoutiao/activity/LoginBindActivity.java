/*
 * Links a WeChat login to a phone number in three requests, and all their answers come back
 * through updateView, told apart by bean class. The code request stores a stamp, the bind request
 * returns an AuthCode, and the token request completes the login. The stamp and the phone the code
 * went to are the shared state; bind refuses to run until both exist and the phone field still
 * matches that phone. The button's look and the isCanClick flag change together in
 * setBindBtnUseful, and each failure path turns the button back on so the user can retry.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.BindBean;
import com.lemon.acctoutiao.beans.LoginBind;
import com.lemon.acctoutiao.beans.SendMsgBean;
import com.lemon.acctoutiao.beans.TokenBean;
import com.lemon.acctoutiao.push.PushUtil;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhoneNoUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;

import org.json.JSONObject;

/**
 * 绑定手机号. Opened for a result by ConfigUtils and MineFrament when a WeChat login has no
 * account yet (THREE_LOGIN answers without an AuthCode). Extras: "token" (the client-credentials
 * Authorization value), "uid", "nick", "openid", "appid" ("1020"), "provider" ("WX"). The phone
 * gets a code (SEND_MSG); phone, code, stamp and the WeChat profile go to the auth host's
 * /api/Bind, whose AuthCode is exchanged for the user's token (LOGIN). The login is stored like
 * RegisterCodeActivity stores it, and the screen returns RESULT_OK.
 */
public class LoginBindActivity extends BaseActivity {
    @Bind(R.id.tv_bind_tip)
    TextView tipTv;
    @Bind(R.id.et_bind_phone)
    EditText phoneEt;
    @Bind(R.id.et_bind_code)
    EditText codeEt;
    @Bind(R.id.tv_bind_sendcode)
    TextView sendCodeTv;
    @Bind(R.id.btn_bind)
    ZCButton bindBtn;

    /**
     * Authorization value for the code and bind requests, passed in by the caller; the token
     * exchange sends no header.
     */
    private String token;
    private String uid;
    private String nick;
    private String openid;
    private String appid;
    /**
     * The phone the last code was sent to; the bind request uses it with the stamp of that send.
     */
    private String phone;
    /**
     * Stamp returned with the sent code; bind sends it along with the code and stays blocked while
     * it is empty.
     */
    private String stamp;
    /**
     * Mirrors whether the bind button is enabled; only setBindBtnUseful changes it.
     */
    private boolean isCanClick = false;
    /**
     * 60 000 ms in 1 000 ms steps: the send-code view counts down in seconds, e.g. 59s, then
     * offers 重新发送 again.
     */
    private final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected int getLayout() {
        return R.layout.activity_login_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定手机号");
        token = getIntent().getStringExtra("token");
        uid = getIntent().getStringExtra("uid");
        nick = getIntent().getStringExtra("nick");
        openid = getIntent().getStringExtra("openid");
        appid = getIntent().getStringExtra("appid");
        // A nick is wrapped in Chinese quotes; an empty or null nick leaves the quotes out
        // entirely.
        tipTv.setText("微信账号" + (TextUtils.isEmpty(nick) ? "" : "“" + nick + "”") + "尚未绑定手机号，绑定后即可登录");
        phoneEt.addTextChangedListener(textWatcher);
        codeEt.addTextChangedListener(textWatcher);
        // The button starts disabled; only the text watcher turns it on.
        setBindBtnUseful(false);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Binding is enabled only when the phone has 11 characters and the code has 6; for
            // example, a 5-character code keeps it off. The phone's format is checked only when a
            // code is sent.
            setBindBtnUseful(phoneEt.getText().length() == 11 && codeEt.getText().length() == 6);
        }
    };

    @OnClick({R.id.tv_bind_sendcode, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_sendcode:
                String number = phoneEt.getText().toString().trim();
                if (!PhoneNoUtil.isPhone(number)) {
                    ToastUtils.toastCommon(this, "手机号有误");
                    return;
                }
                // Stored before the request so that a later bind can compare the field with the
                // number the code went to.
                phone = number;
                // The timer starts at once, before the answer arrives; a failed send cancels it
                // and calls onFinish to restore the view.
                myCountDownTimer.start();
                sendMsg();
                break;
            case R.id.btn_bind:
                bind();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMsg() {
        presenter.new Builder().BaseUrl(API.BaseURL_AUTH).POST("v2/api/Register")
                .put("Mobile", phone)
                .put("ClientId", "123456")
                .put("client_secret", "abcdef")
                .addHeader("Authorization", token)
                .requestData(TAG, SendMsgBean.class);
    }

    /**
     * 绑定手机号并登录
     */
    private void bind() {
        if (!isCanClick) {
            return;
        }
        // A code sent to another number, for example when the phone was edited after sending, is
        // refused here before any request.
        if (TextUtils.isEmpty(stamp) || !phoneEt.getText().toString().trim().equals(phone)) {
            ToastUtils.toastCommon(this, "请先获取验证码");
            return;
        }
        // Disabled during the request so no second bind goes out; every failure path in updateView
        // and upDateFailure re-enables it.
        setBindBtnUseful(false);
        showLoading("正在登录", false);
        // The WeChat identity: openid goes in as the app user serial number, uid as the union id
        // and nick as the user name.
        LoginBind.OpenUserInfoEntity openUserInfo = new LoginBind.OpenUserInfoEntity();
        openUserInfo.setAppId(appid);
        openUserInfo.setAppUserSn(openid);
        openUserInfo.setUserName(nick);
        openUserInfo.setUnionId(uid);
        openUserInfo.setMobile(phone);
        openUserInfo.setRegIp(Methods.getIPAddress(this));
        LoginBind loginBind = new LoginBind();
        loginBind.setMobile(phone);
        loginBind.setVerifyCode(codeEt.getText().toString().trim());
        loginBind.setClientId("123456");
        loginBind.setStamp(stamp);
        loginBind.setOpenUserInfo(openUserInfo);
        // The LoginBind object is sent as a JSON body with the same Authorization value as the
        // code request.
        presenter.new Builder().BaseUrl(Config.AuthTestUrl)
                .POST(Config.ApiBind)
                .setDefineRequestBodyForJson(GsonUtil.GsonString(loginBind))
                .addHeader("Authorization", token)
                .requestData(TAG, BindBean.class);
    }

    /**
     * Keeps the button's background, text colour, enabled state, animation and isCanClick in step.
     */
    private void setBindBtnUseful(boolean useful) {
        if (useful) {
            bindBtn.setBackgroundResource(R.drawable.shape_solid_red_corner22);
            bindBtn.setTextColor(getResources().getColor(R.color.white));
            bindBtn.setEnabled(true);
            bindBtn.setIsAnim(1);
        } else {
            bindBtn.setBackgroundResource(R.drawable.shape_solid_white_out_d2_corner_22);
            bindBtn.setTextColor(getResources().getColor(R.color.colorSignBtnGray));
            bindBtn.setEnabled(false);
            bindBtn.setIsAnim(0);
        }
        isCanClick = useful;
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SendMsgBean) {
            SendMsgBean bean = (SendMsgBean) baseBean;
            // Only a successful result that carries data gives a stamp; anything else counts as a
            // failed send.
            if (bean.isResult() && bean.getData() != null) {
                stamp = bean.getData().getStamp();
                ToastUtils.toastCommon(this, "验证码已发送");
            } else {
                ToastUtils.toastCommon(this, "获取验证码失败");
                // cancel stops the ticks, and calling onFinish directly makes the send-code view
                // clickable again at once.
                myCountDownTimer.cancel();
                myCountDownTimer.onFinish();
            }
        } else if (baseBean instanceof BindBean) {
            BindBean bean = (BindBean) baseBean;
            // An AuthCode is traded for tokens straight away, with the loading view still shown;
            // without one, the server message or 绑定失败 is shown.
            if (!TextUtils.isEmpty(bean.getAuthCode())) {
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_AUTH)
                        .POST("v2/oauth/token")
                        .put("code", bean.getAuthCode())
                        .put("grant_type", "authorization_code")
                        .put("client_id", "123456")
                        .put("client_secret", "abcdef")
                        .put("redirect_uri", "")
                        .requestData(TAG, TokenBean.class);
            } else {
                hindLoading();
                setBindBtnUseful(true);
                ToastUtils.toastCommon(this, TextUtils.isEmpty(bean.getMsg()) ? "绑定失败" : bean.getMsg());
            }
        } else if (baseBean instanceof TokenBean) {
            hindLoading();
            TokenBean bean = (TokenBean) baseBean;
            // Either an error field or a missing access token counts as a failed login.
            if (!TextUtils.isEmpty(bean.getError()) || TextUtils.isEmpty(bean.getAccess_token())) {
                setBindBtnUseful(true);
                ToastUtils.toastCommon(this, "登录失败");
                return;
            }
            // Stored the same way as RegisterCodeActivity: the access token expires ten minutes
            // early and the refresh token is kept for 30 days.
            long time = System.currentTimeMillis();
            SpUtils.setBoolen("loginstate", true);
            SpUtils.setString("token_type", bean.getToken_type());
            SpUtils.setString("access_token", bean.getAccess_token());
            SpUtils.setString("refresh_token", bean.getRefresh_token());
            // expires_in is in seconds: with 7200 the stored expiry is now + 7 200 000 ms − 600
            // 000 ms, which is 110 minutes from now.
            SpUtils.setLong("expires", time + bean.getExpires_in() * 1000L - 10 * 60 * 1000);
            SpUtils.setLong("refresh_expires", time + 30L * 24 * 60 * 60 * 1000);
            SpUtils.setString("mobile", phone);
            // The result is set before finish so the caller receives RESULT_OK; the push binding
            // and the log_state event follow.
            setResult(RESULT_OK);
            PushUtil.getInstance().bindPush();
            RxBus.get().post("log_state", "has_login");
            finish();
        }
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorMsg) {
        super.upDateFailure(tag, clazz, object, errorMsg);
        // Failures are matched by the bean class the request was made with; a failed code request
        // restores the send-code view, as in updateView.
        if (clazz == SendMsgBean.class) {
            ToastUtils.toastCommon(this, "获取验证码失败");
            myCountDownTimer.cancel();
            myCountDownTimer.onFinish();
        } else if (clazz == BindBean.class || clazz == TokenBean.class) {
            hindLoading();
            setBindBtnUseful(true);
            ToastUtils.toastCommon(this, "网络故障,请稍后再试");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise touch sendCodeTv after the screen is gone.
        super.onDestroy();
        myCountDownTimer.cancel();
    }

    /**
     * An inner class, so onTick and onFinish can reach sendCodeTv and the resources directly.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick keeps the view unclickable; only onFinish makes it clickable again.
            sendCodeTv.setClickable(false);
            sendCodeTv.setText(millisUntilFinished / 1000 + "s");
            sendCodeTv.setTextColor(getResources().getColor(R.color.colorHomeHeaderText));
            sendCodeTv.setBackgroundResource(R.drawable.btn_hollow_grayda);
        }

        @Override
        public void onFinish() {
            sendCodeTv.setText("重新发送");
            sendCodeTv.setClickable(true);
            sendCodeTv.setTextColor(getResources().getColor(R.color.colorMain));
            sendCodeTv.setBackgroundResource(R.drawable.btn_hollow_small);
        }
    }
}

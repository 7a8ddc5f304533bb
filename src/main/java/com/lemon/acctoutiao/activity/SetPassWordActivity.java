/*
 * A tap on either send control starts that control's countdown and then calls sendCode. The first
 * call fetches a client-credentials token, and the token reply in updateView sends the code of the
 * kind stored in sendType; later calls reuse the token. Replies and failures are told apart by
 * bean class in updateView and upDateFailure, and sendFailed frees whichever countdown sendType
 * names. The next button is gated by isCanClick: six typed characters enable it, it is disabled
 * while the check runs, and any check reply or failure enables it again. A passed check opens
 * NewPwActivity for a result, and RESULT_OK from it is passed up before this screen closes.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ConfirmCodeBean;
import com.lemon.acctoutiao.beans.PhoneCodeBean;
import com.lemon.acctoutiao.beans.SendMsgBean;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;

import org.json.JSONObject;

/**
 * 修改密码, from AccountSettingActivity change_psd_ll. The stored phone gets a password code from
 * the auth host (SEND_CODE_VOICE, v2/Api/Pwd, by SMS or, after 30 s, by voice call), the code is
 * checked with CONFIRM_CODE (Me/CheckMobileUnAuth), and NewPwActivity sets the new password with
 * that phone and code ("fogetpwdphone", "fogetpwdcode"). Whoever still knows the old password goes
 * to ChangePwActivity instead.
 */
public class SetPassWordActivity extends BaseActivity {
    @Bind(R.id.tv_setpsd_phone)
    TextView phoneTv;
    @Bind(R.id.et_setpsd_code)
    EditText codeEt;
    @Bind(R.id.tv_setpsd_sendcode)
    TextView sendCodeTv;
    @Bind(R.id.ll_setpsd_voicecode)
    LinearLayout voiceLL;
    @Bind(R.id.tv_setpsd_voicecode)
    TextView voiceTv;
    @Bind(R.id.btn_setpsd_next)
    ZCButton nextBtn;

    /**
     * Request code for NewPwActivity; onActivityResult reacts only to this code together with
     * RESULT_OK.
     */
    private static final int NEW_PASSWORD = 1;
    /**
     * Read once in onCreate from the "mobile" preference, empty if nothing is stored, and sent as
     * is in both the send and the check requests.
     */
    private String phone;
    /**
     * Client-credentials token for the auth host; fetched before the first code request.
     */
    private String token;
    /**
     * 0 SMS, 1 voice: the kind of code asked for while the token is still being fetched.
     */
    private int sendType;
    /**
     * Mirrors the next button's enabled state; setNextBtnUseful is its only writer, and
     * onViewClicked checks it before posting the check.
     */
    private boolean isCanClick = false;
    /**
     * 60 s countdown for the SMS control, ticking each second; it locks the send text and shows
     * the voice row when 30 s are left.
     */
    private final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    /**
     * 150 s countdown for the voice control, kept apart from the SMS countdown so both controls
     * can be locked at the same time.
     */
    private final MyCountDownTimer1 myCountDownTimer1 = new MyCountDownTimer1(150000, 1000);

    @Override
    protected int getLayout() {
        return R.layout.activity_set_pass_word;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码");
        phone = SpUtils.getString("mobile", "");
        phoneTv.setText(phone);
        // Starts disabled; only the text watcher or a check reply or failure enables it.
        setNextBtnUseful(false);
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly six enables the button, so 5 or 7 characters leave it
                // disabled; whether the code is right is left to the server check.
                setNextBtnUseful(codeEt.getText().length() == 6);
            }
        });
    }

    @OnClick({R.id.tv_setpsd_sendcode, R.id.tv_setpsd_voicecode, R.id.btn_setpsd_next, R.id.tv_setpsd_oldpsd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setpsd_sendcode:
                // The countdown starts before the request, so the control stays locked even while
                // the token is still being fetched; a failed send ends the countdown through
                // sendFailed.
                myCountDownTimer.start();
                sendCode(0);
                break;
            case R.id.tv_setpsd_voicecode:
                myCountDownTimer1.start();
                sendCode(1);
                break;
            case R.id.btn_setpsd_next:
                if (isCanClick) {
                    // Disabled during the check so a second tap cannot post it twice; updateView
                    // and upDateFailure enable it again.
                    setNextBtnUseful(false);
                    presenter.new Builder()
                            .BaseUrl(API.BaseURL_jm)
                            .POST("Me/CheckMobileUnAuth")
                            .put("mobile", phone)
                            .put("confirmCode", codeEt.getText().toString())
                            .requestData(TAG, ConfirmCodeBean.class);
                }
                break;
            case R.id.tv_setpsd_oldpsd:
                startActivity(new Intent(this, ChangePwActivity.class));
                // Finishing here means back from ChangePwActivity does not return to this screen.
                finish();
                break;
        }
    }

    private void sendCode(int type) {
        // Stored because the token reply arrives later in updateView, which must know which kind
        // of code to send; a second tap during the fetch overwrites it.
        sendType = type;
        // The token stays null until the first successful token reply, so until then every send
        // first requests a token.
        if (TextUtils.isEmpty(token)) {
            presenter.new Builder().BaseUrl(API.BaseURL_AUTH).POST("v2/oauth/token")
                    .put("grant_type", "client_credentials")
                    .put("client_id", "123456")
                    .put("client_secret", "abcdef")
                    .requestData(TAG, PhoneCodeBean.class);
        } else {
            sendMsg(type);
        }
    }

    /**
     * 发送验证码: type 1 asks for a voice call, with the same IsVms and ClientType fields as
     * RegisterCodeActivity.
     */
    private void sendMsg(int type) {
        // The Authorization header carries the token_type and access_token joined in updateView.
        presenter.new Builder().BaseUrl(API.BaseURL_AUTH).POST("v2/Api/Pwd")
                .put("Mobile", phone)
                .put("ClientId", "123456")
                .put("client_secret", "abcdef")
                .put(type == 1 ? "IsVms" : "", true)
                .put(type == 1 ? "ClientType" : "", 1012)
                .addHeader("Authorization", token)
                .requestData(TAG, SendMsgBean.class);
    }

    /**
     * Sets the look, the animation flag, the enabled state and isCanClick together, so they always
     * agree.
     */
    private void setNextBtnUseful(boolean useful) {
        if (useful) {
            nextBtn.setBackgroundResource(R.drawable.btn_bg_310);
            nextBtn.setTextColor(getResources().getColor(R.color.white));
            nextBtn.setIsAnim(1);
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setBackgroundResource(R.drawable.btn_bg_310_gray);
            nextBtn.setTextColor(getResources().getColor(R.color.colorSignBtnGray));
            nextBtn.setIsAnim(0);
            nextBtn.setEnabled(false);
        }
        isCanClick = useful;
    }

    /**
     * Frees the button of the failed kind at once.
     */
    private void sendFailed() {
        ToastUtils.toastCommon(this, "获取验证码失败");
        if (sendType == 1) {
            myCountDownTimer1.cancel();
            // Calling onFinish directly restores the control's text and clickability at once,
            // instead of after the remaining seconds.
            myCountDownTimer1.onFinish();
        } else {
            myCountDownTimer.cancel();
            myCountDownTimer.onFinish();
        }
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PhoneCodeBean) {
            PhoneCodeBean bean = (PhoneCodeBean) baseBean;
            if (!TextUtils.isEmpty(bean.getAccess_token())) {
                // For example, token_type "Bearer" and access_token "xyz" give the header value
                // "Bearer xyz".
                token = bean.getToken_type() + " " + bean.getAccess_token();
                sendMsg(sendType);
            } else {
                sendFailed();
            }
        } else if (baseBean instanceof SendMsgBean) {
            if (((SendMsgBean) baseBean).isResult()) {
                showShortToast("发送验证码成功");
            } else {
                sendFailed();
            }
        } else if (baseBean instanceof ConfirmCodeBean) {
            // Enabled for either outcome, so the user can try again after a wrong code or after
            // coming back from NewPwActivity.
            setNextBtnUseful(true);
            ConfirmCodeBean bean = (ConfirmCodeBean) baseBean;
            if (bean.isSucceed()) {
                Intent intent = new Intent(this, NewPwActivity.class);
                intent.putExtra("fogetpwdphone", phone);
                intent.putExtra("fogetpwdcode", codeEt.getText().toString());
                startActivityForResult(intent, NEW_PASSWORD);
            } else {
                String msg = bean.getMsg();
                // The server's message is preferred; an empty one falls back to the generic
                // wrong-code text.
                showShortToast(TextUtils.isEmpty(msg) ? "验证码错误" : msg);
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorMsg) {
        super.upDateFailure(tag, clazz, object, errorMsg);
        // A failed token request or a failed send both free the control through sendFailed, and
        // sendType decides which control is freed.
        if (clazz == PhoneCodeBean.class || clazz == SendMsgBean.class) {
            sendFailed();
        } else if (clazz == ConfirmCodeBean.class) {
            setNextBtnUseful(true);
            ToastUtils.toastCommon(this, "网络异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished password change is passed on to this screen's caller; coming back any
        // other way leaves this screen open for another try.
        if (requestCode == NEW_PASSWORD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both countdowns are cancelled so their ticks no longer touch the views of a destroyed
        // screen.
        myCountDownTimer.cancel();
        myCountDownTimer1.cancel();
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeTv.setClickable(false);
            // Integer division drops the fraction: both 45000 and 45999 ms left show "45s".
            sendCodeTv.setText(millisUntilFinished / 1000 + "s");
            sendCodeTv.setTextColor(getResources().getColor(R.color.colorHomeHeaderText));
            sendCodeTv.setBackgroundResource(R.drawable.btn_hollow_grayda);
            // the voice code is offered once 30 seconds remain, as in RegisterCodeActivity
            if (millisUntilFinished / 1000 == 30) {
                voiceLL.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            sendCodeTv.setText("重新发送");
            sendCodeTv.setClickable(true);
            sendCodeTv.setTextColor(getResources().getColor(R.color.colorMain));
            sendCodeTv.setBackgroundResource(R.drawable.btn_hollow_small);
        }
    }

    private class MyCountDownTimer1 extends CountDownTimer {
        public MyCountDownTimer1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            voiceTv.setClickable(false);
            // For example, 120000 ms left shows "发送中（120s）".
            voiceTv.setText("发送中（" + millisUntilFinished / 1000 + "s）");
            voiceTv.setTextColor(getResources().getColor(R.color.colorHomeHeaderText));
        }

        @Override
        public void onFinish() {
            voiceTv.setText("使用语音验证");
            voiceTv.setClickable(true);
            voiceTv.setTextColor(getResources().getColor(R.color.colorMain));
        }
    }
}

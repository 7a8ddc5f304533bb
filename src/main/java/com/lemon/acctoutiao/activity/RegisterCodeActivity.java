/*
 * Runs the screen where a user enters the six-digit code sent to a phone number and finishes
 * registration and login. The phone, authorization token and stamp pair arrive through the intent,
 * and each successful text or voice code request replaces the stamp pair from its SendMsgBean
 * reply. Submitting posts the code to the register endpoint; a successful RegisterBean triggers a
 * second request that trades its auth code for OAuth tokens, and the TokenBean reply is saved to
 * preferences before the screen closes with RESULT_OK. Two countdown timers lock the resend and
 * voice buttons between requests.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.RegisterBean;
import com.lemon.acctoutiao.beans.SendMsgBean;
import com.lemon.acctoutiao.beans.TokenBean;
import com.lemon.acctoutiao.push.PushUtil;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;

import org.json.JSONObject;

public class RegisterCodeActivity extends BaseActivity{
    @Bind(R.id.tv_showphone)
    TextView phoneTV;
    @Bind(R.id.tv_reg_sendcode)
    TextView sendCodeBtn;
    @Bind(R.id.tv_reg_voicecode)
    TextView callBtn;
    @Bind(R.id.ll_reg_voicecode)
    LinearLayout callLL;
    @Bind(R.id.btn_reg)
    ZCButton btnReg;
    @Bind(R.id.error_message)
    LinearLayout errorLL;
    @Bind(R.id.et_reg_code1)
    EditText codeInputView;
    /**
     * Mirrors whether the register button is enabled; only setRegBtnUseful changes it, and
     * register does nothing while it is false.
     */
    private boolean isCanClick = false;
    private String phone;
    /**
     * stamp and timeStamp start from the intent, are overwritten by each successful code request,
     * and are sent back with the register request.
     */
    private String stamp;
    private String timeStamp;
    private String token;
    /**
     * Sixty seconds with a one-second tick for the text-code button; the voice timer below runs
     * for 150 seconds.
     */
    private final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    private final MyCountDownTimer1 myCountDownTimer1 = new MyCountDownTimer1(150000, 1000);
    /**
     * One progress dialog covers both the register and token requests; it stays open between them
     * and is dismissed on the final reply or on a failure.
     */
    private SweetAlertDialog sweetAlertDialogg;
    @Override
    protected int getLayout() {
        return R.layout.activity_register_code;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entry animation; finish plays the matching exit pair.
        overridePendingTransition(R.anim.alpha_tran_out, R.anim.alpha);
        // Starts disabled; the text watcher enables it only once exactly six characters are in the
        // field.
        setRegBtnUseful(false);
        codeInputView.addTextChangedListener(textWatcher0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        phone = getIntent().getStringExtra("phone");
    token = getIntent().getStringExtra("token");
    stamp = getIntent().getStringExtra("stamp");
    timeStamp = getIntent().getStringExtra("timeStamp");
    // Groups the number as 3-4-rest, e.g. "12345678901" becomes "123 4567 8901"; the extra must be
    // non-null with at least 7 characters, or substring throws.
    phoneTV.setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7));
    // The countdown starts without sending a code here, so the resend button is locked for the
    // first 60 seconds.
    myCountDownTimer.start();
    }
    @OnClick({R.id.tv_reg_sendcode, R.id.tv_reg_voicecode, R.id.btn_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reg:
                register();
                break;
            case R.id.tv_reg_sendcode:
                // The timer starts before the request, so the button locks at once even if the
                // request later fails.
                myCountDownTimer.start();
                // 0 asks for a text code and 1 for a voice call; see sendMsg.
                sendMsg(0);
                break;
            case R.id.tv_reg_voicecode:
                myCountDownTimer1.start();
                sendMsg(1);
                break;
        }
    }
    private void register() {
        // Blocks submission with an incomplete code, and a second tap while a request runs,
        // because the button is disabled before the request goes out.
        if (isCanClick) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(codeInputView.getWindowToken(), 0);
            setRegBtnUseful(false);
            String verfication = codeInputView.getText().toString();
            sweetAlertDialogg = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialogg.setTitleText("正在登录");
            sweetAlertDialogg.show();
            // The reply comes back to updateView as a RegisterBean, or to upDateFailure with
            // RegisterBean.class.
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_AUTH)
                    .POST("v2/unionregister/Register")
                    .put("Mobile", phone)
                    .put("ClientId", "YOUR_CLIENT_ID")
                    .put("ClientSecret", "YOUR_CLIENT_SECRET")
                    .put("RedirectUrl", "/")
                    .put("VerifyCode", verfication)
                    .put("RegIp", Methods.getIPAddress(RegisterCodeActivity.this))
                    .put("Stamp", stamp)
                    .put("TimeStamp", timeStamp)
                    .addHeader("Authorization", token)
                    .requestData(TAG, RegisterBean.class);
        }
    }
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick makes the button unclickable and onFinish makes it clickable again, so a
            // new count normally starts only after the previous one ends.
            sendCodeBtn.setClickable(false);
            sendCodeBtn.setText(millisUntilFinished / 1000 + " s");
            sendCodeBtn.setTextColor(getResources().getColor(R.color.colorHomeHeaderText));
            sendCodeBtn.setBackgroundResource(R.drawable.btn_hollow_grayda);
            // offer the voice code once 30 seconds remain
            if(millisUntilFinished / 1000==30){
                // Both 30999 / 1000 and 30000 / 1000 give 30, so a tick anywhere in that second
                // reveals the row; nothing here hides it again.
                callLL.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onFinish() {
            sendCodeBtn.setText("重新发送");
            sendCodeBtn.setClickable(true);
            sendCodeBtn.setTextColor(getResources().getColor(R.color.colorMain));
            sendCodeBtn.setBackgroundResource(R.drawable.btn_hollow_small);
        }
    }
    /**
     * Switches the register button between an enabled look (red, raised, animated) and a disabled
     * one (outlined, flat), keeping isCanClick in step so register follows what the user sees.
     */
    private void setRegBtnUseful(boolean b){
        if(b){
            btnReg.setBackgroundResource(R.drawable.shape_solid_red_corner22);
            btnReg.setTextColor(getResources().getColor(R.color.white));
            btnReg.setElevation(5);
            btnReg.setEnabled(true);
            btnReg.setIsAnim(1);
            isCanClick = true;
        }else{
            btnReg.setBackgroundResource(R.drawable.shape_solid_white_out_d2_corner_22);
            btnReg.setTextColor(getResources().getColor(R.color.colorSignBtnGray));
            btnReg.setElevation(0);
            btnReg.setEnabled(false);
            btnReg.setIsAnim(0);
            isCanClick = false;
        }
    }
    private TextWatcher textWatcher0 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any input longer than one character hides the error row shown after a rejected code.
            if (codeInputView.getText().length() > 1) {
                errorLL.setVisibility(View.GONE);
            }
            // Only a length of exactly 6 enables submission; 5 or 7 characters disable it again.
            if (codeInputView.getText().length() == 6){
                setRegBtnUseful(true);
            } else {
                setRegBtnUseful(false);
            }
        }
    };

    /**
     * Drives the voice-code button: it shows the seconds left while a call is pending and restores
     * the label at the end. Unlike the text timer, it reveals no other view.
     */
    private class MyCountDownTimer1 extends CountDownTimer {

        public MyCountDownTimer1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            callBtn.setClickable(false);
            callBtn.setText("发送中（" + millisUntilFinished / 1000 + "s）");
            callBtn.setTextColor(RegisterCodeActivity.this.getResources().getColor(R.color.colorHomeHeaderText));
        }

        @Override
        public void onFinish() {
            callBtn.setText("使用语音验证");
            callBtn.setClickable(true);
            callBtn.setTextColor(RegisterCodeActivity.this.getResources().getColor(R.color.colorMain));
        }
    }
    private void sendMsg(int sendType) {
    // Requests a code for the phone number; for sendType 1 the IsVms and ClientType fields ask for
    // a voice call. The SendMsgBean reply in updateView supplies the new stamp pair.
    presenter.new Builder().BaseUrl(API.BaseURL_AUTH)
            .POST("v2/api/Register")
            .put("Mobile", phone)
            .put("ClientId", "YOUR_CLIENT_ID")
            .put("client_secret", "YOUR_CLIENT_SECRET")
            .put(sendType==1?"IsVms":"",true)
            .put(sendType==1?"ClientType":"",1012)
            .addHeader("Authorization", token)
            .requestData(TAG, SendMsgBean.class);
}

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so the exit animation applies to the closing transition.
        overridePendingTransition(R.anim.alpha, R.anim.alpha_tran_in);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching views after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (myCountDownTimer1 != null){
            myCountDownTimer1.cancel();
        }
    }
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SendMsgBean) {
            SendMsgBean bean = (SendMsgBean) baseBean;
            if(bean!=null){
                // Only a true result with data replaces the stamp pair; otherwise the old pair is
                // kept and a toast is shown.
                if(bean.isResult()&&bean.getData()!=null){
                    stamp = bean.getData().getStamp();
                    timeStamp=bean.getData().getTimeStamp();
                }else{
                    ToastUtils.toastCommon(RegisterCodeActivity.this,"获取验证码失败");
                }
            }
        } else if (baseBean instanceof RegisterBean){
            RegisterBean bean = (RegisterBean) baseBean;
            if(bean!=null){
                // On a rejected code the dialog closes, the error row appears and the field is
                // cleared for a new entry.
                if(!bean.isResult()){
                    if(sweetAlertDialogg!=null){
                        sweetAlertDialogg.dismiss();
                    }
                    errorLL.setVisibility(View.VISIBLE);
                    setRegBtnUseful(true);
                    // Clearing the field fires the text watcher; a length of 0 is not 6, so the
                    // button enabled just above ends up disabled until six characters are typed
                    // again.
                    codeInputView.setText("");
                    codeInputView.requestFocus();
                }else{
                    // Trades the auth code from the register reply for tokens; the dialog stays
                    // open until the TokenBean reply or a failure arrives.
                    presenter.new Builder()
                            .BaseUrl(API.BaseURL_AUTH)
                            .POST("v2/oauth/token")
                            .put("code", bean.getAuthCode())
                            .put("grant_type", "authorization_code")
                            .put("client_id", "YOUR_CLIENT_ID")
                            .put("client_secret", "YOUR_CLIENT_SECRET")
                            .put("redirect_uri", "")
                            .requestData(TAG,TokenBean.class);
                    if(sweetAlertDialogg!=null){
                        sweetAlertDialogg.setTitleText("正在登录");
                    }
                }
            }
        } else if (baseBean instanceof TokenBean){
            if(sweetAlertDialogg!=null){
                sweetAlertDialogg.dismiss();
            }
            setRegBtnUseful(true);
            TokenBean bean = (TokenBean) baseBean;
            if(bean!=null){
                // Read once, so both expiry timestamps share the same base time.
                long time = System.currentTimeMillis();
                SpUtils.setBoolen("loginstate", true);
                SpUtils.setString("token_type", bean.getToken_type());
                SpUtils.setString("access_token", bean.getAccess_token());
                SpUtils.setString("refresh_token", bean.getRefresh_token());
                // treat the access token as expired ten minutes early
                SpUtils.setLong("expires", time + bean.getExpires_in() * 1000L - 10 * 60 * 1000);
                // With expires_in 7200, the line above stores time + 7,200,000 − 600,000 ms, 110
                // minutes ahead. The 30L here keeps the product in long: 30 days is 2,592,000,000
                // ms, above int's 2,147,483,647 maximum.
                SpUtils.setLong("refresh_expires", time + 30L * 24 * 60 * 60 * 1000);
                SpUtils.setString("mobile", phone);
                // Tells the calling screen that login succeeded before this one closes.
                setResult(RESULT_OK);
                PushUtil.getInstance().bindPush();
                // Announces the new login state to RxBus subscribers.
                RxBus.get().post("log_state", "has_login");

                finish();
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        if(t==SendMsgBean.class){
            // A failed code request leaves the countdown that started at the click running, so
            // resend stays locked until it ends.
            CommonUtils.singleDialog(RegisterCodeActivity.this, "获取验证码失败");
        }else if (t==RegisterBean.class){
            if(sweetAlertDialogg!=null){
                sweetAlertDialogg.dismiss();
            }
            setRegBtnUseful(true);
        }else if (t==TokenBean.class){
            showShortToast("网络故障,请稍后再试");
            if(sweetAlertDialogg!=null){
                sweetAlertDialogg.dismiss();
            }
            setRegBtnUseful(true);
        }
    }
}

/*
 * Confirms an account deregistration with a verification code sent to the phone number passed in
 * the intent. The code box enables the submit button only at exactly six characters; submitting
 * sends a DELETE with the number, code, Stamp and TimeStamp. Resending by SMS or by voice call
 * POSTs a new request, and a successful reply replaces Stamp and TimeStamp, so the next submit
 * carries the latest pair. Replies come back through updateView and upDateFailure: success returns
 * RESULT_OK and closes the screen, while failure restores the button. Two countdown timers lock
 * the resend controls and reveal the voice option halfway through the SMS wait.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.RegisterBean;
import com.lemon.acctoutiao.beans.SendMsgBean;
import com.lemon.acctoutiao.beans.TokenBean;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;

import org.json.JSONObject;

public class LogoutSendMsgActivity extends BaseActivity {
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
     * phone and token come only from the intent; stamp and timeStamp start from the intent and are
     * overwritten by each successful resend.
     */
    private String phone;
    private String token;
    private String stamp;
    private String timeStamp;
    /**
     * Mirrors the button state and is set only by setRegBtnUseful.
     */
    private boolean isCanClick = true;
    private SharedPreferences shared;
    /**
     * A new progress dialog is created on each submit and dismissed on every reply or failure of
     * that request.
     */
    private SweetAlertDialog sweetAlertDialogg;
    /**
     * Resend lock of 60000 ms, ticking once a second.
     */
    private final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    /**
     * Voice-call lock of 150000 ms, ticking once a second.
     */
    private final MyCountDownTimer1 myCountDownTimer1 = new MyCountDownTimer1(150000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeInputView.addTextChangedListener(textWatcher0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        shared = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        stamp = getIntent().getStringExtra("stamp");
        timeStamp = getIntent().getStringExtra("timeStamp");
        // Splits the number 3-4-rest, e.g. "13812345678" becomes "138 1234 5678"; a null or
        // shorter-than-seven extra throws here.
        phoneTV.setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7));
        // Starts the SMS lock at once, so resend stays disabled for the first 60 s and the voice
        // row appears when 30 s remain.
        myCountDownTimer.start();
    }

    private TextWatcher textWatcher0 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The error row is hidden only once more than one character is typed; a single
            // character leaves it showing.
            if (codeInputView.getText().length() > 1) {
                errorLL.setVisibility(View.GONE);
            }

            // Exactly six characters enables submit; any other length, including the empty field
            // after a failed submit, disables it.
            if (codeInputView.getText().length() == 6) {
                setRegBtnUseful(true);
            } else {
                setRegBtnUseful(false);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_logout_send_msg;
    }

    @OnClick({R.id.tv_reg_sendcode, R.id.tv_reg_voicecode, R.id.btn_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reg:
                // sendMsg(0) asks for an SMS and sendMsg(1) for a voice call; each restarts its
                // own lock timer first.
                register();
                break;
            case R.id.tv_reg_sendcode:
                myCountDownTimer.start();
                sendMsg(0);
                break;
            case R.id.tv_reg_voicecode:
                myCountDownTimer1.start();
                sendMsg(1);
                break;
        }
    }

    /**
     * 提交验证码注销账号
     */
    private void register() {
        // Hides the keyboard and disables the button so no second submit can start until a reply
        // re-enables it.
        Log.e(TAG, "register: ");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeInputView.getWindowToken(), 0);
        setRegBtnUseful(false);
        String muserId = codeInputView.getText().toString();
        sweetAlertDialogg = new SweetAlertDialog(LogoutSendMsgActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialogg.setTitleText("正在注销");
        sweetAlertDialogg.show();
        Log.e(TAG, "register: adfadfadfadsf");
        // Unlike sendMsg, this request authorizes with Methods.getToken rather than the intent
        // token, and it allows a 100 * 1000 connect timeout.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_AUTH)
                .DELETE("/v2//api/Register")
                .put("Mobile", phone)
                .put("ClientId", "123456")
                .put("VerifyCode", muserId)
                .put("Stamp", stamp)
                .put("TimeStamp", timeStamp)
                .addHeader("Authorization", Methods.getToken(LogoutSendMsgActivity.this))
                .setConnectTimeout(100 * 1000)
                .requestData(TAG, RegisterBean.class);
    }

    /**
     * 注册按钮能否点击
     *
     * @param canClick
     */
    private void setRegBtnUseful(boolean canClick) {
        // Keeps background, text colour, elevation, enabled state, animation flag and isCanClick
        // in step; both branches set all six.
        if (canClick) {
            btnReg.setBackgroundResource(R.drawable.shape_solid_red_corner22);
            btnReg.setTextColor(getResources().getColor(R.color.white));
            btnReg.setElevation(5);
            btnReg.setEnabled(true);
            btnReg.setIsAnim(1);
            isCanClick = true;
        } else {
            btnReg.setBackgroundResource(R.drawable.shape_solid_white_out_d2_corner_22);
            btnReg.setTextColor(getResources().getColor(R.color.colorSignBtnGray));
            btnReg.setElevation(0);
            btnReg.setEnabled(false);
            btnReg.setIsAnim(0);
            isCanClick = false;
        }
    }

    /**
     * 关闭页面时的过渡动画
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default closing transition.
        overridePendingTransition(R.anim.alpha, R.anim.alpha_tran_in);
    }

    /**
     * 取消计时任务
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both timers so no tick touches the views after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (myCountDownTimer1 != null) {
            myCountDownTimer1.cancel();
        }
    }


    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows whole seconds left, e.g. 59400 ms gives "59 s", and keeps the button
            // unclickable.
            sendCodeBtn.setClickable(false);
            sendCodeBtn.setText(millisUntilFinished / 1000 + " s");
            sendCodeBtn.setTextColor(getResources().getColor(R.color.colorHomeHeaderText));
            sendCodeBtn.setBackgroundResource(R.drawable.btn_hollow_grayda);
            // Integer division makes any remaining time from 30000 to 30999 ms count as 30, which
            // reveals the voice-code row.
            if (millisUntilFinished / 1000 == 30) {
                callLL.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            // Restores the clickable, highlighted resend button.
            sendCodeBtn.setText("重新发送");
            sendCodeBtn.setClickable(true);
            sendCodeBtn.setTextColor(getResources().getColor(R.color.colorMain));
            sendCodeBtn.setBackgroundResource(R.drawable.btn_hollow_small);
        }
    }

    private class MyCountDownTimer1 extends CountDownTimer {

        public MyCountDownTimer1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same lock pattern for the voice button, e.g. 149800 ms shows 149s, but the
            // background is left unchanged.
            callBtn.setClickable(false);
            callBtn.setText("发送中（" + millisUntilFinished / 1000 + "s）");
            callBtn.setTextColor(getResources().getColor(R.color.colorHomeHeaderText));
        }

        @Override
        public void onFinish() {
            callBtn.setText("使用语音验证");
            callBtn.setClickable(true);
            callBtn.setTextColor(getResources().getColor(R.color.colorMain));
        }
    }

    /**
     * 再次获取验证码
     *
     * @param type type=1:语音，type=0：短信
     */
    private void sendMsg(int type) {
        // Authorizes with the intent token; only for type 1 does the body also carry IsVms=true
        // and ClientType=1012.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_AUTH)
                .POST("v2/api/Register")
                .put("Mobile", phone)
                .put("ClientId", "123456")
                .put("client_secret", "abcdef")
                .put(type == 1 ? "IsVms" : "", true)
                .put(type == 1 ? "ClientType" : "", 1012)
                .addHeader("Authorization", token)
                .requestData(TAG, SendMsgBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SendMsgBean) {
            SendMsgBean bean = ((SendMsgBean) baseBean);
            if (bean != null) {
                // A successful resend replaces the pair that register sends; a failed result, or
                // one with no data, only shows a toast.
                if (bean.isResult() && bean.getData() != null) {
                    stamp = bean.getData().getStamp();
                    timeStamp = bean.getData().getTimeStamp();
                } else {
                    ToastUtils.toastCommon(this, "获取验证码失败");
                }
            }
        } else if (baseBean instanceof RegisterBean) {
            RegisterBean bean = ((RegisterBean) baseBean);
            if (bean != null) {
                // On a rejected code, the dialog closes, the error row shows and the field is
                // cleared. Clearing fires textWatcher0 at length 0, which disables the button
                // again right after setRegBtnUseful(true), so the user must type six characters
                // anew.
                if (!bean.isResult()) {
                    if (sweetAlertDialogg != null) {
                        sweetAlertDialogg.dismiss();
                    }
                    errorLL.setVisibility(View.VISIBLE);
                    setRegBtnUseful(true);
                    codeInputView.setText("");
                    codeInputView.requestFocus();
                } else {
                    if (sweetAlertDialogg != null) {
                        sweetAlertDialogg.dismiss();
                    }
                    // Tells the calling screen the deregistration succeeded before closing.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    /**
     * 重写请求失败的方法
     *
     * @param tag
     * @param clazz
     * @param jsonObject
     * @param errorMsg
     */
    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, clazz, jsonObject, errorMsg);
        // A failed resend shows a dialog; a failed submit, or a failed TokenBean request, closes
        // the progress dialog and re-enables submit but keeps the typed code.
        if (clazz == SendMsgBean.class) {
            CommonUtils.singleDialog(LogoutSendMsgActivity.this, "获取验证码失败");
        } else if (clazz == RegisterBean.class) {
            if (sweetAlertDialogg != null) {
                sweetAlertDialogg.dismiss();
            }
            setRegBtnUseful(true);
        } else if (clazz == TokenBean.class) {
            showShortToast("网络故障,请稍后再试");
            if (sweetAlertDialogg != null) {
                sweetAlertDialogg.dismiss();
            }
            setRegBtnUseful(true);
        }
    }
}

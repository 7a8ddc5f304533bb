/*
 * Requests an SMS login code for a typed phone number through two chained calls, then hands off to
 * RegisterCodeActivity. The button is enabled only when 11 characters are typed. A tap checks the
 * number and network, disables the button and posts for a token. updateView sees the token bean
 * and sends the code request, then on the message bean opens RegisterCodeActivity with the number,
 * token and returned stamps. When the chain ends, by success or failure, the button is enabled
 * again and the loading dialog hides.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.PhoneCodeBean;
import com.lemon.acctoutiao.beans.SendMsgBean;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.PhoneNoUtil;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;

import org.json.JSONObject;

/**
 * 手机号验证码登录. ConfigUtils opens it when the one-click login is not offered or fails. The
 * phone number gets a client-credentials token (LOGIN) and a code (SEND_MSG); RegisterCodeActivity
 * then takes the code, logs in or registers, stores the login and returns RESULT_OK, which this
 * screen passes on before it closes.
 */
public class FastLoginPhoneActivity extends BaseActivity {
    @Bind(R.id.et_login_phone)
    EditText phoneEt;
    @Bind(R.id.btn_login_code)
    ZCButton codeBtn;

    /**
     * Request code of RegisterCodeActivity.
     */
    private static final int REGISTER_CODE = 1000;
    /**
     * Mirrors the button's enabled state: true while a valid-length number is typed and no
     * request is pending.
     */
    private boolean isCanClick = false;
    /**
     * This is the trimmed number from the last tap. sendMsg and the hand-off both read it, so it
     * must not change between the two calls.
     */
    private String phone;
    /**
     * "<token_type> <access_token>" of the client-credentials token; sent with the code request
     * and handed to RegisterCodeActivity.
     */
    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_fast_login_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("手机快捷登录");
        // The button starts disabled because the field is empty; the watcher below is what enables
        // it.
        setRegBtnUseful(false);
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, so any 11 characters after trimming enable the
                // button; PhoneNoUtil.isPhone checks the format on tap.
                setRegBtnUseful(phoneEt.getText().toString().trim().length() == 11);
            }
        });
    }

    @OnClick({R.id.btn_login_code, R.id.tv_login_agreement, R.id.tv_login_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_code:
                loginByCode();
                break;
            case R.id.tv_login_agreement:
                openAgreement(Config.agreementHtml, "用户协议");
                break;
            case R.id.tv_login_privacy:
                openAgreement(Config.agreementHtmlTwo, "隐私政策");
                break;
        }
    }

    /**
     * Both links open the same PrivacyAgreementActivity and differ only in the url and title
     * extras.
     */
    private void openAgreement(String url, String title) {
        Intent intent = new Intent(this, PrivacyAgreementActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 获取验证码
     */
    private void loginByCode() {
        // Returns while a request is pending or the length is wrong, because
        // setRegBtnUseful(false) clears isCanClick.
        if (!isCanClick) {
            return;
        }
        phone = phoneEt.getText().toString().trim();
        if (!PhoneNoUtil.isPhone(phone)) {
            ToastUtils.toastCommon(this, "手机号有误");
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(this)) {
            ToastUtils.toastCommon(this, "网络故障,请稍后尝试");
            return;
        }
        // Disabling before the request stops a second tap from starting a parallel chain.
        setRegBtnUseful(false);
        showLoading("正在发送验证码", false);
        // Step 1 of 2: a client-credentials token; updateView then sends the code.
        presenter.new Builder().BaseUrl(API.BaseURL_AUTH).POST("v2/oauth/token")
                .put("grant_type", "client_credentials")
                .put("client_id", "123456")
                .put("client_secret", "abcdef")
                .requestData(TAG, PhoneCodeBean.class);
    }

    /**
     * 发送验证码
     */
    private void sendMsg() {
        // Runs only after updateView has set token, which goes into the Authorization header.
        presenter.new Builder().BaseUrl(API.BaseURL_AUTH).POST("v2/api/Register")
                .put("Mobile", phone)
                .put("ClientId", "123456")
                .put("client_secret", "abcdef")
                .addHeader("Authorization", token)
                .requestData(TAG, SendMsgBean.class);
    }

    private void setRegBtnUseful(boolean useful) {
        if (useful) {
            codeBtn.setBackgroundResource(R.drawable.shape_solid_red_corner22);
            codeBtn.setTextColor(getResources().getColor(R.color.white));
            codeBtn.setEnabled(true);
            codeBtn.setIsAnim(1);
        } else {
            codeBtn.setBackgroundResource(R.drawable.shape_solid_white_out_d2_corner_22);
            codeBtn.setTextColor(getResources().getColor(R.color.colorSignBtnGray));
            codeBtn.setEnabled(false);
            codeBtn.setIsAnim(0);
        }
        // isCanClick is set last so it always matches the state just painted.
        isCanClick = useful;
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof PhoneCodeBean) {
            PhoneCodeBean bean = (PhoneCodeBean) baseBean;
            if (!TextUtils.isEmpty(bean.getAccess_token())) {
                // A token_type of Bearer with an access_token of abc gives "Bearer abc", the form
                // the Authorization header takes.
                token = bean.getToken_type() + " " + bean.getAccess_token();
                sendMsg();
            } else {
                // An empty token ends the chain here: no code is sent and the button becomes
                // usable again.
                hindLoading();
                setRegBtnUseful(true);
                ToastUtils.toastCommon(this, "获取验证码失败");
            }
        } else if (baseBean instanceof SendMsgBean) {
            hindLoading();
            // The button is enabled again even on success, so returning from RegisterCodeActivity
            // without logging in lets the user request a new code.
            setRegBtnUseful(true);
            SendMsgBean bean = (SendMsgBean) baseBean;
            // Both the result flag and the data are needed, because stamp and timeStamp are read
            // from data.
            if (bean.isResult() && bean.getData() != null) {
                Intent intent = new Intent(this, RegisterCodeActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("token", token);
                intent.putExtra("stamp", bean.getData().getStamp());
                intent.putExtra("timeStamp", bean.getData().getTimeStamp());
                startActivityForResult(intent, REGISTER_CODE);
            } else {
                ToastUtils.toastCommon(this, "获取验证码失败");
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorMsg) {
        super.upDateFailure(tag, clazz, object, errorMsg);
        // Failures are matched by bean class rather than tag, since neither request keeps its tag;
        // failures of other classes are left to the base class.
        if (clazz == PhoneCodeBean.class || clazz == SendMsgBean.class) {
            hindLoading();
            setRegBtnUseful(true);
            ToastUtils.toastCommon(this, "获取验证码失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login is stored by RegisterCodeActivity; this screen only closes behind it.
        if (requestCode == REGISTER_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ConfigUtils cleared isClick before opening this screen so taps could not stack a second
        // one; once it is gone the login entry points work again.
        ConfigUtils.getInstance().setClick(true);
    }
}

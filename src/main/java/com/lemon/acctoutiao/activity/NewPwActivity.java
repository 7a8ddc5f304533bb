/*
 * Lets the user set a new password, sending it together with the phone and code strings passed in
 * the launching intent. A text watcher enables the confirm button whenever the field has text and
 * disables it when the field is empty. A toggle switches the field between masked and plain
 * display. Confirming posts phone, password and code to the password-change endpoint. On success
 * the activity returns RESULT_OK and closes, and fade transitions play on entry and in finish.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.SetNewPsdBean;
import com.lemon.acctoutiao.tools.ClearEditText;
import com.lemon.acctoutiao.tools.ZCButton;

import org.json.JSONObject;

public class NewPwActivity extends BaseActivity {
    @Bind(R.id.cet_new_pw)
    ClearEditText cetNewPw;
    @Bind(R.id.iv_login_pw_visible)
    ImageView ivLoginPwVisible;
    @Bind(R.id.btn_new_pw_ok)
    ZCButton btnNewPwOk;
    /**
     * Read once from the intent extras in onCreate and sent unchanged. getStringExtra gives null
     * when an extra is absent.
     */
    private String phone;
    private String code;
    /**
     * False while the field is masked. showPassword flips it on every tap.
     */
    private boolean isShowPw = false;
    private String newPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置新密码");
        overridePendingTransition(R.anim.alpha_tran_out, R.anim.alpha);
        phone = getIntent().getStringExtra("fogetpwdphone");
        code = getIntent().getStringExtra("fogetpwdcode");
        cetNewPw.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.iv_login_pw_visible, R.id.btn_new_pw_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_pw_visible:
                showPassword();
                break;
            case R.id.btn_new_pw_ok:
                newPsd = cetNewPw.getText().toString();
                // The empty check guards the request on its own, apart from the button's enabled
                // state.
                if (TextUtils.isEmpty(newPsd)) {
                    showShortToast("密码不能为空");
                } else {
                    presenter.new Builder()
                            .BaseUrl(API.BaseURL_j1)
                            .POST("api/ChangePwd.ashx")
                            .put("tel", phone)
                            .put("pwd", newPsd)
                            .put("code", code)
                            .requestData(TAG, SetNewPsdBean.class);
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_pw;
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof SetNewPsdBean) {
            SetNewPsdBean bean = (SetNewPsdBean) baseBean;
            if (bean != null) {
                String msg = bean.getMsg();
                // Success is the result string "1". The server's message is preferred on both
                // paths, with a built-in text used only when it is blank.
                if ("1".equals(bean.getResult())) {
                    if (TextUtils.isEmpty(msg)) {
                        msg = "您已成功修改密码，请用新密码登录吧！";
                    }
                    showShortToast(msg);
                    // RESULT_OK tells the launching screen that the password was changed before
                    // this screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        msg = "设置新密码失败，请稍后重试";
                    }
                    showShortToast(msg);
                }
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Any failure of the password request shows the same fixed message, whatever errorMsg the
        // server returned.
        if (t == SetNewPsdBean.class) {
            String msg = "设置新密码失败，请稍后重试";
            showShortToast(msg);
        }
    }

    //编辑框文本改变监听器
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //有输入时让确定按钮可以点击
            if (cetNewPw.getText().length() > 0) {
                btnNewPwOk.setBackgroundResource(R.drawable.btn_solid);
                btnNewPwOk.setTextColor(NewPwActivity.this.getResources().getColor(R.color.white));
                btnNewPwOk.setEnabled(true);
            } else {
                btnNewPwOk.setBackgroundResource(R.drawable.btn_hollow_gray);
                btnNewPwOk.setTextColor(NewPwActivity.this.getResources().getColor(R.color.colorHomeHeaderText));//设置文字色
                btnNewPwOk.setEnabled(false);
            }
        }
    };

    //显示密码
    private void showPassword() {
        // The ternaries just invert isShowPw. HideReturnsTransformationMethod shows the text
        // plainly and PasswordTransformationMethod masks it. Each branch then places the cursor at
        // the end of the text.
        if (isShowPw == false) {
            isShowPw = (isShowPw ? false : true);
            ivLoginPwVisible.setImageResource(R.drawable.login_pw_visible);
            //显示
            cetNewPw.setTransformationMethod
                    (HideReturnsTransformationMethod
                            .getInstance());
            cetNewPw.setSelection(cetNewPw.getText().toString().length());//将光标移至文字末尾
        } else {
            isShowPw = (isShowPw ? false : true);
            ivLoginPwVisible.setImageResource(R.drawable.login_pw_hide);
            //隐藏
            cetNewPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            cetNewPw.setSelection(cetNewPw.getText().toString().length());
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha, R.anim.alpha_tran_in);
    }
}

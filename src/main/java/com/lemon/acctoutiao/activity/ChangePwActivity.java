/*
 * Runs a password-change screen with three fields: the current password, a new one and its
 * confirmation. A shared text watcher enables the submit button only while all three fields hold
 * text, and one toggle switches all three between masked and plain. On submit, the new password
 * must be at least six characters and match the confirmation. It is then posted with the current
 * password and the saved token. A successful reply saves the new password in shared preferences
 * and closes the screen; every other outcome shows a message in the error row.
 */
package com.lemon.acctoutiao.activity;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.ClearEditText;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwActivity extends BaseActivity {

    /**
     * The toggle button switches masking on all three password fields at once.
     */
    private ImageButton ibtn_return, ibtn_show_pw;
    private ZCButton btn_ok;
    private ClearEditText et_pwd, et_pwd1, et_pwd2;
    private LinearLayout ll_error;
    private TextView tv_error;
    /**
     * Opened in onCreate; written only by the success callback, which stores the new password in
     * it.
     */
    private SharedPreferences shared;

    /**
     * True while the next tap should reveal the text; each tap flips it before changing the icon
     * and fields.
     */
    private Boolean showPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);
        ibtn_return = (ImageButton) findViewById(R.id.ibtn_changepwd_return);
        ibtn_show_pw = (ImageButton) findViewById(R.id.ibtn_changepwd_show_pw);
        btn_ok = (ZCButton) findViewById(R.id.btn_changepwd_ok);
        et_pwd = (ClearEditText) findViewById(R.id.et_change_pw);
        et_pwd1 = (ClearEditText) findViewById(R.id.et_change_pw1);
        et_pwd2 = (ClearEditText) findViewById(R.id.et_change_pw2);
        ll_error = (LinearLayout) findViewById(R.id.ll_changepwd_error);
        tv_error = (TextView) findViewById(R.id.tv_changepwd_error);

        // One watcher instance serves all three fields, so an edit in any of them re-checks all
        // three.
        et_pwd.addTextChangedListener(textWatcher);
        et_pwd1.addTextChangedListener(textWatcher);
        et_pwd2.addTextChangedListener(textWatcher);

        shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);

        ibtn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ibtn_show_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //密码显示按钮监听
                if (showPassword) {
                    showPassword = !showPassword;
                    ibtn_show_pw.setImageResource(R.drawable.login_pw_visible);
                    // Changing the transformation method can move the cursor, so each field's
                    // caret is put back at the end of its text.
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    et_pwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_pwd1.setSelection(et_pwd1.getText().toString().length());
                    et_pwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_pwd2.setSelection(et_pwd2.getText().toString().length());

                } else {
                    showPassword = !showPassword;
                    ibtn_show_pw.setImageResource(R.drawable.login_pw_hide);
                    // Mirror of the branch above: masks all three fields again and restores each
                    // caret to the end.
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    et_pwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_pwd1.setSelection(et_pwd1.getText().toString().length());
                    et_pwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_pwd2.setSelection(et_pwd2.getText().toString().length());
                }
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按钮点击监听
                //向服务器提交请求

                String token = Methods.getToken(ChangePwActivity.this);
                // The request is built before validation but is only sent when both checks below
                // pass.
                final StringRequest request = new StringRequest(Config.SubmitPasswordUrl, RequestMethod.POST);
                final String pwd = et_pwd1.getText().toString();
                // Length and match are checked on the untrimmed text. For example, "abc12" (5
                // chars) falls to the too-short branch, and "abcdef" against "abcdeg" reaches the
                // mismatch branch. The values sent below are trimmed.
                if (pwd.length() >= 6 && pwd.equals(et_pwd2.getText().toString())) {
                    request.add("oldPassword", et_pwd.getText().toString().trim());
                    request.add("password", pwd.trim());
                    request.addHeader("Authorization", token);
                    // The callbacks update the error views directly and close the activity on
                    // success.
                    CallServer.getInstance().request(1, request, new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            Log.e("nmmmsubmitpwd", "onSucceed: " + response.get());
                            try {
                                JSONObject jo = new JSONObject(response.get());
                                // optBoolean yields false when "succeed" is missing, so a reply
                                // without that key is handled as a rejection.
                                if (jo.optBoolean("succeed")) {
                                    SharedPreferences.Editor edit = shared.edit();
                                    // Saves the new password as typed, not the trimmed value that
                                    // was sent, and commits synchronously before the screen
                                    // closes.
                                    edit.putString("password", pwd);
                                    edit.commit();
                                    ToastUtils.makeText(ChangePwActivity.this, R.drawable.msg_change_pw_success);
                                    finish();
                                } else {
                                    // optString returns an empty string for a missing key, so an
                                    // absent or blank "msg" falls back to the generic failure
                                    // text.
                                    if (jo.optString("msg") != null && !jo.optString("msg").equals("")) {
                                        tv_error.setText(jo.optString("msg"));
                                    } else {
                                        tv_error.setText("修改失败");
                                    }
                                    ll_error.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON shows the same generic failure as
                                // a rejected request.
                                e.printStackTrace();
                                tv_error.setText("修改失败");
                                ll_error.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            // Reached when the request itself fails rather than being answered
                            // with a rejection; it shows its own failure message.
                            Log.e("nmmmsubmitpwd", "onFailed: " + response.get());
                            tv_error.setText("密码修改失败。");
                            ll_error.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (pwd.length() < 6) {
                    tv_error.setText("密码不得少于6位");
                    ll_error.setVisibility(View.VISIBLE);
                } else {
                    tv_error.setText("两次填写的密码不一致。");
                    ll_error.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * The field initializer runs when the activity is constructed, so the watcher already exists
     * when onCreate attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // setElevation below is an API 21 method; the annotation marks this method as targeting
        // that level.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void afterTextChanged(Editable s) {
            // The edited text is ignored; the button state always depends on all three fields
            // being non-empty.
            if (et_pwd.getText().length() > 0 && et_pwd1.getText().length() > 0 && et_pwd2.getText().length() > 0)
            {
                btn_ok.setBackgroundResource(R.drawable.btn_bg_310);
                btn_ok.setTextColor(ContextCompat.getColor(ChangePwActivity.this, R.color.white));
                // Only the enabled branch sets the animation flag; the disabled branch leaves it
                // unchanged.
                btn_ok.setIsAnim(1);
                btn_ok.setElevation(5);
                btn_ok.setEnabled(true);
            } else {
                // An empty field greys out the button, removes its elevation and disables it, so
                // submit cannot run until all three fields have text again.
                btn_ok.setBackgroundResource(R.drawable.btn_bg_310_gray);
                btn_ok.setTextColor(ContextCompat.getColor(ChangePwActivity.this, R.color.colorSignBtnGray));
                btn_ok.setEnabled(false);
                btn_ok.setElevation(0);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_change_pw;
    }
}

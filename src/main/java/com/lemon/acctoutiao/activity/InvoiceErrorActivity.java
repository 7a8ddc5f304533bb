/*
 * Shows an invoice error screen chosen by an integer code from the launching intent. initIntent
 * reads the code and message, then initView picks which of three error panels to show and what
 * text they carry. The contact link, made visible only for code 2, opens a chat deep link when the
 * required app is installed.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.Constants;

public class InvoiceErrorActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton ibtnBack;
    private TextView tvErrorMsg;
    private TextView tvContact;
    private RelativeLayout rlError, rlError1, rlError3;
    private int errorCode;
    private String errorMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run before initView because the switch there reads errorCode. A missing
        // extra gives code 0, the plain-message case.
        initIntent(getIntent());
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_error;
    }

    private void initIntent(Intent intent) {
        errorCode = intent.getIntExtra(Constants.errorCode, 0);
        errorMsg = intent.getStringExtra(Constants.errorMsg);
    }

    private void initView() {
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        tvErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        rlError = (RelativeLayout) findViewById(R.id.rl_error);
        rlError1 = (RelativeLayout) findViewById(R.id.rl_error1);
        rlError3 = (RelativeLayout) findViewById(R.id.rl_error3);

        ibtnBack.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        // Codes 1 and 3 swap the general panel for a fixed one and ignore errorMsg. Codes 0 and 2
        // show errorMsg, and any other code leaves the layout as inflated.
        switch (errorCode) {
            case 0:
                tvErrorMsg.setText(errorMsg);
                break;
            case 1:
                rlError.setVisibility(View.GONE);
                rlError1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvErrorMsg.setText(errorMsg);
                tvContact.setVisibility(View.VISIBLE);
                break;
            case 3:
                rlError.setVisibility(View.GONE);
                rlError3.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_contact:
                // The deep link is fired only when checkApkExist reports the package; otherwise a
                // short toast says the app is not installed.
                if (checkApkExist(this, "com.tencent.mobileqq")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1")));
                } else {
                    Toast.makeText(this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}

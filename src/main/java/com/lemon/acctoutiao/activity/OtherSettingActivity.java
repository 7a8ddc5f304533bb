package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;

/**
 * 其他设置, started by AccountSettingActivity with its REMOVE_ACCOUNT request. Its row leads to the
 * account removal (LogoutRemindActivity, then LogoutSendMsgActivity); when that succeeds this
 * screen returns RESULT_OK, on which AccountSettingActivity clears the user data and closes.
 */
public class OtherSettingActivity extends BaseActivity {

    /**
     * Request code of LogoutRemindActivity.
     */
    private static final int LOGOUT_ACCOUNT = 1000;

    @Override
    protected int getLayout() {
        return R.layout.activity_other_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("其他设置");
    }

    @OnClick(R.id.logout_account_ll)
    public void onViewClicked(View view) {
        startActivityForResult(new Intent(this, LogoutRemindActivity.class), LOGOUT_ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGOUT_ACCOUNT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

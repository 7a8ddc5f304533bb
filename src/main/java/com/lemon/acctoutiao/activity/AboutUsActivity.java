/*
 * Shows the app version and opens one of two agreement screens. versionTv is read right after
 * super.onCreate, so it relies on the view being bound by then.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.CommonUtils;

/**
 * 关于我们, from SystemSettingActivity about_us_ll: the app's logo and version, and the two
 * agreements bundled in the assets (AboutUserAgreementActivity, OtherAgreementActivity).
 */
public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.about_us_version)
    TextView versionTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
        // A version name such as x.y gives the text "版本 x.y".
        versionTv.setText("版本 " + CommonUtils.getAppVersionName());
    }

    @OnClick({R.id.about_us_agreement_ll, R.id.about_us_privacy_ll})
    public void onViewClicked(View view) {
        // Both rows share this handler, so the id picks the screen to open; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.about_us_agreement_ll:
                startActivity(new Intent(this, AboutUserAgreementActivity.class));
                break;
            case R.id.about_us_privacy_ll:
                startActivity(new Intent(this, OtherAgreementActivity.class));
                break;
        }
    }
}

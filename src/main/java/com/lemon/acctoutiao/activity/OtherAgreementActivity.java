/*
 * Shows an agreement page loaded from a bundled asset file in a WebView. Leaving by the back icon
 * or the back key opens MainActivity when BaseApplication reports that none exists.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;

public class OtherAgreementActivity extends BaseActivity {
    private WebView wv ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wv = (WebView) findViewById(R.id.wv_about_useragreement);
        wv.loadUrl("file:///android_asset/OtherAgreement.html");
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish runs in both cases, and MainActivity is started only when hasMainActivity
                // is false.
                if (!BaseApplication.hasMainActivity) {
                    Intent intent = new Intent(OtherAgreementActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_other_agreement;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike the back icon handler, this check runs after super.onBackPressed.
        if (!BaseApplication.hasMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }
}

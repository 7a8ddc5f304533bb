package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;

/**
 * Shows an agreement page in a WebView: extras "url" (Config.agreementHtml or agreementHtmlTwo),
 * "title", and "fromPersion", set by the first-run consent screen (PersonalPrivacyActivity). As in
 * DetailActivity, leaving starts MainActivity when none is alive, except when opened from the
 * consent screen, which must come back instead.
 */
public class PrivacyAgreementActivity extends BaseActivity {
    @Bind(R.id.privacy_webview)
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (!BaseApplication.hasMainActivity && !getIntent().getBooleanExtra("fromPersion", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}

package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;

/**
 * A live lesson of a recorded course: the live room's page ("link") in a WebView, under the
 * lesson title ("title"). Opened by NewRecordVideoCourseActivity when a lesson is live.
 */
public class LiveWebActivity extends BaseActivity {

    @Bind(R.id.live_web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Links of the live room stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_web;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

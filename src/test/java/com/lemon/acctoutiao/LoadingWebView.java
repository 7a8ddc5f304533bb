package com.lemon.acctoutiao;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView, which tells its client that each page it is given has started and
 * finished loading, as a device's WebView does. It runs no page script.
 */
@Implements(WebView.class)
public class LoadingWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        performSuccessfulPageLoadClientCallbacks();
    }
}

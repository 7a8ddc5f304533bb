/*
 * bind finds privacy_webview in source, failing if it is absent, casts it to WebView and stores it
 * in the target's webView field. unbind sets that field back to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

/**
 * Binds the agreement WebView.
 */
public class PrivacyAgreementActivity$$ViewBinder<T extends PrivacyAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.privacy_webview, "field 'webView'");
        target.webView = finder.<WebView>castView(view, R.id.privacy_webview, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}

/*
 * Binds FastLoginPhoneActivity's phone field and code button. Clicks on the button and on the
 * agreement and privacy links go to onViewClicked, which switches on the view id. unbind clears
 * the two fields but not the listeners.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;

/**
 * Binds the phone field and the code button; the button and both agreement links go to
 * onViewClicked.
 */
public class FastLoginPhoneActivity$$ViewBinder<T extends FastLoginPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_login_phone, "field 'phoneEt'");
        target.phoneEt = finder.<EditText>castView(view, R.id.et_login_phone, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.btn_login_code, "field 'codeBtn' and method 'onViewClicked'");
        // codeBtn is cast to the app's ZCButton because the activity calls setIsAnim on it.
        target.codeBtn = finder.<ZCButton>castView(view, R.id.btn_login_code, "field 'codeBtn'");
        // The activity also checks isCanClick, so a tap made while a code request is pending
        // returns early.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_agreement, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_privacy, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.phoneEt = null;
        target.codeBtn = null;
    }
}

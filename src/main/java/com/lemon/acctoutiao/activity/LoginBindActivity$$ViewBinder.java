/*
 * Fills the bind-phone screen's fields from the view source and routes its clicks. Each view is
 * found by id as required, cast to its field type and stored. Both click listeners are debouncing
 * wrappers that forward the clicked view, so onViewClicked tells them apart by its id. unbind
 * nulls the five fields without removing the listeners.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;

/**
 * Binds the tip, both inputs, the send-code view and the bind button; the last two go to
 * onViewClicked.
 */
public class LoginBindActivity$$ViewBinder<T extends LoginBindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_bind_tip, "field 'tipTv'");
        target.tipTv = finder.<TextView>castView(view, R.id.tv_bind_tip, "field 'tipTv'");
        view = finder.findRequiredView(source, R.id.et_bind_phone, "field 'phoneEt'");
        target.phoneEt = finder.<EditText>castView(view, R.id.et_bind_phone, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.et_bind_code, "field 'codeEt'");
        target.codeEt = finder.<EditText>castView(view, R.id.et_bind_code, "field 'codeEt'");
        // This listener reaches onViewClicked, which starts the countdown and requests a code;
        // debouncing keeps a fast double tap from reaching it twice.
        view = finder.findRequiredView(source, R.id.tv_bind_sendcode, "field 'sendCodeTv' and method 'onViewClicked'");
        target.sendCodeTv = finder.<TextView>castView(view, R.id.tv_bind_sendcode, "field 'sendCodeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bindBtn is cast to ZCButton, the button whose enabled state, colours and animation
        // setBindBtnUseful switches.
        view = finder.findRequiredView(source, R.id.btn_bind, "field 'bindBtn' and method 'onViewClicked'");
        target.bindBtn = finder.<ZCButton>castView(view, R.id.btn_bind, "field 'bindBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tipTv = null;
        target.phoneEt = null;
        target.codeEt = null;
        target.sendCodeTv = null;
        target.bindBtn = null;
    }
}

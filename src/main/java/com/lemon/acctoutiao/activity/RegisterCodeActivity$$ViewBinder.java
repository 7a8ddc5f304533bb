/*
 * Connects RegisterCodeActivity's annotated fields to the views of its inflated layout and routes
 * clicks back to the activity. bind looks up each required view by id in the source, casts it to
 * the field's declared type and stores it on the target. The send-code, voice-code and register
 * views also get a click listener that forwards to the target's single onViewClicked, which tells
 * them apart by id. unbind only clears the seven fields, so it must follow bind, and it leaves the
 * listeners on the views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;

public class RegisterCodeActivity$$ViewBinder<T extends RegisterCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so a layout
        // missing any of these views fails here at bind time; the quoted text only names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.tv_showphone, "field 'phoneTV'");
        target.phoneTV = finder.castView(view, R.id.tv_showphone, "field 'phoneTV'");
        view = finder.findRequiredView(source, R.id.tv_reg_sendcode, "field 'sendCodeBtn' and method 'onViewClicked'");
        target.sendCodeBtn = finder.castView(view, R.id.tv_reg_sendcode, "field 'sendCodeBtn'");
        // The listener calls back through the final target captured here, so the same activity
        // instance handles every later click on this view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reg_voicecode, "field 'callBtn' and method 'onViewClicked'");
        target.callBtn = finder.castView(view, R.id.tv_reg_voicecode, "field 'callBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_reg_voicecode, "field 'callLL'");
        target.callLL = finder.castView(view, R.id.ll_reg_voicecode, "field 'callLL'");
        view = finder.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onViewClicked'");
        target.btnReg = finder.castView(view, R.id.btn_reg, "field 'btnReg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.error_message, "field 'errorLL'");
        target.errorLL = finder.castView(view, R.id.error_message, "field 'errorLL'");
        view = finder.findRequiredView(source, R.id.et_reg_code1, "field 'codeInputView'");
        target.codeInputView = finder.castView(view, R.id.et_reg_code1, "field 'codeInputView'");
    }

    @Override
    public void unbind(T target) {
        target.phoneTV = null;
        target.sendCodeBtn = null;
        target.callBtn = null;
        target.callLL = null;
        target.btnReg = null;
        target.errorLL = null;
        target.codeInputView = null;
    }
}

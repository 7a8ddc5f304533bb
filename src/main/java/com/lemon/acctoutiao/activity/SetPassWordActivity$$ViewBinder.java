/*
 * bind fills six target fields from source, casting each to its declared type (ZCButton for the
 * next button, LinearLayout for the voice-code row). It gives four views debounced listeners that
 * all call the one onViewClicked, which must tell them apart by id. Every lookup is required, so a
 * layout lacking any of the seven ids fails during bind. unbind nulls only the six fields, and the
 * listeners stay on the views.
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

/**
 * Binds the phone, code, send, voice and next views; send, voice, next and the old-password link
 * go to onViewClicked.
 */
public class SetPassWordActivity$$ViewBinder<T extends SetPassWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_setpsd_phone, "field 'phoneTv'");
        target.phoneTv = finder.<TextView>castView(view, R.id.tv_setpsd_phone, "field 'phoneTv'");
        view = finder.findRequiredView(source, R.id.et_setpsd_code, "field 'codeEt'");
        target.codeEt = finder.<EditText>castView(view, R.id.et_setpsd_code, "field 'codeEt'");
        // sendCodeTv is both a field and a click source; the listener goes on the same view object
        // that was just stored.
        view = finder.findRequiredView(source, R.id.tv_setpsd_sendcode, "field 'sendCodeTv' and method 'onViewClicked'");
        target.sendCodeTv = finder.<TextView>castView(view, R.id.tv_setpsd_sendcode, "field 'sendCodeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The voice-code row only gets a field; its clicks are taken on the separate voiceTv view
        // below.
        view = finder.findRequiredView(source, R.id.ll_setpsd_voicecode, "field 'voiceLL'");
        target.voiceLL = finder.<LinearLayout>castView(view, R.id.ll_setpsd_voicecode, "field 'voiceLL'");
        view = finder.findRequiredView(source, R.id.tv_setpsd_voicecode, "field 'voiceTv' and method 'onViewClicked'");
        target.voiceTv = finder.<TextView>castView(view, R.id.tv_setpsd_voicecode, "field 'voiceTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A layout that puts another view type at this id makes this assignment fail, since the
        // field is the custom ZCButton class.
        view = finder.findRequiredView(source, R.id.btn_setpsd_next, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = finder.<ZCButton>castView(view, R.id.btn_setpsd_next, "field 'nextBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The old-password link is click-only: it has no field, so unbind does not touch it.
        view = finder.findRequiredView(source, R.id.tv_setpsd_oldpsd, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only references are dropped here; the views keep their listeners, which still point at the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.phoneTv = null;
        target.codeEt = null;
        target.sendCodeTv = null;
        target.voiceLL = null;
        target.voiceTv = null;
        target.nextBtn = null;
    }
}

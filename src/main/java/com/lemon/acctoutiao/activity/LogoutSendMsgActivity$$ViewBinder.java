/*
 * Looks up the seven views of the SMS-code confirmation screen by id and stores them in the
 * activity's fields. It also routes clicks on the send-code text, the voice-code text and the
 * submit button to the single onViewClicked(View) handler. bind has to run before the activity
 * touches these fields, and unbind drops every reference again.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class LogoutSendMsgActivity$$ViewBinder<T extends LogoutSendMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding with an error that names the field
    // instead of leaving it null.
    view = finder.findRequiredView(source, R.id.tv_showphone, "field 'phoneTV'");
    target.phoneTV = finder.castView(view, R.id.tv_showphone, "field 'phoneTV'");
    view = finder.findRequiredView(source, R.id.tv_reg_sendcode, "field 'sendCodeBtn' and method 'onViewClicked'");
    target.sendCodeBtn = finder.castView(view, R.id.tv_reg_sendcode, "field 'sendCodeBtn'");
    // The debouncing listener swallows rapid repeat taps and passes the clicked view on, so
    // onViewClicked can switch on its id.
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

/*
 * Attaches the four views of the change-phone screen to a ChangePhoneActivity. It wires the
 * code-request text and the confirm button to the activity's onClick, and unbind sets the same
 * fields back to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so every one of the four
    // views must exist.
    view = finder.findRequiredView(source, R.id.tv_change_oldphone, "field 'tv_oldphone'");
    target.tv_oldphone = (TextView) finder.castView(view, R.id.tv_change_oldphone, "field 'tv_oldphone'");
    view = finder.findRequiredView(source, R.id.tv_changephone_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = (TextView) finder.castView(view, R.id.tv_changephone_code, "field 'tv_code'");
    // The debounced listener suppresses rapid repeat taps, which matters because each tap on
    // tv_code starts a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_change_verfication, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.et_change_verfication, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.btn_changephone_ok, "field 'btn_ok' and method 'onClick'");
    // castView throws if the view with this id is not a ZCButton, so the layout must declare that
    // type.
    target.btn_ok = (ZCButton) finder.castView(view, R.id.btn_changephone_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_oldphone = null;
    target.tv_code = null;
    target.et_code = null;
    target.btn_ok = null;
  }
}

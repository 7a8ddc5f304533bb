/*
 * Generated ButterKnife binder for AccountSettingActivity. bind() looks up two TextViews and five
 * clickable rows inside source, stores the TextViews on the target, and sends every row's click to
 * target.onClick, which tells them apart by view id. Each click goes through
 * DebouncingOnClickListener, which drops taps that arrive while an earlier click is still being
 * handled. unbind() clears only the two view fields; the click listeners stay attached to their
 * views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the quoted text names
    // the field or method in that error. castView then casts the result to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.change_psd_data, "field 'changePsdData'");
    target.changePsdData = finder.castView(view, R.id.change_psd_data, "field 'changePsdData'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // Each of the five rows gets its own listener instance, but all of them call the same onClick,
    // so a new row needs a new case there as well.
    view = finder.findRequiredView(source, R.id.change_psd_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_phone_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_social_account_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_setting_login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_setting_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the bound fields so the target stops holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.changePsdData = null;
    target.phone = null;
  }
}

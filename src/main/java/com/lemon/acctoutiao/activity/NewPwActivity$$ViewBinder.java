/*
 * Binds NewPwActivity's password field, visibility toggle and confirm button by id. It routes
 * clicks on the toggle and the button to the activity's onClick and clears all three fields on
 * unbind.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import com.lemon.acctoutiao.R;

public class NewPwActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.NewPwActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_new_pw, "field 'cetNewPw'");
    target.cetNewPw = finder.castView(view, R.id.cet_new_pw, "field 'cetNewPw'");
    view = finder.findRequiredView(source, R.id.iv_login_pw_visible, "field 'ivLoginPwVisible' and method 'onClick'");
    target.ivLoginPwVisible = finder.castView(view, R.id.iv_login_pw_visible, "field 'ivLoginPwVisible'");
    // ButterKnife's debouncing listener ignores further clicks until its reset has been posted to
    // the main thread. Two taps within one frame therefore reach onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_new_pw_ok, "field 'btnNewPwOk' and method 'onClick'");
    target.btnNewPwOk = finder.castView(view, R.id.btn_new_pw_ok, "field 'btnNewPwOk'");
    // The confirm button shares the same onClick as the toggle, which tells them apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.cetNewPw = null;
    target.ivLoginPwVisible = null;
    target.btnNewPwOk = null;
  }
}

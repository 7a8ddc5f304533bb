/*
 * Binds the logout reminder's text view and two buttons onto a LogoutRemindActivity and clears
 * them on unbind. Both buttons get a debouncing click listener that forwards the clicked view to
 * onViewClicked, which tells them apart by id.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.coorchice.library.SuperTextView;
import com.lemon.acctoutiao.R;

public class LogoutRemindActivity$$ViewBinder<T extends LogoutRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = (TextView) finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.cancel_stv, "field 'cancelStv' and method 'onViewClicked'");
    target.cancelStv = (SuperTextView) finder.castView(view, R.id.cancel_stv, "field 'cancelStv'");
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_stv, "field 'sureStv' and method 'onViewClicked'");
    target.sureStv = (SuperTextView) finder.castView(view, R.id.sure_stv, "field 'sureStv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.contentTv = null;
    target.cancelStv = null;
    target.sureStv = null;
  }
}

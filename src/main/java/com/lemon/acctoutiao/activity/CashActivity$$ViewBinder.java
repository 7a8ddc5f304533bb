/*
 * Binds the three views of the cash list screen into the activity's fields and sends clicks on the
 * back and history views to its onViewClicked. unbind clears those same fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class CashActivity$$ViewBinder<T extends CashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this text naming the field when the layout lacks the id, so the
    // layout must hold back, cashHistory and listView.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a click that follows another too quickly, so one double tap
    // cannot finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cashHistory, "field 'cashHistory' and method 'onViewClicked'");
    target.cashHistory = finder.castView(view, R.id.cashHistory, "field 'cashHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Nulls each field that bind set, so the views are not held past the screen's life.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.cashHistory = null;
    target.listView = null;
  }
}

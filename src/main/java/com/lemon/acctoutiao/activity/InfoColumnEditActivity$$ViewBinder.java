/*
 * Generated ButterKnife binder for InfoColumnEditActivity: it binds the close icon and the column
 * grid, and routes debounced clicks on the close icon to onViewClicked.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class InfoColumnEditActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.InfoColumnEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_column, "field 'gvColumn'");
    target.gvColumn = finder.castView(view, R.id.gv_column, "field 'gvColumn'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields; the click listener stays on the close icon.
    target.ivClose = null;
    target.gvColumn = null;
  }
}

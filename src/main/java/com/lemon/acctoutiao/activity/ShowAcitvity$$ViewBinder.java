/*
 * Binds the only view field of ShowAcitvity, the FrameLayout with id fl_show_file that holds the
 * reader, and clears it on unbind; bind fails if the layout lacks that id.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class ShowAcitvity$$ViewBinder<T extends com.lemon.acctoutiao.activity.ShowAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_show_file, "field 'container'");
    target.container = finder.castView(view, R.id.fl_show_file, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}

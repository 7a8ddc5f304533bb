/*
 * Connects the pay-success screen's views to the activity through ButterKnife. bind looks up each
 * required view in source and stores three of them in the target's fields. Taps on the back and
 * start-study buttons go through debouncing listeners to target.onClick.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class OrderPaySuccessActivity$$ViewBinder<T extends OrderPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lyt_1, "field 'lyt_1'");
    target.lyt_1 = finder.castView(view, R.id.lyt_1, "field 'lyt_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    // tv2 is declared as a plain View, so it is assigned without a cast.
    target.tv2 = view;
    view = finder.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_startstudy, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.lyt_1 = null;
    target.tv2 = null;
  }
}

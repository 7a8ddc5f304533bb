/*
 * Generated ButterKnife binder for HistoryActivity. bind looks up each required view by id in the
 * source, casts it into the matching field, and attaches debounced click listeners that all
 * forward to the single target.onClick, which then switches on the view id. unbind only clears the
 * field references. The field names and ids here must stay in step with the @Bind and @OnClick
 * annotations in HistoryActivity.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class HistoryActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the quoted description if the id is absent
    // from the bound layout, so every view listed here must exist there.
    view = finder.findRequiredView(source, R.id.public_back, "field 'publicBack'");
    target.publicBack = finder.castView(view, R.id.public_back, "field 'publicBack'");
    view = finder.findRequiredView(source, R.id.history_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.history_cancel, "field 'cancelBtn'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.history_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.history_edit, "field 'editBtn' and method 'onClick'");
    target.editBtn = finder.castView(view, R.id.history_edit, "field 'editBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_select, "field 'selectAll' and method 'onClick'");
    target.selectAll = finder.castView(view, R.id.history_select, "field 'selectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_delete, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = finder.castView(view, R.id.history_delete, "field 'deleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_bottom_rl, "field 'bottomRL'");
    target.bottomRL = finder.castView(view, R.id.history_bottom_rl, "field 'bottomRL'");
    view = finder.findRequiredView(source, R.id.history_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.history_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.history_red_line, "field 'redLine'");
    // redLine is a plain View field, so it needs no cast.
    target.redLine = view;
    // history_clear has no field; it is only wired to onClick.
    view = finder.findRequiredView(source, R.id.history_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops referencing the views; listeners already set on
   * the views stay in place.
   */
  @Override
  public void unbind(T target) {
    target.publicBack = null;
    target.cancelBtn = null;
    target.tabLayout = null;
    target.editBtn = null;
    target.selectAll = null;
    target.deleteBtn = null;
    target.bottomRL = null;
    target.viewPager = null;
    target.redLine = null;
  }
}

/*
 * Connects SearchActivity's four @Bind fields to their views, and wires the cancel view to
 * onViewClicked. bind must run before any of those fields is read. unbind sets the same four
 * fields back to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class SearchActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so a layout without these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // rapid taps on cancel call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search_tabLayout, "field 'searchTabLayout'");
    target.searchTabLayout = finder.castView(view, R.id.search_tabLayout, "field 'searchTabLayout'");
    view = finder.findRequiredView(source, R.id.search_viewpager, "field 'searchViewpager'");
    target.searchViewpager = finder.castView(view, R.id.search_viewpager, "field 'searchViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding view references after unbinding.
    target.search = null;
    target.cancle = null;
    target.searchTabLayout = null;
    target.searchViewpager = null;
  }
}

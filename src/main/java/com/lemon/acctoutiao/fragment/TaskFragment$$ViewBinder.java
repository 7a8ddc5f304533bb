/*
 * Binds TaskFragment's four @Bind fields to views found under the given source and sends clicks on
 * the box area to the fragment's onClick. unbind clears the same four fields so the fragment no
 * longer holds those views.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.task_root_rl, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.task_recyclerview, "field 'recyclerView'");
    // findRequiredView fails when the id is absent. castView then converts the found view to the
    // field's declared RecyclerView type.
    target.recyclerView = finder.castView(view, R.id.task_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.task_box_rl, "field 'boxRL' and method 'onClick'");
    target.boxRL = view;
    // The debouncing listener filters rapid repeated taps, so one burst opens at most one box
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_time_tv, "field 'boxTextView'");
    target.boxTextView = finder.castView(view, R.id.task_time_tv, "field 'boxTextView'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.recyclerView = null;
    target.boxRL = null;
    target.boxTextView = null;
  }
}

/*
 * Binds the course RecyclerView and the loading view into MoreCourseActivity and clears both on
 * unbind; the loading view is kept as a plain View, so it needs no cast.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class MoreCourseActivity$$ViewBinder<T extends MoreCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_course_recyclerivew, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.more_course_recyclerivew, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.loadingView = null;
  }
}

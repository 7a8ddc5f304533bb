/*
 * Looks up the course screen's refresh layout, list and loading view by id in the given source and
 * assigns them to the target's fields; unbind clears the same three fields. Each lookup is
 * required, so a missing id makes binding fail instead of leaving a null field.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyCourseActivity$$ViewBinder<T extends StudyCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.course_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.course_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.course_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingView'");
    // The loading view is kept as a plain View, so it is assigned without a cast.
    target.loadingView = view;
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
  }
}

/*
 * Looks up the RecyclerView with id exception_recyclerview, which must exist, and assigns it to
 * the activity's recyclerView field. unbind sets that field back to null so the activity no longer
 * holds the view.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class ExceptionBusinessActivity$$ViewBinder<T extends ExceptionBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exception_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.exception_recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

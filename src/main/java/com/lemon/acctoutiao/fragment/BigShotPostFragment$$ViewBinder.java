/*
 * Copies the view with id big_shot_post_recyclerview into target.recyclerView on bind, failing
 * through findRequiredView if the layout lacks it, and nulls the field on unbind.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class BigShotPostFragment$$ViewBinder<T extends com.lemon.acctoutiao.fragment.BigShotPostFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.big_shot_post_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.big_shot_post_recyclerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}

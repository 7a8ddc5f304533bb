/*
 * Finds the recycler view and refresh layout in the given view source, casts them and stores them
 * on a PostBarFragment; unbind sets both fields back to null, so they are only usable between the
 * two calls.
 */
package com.lemon.acctoutiao.fragment;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class PostBarFragment$$ViewBinder<T extends PostBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field in ButterKnife's error if the required id is not
    // found in the source.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.post_bar_recyclerview, "field 'recyclerView'"), R.id.post_bar_recyclerview, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.post_bar_refreshLayout, "field 'refreshLayout'"), R.id.post_bar_refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds the fragment's three required views by id: for each one, finder.findRequiredView locates
 * the view in source and castView assigns it to the matching field of target. unbind sets the same
 * three fields back to null.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class AttentionFrgment$$ViewBinder<T extends AttentionFrgment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attention_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.attention_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.attention_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.attention_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_fresh, "field 'refreshAlert'");
    target.refreshAlert = finder.castView(view, R.id.tv_fresh, "field 'refreshAlert'");
  }

  /**
   * After unbind these fields are null, so no code may read refreshLayout, recyclerView or
   * refreshAlert until bind has run again.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.refreshAlert = null;
  }
}

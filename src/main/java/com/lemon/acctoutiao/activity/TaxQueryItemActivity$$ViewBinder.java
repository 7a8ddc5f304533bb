/*
 * Connects TaxQueryItemActivity to its layout through ButterKnife. bind looks up the required
 * rlw_content view, casts it and stores it in mRecyclerView, and unbind sets that field back to
 * null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class TaxQueryItemActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.TaxQueryItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlw_content, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rlw_content, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

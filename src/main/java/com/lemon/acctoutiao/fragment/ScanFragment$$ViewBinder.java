/*
 * Finds the scanner view and loading overlay in the view source and assigns them to a
 * ScanFragment; unbind sets both back to null.
 */
package com.lemon.acctoutiao.fragment;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class ScanFragment$$ViewBinder<T extends ScanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.zbarview = finder.castView(finder.findRequiredView(source, R.id.zbarview, "field 'zbarview'"), R.id.zbarview, "field 'zbarview'");
    target.loadingRL = finder.castView(finder.findRequiredView(source, R.id.rl_loading, "field 'loadingRL'"), R.id.rl_loading, "field 'loadingRL'");
  }

  @Override
  public void unbind(T target) {
    target.zbarview = null;
    target.loadingRL = null;
  }
}

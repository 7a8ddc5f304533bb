/*
 * Looks up the required live_web_view in the source, casts it and stores it as the activity's
 * webView; unbind sets that field back to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class LiveWebActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.LiveWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.live_web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}

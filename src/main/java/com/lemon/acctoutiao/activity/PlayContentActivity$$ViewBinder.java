/*
 * Finds the lesson list and its empty-state text in source, casts them to the target's ListView
 * and TextView fields and stores them, failing during bind if either id is missing. unbind clears
 * both, and no click listener is set here.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class PlayContentActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.PlayContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_play_content, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_play_content, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_play_content_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.tv_play_content_empty, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
  }
}

/*
 * Binds the three view fields of NewVideoFragment to the refresh layout, the list and the
 * full-screen root container found by id in the layout, and clears them again on unbind.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class NewVideoFragment$$ViewBinder<T extends NewVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.video_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.video_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.video_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.video_root_container, "field 'videoRootContainer'");
    target.videoRootContainer = finder.castView(view, R.id.video_root_container, "field 'videoRootContainer'");
  }

  /**
   * Nulls the three fields so the fragment no longer holds views from the old layout.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.videoRootContainer = null;
  }
}

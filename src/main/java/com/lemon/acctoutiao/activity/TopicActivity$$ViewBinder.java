/*
 * Binds the topic screen's list, pull-to-refresh layout and status-bar spacer view from the given
 * source into the target's fields, and clears them again on unbind.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.topic_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.topic_refreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.topic_refreshLayout, "field 'smartRefreshLayout'");
    // The spacer is kept as a plain View, so it needs no cast; if a required id is missing,
    // binding fails with the given field description.
    view = finder.findRequiredView(source, R.id.topic_system_bar, "field 'systemBar'");
    target.systemBar = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.systemBar = null;
  }
}

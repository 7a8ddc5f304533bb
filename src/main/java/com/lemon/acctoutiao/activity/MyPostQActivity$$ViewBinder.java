/*
 * Connects the activity's layout views to its fields and its click handler. bind looks up each
 * required view by id in the source and stores it on the target, casting it when the field has a
 * narrower type. It also wires the publish button to the target's onClick. unbind clears the four
 * view fields.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPostQActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.MyPostQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // the text names the field that needed it.
    view = (View) finder.findRequiredView(source, R.id.post_q_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.post_q_refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.post_q_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.post_q_recyclerview, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.post_q_no_data_rl, "field 'noDataView'");
    // noDataView and loadingView are declared as plain View, so they take the found view without a
    // cast.
    target.noDataView = view;
    view = (View) finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingView'");
    target.loadingView = view;
    view = (View) finder.findRequiredView(source, R.id.post_q_publish_btn, "method 'onClick'");
    // The debouncing listener passes one click through and ignores further clicks until it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataView = null;
    target.loadingView = null;
  }
}

/*
 * Connects PostLeftFragment's five view fields to its inflated layout for ButterKnife. bind finds
 * each view by id in the source, casts the refresh layout and the list to their concrete types,
 * and sends publish-button clicks to the fragment's onClick. unbind clears the same five fields so
 * the fragment stops holding views once its layout is gone.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostLeftFragment$$ViewBinder<T extends PostLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the layout, so each
    // id bound here must exist there.
    view = finder.findRequiredView(source, R.id.post_left_rl, "field 'rootRl'");
    target.rootRl = view;
    view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLL'");
    target.loadingLL = view;
    view = finder.findRequiredView(source, R.id.post_left_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.post_left_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.post_left_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.post_left_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.post_left_publish_btn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a burst of
    // taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rootRl = null;
    target.loadingLL = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.publishBtn = null;
  }
}

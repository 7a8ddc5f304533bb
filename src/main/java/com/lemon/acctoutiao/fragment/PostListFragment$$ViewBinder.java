/*
 * Both fields are set in bind and set back to null in unbind, so the fragment can use them only
 * between the two calls.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.views.RefreshHeadLayout;

/**
 * Binds the list and its refresh layout of PostListFragment (layout fragment_post_list).
 * findRequiredView throws if either view is absent from the layout.
 */
public class PostListFragment$$ViewBinder<T extends PostListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_list_recyclerview, "field 'recyclerView'");
    // The explicit casts give each field its declared type, RecyclerView and RefreshHeadLayout.
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.post_list_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.post_lit_refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshHeadLayout) finder.castView(view, R.id.post_lit_refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references leaves the fragment holding no views once unbind has run.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects the fragment's two view fields to views in the source layout through ButterKnife's
 * Finder. bind looks up the refresh layout and the recycler view by id and casts each one to its
 * field's type, and unbind sets both fields back to null.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostAskAnswerListFragment$$ViewBinder<T extends com.lemon.acctoutiao.fragment.PostAskAnswerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats the id as mandatory, and the quoted text names the field that the
    // failure report points to.
    view = (View) finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = (View) finder.findRequiredView(source, R.id.post_left_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.post_left_recyclerview, "field 'recyclerView'");
  }

  /**
   * Clearing both fields here keeps the fragment from holding views after unbinding, so any later
   * use of refreshlayout or recyclerView needs a fresh bind first.
   */
  @Override public void unbind(T target) {
    target.refreshlayout = null;
    target.recyclerView = null;
  }
}

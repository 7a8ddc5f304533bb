/*
 * Binds the history fragment's recycler view and SmartRefreshLayout by id from the inflated
 * layout, casting each to its field type. unbind nulls both fields so the views are no longer
 * held.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BussinessHistoryFragment$$ViewBinder<T extends BussinessHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_search_history_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.company_search_history_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.company_search_history_refresh, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.company_search_history_refresh, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once this has run, both fields are null and must not be used until bind runs again.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

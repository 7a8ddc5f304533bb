/*
 * Wires a BusinessQueryActivity to its layout: bind looks up each required view by id, casts it
 * into the activity's matching field, and routes clicks on the clear icon and the cancel text to
 * onViewClicked through debouncing listeners. unbind drops the stored field references so the
 * views can be released with the activity.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class BusinessQueryActivity$$ViewBinder<T extends BusinessQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The clear icon gets both a field and a click handler from this one lookup.
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'onViewClicked'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.company_query_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.company_query_recyclerview, "field 'recyclerView'");
    // The cancel view has no field. It is found only to attach the click handler, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvNoData = null;
    target.etSearch = null;
    target.ivEmpty = null;
    target.rlTitle = null;
    target.recyclerView = null;
  }
}

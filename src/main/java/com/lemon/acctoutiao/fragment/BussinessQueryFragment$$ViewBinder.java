/*
 * Connects a BussinessQueryFragment to its layout: bind looks up each required view by id in
 * source, stores six of them in the target's fields, and routes clicks on iv_empty, tv_share and
 * tv_read to the target's single onViewClicked through debouncing listeners. bind has to run
 * before the target uses those fields; unbind only nulls the six fields and leaves the click
 * listeners on the views.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class BussinessQueryFragment$$ViewBinder<T extends BussinessQueryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // iv_empty is both stored and made clickable, so its lookup description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty' and method 'onViewClicked'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_query_times, "field 'tvQueryTimes'");
    target.tvQueryTimes = finder.castView(view, R.id.tv_query_times, "field 'tvQueryTimes'");
    // tv_share and tv_read have no field; each view is looked up only to attach a click handler,
    // and the same onViewClicked switches on the id.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_read, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivSearch = null;
    target.rlAll = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.ivEmpty = null;
    target.tvQueryTimes = null;
  }
}

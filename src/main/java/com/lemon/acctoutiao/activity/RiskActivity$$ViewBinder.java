/*
 * Binds five views of RiskActivity's layout to its fields and routes clicks on the back and share
 * buttons to its onViewClicked method; unbind clears the same five fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lemon.acctoutiao.R;

public class RiskActivity$$ViewBinder<T extends RiskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the source, and
    // castView fails the same way when the view is not of the field's type, so a layout mismatch
    // shows up at bind time.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
    // The debouncing listener lets one click through and drops quick repeats, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_share, "field 'ibtnShare' and method 'onViewClicked'");
    target.ibtnShare = finder.castView(view, R.id.ibtn_share, "field 'ibtnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pull_rlw, "field 'pullRlw'");
    target.pullRlw = finder.castView(view, R.id.pull_rlw, "field 'pullRlw'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  /**
   * Nulling the fields lets the views be released once the target no longer needs them.
   */
  @Override public void unbind(T target) {
    target.ibtnBack = null;
    target.ibtnShare = null;
    target.tvTitle = null;
    target.pullRlw = null;
    target.tvNoData = null;
  }
}

/*
 * Binds the three views of the cash-prizes screen onto a CashPrizesActivity and sends clicks on
 * back and cashHistory to its onViewClicked method. unbind clears the same fields so the activity
 * no longer holds the views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lemon.acctoutiao.R;

public class CashPrizesActivity$$ViewBinder<T extends CashPrizesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so back, the list and
    // cashHistory must all be present.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no listener here; its refresh and item listeners are set in the activity's
    // init.
    view = finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'PullToRefreshListView'");
    target.PullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.PullToRefreshListView, "field 'PullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.cashHistory, "field 'cashHistory' and method 'onViewClicked'");
    target.cashHistory = (TextView) finder.castView(view, R.id.cashHistory, "field 'cashHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.PullToRefreshListView = null;
    target.cashHistory = null;
  }
}

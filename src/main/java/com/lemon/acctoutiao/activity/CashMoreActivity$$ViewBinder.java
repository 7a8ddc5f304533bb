/*
 * Connects the prize list screen's views to its activity fields. bind casts and stores each
 * required view. It gives both back and cashHistory debounced listeners that pass the clicked view
 * to onViewClicked, which tells them apart by id. unbind nulls the three fields afterwards.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lemon.acctoutiao.R;

public class CashMoreActivity$$ViewBinder<T extends CashMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.PullToRefreshListView, "field 'PullToRefreshListView'");
    target.PullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.PullToRefreshListView, "field 'PullToRefreshListView'");
    // The activity sets its own click listener on cashHistory after binding. That listener
    // replaces this one, since a view holds a single click listener, and both open the history
    // screen.
    view = (View) finder.findRequiredView(source, R.id.cashHistory, "field 'cashHistory' and method 'onViewClicked'");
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
    // After unbind these fields are null, so any later callback touching them would fail.
    target.back = null;
    target.PullToRefreshListView = null;
    target.cashHistory = null;
  }
}

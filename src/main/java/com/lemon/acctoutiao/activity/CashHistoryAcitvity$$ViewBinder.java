/*
 * Connects the history screen's views to its activity fields. bind looks up each required view by
 * id in the source, casts it to the field's type and stores it. It also gives the back view a
 * debounced click handler that calls the activity's onViewClicked. unbind nulls the same six
 * fields so the activity stops holding the views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lemon.acctoutiao.R;

public class CashHistoryAcitvity$$ViewBinder<T extends CashHistoryAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is absent from the layout, so
    // every id bound here must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps on back finishes
    // the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = (RelativeLayout) finder.castView(view, R.id.top, "field 'top'");
    view = (View) finder.findRequiredView(source, R.id.noMessageImage, "field 'noMessageImage'");
    target.noMessageImage = (ImageView) finder.castView(view, R.id.noMessageImage, "field 'noMessageImage'");
    view = (View) finder.findRequiredView(source, R.id.noMessageText, "field 'noMessageText'");
    target.noMessageText = (TextView) finder.castView(view, R.id.noMessageText, "field 'noMessageText'");
    view = (View) finder.findRequiredView(source, R.id.noMessage, "field 'noMessage'");
    target.noMessage = (RelativeLayout) finder.castView(view, R.id.noMessage, "field 'noMessage'");
  }

  @Override
  public void unbind(T target) {
    // All six fields are cleared, so none of them may be used after unbind.
    target.back = null;
    target.listView = null;
    target.top = null;
    target.noMessageImage = null;
    target.noMessageText = null;
    target.noMessage = null;
  }
}

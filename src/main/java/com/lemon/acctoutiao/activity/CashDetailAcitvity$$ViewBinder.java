/*
 * Binds the eleven views of the cash detail screen into the activity's fields by id, and wires
 * back, findDetail and cash to the activity's onViewClicked through debouncing listeners. unbind
 * nulls those same eleven fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class CashDetailAcitvity$$ViewBinder<T extends CashDetailAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: if the layout is missing any of these ids, bind fails with
    // the given text naming the field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debouncing drops a click that comes right after another, so a double tap on back cannot
    // finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.currentCoin, "field 'currentCoin'");
    target.currentCoin = finder.castView(view, R.id.currentCoin, "field 'currentCoin'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.findDetail, "field 'findDetail' and method 'onViewClicked'");
    target.findDetail = finder.castView(view, R.id.findDetail, "field 'findDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This listener on cash is set at bind time. The activity's later RxView subscription on the
    // same view sets its own listener, and a view keeps only one, so cash clicks then go to that
    // subscription.
    view = finder.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = finder.castView(view, R.id.note, "field 'note'");
    view = finder.findRequiredView(source, R.id.cashNote, "field 'cashNote'");
    target.cashNote = finder.castView(view, R.id.cashNote, "field 'cashNote'");
  }

  /**
   * Clears every field that bind set, so views of the finished screen are not held through the
   * activity.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.img = null;
    target.name = null;
    target.currentCoin = null;
    target.price = null;
    target.findDetail = null;
    target.cash = null;
    target.time = null;
    target.number = null;
    target.note = null;
    target.cashNote = null;
  }
}

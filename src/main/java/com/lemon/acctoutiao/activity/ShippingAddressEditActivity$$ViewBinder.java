/*
 * Binds the ShippingAddressEditActivity views: bind looks up each required view by id, casts it
 * into the matching field, and routes clicks on the submit button through a debouncing listener to
 * onViewClicked; unbind clears the fields again. If the layout lacks one of these ids,
 * findRequiredView fails, and its message names the field.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class ShippingAddressEditActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.ShippingAddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_prize_img, "field 'ivPrize'");
    target.ivPrize = finder.castView(view, R.id.iv_prize_img, "field 'ivPrize'");
    view = finder.findRequiredView(source, R.id.tv_prize_name, "field 'tvPrizeName'");
    target.tvPrizeName = finder.castView(view, R.id.tv_prize_name, "field 'tvPrizeName'");
    view = finder.findRequiredView(source, R.id.tv_prize_price, "field 'tvPrizePrice'");
    target.tvPrizePrice = finder.castView(view, R.id.tv_prize_price, "field 'tvPrizePrice'");
    view = finder.findRequiredView(source, R.id.ll_prize_contact, "field 'llContact'");
    target.llContact = finder.castView(view, R.id.ll_prize_contact, "field 'llContact'");
    view = finder.findRequiredView(source, R.id.et_prize_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_prize_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_prize_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_prize_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.ll_prize_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_prize_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.et_prize_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_prize_address, "field 'etAddress'");
    // The submit button has no field; only its click listener is set, so unbind has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.btn_prize_submit, "method 'onViewClicked'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views from the activity after unbind.
    target.ivPrize = null;
    target.tvPrizeName = null;
    target.tvPrizePrice = null;
    target.llContact = null;
    target.etName = null;
    target.etPhone = null;
    target.llAddress = null;
    target.etAddress = null;
  }
}

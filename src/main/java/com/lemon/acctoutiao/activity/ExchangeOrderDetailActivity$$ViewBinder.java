/*
 * Fills the order detail activity's view fields from the layout. Each id is fetched with
 * findRequiredView, which fails with the quoted field description if the id is absent, and is then
 * cast to the field's declared type. The logistics link also gets a click listener that forwards
 * to the activity's onClick. unbind nulls all nineteen fields that bind assigns.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class ExchangeOrderDetailActivity$$ViewBinder<T extends ExchangeOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same view variable is reused for every lookup, so each assignment must follow its own
   * findRequiredView call with the same id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exchange_img, "field 'exchangeImg'");
    target.exchangeImg = finder.castView(view, R.id.exchange_img, "field 'exchangeImg'");
    view = finder.findRequiredView(source, R.id.exchange_product_name, "field 'exchangeProductName'");
    target.exchangeProductName = finder.castView(view, R.id.exchange_product_name, "field 'exchangeProductName'");
    view = finder.findRequiredView(source, R.id.exchange_product_price, "field 'exchangeProductPrice'");
    target.exchangeProductPrice = finder.castView(view, R.id.exchange_product_price, "field 'exchangeProductPrice'");
    // studentLL and loadingLL are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.exchange_student_ll, "field 'studentLL'");
    target.studentLL = view;
    view = finder.findRequiredView(source, R.id.exchange_student_name, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.exchange_student_name, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.exchange_student_phone, "field 'studentPhone'");
    target.studentPhone = finder.castView(view, R.id.exchange_student_phone, "field 'studentPhone'");
    view = finder.findRequiredView(source, R.id.exchange_address_name, "field 'exchangeAddressName'");
    target.exchangeAddressName = finder.castView(view, R.id.exchange_address_name, "field 'exchangeAddressName'");
    view = finder.findRequiredView(source, R.id.exchange_address_phone, "field 'exchangeAddressPhone'");
    target.exchangeAddressPhone = finder.castView(view, R.id.exchange_address_phone, "field 'exchangeAddressPhone'");
    view = finder.findRequiredView(source, R.id.exchange_address_detail, "field 'exchangeAddressDetail'");
    target.exchangeAddressDetail = finder.castView(view, R.id.exchange_address_detail, "field 'exchangeAddressDetail'");
    view = finder.findRequiredView(source, R.id.exchange_address_logistics_num, "field 'exchangeAddressLogisticsNum'");
    target.exchangeAddressLogisticsNum = finder.castView(view, R.id.exchange_address_logistics_num, "field 'exchangeAddressLogisticsNum'");
    // The description names both the field and the onClick method because this one view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.exchange_address_logistics_see, "field 'exchangeAddressLogisticsSee' and method 'onClick'");
    target.exchangeAddressLogisticsSee = finder.castView(view, R.id.exchange_address_logistics_see, "field 'exchangeAddressLogisticsSee'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished the
    // current one, so a fast double tap does not open the logistics page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, passed on so the activity's switch on getId can pick the
        // logistics case.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange_address_money, "field 'exchangeAddressMoney'");
    target.exchangeAddressMoney = finder.castView(view, R.id.exchange_address_money, "field 'exchangeAddressMoney'");
    view = finder.findRequiredView(source, R.id.exchange_address_ll, "field 'exchangeAddressLl'");
    // exchangeAddressLl and exchangeTotalMoneyLl are cast to LinearLayout to match their field
    // types.
    target.exchangeAddressLl = finder.castView(view, R.id.exchange_address_ll, "field 'exchangeAddressLl'");
    view = finder.findRequiredView(source, R.id.exchange_useful_time, "field 'exchangeUsefulTime'");
    target.exchangeUsefulTime = finder.castView(view, R.id.exchange_useful_time, "field 'exchangeUsefulTime'");
    view = finder.findRequiredView(source, R.id.exchange_total_money, "field 'exchangeTotalMoney'");
    target.exchangeTotalMoney = finder.castView(view, R.id.exchange_total_money, "field 'exchangeTotalMoney'");
    view = finder.findRequiredView(source, R.id.exchange_total_money_ll, "field 'exchangeTotalMoneyLl'");
    target.exchangeTotalMoneyLl = finder.castView(view, R.id.exchange_total_money_ll, "field 'exchangeTotalMoneyLl'");
    view = finder.findRequiredView(source, R.id.exchange_order_num, "field 'exchangeOrderNum'");
    target.exchangeOrderNum = finder.castView(view, R.id.exchange_order_num, "field 'exchangeOrderNum'");
    view = finder.findRequiredView(source, R.id.exchange_time, "field 'exchangeTime'");
    target.exchangeTime = finder.castView(view, R.id.exchange_time, "field 'exchangeTime'");
    // loadingLL is the overlay the activity shows while its order request runs.
    view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLL'");
    target.loadingLL = view;
  }

  /**
   * Clears each field that bind set, in the same order, so the activity drops its view references.
   * The click listener on the logistics view itself is not removed here.
   */
  @Override public void unbind(T target) {
    target.exchangeImg = null;
    target.exchangeProductName = null;
    target.exchangeProductPrice = null;
    target.studentLL = null;
    target.studentName = null;
    target.studentPhone = null;
    target.exchangeAddressName = null;
    target.exchangeAddressPhone = null;
    target.exchangeAddressDetail = null;
    target.exchangeAddressLogisticsNum = null;
    target.exchangeAddressLogisticsSee = null;
    target.exchangeAddressMoney = null;
    target.exchangeAddressLl = null;
    target.exchangeUsefulTime = null;
    target.exchangeTotalMoney = null;
    target.exchangeTotalMoneyLl = null;
    target.exchangeOrderNum = null;
    target.exchangeTime = null;
    target.loadingLL = null;
  }
}

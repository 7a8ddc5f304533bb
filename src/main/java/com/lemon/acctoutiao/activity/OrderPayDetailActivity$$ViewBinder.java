/*
 * Connects the views of the order payment screen to the fields of OrderPayDetailActivity, and
 * sends clicks on six of them to its single onViewClicked method. bind looks up each id in source
 * through the finder, casts the view to the field's type and stores it on target. unbind clears
 * the same fields again. Because all six click routes share one handler, the activity tells them
 * apart by view id.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class OrderPayDetailActivity$$ViewBinder<T extends OrderPayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rootView and loadingLL are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.lyt_order_view, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.img_order_product, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.img_order_product, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.tv_product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.tv_product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.order_useful_time, "field 'usefulTime'");
    target.usefulTime = finder.castView(view, R.id.order_useful_time, "field 'usefulTime'");
    view = finder.findRequiredView(source, R.id.lyt_studentinfo, "field 'studentInfoPan'");
    target.studentInfoPan = finder.castView(view, R.id.lyt_studentinfo, "field 'studentInfoPan'");
    view = finder.findRequiredView(source, R.id.et_studentname, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.et_studentname, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'studentPhone'");
    target.studentPhone = finder.castView(view, R.id.et_phonenum, "field 'studentPhone'");
    // The description names both the field and the click method, so a missing view reports both
    // uses. The view keeps its listener while also being stored as addressPan.
    view = finder.findRequiredView(source, R.id.lyt_order_address, "field 'addressPan' and method 'onViewClicked'");
    target.addressPan = finder.castView(view, R.id.lyt_order_address, "field 'addressPan'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from the same
    // binder is still pending. This stops a double tap from, for example, starting two pay
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_address_detail_pan, "field 'addressInfoPan'");
    target.addressInfoPan = finder.castView(view, R.id.order_address_detail_pan, "field 'addressInfoPan'");
    view = finder.findRequiredView(source, R.id.order_address_name, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.order_address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.order_address_phone, "field 'addressPhone'");
    target.addressPhone = finder.castView(view, R.id.order_address_phone, "field 'addressPhone'");
    view = finder.findRequiredView(source, R.id.order_address_detail, "field 'addressDetail'");
    target.addressDetail = finder.castView(view, R.id.order_address_detail, "field 'addressDetail'");
    view = finder.findRequiredView(source, R.id.lyt_order_freight, "field 'freightPan'");
    target.freightPan = finder.castView(view, R.id.lyt_order_freight, "field 'freightPan'");
    view = finder.findRequiredView(source, R.id.order_invoice_rl, "field 'invoicePan' and method 'onViewClicked'");
    target.invoicePan = finder.castView(view, R.id.order_invoice_rl, "field 'invoicePan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_invoice_btn_img, "field 'invoiceCheckBtn' and method 'onViewClicked'");
    target.invoiceCheckBtn = finder.castView(view, R.id.order_invoice_btn_img, "field 'invoiceCheckBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_invoice_name, "field 'invoiceName'");
    target.invoiceName = finder.castView(view, R.id.order_invoice_name, "field 'invoiceName'");
    view = finder.findRequiredView(source, R.id.tv_productprice, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.tv_productprice, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.order_pay_wx_img, "field 'wxImgBtn'");
    target.wxImgBtn = finder.castView(view, R.id.order_pay_wx_img, "field 'wxImgBtn'");
    view = finder.findRequiredView(source, R.id.order_pay_alipay_img, "field 'alipayImgBtn'");
    target.alipayImgBtn = finder.castView(view, R.id.order_pay_alipay_img, "field 'alipayImgBtn'");
    view = finder.findRequiredView(source, R.id.lyt_pay, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = finder.castView(view, R.id.lyt_pay, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLL'");
    target.loadingLL = view;
    // The WeChat and Alipay rows get only a click listener and no field. Their check icons are
    // bound separately as wxImgBtn and alipayImgBtn, which onViewClicked swaps between selected
    // and normal.
    view = finder.findRequiredView(source, R.id.order_pay_wx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_pay_alipay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.usefulTime = null;
    target.studentInfoPan = null;
    target.studentName = null;
    target.studentPhone = null;
    target.addressPan = null;
    target.addressInfoPan = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressDetail = null;
    target.freightPan = null;
    target.invoicePan = null;
    target.invoiceCheckBtn = null;
    target.invoiceName = null;
    target.totalPrice = null;
    target.wxImgBtn = null;
    target.alipayImgBtn = null;
    target.payBtn = null;
    target.loadingLL = null;
  }
}

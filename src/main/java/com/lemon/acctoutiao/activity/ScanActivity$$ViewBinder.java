/*
 * Wires the scan screen's views into its host activity: bind looks up each view by id in source
 * through the finder, casts it where the field needs a narrower type, and stores it in the
 * target's field. For the five tappable views it also attaches a debouncing listener that forwards
 * taps to the single target.onClick. bind must run before the activity touches these fields, and
 * unbind clears them all afterwards.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class ScanActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is set on the view found just before it,
    // so a lookup and its listener must stay adjacent.
    View view;
    // The quoted text names the field in the error raised when a required id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.fl_my_container, "field 'container'");
    target.container = finder.castView(view, R.id.fl_my_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.iv_declare, "field 'ivDeclare' and method 'onClick'");
    target.ivDeclare = finder.castView(view, R.id.iv_declare, "field 'ivDeclare'");
    // The debouncing wrapper drops a tap that follows another too closely, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // No cast here because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.ll_scan_type, "field 'selectScanLL'");
    target.selectScanLL = view;
    view = finder.findRequiredView(source, R.id.ll_type_scan, "field 'llTypeScan' and method 'onClick'");
    target.llTypeScan = finder.castView(view, R.id.ll_type_scan, "field 'llTypeScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_type_scan, "field 'ivTypeScan'");
    target.ivTypeScan = finder.castView(view, R.id.iv_type_scan, "field 'ivTypeScan'");
    view = finder.findRequiredView(source, R.id.ll_type_invoice, "field 'llTypeInvoice' and method 'onClick'");
    target.llTypeInvoice = finder.castView(view, R.id.ll_type_invoice, "field 'llTypeInvoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_type_invoice, "field 'ivTypeInvoice'");
    target.ivTypeInvoice = finder.castView(view, R.id.iv_type_invoice, "field 'ivTypeInvoice'");
    view = finder.findRequiredView(source, R.id.scan_light_edit_rl, "field 'editLightRl'");
    target.editLightRl = view;
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onClick'");
    target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_invoice_edit, "field 'ivInvoiceEdit'");
    target.ivInvoiceEdit = finder.castView(view, R.id.iv_invoice_edit, "field 'ivInvoiceEdit'");
    view = finder.findRequiredView(source, R.id.ll_light, "field 'llLight' and method 'onClick'");
    target.llLight = finder.castView(view, R.id.ll_light, "field 'llLight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_light, "field 'ivLight'");
    target.ivLight = finder.castView(view, R.id.iv_light, "field 'ivLight'");
    view = finder.findRequiredView(source, R.id.tv_light, "field 'tvLight'");
    target.tvLight = finder.castView(view, R.id.tv_light, "field 'tvLight'");
  }

  /**
   * Nulls every field set in bind so the views are not held once the screen is gone; a field added
   * to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.container = null;
    target.ivDeclare = null;
    target.selectScanLL = null;
    target.llTypeScan = null;
    target.ivTypeScan = null;
    target.llTypeInvoice = null;
    target.ivTypeInvoice = null;
    target.editLightRl = null;
    target.llEdit = null;
    target.ivInvoiceEdit = null;
    target.llLight = null;
    target.ivLight = null;
    target.tvLight = null;
  }
}

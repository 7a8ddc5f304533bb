/*
 * Connects the invoice entry screen's views to the activity's fields. bind looks up each required
 * view in the source by id, casts it to the field's type and stores it. The check button also gets
 * a debouncing click listener that calls onViewClicked. unbind clears the same seven fields, so
 * the activity stops holding the views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class InvoiceEditActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.InvoiceEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each description string names the field in the error
    // raised for a missing or wrongly typed view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_invoice_edit_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_invoice_edit_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.et_invoice_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_invoice_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_invoice_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_invoice_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_invoice_date, "field 'etDate'");
    target.etDate = finder.castView(view, R.id.et_invoice_date, "field 'etDate'");
    view = finder.findRequiredView(source, R.id.et_invoice_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_invoice_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.et_invoice_check_code, "field 'etCheckCode'");
    target.etCheckCode = finder.castView(view, R.id.et_invoice_check_code, "field 'etCheckCode'");
    view = finder.findRequiredView(source, R.id.btn_invoice_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = finder.castView(view, R.id.btn_invoice_check, "field 'btnCheck'");
    // The listener goes on the button's own view; debouncing ignores repeated clicks in quick
    // succession, so a fast double tap does not start two checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button view.
    target.tvTip = null;
    target.etCode = null;
    target.etNumber = null;
    target.etDate = null;
    target.etAmount = null;
    target.etCheckCode = null;
    target.btnCheck = null;
  }
}

/*
 * Wires the contact form: bind finds seven views in source by id, casts each to the type of the
 * target field it fills, and gives three of them (area text, list title, save button) debounced
 * listeners. All three listeners call the target's one onViewClicked, which tells them apart by
 * view id. Every lookup is required, so a layout lacking any of these eight ids makes bind fail.
 * unbind clears the seven fields but leaves the listeners on the views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class OrderContactActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.OrderContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_contact_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_contact_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_contact_phone, "field 'etPhone'");
    // The description names both the field and the method, so an error for a missing view reports
    // both uses; the listener below goes on this same view object.
    view = finder.findRequiredView(source, R.id.tv_contact_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = finder.castView(view, R.id.tv_contact_area, "field 'tvArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_contact_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_contact_address, "field 'etAddress'");
    // selectPartPanel is a plain View field, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.ll_select_part, "field 'selectPartPanel'");
    target.selectPartPanel = view;
    view = finder.findRequiredView(source, R.id.tv_select_part_title, "field 'tvSelectTitle' and method 'onViewClicked'");
    target.tvSelectTitle = finder.castView(view, R.id.tv_select_part_title, "field 'tvSelectTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_select_part, "field 'lvSelectPart'");
    target.lvSelectPart = finder.castView(view, R.id.lv_select_part, "field 'lvSelectPart'");
    // The save button is click-only and has no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.btn_contact_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.selectPartPanel = null;
    target.tvSelectTitle = null;
    target.lvSelectPart = null;
  }
}

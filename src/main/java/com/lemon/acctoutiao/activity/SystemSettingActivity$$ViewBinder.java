/*
 * Connects the settings screen's layout to its activity. The update dot and version label are
 * looked up by id and stored in the activity's fields, and the four setting rows get click
 * listeners that forward to the activity's onClick. The listeners come from ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class SystemSettingActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The red point is stored as a plain View, so it skips castView; the version label goes
    // through castView to fit its TextView field.
    view = finder.findRequiredView(source, R.id.update_red_point, "field 'updateRedPoint'");
    target.updateRedPoint = view;
    view = finder.findRequiredView(source, R.id.update_version, "field 'updateVersion'");
    target.updateVersion = finder.castView(view, R.id.update_version, "field 'updateVersion'");
    // The four row ids bind no field; they only forward clicks to the one onClick, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.account_set_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.give_idea_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are cleared; the click listeners stay attached to their views.
    target.updateRedPoint = null;
    target.updateVersion = null;
  }
}

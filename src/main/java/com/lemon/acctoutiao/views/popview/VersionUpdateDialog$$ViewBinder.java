/*
 * Wires the version dialog's layout views into its fields and routes taps on the update button and
 * the cancel icon to its single onClick. unbind clears the same six fields.
 */
package com.lemon.acctoutiao.views.popview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class VersionUpdateDialog$$ViewBinder<T extends VersionUpdateDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the field's type. findRequiredView fails
   * when the layout lacks the id, and the quoted string names the field in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.version_content_title, "field 'versionContentTitle'");
    target.versionContentTitle = finder.castView(view, R.id.version_content_title, "field 'versionContentTitle'");
    view = finder.findRequiredView(source, R.id.version_progress, "field 'versionProgress'");
    target.versionProgress = finder.castView(view, R.id.version_progress, "field 'versionProgress'");
    view = finder.findRequiredView(source, R.id.version_content, "field 'versionContent'");
    target.versionContent = finder.castView(view, R.id.version_content, "field 'versionContent'");
    view = finder.findRequiredView(source, R.id.version_update, "field 'updateBtn' and method 'onClick'");
    target.updateBtn = finder.castView(view, R.id.version_update, "field 'updateBtn'");
    // Both clickable views share one onClick, which tells them apart by view id. The debouncing
    // listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verison_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.verison_cancel, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.versionName = null;
    target.versionContentTitle = null;
    target.versionProgress = null;
    target.versionContent = null;
    target.updateBtn = null;
    target.cancelBtn = null;
  }
}

/*
 * Binds CourseWareDownloadActivity's name label, progress bar, progress text and retry label by
 * id. Retry clicks go to onViewClicked, which restarts the download, and unbind nulls all four
 * fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class CourseWareDownloadActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.CourseWareDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_courseware_name, "field 'tvName'");
    // castView has no explicit type argument here, so the target type comes from the field
    // assigned, such as ProgressBar for progressBar; a view of another class makes bind fail.
    target.tvName = finder.castView(view, R.id.tv_courseware_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.pb_courseware, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_courseware, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_courseware_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_courseware_progress, "field 'tvProgress'");
    // tvRetry is both a field and a click target; the activity hides it at each download start and
    // shows it on error.
    view = finder.findRequiredView(source, R.id.tv_courseware_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = finder.castView(view, R.id.tv_courseware_retry, "field 'tvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvRetry = null;
  }
}

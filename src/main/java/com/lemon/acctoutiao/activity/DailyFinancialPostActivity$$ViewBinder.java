/*
 * Binds the activity's view fields by resource id when bind is called and clears them all again in
 * unbind, so the activity holds no view references between an unbind and the next bind.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class DailyFinancialPostActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.DailyFinancialPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.system_bar, "field 'systemBar'");
    // systemBar and noData are plain View fields, so the found view is stored without castView.
    target.systemBar = view;
    view = finder.findRequiredView(source, R.id.public_title, "field 'public_title'");
    target.public_title = finder.castView(view, R.id.public_title, "field 'public_title'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = view;
    view = finder.findRequiredView(source, R.id.noFindingContent, "field 'noFindingContent'");
    target.noFindingContent = finder.castView(view, R.id.noFindingContent, "field 'noFindingContent'");
    view = finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
    target.proBarLine = finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
  }

  /**
   * Nulls exactly the six fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.systemBar = null;
    target.public_title = null;
    target.noData = null;
    target.noFindingContent = null;
    target.proBarLine = null;
  }
}

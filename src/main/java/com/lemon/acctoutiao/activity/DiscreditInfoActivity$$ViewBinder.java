/*
 * Looks up the annotated views of DiscreditInfoActivity by id in the given source, casts twelve of
 * them into its fields, and routes clicks on the back button and the title to the activity's
 * onViewClicked. Each lookup is required, so bind fails with the quoted description when the
 * layout lacks one of these ids. unbind nulls the twelve fields again; the title has no field and
 * is only wired for clicks.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class DiscreditInfoActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.DiscreditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, since this id serves both.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = (ImageButton) finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
    // The listener is set on the found view, and the debouncing wrapper passes each accepted click
    // to onViewClicked with that view, whose id then picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_iname, "field 'tvIname'");
    target.tvIname = (TextView) finder.castView(view, R.id.tv_iname, "field 'tvIname'");
    view = finder.findRequiredView(source, R.id.tv_cardnum, "field 'tvCardnum'");
    target.tvCardnum = (TextView) finder.castView(view, R.id.tv_cardnum, "field 'tvCardnum'");
    view = finder.findRequiredView(source, R.id.tv_areaname, "field 'tvAreaname'");
    target.tvAreaname = (TextView) finder.castView(view, R.id.tv_areaname, "field 'tvAreaname'");
    view = finder.findRequiredView(source, R.id.tv_regdate, "field 'tvRegdate'");
    target.tvRegdate = (TextView) finder.castView(view, R.id.tv_regdate, "field 'tvRegdate'");
    view = finder.findRequiredView(source, R.id.tv_publishdate, "field 'tvPublishdate'");
    target.tvPublishdate = (TextView) finder.castView(view, R.id.tv_publishdate, "field 'tvPublishdate'");
    view = finder.findRequiredView(source, R.id.tv_gistunit, "field 'tvGistunit'");
    target.tvGistunit = (TextView) finder.castView(view, R.id.tv_gistunit, "field 'tvGistunit'");
    view = finder.findRequiredView(source, R.id.tv_courtname, "field 'tvCourtname'");
    target.tvCourtname = (TextView) finder.castView(view, R.id.tv_courtname, "field 'tvCourtname'");
    view = finder.findRequiredView(source, R.id.tv_gistid, "field 'tvGistid'");
    target.tvGistid = (TextView) finder.castView(view, R.id.tv_gistid, "field 'tvGistid'");
    view = finder.findRequiredView(source, R.id.tv_casecode, "field 'tvCasecode'");
    target.tvCasecode = (TextView) finder.castView(view, R.id.tv_casecode, "field 'tvCasecode'");
    view = finder.findRequiredView(source, R.id.tv_duty, "field 'tvDuty'");
    target.tvDuty = (TextView) finder.castView(view, R.id.tv_duty, "field 'tvDuty'");
    view = finder.findRequiredView(source, R.id.tv_performance, "field 'tvPerformance'");
    target.tvPerformance = (TextView) finder.castView(view, R.id.tv_performance, "field 'tvPerformance'");
    // The title is looked up only to attach the listener, so no field is set and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.ibtnBack = null;
    target.tvIname = null;
    target.tvCardnum = null;
    target.tvAreaname = null;
    target.tvRegdate = null;
    target.tvPublishdate = null;
    target.tvGistunit = null;
    target.tvCourtname = null;
    target.tvGistid = null;
    target.tvCasecode = null;
    target.tvDuty = null;
    target.tvPerformance = null;
  }
}

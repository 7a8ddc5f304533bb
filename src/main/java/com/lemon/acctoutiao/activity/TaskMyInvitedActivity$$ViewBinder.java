/*
 * Connects the invited-friends screen's layout to its activity. Each view is looked up by id, cast
 * to its field's type, and stored on the activity. Only the back button gets a
 * DebouncingOnClickListener, which forwards to onViewClicked.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class TaskMyInvitedActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.TaskMyInvitedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are display-only, so they are stored without any listener.
    view = finder.findRequiredView(source, R.id.tv_friendsnum, "field 'tv_friendsnum'");
    target.tv_friendsnum = finder.castView(view, R.id.tv_friendsnum, "field 'tv_friendsnum'");
    view = finder.findRequiredView(source, R.id.tv_poionnum, "field 'tv_poionnum'");
    target.tv_poionnum = finder.castView(view, R.id.tv_poionnum, "field 'tv_poionnum'");
    view = finder.findRequiredView(source, R.id.myinvited_recyclerview, "field 'myinvited_recyclerview'");
    target.myinvited_recyclerview = finder.castView(view, R.id.myinvited_recyclerview, "field 'myinvited_recyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same four fields that bind set; the back button's listener stays on its view.
    target.ibtn_back = null;
    target.tv_friendsnum = null;
    target.tv_poionnum = null;
    target.myinvited_recyclerview = null;
  }
}

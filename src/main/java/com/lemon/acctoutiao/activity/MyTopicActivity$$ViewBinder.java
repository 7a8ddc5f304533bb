/*
 * Binds MyTopicActivity's list and its refresh container by resource id when the activity is
 * bound, and clears both fields again on unbind.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import com.lemon.acctoutiao.R;

public class MyTopicActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.MyTopicActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.my_special_recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.my_special_recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.my_special_refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.my_special_refreshlayout, "field 'refreshlayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}

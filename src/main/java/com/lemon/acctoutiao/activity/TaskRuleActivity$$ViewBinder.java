/*
 * Binds tvRule by id tv_task_rule into TaskRuleActivity, failing at bind if the layout lacks that
 * id, and nulls it on unbind.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class TaskRuleActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.TaskRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tv_task_rule, "field 'tvRule'");
  }

  @Override
  public void unbind(T target) {
    target.tvRule = null;
  }
}

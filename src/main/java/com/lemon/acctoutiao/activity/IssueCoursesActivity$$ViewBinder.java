/*
 * Connects the four bound fields of IssueCoursesActivity to views found in source on bind, and
 * sets them back to null on unbind.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class IssueCoursesActivity$$ViewBinder<T extends IssueCoursesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, and
    // castView checks the view's type before it is stored.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    // noData is declared as a plain View, so it is stored without a cast.
    target.noData = view;
    view = finder.findRequiredView(source, R.id.noFindingContent, "field 'noFindingContent'");
    target.noFindingContent = (TextView) finder.castView(view, R.id.noFindingContent, "field 'noFindingContent'");
    view = finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
    target.proBarLine = (RelativeLayout) finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.noData = null;
    target.noFindingContent = null;
    target.proBarLine = null;
  }
}

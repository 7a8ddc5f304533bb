/*
 * Looks up the four views of DailySentenceActivity by id in the given source and stores them in
 * its fields, and unbind clears those fields again. Every lookup is required, so bind fails when
 * the layout lacks any of these ids.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class DailySentenceActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.DailySentenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    // noData is kept as a plain View, so no cast is made for it.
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

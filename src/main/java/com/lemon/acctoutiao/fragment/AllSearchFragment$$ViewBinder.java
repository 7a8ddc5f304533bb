/*
 * Connects AllSearchFragment's four @Bind fields to views in its inflated layout for ButterKnife.
 * bind looks up each id under source and stores the view in target. unbind nulls the same four
 * fields so the fragment drops them when its view is destroyed.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class AllSearchFragment$$ViewBinder<T extends com.lemon.acctoutiao.fragment.AllSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing and names the field in the message; castView
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.all_search_recyclerview, "field 'allSearchRecyclerview'");
    target.allSearchRecyclerview = finder.castView(view, R.id.all_search_recyclerview, "field 'allSearchRecyclerview'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = view;
    view = finder.findRequiredView(source, R.id.noFindingContent, "field 'noFindingContent'");
    target.noFindingContent = finder.castView(view, R.id.noFindingContent, "field 'noFindingContent'");
    view = finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
    target.proBarLine = finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
  }

  @Override
  public void unbind(T target) {
    target.allSearchRecyclerview = null;
    target.noData = null;
    target.noFindingContent = null;
    target.proBarLine = null;
  }
}

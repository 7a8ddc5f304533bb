/*
 * Connects the fragment's four view fields to views in its inflated layout, and clears them again.
 * bind looks up each id as a required view and casts it to the field's type, except noData, which
 * is kept as a plain View. unbind sets every field back to null so the fragment no longer holds
 * the views.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class AuthorSearchFragment$$ViewBinder<T extends AuthorSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error ButterKnife raises when the id is missing or
    // the view has another type.
    view = finder.findRequiredView(source, R.id.all_search_recyclerview, "field 'allSearchRecyclerview'");
    target.allSearchRecyclerview = (RecyclerView) finder.castView(view, R.id.all_search_recyclerview, "field 'allSearchRecyclerview'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = view;
    view = finder.findRequiredView(source, R.id.noFindingContent, "field 'noFindingContent'");
    target.noFindingContent = (TextView) finder.castView(view, R.id.noFindingContent, "field 'noFindingContent'");
    view = finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
    target.proBarLine = (RelativeLayout) finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
  }

  @Override
  public void unbind(T target) {
    target.allSearchRecyclerview = null;
    target.noData = null;
    target.noFindingContent = null;
    target.proBarLine = null;
  }
}

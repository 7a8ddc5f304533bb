/*
 * Connects the author list screen's views to the activity with ButterKnife. bind finds each
 * required view in source and casts it into the matching target field. For the back button, clear
 * icon and my-attention label, it also attaches a debouncing listener that forwards the tap to
 * target.onViewClicked. unbind nulls all six fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class OriginalAuthorMoreActivity$$ViewBinder<T extends OriginalAuthorMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'");
    // The listener is set on the same view that was just stored in the field, so the field and the
    // click handling share one lookup.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onViewClicked'");
    target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The list and the title are bound only as fields; their taps are not routed here.
    view = finder.findRequiredView(source, R.id.rv_allauthor, "field 'rv_allauthor'");
    target.rv_allauthor = finder.castView(view, R.id.rv_allauthor, "field 'rv_allauthor'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_myattention, "field 'tv_myattention' and method 'onViewClicked'");
    target.tv_myattention = finder.castView(view, R.id.tv_myattention, "field 'tv_myattention'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ibtn_back = null;
    target.et_search = null;
    target.img_close = null;
    target.rv_allauthor = null;
    target.tv_title = null;
    target.tv_myattention = null;
  }
}

/*
 * Binds the ten view fields of a BaseCommenRefreshFragment to the views with matching ids in the
 * given source, and later clears them. bind handles each field in two steps: findRequiredView
 * looks the view up by id, then castView casts it to the field's type. unbind sets the same ten
 * fields back to null, so the fragment keeps no view references once its view is gone. The string
 * passed with each lookup only names the field in the finder's error messages.
 */
package com.lemon.acctoutiao.base;

import android.view.View;

import com.lemon.acctoutiao.R;

public class BaseCommenRefreshFragment$$ViewBinder<T extends com.lemon.acctoutiao.base.BaseCommenRefreshFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines below binds one field. A required view that is missing from the layout
   * makes the finder fail here rather than leaving the field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_refresh_error, "field 'refreshError'");
    target.refreshError = finder.castView(view, R.id.pub_refresh_error, "field 'refreshError'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.noMessageImage, "field 'noMessageImage'");
    target.noMessageImage = finder.castView(view, R.id.noMessageImage, "field 'noMessageImage'");
    view = finder.findRequiredView(source, R.id.noMessageText, "field 'noMessageText'");
    target.noMessageText = finder.castView(view, R.id.noMessageText, "field 'noMessageText'");
    view = finder.findRequiredView(source, R.id.goToSee, "field 'goToSee'");
    target.goToSee = finder.castView(view, R.id.goToSee, "field 'goToSee'");
    view = finder.findRequiredView(source, R.id.noMessage, "field 'noMessage'");
    target.noMessage = finder.castView(view, R.id.noMessage, "field 'noMessage'");
    view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
    view = finder.findRequiredView(source, R.id.loadCurrent, "field 'loadCurrent'");
    target.loadCurrent = finder.castView(view, R.id.loadCurrent, "field 'loadCurrent'");
    view = finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
    target.proBarLine = finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls exactly the fields that bind assigned. After this, any code that reads them on the
   * target sees null.
   */
  @Override public void unbind(T target) {
    target.refreshError = null;
    target.listView = null;
    target.noMessageImage = null;
    target.noMessageText = null;
    target.goToSee = null;
    target.noMessage = null;
    target.progressBar2 = null;
    target.loadCurrent = null;
    target.proBarLine = null;
    target.refreshLayout = null;
  }
}

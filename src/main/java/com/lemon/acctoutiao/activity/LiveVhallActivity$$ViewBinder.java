/*
 * Binds the live-stream screen's eight views onto the fields of a LiveVhallActivity and clears
 * them again. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets the same eight fields back to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class LiveVhallActivity$$ViewBinder<T extends LiveVhallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // one of these views must exist in the inflated layout; castView likewise fails for a view of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = (RelativeLayout) finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.fullscreen, "field 'fullscreen'");
    target.fullscreen = (ImageButton) finder.castView(view, R.id.fullscreen, "field 'fullscreen'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.announcement, "field 'announcement'");
    target.announcement = (TextView) finder.castView(view, R.id.announcement, "field 'announcement'");
    view = finder.findRequiredView(source, R.id.titleL, "field 'titleL'");
    target.titleL = (LinearLayout) finder.castView(view, R.id.titleL, "field 'titleL'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind filled; after this the activity must not touch them.
    target.webView = null;
    target.top = null;
    target.fullscreen = null;
    target.title = null;
    target.announcement = null;
    target.titleL = null;
    target.message = null;
    target.back = null;
  }
}

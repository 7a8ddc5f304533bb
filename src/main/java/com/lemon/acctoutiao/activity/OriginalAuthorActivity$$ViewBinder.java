/*
 * Connects the activity's annotated view fields to views in its inflated layout and sends clicks
 * on the back button, status label and share icon to the activity's one click handler,
 * onViewClicked. bind needs the layout to exist first, because each lookup is a required one and
 * fails when its id is absent. unbind clears the same eight fields, so the activity stops holding
 * those views.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

import pl.droidsonroids.gif.GifImageView;

public class OriginalAuthorActivity$$ViewBinder<T extends OriginalAuthorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup. The text argument goes into the error raised when this id is missing from
    // the layout, and it names the field and method that depend on the id.
    view = (View) finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'");
    // A debouncing listener suppresses repeated clicks that arrive in quick succession, so a fast
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onViewClicked'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onViewClicked'");
    target.img_share = finder.castView(view, R.id.img_share, "field 'img_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.hideView, "field 'hideView'");
    // hideView is declared as a plain View, so the found view is stored directly without castView.
    target.hideView = view;
    view = (View) finder.findRequiredView(source, R.id.load_image, "field 'load_image'");
    target.load_image = finder.castView(view, R.id.load_image, "field 'load_image'");
    view = (View) finder.findRequiredView(source, R.id.lyt_loading, "field 'lyt_loading'");
    target.lyt_loading = finder.castView(view, R.id.lyt_loading, "field 'lyt_loading'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the views can be released; the activity must not use
    // these fields after this call.
    target.ibtn_back = null;
    target.tv_title = null;
    target.tv_status = null;
    target.img_share = null;
    target.recyclerview = null;
    target.hideView = null;
    target.load_image = null;
    target.lyt_loading = null;
  }
}

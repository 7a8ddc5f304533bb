/*
 * Generated ButterKnife binder for ImageActivity: it binds the pager, the save label and the page
 * counter, and forwards debounced clicks on the save label and the back button to target.onClick,
 * which tells them apart by view id.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class ImageActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.ImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_image, "field 'vpImage'");
    target.vpImage = finder.castView(view, R.id.vp_image, "field 'vpImage'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tv_page, "field 'tvPage'");
    // iv_back is wired for clicks only and has no field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the three field references; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.vpImage = null;
    target.tvSave = null;
    target.tvPage = null;
  }
}

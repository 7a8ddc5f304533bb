/*
 * Looks up the cancel and image views by id and stores them in the dialog's fields, failing if
 * either is missing. unbind sets both back to null, and no click listeners are attached here.
 */
package com.lemon.acctoutiao.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class MainDialogWindow$$ViewBinder<T extends MainDialogWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = (ImageView) finder.castView(view, R.id.cancel, "field 'cancel'");
    view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.imageView = null;
  }
}

/*
 * Binds each view of the SelectPhotoActivity layout to its field. bind looks up every id in source
 * through the ButterKnife finder, casts the view to the field's type and stores it on the target.
 * For preview, over, titleLL and back it also attaches a click listener that forwards to
 * target.onClick, which branches on the view id. unbind sets the same six fields back to null so
 * the activity stops holding its views, and bind must run before any of those fields are read.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class SelectPhotoActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.SelectPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from this description string when the id is not
    // in the layout, so every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.select_photo_preview, "field 'preview' and method 'onClick'");
    target.preview = finder.castView(view, R.id.select_photo_preview, "field 'preview'");
    // The debouncing wrapper ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo_over, "field 'over' and method 'onClick'");
    target.over = finder.castView(view, R.id.select_photo_over, "field 'over'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.select_photo_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.select_photo_title_ll, "field 'titleLL' and method 'onClick'");
    target.titleLL = finder.castView(view, R.id.select_photo_title_ll, "field 'titleLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_title_arrow, "field 'titleArrow'");
    target.titleArrow = finder.castView(view, R.id.public_title_arrow, "field 'titleArrow'");
    view = finder.findRequiredView(source, R.id.public_back, "field 'back' and method 'onClick'");
    // back is declared as a plain View, so it is stored without a cast.
    target.back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.preview = null;
    target.over = null;
    target.recyclerView = null;
    target.titleLL = null;
    target.titleArrow = null;
    target.back = null;
  }
}

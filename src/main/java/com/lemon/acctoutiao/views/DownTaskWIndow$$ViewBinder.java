/*
 * Wires the download popup's views to its fields and click handling. Each required view is looked
 * up by id in source and cast into the target's field. The root, cancel and confirm views get
 * debounced click listeners, and all three forward to target.onClick. unbind only clears the three
 * fields; the listeners stay on the views.
 */
package com.lemon.acctoutiao.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class DownTaskWIndow$$ViewBinder<T extends DownTaskWIndow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.down_load_url, "field 'downLoadUrl'");
    target.downLoadUrl = (TextView) finder.castView(view, R.id.down_load_url, "field 'downLoadUrl'");
    view = (View) finder.findRequiredView(source, R.id.down_LL, "field 'downLL'");
    target.downLL = (LinearLayout) finder.castView(view, R.id.down_LL, "field 'downLL'");
    // The root view is both stored and clickable, so one lookup serves both, and its description
    // names both uses for the error findRequiredView raises if the id is absent.
    view = (View) finder.findRequiredView(source, R.id.down_root_ll, "field 'downRootLl' and method 'onClick'");
    target.downRootLl = (RelativeLayout) finder.castView(view, R.id.down_root_ll, "field 'downRootLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and confirm are only clickable, never stored, so unbind has nothing of theirs to
    // clear.
    view = (View) finder.findRequiredView(source, R.id.down_load_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.down_load_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.downLoadUrl = null;
    target.downLL = null;
    target.downRootLl = null;
  }
}

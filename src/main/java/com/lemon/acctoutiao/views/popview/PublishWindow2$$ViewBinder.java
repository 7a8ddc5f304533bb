/*
 * Connects PublishWindow2 to its layout. bind looks up each id in source and stores the new-flag
 * text, the fourth option row and the animated container on the target. It also attaches
 * debouncing listeners that forward taps on the four option rows, the close control and the root
 * layout to target.onClick. Views that only need clicks are not kept as fields. unbind clears the
 * three fields but leaves the listeners in place.
 */
package com.lemon.acctoutiao.views.popview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class PublishWindow2$$ViewBinder<T extends PublishWindow2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_flag_new, "field 'tvFlagNew'");
    target.tvFlagNew = (TextView) finder.castView(view, R.id.tv_flag_new, "field 'tvFlagNew'");
    // This id is both stored and clickable, so the description names both the field and the method
    // for the error raised when it is missing.
    view = finder.findRequiredView(source, R.id.publish_window_ll_4, "field 'publishWindowLl4' and method 'onClick'");
    target.publishWindowLl4 = (RelativeLayout) finder.castView(view, R.id.publish_window_ll_4, "field 'publishWindowLl4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_window_rl, "field 'rl'");
    // Stored as a plain View, so no cast is needed.
    target.rl = view;
    view = finder.findRequiredView(source, R.id.publish_window_ll_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_window_ll_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_window_ll_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_post_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on the root, which PublishWindow2 handles like close, are forwarded here as well.
    view = finder.findRequiredView(source, R.id.publish_window_rl_root, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvFlagNew = null;
    target.publishWindowLl4 = null;
    target.rl = null;
  }
}

/*
 * Binds the tab layout, view pager, no-network banner and status-bar spacer of a PostFragment, and
 * routes clicks on the search icon to its onViewClicked. unbind clears the four view fields but
 * does not remove the click listener.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class PostFragment$$ViewBinder<T extends PostFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.post_tabLayout, "field 'tabLayout'"), R.id.post_tabLayout, "field 'tabLayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.post_viewpager, "field 'viewPager'"), R.id.post_viewpager, "field 'viewPager'");
    target.netLL = finder.castView(finder.findRequiredView(source, R.id.ll_net_unconnect, "field 'netLL'"), R.id.ll_net_unconnect, "field 'netLL'");
    // Kept as a plain View, so it is not cast.
    target.systemBar = finder.findRequiredView(source, R.id.post_system_bar, "field 'systemBar'");
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    // ButterKnife's debouncing listener, so several rapid taps result in a single call to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.netLL = null;
    target.systemBar = null;
  }
}

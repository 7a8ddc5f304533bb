/*
 * Looks up each view the activity needs in the given source, stores it on the matching field of
 * the target, and routes clicks on the search icon, the publish button and the refresh button to
 * the target's single onClick, which tells them apart by view id. bind must run before the
 * activity reads any of these fields. unbind clears the same ten fields so the target stops
 * holding the views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class PostAskAnswerActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.PostAskAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is absent, so a layout
    // lacking any of these ids fails at bind time instead of at first use.
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onClick'");
    target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
    // The debouncing listener ignores repeat clicks arriving in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.history_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.post_bar_detail_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.post_bar_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.post_bar_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.post_bar_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.post_bar_appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.post_bar_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.post_bar_rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.post_bar_rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.post_bar_nodata, "field 'noDataRL'");
    target.noDataRL = finder.castView(view, R.id.post_bar_nodata, "field 'noDataRL'");
    view = finder.findRequiredView(source, R.id.post_bar_coordinator, "field 'haveDataRL'");
    target.haveDataRL = finder.castView(view, R.id.post_bar_coordinator, "field 'haveDataRL'");
    view = finder.findRequiredView(source, R.id.post_bar_detail_publish, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = finder.castView(view, R.id.post_bar_detail_publish, "field 'publishBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noMessage_ll, "field 'noNetView'");
    // noNetView is declared as a plain View, so no cast step is needed.
    target.noNetView = view;
    // The refresh button has no field; only its click is wired, and the listener reaches the
    // target through the captured final parameter.
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; click listeners set in bind stay on their views.
    target.img_search = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.rl = null;
    target.noDataRL = null;
    target.haveDataRL = null;
    target.publishBtn = null;
    target.noNetView = null;
  }
}

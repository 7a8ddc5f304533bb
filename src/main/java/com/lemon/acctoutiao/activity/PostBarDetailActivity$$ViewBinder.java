/*
 * Connects a PostBarDetailActivity instance to its layout: each id is looked up inside source
 * through ButterKnife's Finder, cast to the field's type and stored on the target. Nine ids also
 * get a DebouncingOnClickListener that forwards to the target's single onClick. Four of those nine
 * have no field and only receive the listener. Every lookup is required, so a missing id or a
 * wrong view type stops bind with an error. unbind nulls every field that bind set but leaves the
 * listeners attached to the views.
 */
package com.lemon.acctoutiao.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

/**
 * T may be PostBarDetailActivity or a subclass. The fields are assigned directly, which works
 * because they are package-private and this binder sits in the same package.
 */
public class PostBarDetailActivity$$ViewBinder<T extends PostBarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each listener reads the activity through
    // target, not through view, so reusing view does not disturb listeners already set.
    View view;
    // The quoted description is used only in the error message when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.post_bar_rl, "field 'rootView'");
    target.rootView = (RelativeLayout) finder.castView(view, R.id.post_bar_rl, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.post_bar_coordinator, "field 'haveDataRL'");
    target.haveDataRL = (CoordinatorLayout) finder.castView(view, R.id.post_bar_coordinator, "field 'haveDataRL'");
    view = finder.findRequiredView(source, R.id.post_bar_appbar, "field 'appBarLayout'");
    target.appBarLayout = (SmoothAppBarLayout) finder.castView(view, R.id.post_bar_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.post_bar_detail_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.post_bar_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.post_bar_state_bar, "field 'stateBar'");
    // stateBar is declared as plain View, so no castView step is needed; the same holds for
    // stateBar2, noNetView, loadingLL, toolbar and titleRL.
    target.stateBar = view;
    view = finder.findRequiredView(source, R.id.post_bar_state_bar2, "field 'stateBar2'");
    target.stateBar2 = view;
    view = finder.findRequiredView(source, R.id.post_bar_item_img, "field 'barImg'");
    target.barImg = (ImageView) finder.castView(view, R.id.post_bar_item_img, "field 'barImg'");
    view = finder.findRequiredView(source, R.id.post_bar_item_name, "field 'barName'");
    target.barName = (TextView) finder.castView(view, R.id.post_bar_item_name, "field 'barName'");
    view = finder.findRequiredView(source, R.id.post_bar_item_info, "field 'barInfo'");
    target.barInfo = (TextView) finder.castView(view, R.id.post_bar_item_info, "field 'barInfo'");
    view = finder.findRequiredView(source, R.id.post_bar_item_person, "field 'barJoinInfo'");
    target.barJoinInfo = (TextView) finder.castView(view, R.id.post_bar_item_person, "field 'barJoinInfo'");
    view = finder.findRequiredView(source, R.id.post_bar_nodata, "field 'noDataRL'");
    target.noDataRL = (RelativeLayout) finder.castView(view, R.id.post_bar_nodata, "field 'noDataRL'");
    // The description names both the field and the method, so an error for this id points at both
    // uses.
    view = finder.findRequiredView(source, R.id.post_bar_detail_publish, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = (Button) finder.castView(view, R.id.post_bar_detail_publish, "field 'publishBtn'");
    // Rapid repeat clicks are dropped by the debouncing listener before they reach onClick. That
    // method tells the sources apart by view id, so every listener here can forward to it
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noMessage_ll, "field 'noNetView'");
    target.noNetView = view;
    view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLL'");
    target.loadingLL = view;
    view = finder.findRequiredView(source, R.id.public_title_rl_new, "field 'toolbar'");
    target.toolbar = view;
    view = finder.findRequiredView(source, R.id.postbar_title_container, "field 'titleRL'");
    target.titleRL = view;
    view = finder.findRequiredView(source, R.id.post_bar_tab_rl, "field 'tabRL'");
    target.tabRL = (RelativeLayout) finder.castView(view, R.id.post_bar_tab_rl, "field 'tabRL'");
    view = finder.findRequiredView(source, R.id.history_tabLayout, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.history_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.topic_top_bg_color, "field 'barInfoRl'");
    target.barInfoRl = (RelativeLayout) finder.castView(view, R.id.topic_top_bg_color, "field 'barInfoRl'");
    view = finder.findRequiredView(source, R.id.post_bar_search1, "field 'searchBtn1' and method 'onClick'");
    target.searchBtn1 = (ImageView) finder.castView(view, R.id.post_bar_search1, "field 'searchBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_bar_search2, "field 'searchBtn2' and method 'onClick'");
    target.searchBtn2 = (ImageView) finder.castView(view, R.id.post_bar_search2, "field 'searchBtn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_back, "field 'public_back' and method 'onClick'");
    target.public_back = (ImageView) finder.castView(view, R.id.public_back, "field 'public_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_back_two, "field 'public_back_two' and method 'onClick'");
    target.public_back_two = (ImageView) finder.castView(view, R.id.public_back_two, "field 'public_back_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is set for this id and the next three. Because they have no fields, unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_net_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nodata__back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all 23 fields set in bind, in the same order, so the activity holds no view references
   * afterwards.
   */
  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.haveDataRL = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.stateBar = null;
    target.stateBar2 = null;
    target.barImg = null;
    target.barName = null;
    target.barInfo = null;
    target.barJoinInfo = null;
    target.noDataRL = null;
    target.publishBtn = null;
    target.noNetView = null;
    target.loadingLL = null;
    target.toolbar = null;
    target.titleRL = null;
    target.tabRL = null;
    target.tabLayout = null;
    target.barInfoRl = null;
    target.searchBtn1 = null;
    target.searchBtn2 = null;
    target.public_back = null;
    target.public_back_two = null;
  }
}

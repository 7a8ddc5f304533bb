/*
 * Wires BigShotActivity's views and click handling. bind looks up each required view by resource
 * id in the given source, casts it to the field's declared type and stores it on the target, and
 * attaches listeners to eight views that all forward to target.onViewClicked. Those eight ids are
 * the ones the activity's onViewClicked switch handles; three of them (loading_back, iv_share,
 * iv_share2) are wired for clicks only and get no field. bind has to run before the activity reads
 * any of these fields, and unbind sets the stored view fields back to null.
 */
package com.lemon.acctoutiao.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CircleImageView;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

/**
 * Generic in T so the binder accepts BigShotActivity or a subclass; the type bound lets it assign
 * the activity's package-private view fields directly.
 */
public class BigShotActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.BigShotActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target and finder are final because the anonymous click listeners created below capture
   * target, and each listener calls back into that same activity instance.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each findRequiredView call replaces it, so a
    // listener set right after a lookup always attaches to the view that lookup just returned.
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted description names
    // the field in that error; castView likewise reports a view of the wrong type. A layout change
    // that drops or retypes any of these ids therefore fails here at bind time rather than later
    // as a null field.
    view = finder.findRequiredView(source, R.id.post_bar_detail_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.post_bar_detail_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.civ_headimg, "field 'civHeadimg'");
    target.civHeadimg = (CircleImageView) finder.castView(view, R.id.civ_headimg, "field 'civHeadimg'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = (RelativeLayout) finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.history_tabLayout, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.history_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.post_bar_tab_rl, "field 'tabRL'");
    target.tabRL = (RelativeLayout) finder.castView(view, R.id.post_bar_tab_rl, "field 'tabRL'");
    view = finder.findRequiredView(source, R.id.post_bar_appbar, "field 'appBarLayout'");
    target.appBarLayout = (SmoothAppBarLayout) finder.castView(view, R.id.post_bar_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.post_bar_coordinator, "field 'postBarCoordinator'");
    target.postBarCoordinator = (CoordinatorLayout) finder.castView(view, R.id.post_bar_coordinator, "field 'postBarCoordinator'");
    // The description names both a field and a method because this view is stored and also
    // clickable; the listener below goes on view, which still holds this lookup's result.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = (ImageView) finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
    // DebouncingOnClickListener runs doClick only while clicks are enabled, then disables them
    // until the main thread re-enables them, and that flag is shared by all such listeners, so a
    // second quick tap on any wired view is dropped. The activity tells the views apart by p0's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.ibtn_back2, "field 'ibtnBack2' and method 'onViewClicked'");
    target.ibtnBack2 = (ImageView) finder.castView(view, R.id.ibtn_back2, "field 'ibtnBack2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_headimg2, "field 'civHeadimg2'");
    target.civHeadimg2 = (CircleImageView) finder.castView(view, R.id.civ_headimg2, "field 'civHeadimg2'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.nodata_back, "field 'nodataBack'");
    target.nodataBack = (ImageButton) finder.castView(view, R.id.nodata_back, "field 'nodataBack'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.post_bar_nodata, "field 'postBarNodata'");
    target.postBarNodata = (RelativeLayout) finder.castView(view, R.id.post_bar_nodata, "field 'postBarNodata'");
    view = finder.findRequiredView(source, R.id.no_net_back, "field 'noNetBack'");
    target.noNetBack = (ImageView) finder.castView(view, R.id.no_net_back, "field 'noNetBack'");
    view = finder.findRequiredView(source, R.id.img_no, "field 'imgNo'");
    target.imgNo = (ImageView) finder.castView(view, R.id.img_no, "field 'imgNo'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (TextView) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.noMessage_ll, "field 'noMessageLl'");
    target.noMessageLl = (LinearLayout) finder.castView(view, R.id.noMessage_ll, "field 'noMessageLl'");
    view = finder.findRequiredView(source, R.id.post_bar_rl, "field 'postBarRl'");
    target.postBarRl = (RelativeLayout) finder.castView(view, R.id.post_bar_rl, "field 'postBarRl'");
    view = finder.findRequiredView(source, R.id.topic_top_bg_color, "field 'topicTopBgColor'");
    target.topicTopBgColor = (RelativeLayout) finder.castView(view, R.id.topic_top_bg_color, "field 'topicTopBgColor'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = (LinearLayout) finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = (TextView) finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    // The three follow views get identical listeners; the activity's switch sends all of them to
    // the same follow toggle.
    view = finder.findRequiredView(source, R.id.tv_followed, "field 'tvFollowed' and method 'onViewClicked'");
    target.tvFollowed = (TextView) finder.castView(view, R.id.tv_followed, "field 'tvFollowed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_followed2, "field 'tvFollowed2' and method 'onViewClicked'");
    target.tvFollowed2 = (TextView) finder.castView(view, R.id.tv_followed2, "field 'tvFollowed2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wxmp, "field 'ivWxmp'");
    target.ivWxmp = (ImageView) finder.castView(view, R.id.iv_wxmp, "field 'ivWxmp'");
    view = finder.findRequiredView(source, R.id.ll_wxmp, "field 'llWxmp'");
    target.llWxmp = (LinearLayout) finder.castView(view, R.id.ll_wxmp, "field 'llWxmp'");
    view = finder.findRequiredView(source, R.id.tv_nickname2, "field 'tvNickname2'");
    target.tvNickname2 = (TextView) finder.castView(view, R.id.tv_nickname2, "field 'tvNickname2'");
    view = finder.findRequiredView(source, R.id.tv_followed3, "field 'tvFollowed3' and method 'onViewClicked'");
    target.tvFollowed3 = (TextView) finder.castView(view, R.id.tv_followed3, "field 'tvFollowed3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'loadingLL'");
    target.loadingLL = (LinearLayout) finder.castView(view, R.id.loading_ll, "field 'loadingLL'");
    // Click-only binding: the loading screen's back view is found and given a listener, but no
    // field keeps it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.loading_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two share views are also bound for clicks only; both reach the same share branch of
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops referring to its views; the click
   * listeners attached in bind stay on those views.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.civHeadimg = null;
    target.rlHead = null;
    target.rlTop = null;
    target.tabLayout = null;
    target.tabRL = null;
    target.appBarLayout = null;
    target.postBarCoordinator = null;
    target.ibtnBack = null;
    target.rlTitle = null;
    target.ibtnBack2 = null;
    target.civHeadimg2 = null;
    target.llTitle = null;
    target.nodataBack = null;
    target.img = null;
    target.text = null;
    target.postBarNodata = null;
    target.noNetBack = null;
    target.imgNo = null;
    target.btnRefresh = null;
    target.noMessageLl = null;
    target.postBarRl = null;
    target.topicTopBgColor = null;
    target.llHead = null;
    target.tvNickname = null;
    target.tvSummary = null;
    target.tvFollowed = null;
    target.tvFollowed2 = null;
    target.ivWxmp = null;
    target.llWxmp = null;
    target.tvNickname2 = null;
    target.tvFollowed3 = null;
    target.loadingLL = null;
  }
}

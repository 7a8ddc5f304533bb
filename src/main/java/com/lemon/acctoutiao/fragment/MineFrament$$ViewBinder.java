/*
 * Connects the views of the fragment's layout to its fields and sends taps on its clickable views
 * to the fragment's single onClick method. bind looks up each view by id in the source through the
 * Finder and casts it to the field's type. It stores the view on the target and, for views that
 * carry a click binding, attaches a debouncing listener that forwards the tapped view. unbind
 * clears the same sixteen view fields. bind has to run before any of these fields is read, and
 * once unbind has run they read as null.
 */
package com.lemon.acctoutiao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * Generic over T so the same binder also serves subclasses of MineFrament; it writes the fields
 * directly, so they must stay visible to this package and cannot be private.
 */
public class MineFrament$$ViewBinder<T extends MineFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call raises an error when the id is absent from source, and its last
   * string names the field or method being bound so the error says which binding broke. castView
   * likewise names the field when the view's type does not fit it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view can back both a field and a click binding: the header image is stored on the target
    // and also forwards its taps.
    view = finder.findRequiredView(source, R.id.mine_head_img, "field 'mineImg' and method 'onClick'");
    target.mineImg = finder.castView(view, R.id.mine_head_img, "field 'mineImg'");
    // The debouncing listener ignores further taps on debounced views until the main thread has
    // handled the current one, so a quick double tap runs onClick once. Every listener in this
    // method calls the same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only to a field get no listener; the fragment's refresh and response handlers
    // set their text, visibility and background.
    view = finder.findRequiredView(source, R.id.mine_name, "field 'mineName'");
    target.mineName = finder.castView(view, R.id.mine_name, "field 'mineName'");
    view = finder.findRequiredView(source, R.id.mine_history_num, "field 'historyNum'");
    target.historyNum = finder.castView(view, R.id.mine_history_num, "field 'historyNum'");
    view = finder.findRequiredView(source, R.id.mine_talk_num, "field 'postNum'");
    target.postNum = finder.castView(view, R.id.mine_talk_num, "field 'postNum'");
    view = finder.findRequiredView(source, R.id.mine_comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.mine_comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.mine_collect_num, "field 'collectNum'");
    target.collectNum = finder.castView(view, R.id.mine_collect_num, "field 'collectNum'");
    view = finder.findRequiredView(source, R.id.mine_info_rl, "field 'hasLoginRL' and method 'onClick'");
    target.hasLoginRL = finder.castView(view, R.id.mine_info_rl, "field 'hasLoginRL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_login, "field 'noLoginRL' and method 'onClick'");
    target.noLoginRL = finder.castView(view, R.id.no_login, "field 'noLoginRL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pointNum, "field 'msgNum'");
    target.msgNum = finder.castView(view, R.id.pointNum, "field 'msgNum'");
    view = finder.findRequiredView(source, R.id.funLogin, "field 'funLogin'");
    target.funLogin = finder.castView(view, R.id.funLogin, "field 'funLogin'");
    // The status bar spacer field is declared as a plain View, so the found view is stored without
    // a cast.
    view = finder.findRequiredView(source, R.id.mine_system_bar, "field 'systemBar'");
    target.systemBar = view;
    view = finder.findRequiredView(source, R.id.authorIcon, "field 'authorIcon'");
    target.authorIcon = finder.castView(view, R.id.authorIcon, "field 'authorIcon'");
    view = finder.findRequiredView(source, R.id.daily_ll, "field 'daily_ll'");
    target.daily_ll = finder.castView(view, R.id.daily_ll, "field 'daily_ll'");
    view = finder.findRequiredView(source, R.id.my_dk_ll, "field 'my_dk_ll' and method 'onClick'");
    target.my_dk_ll = finder.castView(view, R.id.my_dk_ll, "field 'my_dk_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attention_ll, "field 'attention_ll' and method 'onClick'");
    target.attention_ll = finder.castView(view, R.id.attention_ll, "field 'attention_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daily_mine_ll, "field 'daily_mine_ll' and method 'onClick'");
    target.daily_mine_ll = finder.castView(view, R.id.daily_mine_ll, "field 'daily_mine_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views carry only a click binding. No field keeps them, so unbind has
    // nothing to clear for them, and they are reached only through the listeners set here.
    view = finder.findRequiredView(source, R.id.mine_history_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_comment_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_collect_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_discuss_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_school_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_scan_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_set_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_util_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daily_financial_post_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.studyEveryDay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_course_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_welfare_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views and keep
   * a reference to target until those views are dropped.
   */
  @Override public void unbind(T target) {
    target.mineImg = null;
    target.mineName = null;
    target.historyNum = null;
    target.postNum = null;
    target.commentNum = null;
    target.collectNum = null;
    target.hasLoginRL = null;
    target.noLoginRL = null;
    target.msgNum = null;
    target.funLogin = null;
    target.systemBar = null;
    target.authorIcon = null;
    target.daily_ll = null;
    target.my_dk_ll = null;
    target.attention_ll = null;
    target.daily_mine_ll = null;
  }
}

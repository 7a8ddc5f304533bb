/*
 * Binds the views of the welfare-center layout to the matching fields of a WelfareCenterActivity
 * and routes eight clickable views to its onViewClicked. bind looks up each id in source through
 * the finder, casts the view into its field, and wraps every click handler in a
 * DebouncingOnClickListener so that rapid repeat taps are ignored. unbind nulls each field that
 * bind set, so bind must run before the activity touches any of them. The target fields are
 * package-private, which is why this binder lives in the activity's package.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class WelfareCenterActivity$$ViewBinder<T extends WelfareCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, using the given description, if the id is absent from
   * source. The layout must therefore contain every id listed here, including the ones used only
   * for clicks.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View local is reassigned for each lookup. Each setOnClickListener attaches to
    // whatever view this local holds at that moment, so the lookup must come right before its
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_coin_total, "field 'totalScoreView'");
    target.totalScoreView = finder.castView(view, R.id.tv_coin_total, "field 'totalScoreView'");
    view = finder.findRequiredView(source, R.id.iv_aphorismimg, "field 'ivAphorismimg'");
    target.ivAphorismimg = finder.castView(view, R.id.iv_aphorismimg, "field 'ivAphorismimg'");
    view = finder.findRequiredView(source, R.id.tv_aphorism, "field 'tvAphorism'");
    target.tvAphorism = finder.castView(view, R.id.tv_aphorism, "field 'tvAphorism'");
    view = finder.findRequiredView(source, R.id.rv_award_special, "field 'zhaunti'");
    target.zhaunti = finder.castView(view, R.id.rv_award_special, "field 'zhaunti'");
    view = finder.findRequiredView(source, R.id.rv_award_speaking, "field 'shicao'");
    target.shicao = finder.castView(view, R.id.rv_award_speaking, "field 'shicao'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.rv_signin, "field 'rvSignin'");
    target.rvSignin = finder.castView(view, R.id.rv_signin, "field 'rvSignin'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.ll_title2, "field 'llTitle2'");
    target.llTitle2 = finder.castView(view, R.id.ll_title2, "field 'llTitle2'");
    view = finder.findRequiredView(source, R.id.task_coin_box, "field 'taskCoinBox'");
    target.taskCoinBox = finder.castView(view, R.id.task_coin_box, "field 'taskCoinBox'");
    view = finder.findRequiredView(source, R.id.task_time_tv, "field 'boxTextView'");
    target.boxTextView = finder.castView(view, R.id.task_time_tv, "field 'boxTextView'");
    // task_box_rl is both stored in a field and made clickable, so its failure description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.task_box_rl, "field 'boxRL' and method 'onViewClicked'");
    target.boxRL = finder.castView(view, R.id.task_box_rl, "field 'boxRL'");
    // Passes the clicked view through, so onViewClicked can switch on its id like the other
    // handlers do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rl_root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.rv_task, "field 'rvTask'");
    target.rvTask = finder.castView(view, R.id.rv_task, "field 'rvTask'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_signin_count, "field 'tvSigninCount'");
    target.tvSigninCount = finder.castView(view, R.id.tv_signin_count, "field 'tvSigninCount'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The ids from here on have no field. They are looked up only to attach the same debounced
    // handler that forwards to onViewClicked.
    view = finder.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_back2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cashTV, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_award_special, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_award_speaking, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the eighteen fields set in bind. The click listeners are left on the views, and
   * the activity's own code has to null-check fields it may use after this call.
   */
  @Override
  public void unbind(T target) {
    target.totalScoreView = null;
    target.ivAphorismimg = null;
    target.tvAphorism = null;
    target.zhaunti = null;
    target.shicao = null;
    target.scrollview = null;
    target.rvSignin = null;
    target.llTitle = null;
    target.llTitle2 = null;
    target.taskCoinBox = null;
    target.boxTextView = null;
    target.boxRL = null;
    target.rootView = null;
    target.rvTask = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvSigninCount = null;
    target.llContent = null;
  }
}

/*
 * Connects TaskNewPersonCashActivity's layout to its fields. bind looks up the root layout, the
 * back button and the cash-out button in the source view tree and assigns them to the target. It
 * also routes clicks on both buttons to the target's onViewClicked through debouncing listeners.
 * unbind clears the three fields so the target no longer holds those views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class TaskNewPersonCashActivity$$ViewBinder<T extends TaskNewPersonCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so every id bound
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.task_root_rl, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.task_root_rl, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cashtowechat, "field 'btn_cashtowechat' and method 'onViewClicked'");
    target.btn_cashtowechat = finder.castView(view, R.id.btn_cashtowechat, "field 'btn_cashtowechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.ibtn_back = null;
    target.btn_cashtowechat = null;
  }
}

/*
 * Connects the nickname settings screen to its layout. bind looks up the nickname field, save
 * button and counter text by id, casts each one and stores it on the target, and sends save-button
 * clicks to the target's onClick. unbind clears the same three fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ClearEditText;
import com.lemon.acctoutiao.tools.ZCButton;

public class SettingsNickActivity$$ViewBinder<T extends SettingsNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every bound view must exist.
    view = finder.findRequiredView(source, R.id.et_nick, "field 'nickNameTV'");
    target.nickNameTV = finder.<ClearEditText>castView(view, R.id.et_nick, "field 'nickNameTV'");
    view = finder.findRequiredView(source, R.id.btn_nick_save, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.<ZCButton>castView(view, R.id.btn_nick_save, "field 'saveBtn'");
    // The debouncing listener drops quick repeat taps, so a burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.max_num_tv, "field 'maxTv'");
    target.maxTv = finder.<TextView>castView(view, R.id.max_num_tv, "field 'maxTv'");
  }

  @Override public void unbind(T target) {
    target.nickNameTV = null;
    target.saveBtn = null;
    target.maxTv = null;
  }
}

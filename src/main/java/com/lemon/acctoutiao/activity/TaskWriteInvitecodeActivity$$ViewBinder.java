/*
 * Connects TaskWriteInvitecodeActivity's layout to its fields. bind assigns the back button, the
 * invite code text field and the submit button, then routes clicks on the two buttons to the
 * target's onViewClicked through debouncing listeners. unbind clears all three fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class TaskWriteInvitecodeActivity$$ViewBinder<T extends TaskWriteInvitecodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets no listener; only the back and submit buttons reach onViewClicked.
    view = finder.findRequiredView(source, R.id.et_wiritecode, "field 'et_wiritecode'");
    target.et_wiritecode = finder.castView(view, R.id.et_wiritecode, "field 'et_wiritecode'");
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
    target.ibtn_back = null;
    target.et_wiritecode = null;
    target.btn_cashtowechat = null;
  }
}

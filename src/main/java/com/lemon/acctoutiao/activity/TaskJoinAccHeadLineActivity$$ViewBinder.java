/*
 * Binds the tip, account and QR code views of TaskJoinAccHeadLineActivity, and sends debounced
 * clicks on btn_wechat_go to onViewClicked; unbind nulls the three fields. Its type bound also
 * admits TaskJoinAccAttentionActivity, which inherits the same layout and fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class TaskJoinAccHeadLineActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.TaskJoinAccHeadLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wechat_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_wechat_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_wechat_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_wechat_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.iv_wechat_qrcode, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_wechat_qrcode, "field 'ivQrCode'");
    // The go button has no field; only its click listener is set, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.btn_wechat_go, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTip = null;
    target.tvAccount = null;
    target.ivQrCode = null;
  }
}

/*
 * Binds the two TextViews that BindSocialAccountActivity uses to show and change its WeChat
 * binding. The bind button calls onViewClicked through a debounced listener, which drops a repeat
 * tap made before the first is handled, so one tap starts one bind or unbind. unbind clears both
 * fields but leaves the listener on the view.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * Binds the WeChat state text and the bind/unbind button, whose clicks go to onViewClicked.
 */
public class BindSocialAccountActivity$$ViewBinder<T extends BindSocialAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_wx_state, "field 'wxStateTv'");
        target.wxStateTv = finder.<TextView>castView(view, R.id.tv_wx_state, "field 'wxStateTv'");
        view = finder.findRequiredView(source, R.id.tv_wx_bind, "field 'wxBindTv' and method 'onViewClicked'");
        target.wxBindTv = finder.<TextView>castView(view, R.id.tv_wx_bind, "field 'wxBindTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.wxStateTv = null;
        target.wxBindTv = null;
    }
}

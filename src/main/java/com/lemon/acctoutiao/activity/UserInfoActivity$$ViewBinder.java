/*
 * Attaches UserInfoActivity's views through ButterKnife. The three fields are filled first and the
 * two click listeners are attached after them. Every lookup is required, so a missing id stops the
 * bind with the field or method name in its message. unbind clears the three fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CircleImageView;

/**
 * Binds the portrait, nickname and phone views; the portrait and nickname rows go to
 * onViewClicked.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_info_head, "field 'headImg'");
        // castView checks the found view against CircleImageView and fails with the field
        // description if the layout uses another view type.
        target.headImg = finder.<CircleImageView>castView(view, R.id.user_info_head, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.user_info_nick, "field 'nickTv'");
        target.nickTv = finder.<TextView>castView(view, R.id.user_info_nick, "field 'nickTv'");
        view = finder.findRequiredView(source, R.id.user_info_phone, "field 'phoneTv'");
        target.phoneTv = finder.<TextView>castView(view, R.id.user_info_phone, "field 'phoneTv'");
        // The clickable targets are the row containers user_info_head_ll and user_info_nick_ll,
        // not the portrait and nickname views bound above. onViewClicked switches on these
        // container ids.
        view = finder.findRequiredView(source, R.id.user_info_head_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_info_nick_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the three view fields; the click listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.nickTv = null;
        target.phoneTv = null;
    }
}

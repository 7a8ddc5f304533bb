/*
 * bind finds logout_account_ll in source, failing during bind if the layout lacks it, and attaches
 * a debounced listener that calls the target's onViewClicked.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * Routes clicks on the account-removal row to onViewClicked.
 */
public class OtherSettingActivity$$ViewBinder<T extends OtherSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.logout_account_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * No field was bound, so there is nothing to clear, and the listener stays on the view.
     */
    @Override
    public void unbind(T target) {
    }
}

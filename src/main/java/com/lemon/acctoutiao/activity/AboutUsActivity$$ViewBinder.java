/*
 * Connects AboutUsActivity to its layout: bind looks up the version text by id into versionTv and
 * puts a debounced listener on both agreement rows. Each row calls onViewClicked with the clicked
 * view, so the activity can switch on its id. unbind clears versionTv only.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * Binds the version text and routes clicks on both agreement rows to onViewClicked.
 */
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming "field 'versionTv'" when the id is missing,
        // so a layout change shows up as soon as bind runs.
        view = finder.findRequiredView(source, R.id.about_us_version, "field 'versionTv'");
        target.versionTv = finder.<TextView>castView(view, R.id.about_us_version, "field 'versionTv'");
        view = finder.findRequiredView(source, R.id.about_us_agreement_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.about_us_privacy_ll, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.versionTv = null;
    }
}

/*
 * ButterKnife view binder for SubmitMobileActivity: bind looks up four required views in the given
 * source, casts them into the target's fields, and routes clicks on the code text view and the OK
 * button to target.onClick. unbind nulls those four fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class SubmitMobileActivity$$ViewBinder<T extends SubmitMobileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_submitmobile_code, "field 'tv_code' and method 'onClick'");
        target.tv_code = finder.castView(view, R.id.tv_submitmobile_code, "field 'tv_code'");
        // The debouncing listener collapses rapid repeated clicks before forwarding one to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_submitmobile_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_submitmobile_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_submitmobile_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_submitmobile_code, "field 'et_code'");
        view = finder.findRequiredView(source, R.id.btn_submitmobile_ok, "field 'btn_ok' and method 'onClick'");
        target.btn_ok = finder.castView(view, R.id.btn_submitmobile_ok, "field 'btn_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind are not removed
        // from the views.
        target.tv_code = null;
        target.et_phone = null;
        target.et_code = null;
        target.btn_ok = null;
    }
}

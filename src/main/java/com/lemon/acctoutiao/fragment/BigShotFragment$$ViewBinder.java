/*
 * Binds the big-shot fragment's layout views to its fields and click handler. bind finds each
 * required view by id, casts it where the field type needs it, and stores it on the target. It
 * also sends clicks on the publish button and the search icon to onViewClicked through a
 * debouncing listener. unbind clears the stored fields.
 */
package com.lemon.acctoutiao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BigShotFragment$$ViewBinder<T extends BigShotFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error ButterKnife raises when the id is
        // missing from the inflated layout.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.pbulic_loading_ll, "field 'loadingLl'");
        target.loadingLl = finder.castView(view, R.id.pbulic_loading_ll, "field 'loadingLl'");
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.btn_punblish, "field 'publishBtn' and method 'onViewClicked'");
        // The field is a plain View, so no cast is needed here.
        target.publishBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.post_system_bar, "field 'systemBar'");
        target.systemBar = view;
        // The search icon is never stored; it only gets a click listener, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay attached to the views themselves.
        target.recyclerview = null;
        target.loadingLl = null;
        target.smartRefreshLayout = null;
        target.llRoot = null;
        target.publishBtn = null;
        target.systemBar = null;
    }
}

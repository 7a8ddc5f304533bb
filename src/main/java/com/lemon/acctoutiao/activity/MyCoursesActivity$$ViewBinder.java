/*
 * Binds the course list activity's views. bind looks up the views with ids recyclerview and
 * no_message in source and stores them in the target's recyclerview and noMessage fields, and
 * unbind clears both fields so the target no longer holds them.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

public class MyCoursesActivity$$ViewBinder<T extends com.lemon.acctoutiao.activity.MyCoursesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.no_message, "field 'noMessage'");
        target.noMessage = finder.castView(view, R.id.no_message, "field 'noMessage'");
    }

    /**
     * This must run after bind; afterwards the target's view fields are null until bind is called
     * again.
     */
    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.noMessage = null;
    }
}

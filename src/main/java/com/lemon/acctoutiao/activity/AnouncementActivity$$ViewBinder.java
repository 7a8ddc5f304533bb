/*
 * Binds AnouncementActivity's announcement TextView by id into contentTv. bind throws an exception
 * naming the field if the layout lacks the id, and unbind sets contentTv back to null.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;

/**
 * Binds the announcement text.
 */
public class AnouncementActivity$$ViewBinder<T extends AnouncementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.anouncement_content, "field 'contentTv'");
        target.contentTv = finder.<TextView>castView(view, R.id.anouncement_content, "field 'contentTv'");
    }

    @Override
    public void unbind(T target) {
        target.contentTv = null;
    }
}

/*
 * Connects a MyMessageActivity to the views in its inflated layout. bind looks up each view id in
 * `source` through the ButterKnife Finder and casts it into the matching field of the target. It
 * also routes clicks on the cancel, edit, select, clear and delete views to the target's single
 * onClick(View) method. unbind later sets every one of those fields back to null. bind must
 * therefore run after the layout exists and before the activity touches any bound field.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * The type parameter lets one binder serve MyMessageActivity and any subclass of it, since the
 * only members it touches are the shared package-visible fields and onClick.
 */
public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding follows a fixed pattern for all nineteen fields: find the required view, cast it to
     * the field's declared type, and add a click listener where the target handles clicks.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, so each setOnClickListener call below applies
        // to the view found just before it.
        View view;
        // findRequiredView fails immediately with an exception if the id is not in the layout; the
        // quoted text is only used to name the field (and method) in that error message.
        view = finder.findRequiredView(source, R.id.public_back, "field 'publicBack'");
        // castView converts the found View to the field's type; a layout widget of a different
        // class makes this cast fail at bind time instead of later.
        target.publicBack = finder.castView(view, R.id.public_back, "field 'publicBack'");
        view = finder.findRequiredView(source, R.id.topic_cancel, "field 'topicCancel' and method 'onClick'");
        target.topicCancel = finder.castView(view, R.id.topic_cancel, "field 'topicCancel'");
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled, which stops a double tap from firing an action such as a server request
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view sends its clicks to the same onClick, which tells them
                // apart by calling view.getId().
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.public_title, "field 'publicTitle'");
        target.publicTitle = finder.castView(view, R.id.public_title, "field 'publicTitle'");
        view = finder.findRequiredView(source, R.id.topic_edit, "field 'topicEdit' and method 'onClick'");
        target.topicEdit = finder.castView(view, R.id.topic_edit, "field 'topicEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topic_select, "field 'topicSelect' and method 'onClick'");
        target.topicSelect = finder.castView(view, R.id.topic_select, "field 'topicSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topic_listview, "field 'topicListview'");
        target.topicListview = finder.castView(view, R.id.topic_listview, "field 'topicListview'");
        view = finder.findRequiredView(source, R.id.topic_clear, "field 'topicClear' and method 'onClick'");
        target.topicClear = finder.castView(view, R.id.topic_clear, "field 'topicClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topic_delete, "field 'topicDelete' and method 'onClick'");
        target.topicDelete = finder.castView(view, R.id.topic_delete, "field 'topicDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here on are only assigned to fields and get no listener; the activity
        // drives them itself, for example the refresh button gets its own listener in init.
        view = finder.findRequiredView(source, R.id.topic_bottom_rl, "field 'topicBottomRl'");
        target.topicBottomRl = finder.castView(view, R.id.topic_bottom_rl, "field 'topicBottomRl'");
        view = finder.findRequiredView(source, R.id.pub_refresh_error, "field 'pubRefreshError'");
        target.pubRefreshError = finder.castView(view, R.id.pub_refresh_error, "field 'pubRefreshError'");
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = finder.castView(view, R.id.top, "field 'top'");
        view = finder.findRequiredView(source, R.id.noMessageImage, "field 'noMessageImage'");
        target.noMessageImage = finder.castView(view, R.id.noMessageImage, "field 'noMessageImage'");
        view = finder.findRequiredView(source, R.id.noMessageText, "field 'noMessageText'");
        target.noMessageText = finder.castView(view, R.id.noMessageText, "field 'noMessageText'");
        view = finder.findRequiredView(source, R.id.goToSee, "field 'goToSee'");
        target.goToSee = finder.castView(view, R.id.goToSee, "field 'goToSee'");
        view = finder.findRequiredView(source, R.id.noMessage, "field 'noMessage'");
        target.noMessage = finder.castView(view, R.id.noMessage, "field 'noMessage'");
        view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
        target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
        view = finder.findRequiredView(source, R.id.loadCurrent, "field 'loadCurrent'");
        target.loadCurrent = finder.castView(view, R.id.loadCurrent, "field 'loadCurrent'");
        view = finder.findRequiredView(source, R.id.proBarLine, "field 'proBarLine'");
        target.proBarLine = finder.castView(view, R.id.proBarLine, "field 'proBarLine'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Sets each bound field back to null so the activity stops holding references to its views
     * after it is unbound.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound; the order does not matter, but
        // every field that bind sets has to appear here.
        target.publicBack = null;
        target.topicCancel = null;
        target.publicTitle = null;
        target.topicEdit = null;
        target.topicSelect = null;
        target.topicListview = null;
        target.topicClear = null;
        target.topicDelete = null;
        target.topicBottomRl = null;
        target.pubRefreshError = null;
        target.top = null;
        target.noMessageImage = null;
        target.noMessageText = null;
        target.goToSee = null;
        target.noMessage = null;
        target.progressBar2 = null;
        target.loadCurrent = null;
        target.proBarLine = null;
        target.refreshLayout = null;
    }
}

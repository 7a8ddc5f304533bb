/*
 * Connects CommentActivity's fields to views in its layout. bind finds each required view by id in
 * the source, casts it where the field has a view type, and stores it on the target. It also sends
 * publish-button clicks to target.onClick through a debouncing listener. unbind sets the same six
 * fields back to null.
 */
package com.lemon.acctoutiao.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the inflated
        // layout, so each of these ids must exist there.
        view = finder.findRequiredView(source, R.id.comment_rootview, "field 'rootView'");
        target.rootView = view;
        view = finder.findRequiredView(source, R.id.comment_recyclerivew, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.comment_recyclerivew, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.comment_input_view, "field 'input'");
        target.input = finder.castView(view, R.id.comment_input_view, "field 'input'");
        view = finder.findRequiredView(source, R.id.comment_publish_btn, "field 'publishBtn' and method 'onClick'");
        target.publishBtn = finder.castView(view, R.id.comment_publish_btn, "field 'publishBtn'");
        // Only the publish button gets a listener from this binder; the debouncing base class
        // drops repeat taps that come in quick succession before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_bottom_pan, "field 'publishPan'");
        target.publishPan = view;
        view = finder.findRequiredView(source, R.id.public_back, "field 'back'");
        target.back = view;
    }

    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.recyclerView = null;
        target.input = null;
        target.publishBtn = null;
        target.publishPan = null;
        target.back = null;
    }
}

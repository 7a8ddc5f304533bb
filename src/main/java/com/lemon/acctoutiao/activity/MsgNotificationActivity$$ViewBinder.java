/*
 * Finds each view of the notification screen by id. The five views that have fields are cast and
 * stored in the activity. Four views get a debouncing click listener that forwards the clicked
 * view to onViewClicked, which switches on its id. The read and delete actions have listeners but
 * no fields, since the activity only needs their clicks. unbind nulls the five fields; the
 * listeners stay on their views.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

/**
 * Binds the edit button of the title bar, the list, the empty text and the edit bar; the edit
 * button and the three bar actions go to onViewClicked.
 */
public class MsgNotificationActivity$$ViewBinder<T extends MsgNotificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // public_sub_title is the title bar's subtitle view, which the activity labels 编辑 and uses
        // as the edit-mode toggle.
        view = finder.findRequiredView(source, R.id.public_sub_title, "field 'editTv' and method 'onViewClicked'");
        target.editTv = finder.<TextView>castView(view, R.id.public_sub_title, "field 'editTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list, the empty text and the bottom bar get no click listener here; only their
        // references are stored.
        view = finder.findRequiredView(source, R.id.msg_notification_lv, "field 'listView'");
        target.listView = finder.<ListView>castView(view, R.id.msg_notification_lv, "field 'listView'");
        view = finder.findRequiredView(source, R.id.msg_notification_empty, "field 'emptyTv'");
        target.emptyTv = finder.<TextView>castView(view, R.id.msg_notification_empty, "field 'emptyTv'");
        view = finder.findRequiredView(source, R.id.msg_notification_bottom, "field 'bottomLl'");
        target.bottomLl = finder.<LinearLayout>castView(view, R.id.msg_notification_bottom, "field 'bottomLl'");
        view = finder.findRequiredView(source, R.id.msg_notification_select, "field 'selectTv' and method 'onViewClicked'");
        target.selectTv = finder.<TextView>castView(view, R.id.msg_notification_select, "field 'selectTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Read and delete are looked up only for their clicks; a missing view still fails the
        // bind, just as for the fields.
        view = finder.findRequiredView(source, R.id.msg_notification_read, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.msg_notification_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.editTv = null;
        target.listView = null;
        target.emptyTv = null;
        target.bottomLl = null;
        target.selectTv = null;
    }
}

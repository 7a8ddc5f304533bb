/*
 * Connects a CourtNoticeActivity to its layout: bind finds each required view by id and casts six
 * text views and the back button into the activity's fields. It sends clicks on the back button
 * and the title view to onViewClicked through debouncing listeners, and unbind clears the stored
 * fields.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class CourtNoticeActivity$$ViewBinder<T extends CourtNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is stored and given a listener from a single lookup; if the id is absent
        // from the layout, the lookup fails with this description in its message.
        view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
        target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_party2, "field 'tvParty2'");
        target.tvParty2 = finder.castView(view, R.id.tv_party2, "field 'tvParty2'");
        view = finder.findRequiredView(source, R.id.tv_bltntype, "field 'tvBltntype'");
        target.tvBltntype = finder.castView(view, R.id.tv_bltntype, "field 'tvBltntype'");
        view = finder.findRequiredView(source, R.id.tv_publishdate, "field 'tvPublishdate'");
        target.tvPublishdate = finder.castView(view, R.id.tv_publishdate, "field 'tvPublishdate'");
        view = finder.findRequiredView(source, R.id.tv_party1, "field 'tvParty1'");
        target.tvParty1 = finder.castView(view, R.id.tv_party1, "field 'tvParty1'");
        view = finder.findRequiredView(source, R.id.tv_courtcode, "field 'tvCourtcode'");
        target.tvCourtcode = finder.castView(view, R.id.tv_courtcode, "field 'tvCourtcode'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // The title view is looked up only to receive the click listener and is not stored in a
        // field.
        view = finder.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.ibtnBack = null;
        target.tvParty2 = null;
        target.tvBltntype = null;
        target.tvPublishdate = null;
        target.tvParty1 = null;
        target.tvCourtcode = null;
        target.tvContent = null;
    }
}

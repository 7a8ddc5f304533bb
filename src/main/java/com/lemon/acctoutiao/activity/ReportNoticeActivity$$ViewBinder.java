/*
 * Connects ReportNoticeActivity's ten text fields to the views of its layout and forwards clicks
 * on the back button and the title to its onViewClicked. Each field is found by id as a required
 * view and cast to its declared type. The two clickable views are looked up only to attach
 * listeners and are not stored. unbind clears the ten fields but leaves both listeners in place.
 */
package com.lemon.acctoutiao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lemon.acctoutiao.R;

public class ReportNoticeActivity$$ViewBinder<T extends ReportNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw at bind time instead of leaving the field
        // null; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_case_reason, "field 'tvCaseReason'");
        target.tvCaseReason = finder.castView(view, R.id.tv_case_reason, "field 'tvCaseReason'");
        view = finder.findRequiredView(source, R.id.tv_case_no, "field 'tvCaseNo'");
        target.tvCaseNo = finder.castView(view, R.id.tv_case_no, "field 'tvCaseNo'");
        view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
        view = finder.findRequiredView(source, R.id.tv_plaintiff, "field 'tvPlaintiff'");
        target.tvPlaintiff = finder.castView(view, R.id.tv_plaintiff, "field 'tvPlaintiff'");
        view = finder.findRequiredView(source, R.id.tv_defendant, "field 'tvDefendant'");
        target.tvDefendant = finder.castView(view, R.id.tv_defendant, "field 'tvDefendant'");
        view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
        target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
        view = finder.findRequiredView(source, R.id.tv_contractors, "field 'tvContractors'");
        target.tvContractors = finder.castView(view, R.id.tv_contractors, "field 'tvContractors'");
        view = finder.findRequiredView(source, R.id.tv_judge, "field 'tvJudge'");
        target.tvJudge = finder.castView(view, R.id.tv_judge, "field 'tvJudge'");
        view = finder.findRequiredView(source, R.id.tv_courtroom, "field 'tvCourtroom'");
        target.tvCourtroom = finder.castView(view, R.id.tv_courtroom, "field 'tvCourtroom'");
        view = finder.findRequiredView(source, R.id.tv_court, "field 'tvCourt'");
        target.tvCourt = finder.castView(view, R.id.tv_court, "field 'tvCourt'");
        // The back button is fetched only for its listener; no field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        // Filters a repeat click that arrives before the previous one has been handled, then calls
        // onViewClicked on the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title shares the same target method, which tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same ten fields that bind set; the activity must not touch these views
        // afterwards.
        target.tvCaseReason = null;
        target.tvCaseNo = null;
        target.tvStartDate = null;
        target.tvPlaintiff = null;
        target.tvDefendant = null;
        target.tvPerson = null;
        target.tvContractors = null;
        target.tvJudge = null;
        target.tvCourtroom = null;
        target.tvCourt = null;
    }
}

/*
 * Shows one report record, passed in the intent under "content", as read-only text. onCreate sets
 * the layout, binds the views, reads the record, and fills every field once in initView. The back
 * button closes the screen.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.ReportData;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.DateUtils;

public class ReportNoticeActivity extends BaseActivity {
    @Bind(R.id.tv_case_reason)
    TextView tvCaseReason;
    @Bind(R.id.tv_case_no)
    TextView tvCaseNo;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_plaintiff)
    TextView tvPlaintiff;
    @Bind(R.id.tv_defendant)
    TextView tvDefendant;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_contractors)
    TextView tvContractors;
    @Bind(R.id.tv_judge)
    TextView tvJudge;
    @Bind(R.id.tv_courtroom)
    TextView tvCourtroom;
    @Bind(R.id.tv_court)
    TextView tvCourt;
    private ReportData.Report report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_notice);
        ButterKnife.bind(this);

        // The extra must be a non-null ReportData.Report, because initView reads its fields
        // directly.
        report = (ReportData.Report) getIntent().getSerializableExtra("content");
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report_notice;
    }

    private void initView() {
        // Blank or null text fields fall back to Constants.Empty, so no row is left empty.
        tvCaseReason.setText(TextUtils.isEmpty(report.caseReason) ? Constants.Empty : report.caseReason);
        tvCaseNo.setText(TextUtils.isEmpty(report.caseNo) ? Constants.Empty : report.caseNo);
        // A start date of 0 counts as none and also shows Constants.Empty; any other value is
        // formatted by DateUtils.getDate.
        tvStartDate.setText(report.startDate == 0 ? Constants.Empty : DateUtils.getDate(report.startDate));
        // Plaintiff and defendant are shown as given, with no fallback.
        tvPlaintiff.setText(report.strPlaintiff);
        tvDefendant.setText(report.strDefendant);
        tvPerson.setText(TextUtils.isEmpty(report.person) ? Constants.Empty : report.person);
        tvContractors.setText(TextUtils.isEmpty(report.contractors) ? Constants.Empty : report.contractors);

        tvJudge.setText(TextUtils.isEmpty(report.judge) ? Constants.Empty : report.judge);
        tvCourt.setText(TextUtils.isEmpty(report.courtroom) ? Constants.Empty : report.courtroom);
        tvCourtroom.setText(TextUtils.isEmpty(report.court) ? Constants.Empty : report.court);
    }

    @OnClick({R.id.ibtn_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            // Title taps reach here but do nothing.
            case R.id.tv_title:
                break;
        }
    }
}

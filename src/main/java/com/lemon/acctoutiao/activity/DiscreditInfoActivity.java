/*
 * Shows one record passed in through the intent extra "content" as a Serializable
 * DiscreditData.Discredit, copying its fields into the text views once in onCreate. Only the back
 * button acts when tapped, closing the screen.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.DiscreditData;
import com.lemon.acctoutiao.tools.DateUtils;

public class DiscreditInfoActivity extends BaseActivity {
    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.tv_iname)
    TextView tvIname;
    @Bind(R.id.tv_cardnum)
    TextView tvCardnum;
    @Bind(R.id.tv_areaname)
    TextView tvAreaname;
    @Bind(R.id.tv_regdate)
    TextView tvRegdate;
    @Bind(R.id.tv_publishdate)
    TextView tvPublishdate;
    @Bind(R.id.tv_gistunit)
    TextView tvGistunit;
    @Bind(R.id.tv_courtname)
    TextView tvCourtname;
    @Bind(R.id.tv_gistid)
    TextView tvGistid;
    @Bind(R.id.tv_casecode)
    TextView tvCasecode;
    @Bind(R.id.tv_duty)
    TextView tvDuty;
    @Bind(R.id.tv_performance)
    TextView tvPerformance;
    private DiscreditData.Discredit discredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discredit_info);
        // Binding here fills the annotated fields before they are used below.
        ButterKnife.bind(this);

        // The intent must carry this extra; without it discredit is null and the first setText
        // throws.
        discredit = (DiscreditData.Discredit) getIntent().getSerializableExtra("content");
        tvIname.setText(discredit.iname);
        tvCardnum.setText(discredit.cardnum);
        tvAreaname.setText(discredit.areaname);
        // Only the registration date is reformatted through DateUtils.getYearMonthDay; the publish
        // date is shown as received.
        tvRegdate.setText(DateUtils.getYearMonthDay(discredit.regdate));
        tvPublishdate.setText(discredit.publishdate);
        tvGistid.setText(discredit.gistid);
        tvGistunit.setText(discredit.gistunit);
        tvCourtname.setText(discredit.courtname);
        tvCasecode.setText(discredit.casecode);
        tvDuty.setText(discredit.duty);
        tvPerformance.setText(discredit.performance);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_discredit_info;
    }

    /**
     * tv_title is wired to this handler too but has no case, so a tap on it does nothing.
     */
    @OnClick({R.id.ibtn_back, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }
}

/*
 * Shows one court announcement passed in through the intent: onCreate sets the layout and binds
 * the views, then copies the announcement's parties, type, publish date, court code and content
 * into text views; the back button closes the screen.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.AnnouncementData;

/**
 * 开庭通知&庭审公告
 */
public class CourtNoticeActivity extends BaseActivity {

    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.tv_party2)
    TextView tvParty2;
    @Bind(R.id.tv_bltntype)
    TextView tvBltntype;
    @Bind(R.id.tv_publishdate)
    TextView tvPublishdate;
    @Bind(R.id.tv_party1)
    TextView tvParty1;
    @Bind(R.id.tv_courtcode)
    TextView tvCourtcode;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private AnnouncementData.Announcement announcement;

    @Override
    protected int getLayout() {
        return R.layout.activity_court_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_notice);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The extra under "content" must hold an Announcement, and its fields are read directly,
        // so the screen depends on it being present.
        announcement = (AnnouncementData.Announcement) intent.getSerializableExtra("content");
        tvParty2.setText(announcement.party2);
        tvParty1.setText(announcement.party1);
        tvBltntype.setText(announcement.bltntype);
        tvPublishdate.setText(announcement.publishdate);
        tvCourtcode.setText(announcement.courtcode);
        tvContent.setText(announcement.content);
    }

    @OnClick({R.id.ibtn_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // The title view is routed here too but matches no case, so only the back button has an
        // effect.
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }
}

/*
 * Shows one notification's title, time and content, read from intent extras of the same names.
 * onCreate binds the views, reads the extras and fills the text views; the back button closes the
 * screen.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;

public class MsgNotificationDetailActivity extends BaseActivity {

    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    TextView content;

    String titleS;
    String timeS;
    String contentS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before getIntentData, because setViewData writes into these views.
        ButterKnife.bind(this);
        getIntentData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_notification_detail;
    }

    /**
     * Stores the three extras and then pushes them into the views straight away.
     */
    public void getIntentData() {
        Intent it = getIntent();
        titleS = it.getStringExtra("title");
        timeS = it.getStringExtra("time");
        contentS = it.getStringExtra("content");
        setViewData();
    }

    public void setViewData() {
        // An absent extra leaves that view's layout text unchanged instead of showing null.
        if (timeS != null) {
            time.setText(timeS);
        }
        if (titleS != null) {
            title.setText(titleS);
        }
        if (contentS != null) {
            content.setText(contentS);
        }
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        finish();
    }
}

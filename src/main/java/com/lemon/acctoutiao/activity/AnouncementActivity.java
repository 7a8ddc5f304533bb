package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;

/**
 * 公告: the forum bar's announcement, opened from its row in PostListFragment. The extra
 * "anouncement" is HTML, shown as the list row shows it, only in full.
 */
public class AnouncementActivity extends BaseActivity {
    @Bind(R.id.anouncement_content)
    TextView contentTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_anouncement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("公告");
        String anouncement = getIntent().getStringExtra("anouncement");
        if (!TextUtils.isEmpty(anouncement)) {
            contentTv.setText(Html.fromHtml(anouncement));
        }
    }
}

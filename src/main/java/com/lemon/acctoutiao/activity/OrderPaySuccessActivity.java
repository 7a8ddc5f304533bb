/*
 * Shows the result screen after an order is paid. init reads kind, product id, order number and
 * product name from the launching intent, and uses kind to show either the titled explanation
 * layout or lyt_1. The start button opens the video course screen for kind 1030 and the
 * order-detail web page for any other kind. Every click path finishes this screen, and back
 * navigation goes to MyCoursesActivity with RESULT_OK.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Logger;

public class OrderPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lyt_1)
    LinearLayout lyt_1;
    @Bind(R.id.tv_2)
    View tv2;
    private int kind;//课程类型
    private int orderSn;//订单sn
    private int prodid;//产品id
    private String prodname;//产品名字

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.orderpaysuccess_activity;
    }

    private void init() {
        Intent intent = getIntent();
        // Missing int extras default to 0 and a missing prodname gives null, so with no extras the
        // else branch below is taken.
        kind = intent.getIntExtra("kind", 0);
        prodid = intent.getIntExtra("prodid", 0);
        orderSn = intent.getIntExtra("orderSn", 0);
        prodname = intent.getStringExtra("prodname");
        // Kinds 1020 and 1040 get the explanation layout: the title is set and shown, tv2 is shown
        // and lyt_1 is hidden. Any other kind, including the default 0, gets the reverse.
        if (kind == 1020 || kind == 1040) {
            tv_title.setText("说明");
            tv_title.setVisibility(View.VISIBLE);
            lyt_1.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
            lyt_1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        }

    }

    public void intentOrderDetail() {
        Intent intent = new Intent(this, DetailActivity.class);
        // The order number is appended directly after Config.OrderCourseDetailUrl, so that URL
        // must end where the order value belongs. For example, orderSn 5 and prodid 7 give the
        // base URL followed by "5&productId=7".
        intent.putExtra("url", Config.OrderCourseDetailUrl + orderSn + "&productId=" + prodid);
        Logger.e(TAG, "intentOrderDetail: " + Config.OrderCourseDetailUrl + orderSn + "&productId=" + prodid);
        intent.putExtra("titlestyle", 3);
        intent.putExtra("title", "订单详情");
        intent.putExtra("fromclass", 1);
        startActivity(intent);
        // Finishing here removes the pay-success screen from the back stack once the detail page
        // opens.
        finish();
    }

    @Override
    @OnClick({R.id.ibtn_back, R.id.btn_startstudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                clickBack();
                break;
            case R.id.btn_startstudy:
                if (kind == 1030) {//开始学习按钮 视频课程
                    Intent intent = new Intent(this, NewRecordVideoCourseActivity.class);
                    intent.putExtra("prodname", prodname);
                    intent.putExtra("prodid", prodid);
                    intent.putExtra("orderSn", orderSn);
                    startActivity(intent);
                    finish();
                } else {//查看订单详情

                    intentOrderDetail();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        clickBack();
        super.onBackPressed();
    }

    private void clickBack() {
        Intent intent = new Intent(this, MyCoursesActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }
}

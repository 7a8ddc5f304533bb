/*
 * A hub for one tax item. It reads a main TaxQuery and a separate "other" TaxQuery from intent
 * extras, shows three tappable rows, and opens a detail screen for whichever row is tapped. The
 * first two rows are labelled from taxQuery.children at index 0 and 1, so that list needs at least
 * two entries. The third row is labelled from taxOther.shuizhong. The paid and obtain rows open
 * TaxPersonItemActivity with the matching child. The other row opens TaxQueryItemActivity with
 * taxOther.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;

/**
 * 个人所得税
 */
public class TaxPersonActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ibtnBack;
    private RelativeLayout rlPaid;
    private RelativeLayout rlObtain;
    private RelativeLayout rlOther;

    private TextView tvPaidCategory;
    private TextView tvObtainCategory;
    private TextView tvOtherCategory;

    private TaxQuery taxQuery;
    /**
     * A second item, read from Constants.taxOtherItem. It labels the third row and is forwarded
     * unchanged when that row is tapped.
     */
    private TaxQuery taxOther;
    private String TAG = "TaxPersonActivity ";
    private TextView tvTaxTitle;

    /**
     * 跳转到查询
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run before initView, which reads both TaxQuery objects to set texts.
        initIntent();
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_person;
    }


    /**
     * 获取数据
     */
    private void initIntent() {
        taxQuery = (TaxQuery) getIntent().getSerializableExtra(Constants.taxQueryItem);
        taxOther = (TaxQuery) getIntent().getSerializableExtra(Constants.taxOtherItem);
    }

    private void initView() {
        tvTaxTitle = (TextView) findViewById(R.id.tv_tax_title);

        tvTaxTitle.setText(taxQuery.shuizhong);

        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);

        tvPaidCategory = (TextView) findViewById(R.id.tv_paid_category);
        tvObtainCategory = (TextView) findViewById(R.id.tv_obtain_category);
        tvOtherCategory = (TextView) findViewById(R.id.tv_other_category);

        rlPaid = (RelativeLayout) findViewById(R.id.rl_paid);
        rlObtain = (RelativeLayout) findViewById(R.id.rl_obtain);
        rlOther = (RelativeLayout) findViewById(R.id.rl_other);


        ibtnBack.setOnClickListener(this);

        // 其它
        rlOther.setOnClickListener(this);
        // 取得
        rlObtain.setOnClickListener(this);
        // 支付
        rlPaid.setOnClickListener(this);

        // Index 0 backs the paid row and index 1 the obtain row. onClick uses the same indices, so
        // each row's label matches the item it opens.
        tvPaidCategory.setText(taxQuery.children.get(0).shuimu);
        tvObtainCategory.setText(taxQuery.children.get(1).shuimu);
        tvOtherCategory.setText(taxOther.shuizhong);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_back:
                finish();
                break;

            case R.id.rl_paid:
                //已支付
                Logger.i(TAG, "rl_paid");

                // The intent field is reused across clicks; each tap replaces it with a new
                // Intent.
                intent = new Intent(this, TaxPersonItemActivity.class);
                intent.putExtra(Constants.taxQueryItem, taxQuery.children.get(0));
                // Only the paid row sends "which" = 1. The obtain row sends no "which" extra, so
                // the receiving screen sees whatever default it reads.
                intent.putExtra("which", 1);
                startActivity(intent);
                break;

            case R.id.rl_obtain:
                //综合得到
                Logger.i(TAG, "rl_obtain");

                intent = new Intent(this, TaxPersonItemActivity.class);
                intent.putExtra(Constants.taxQueryItem, taxQuery.children.get(1));
                startActivity(intent);
                break;

            case R.id.rl_other:
                //其它事项
                intent = new Intent(this, TaxQueryItemActivity.class);
                // Unlike the other two rows, this one goes to TaxQueryItemActivity and passes the
                // whole taxOther item, not a child.
                intent.putExtra(Constants.taxQueryItem, taxOther);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

/*
 * Lists the child rows of one TaxQuery, titled with its shuizhong. The TaxQuery arrives as the
 * serializable extra under Constants.taxQueryItem. onCreate runs initIntent, initView and initData
 * in that order. initView reads taxQuery for the title and creates the adapter, and initData then
 * gives that adapter taxQuery.children. The back button finishes the screen, and the share button
 * shares the item's own shareurl with a fixed title, description and icon.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaxLandAddAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 土地增值税税率
 */
public class TaxLandAddActivity extends BaseActivity implements View.OnClickListener {

    private TaxLandAddAdapter taxLandAddAdapter;

    private RecyclerView mRecyclerView;

    /**
     * Set once in initIntent. The title, the list data and the share link all read from it.
     */
    private TaxQuery taxQuery;

    private ImageButton ibtnBack;
    private ImageButton ibtnShare;
    private String TAG = "TaxLandAddActivity";
    private TextView tvTaxTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();

        initView();

        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_land_add;
    }

    private void initData() {


        // Depends on initView having already created taxLandAddAdapter and attached it to the
        // RecyclerView.
        taxLandAddAdapter.setData(taxQuery.children);
    }

    private void initView() {
        tvTaxTitle = (TextView) findViewById(R.id.tv_tax_title);

        tvTaxTitle.setText(taxQuery.shuizhong);

        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);

        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter starts empty and is attached now; its rows come later from initData.
        taxLandAddAdapter = new TaxLandAddAdapter();

        mRecyclerView.setAdapter(taxLandAddAdapter);

        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtnShare = (ImageButton) findViewById(R.id.ibtn_share);

        ibtnBack.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
    }

    private void initIntent() {
        taxQuery = (TaxQuery) getIntent().getSerializableExtra(Constants.taxQueryItem);

        Logger.i(TAG, "taxQuery.shuizhong:" + taxQuery.shuizhong);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_back:
                finish();
                break;

            case R.id.ibtn_share:
                String title = "太棒了，这个【税率查询】超好用，快来试试吧！";
                String desc = "超方便！下载示范财务APP，还有更多实用财务工具，让你工作更轻松！";
                // The link comes from the passed TaxQuery, so each tax item opened here shares its
                // own page.
                ShareDialog.shareUrlWithScreenByUrl(this, taxQuery.shareurl, "http://pic.example/PicLibrary/App/Tools/Icon/tool-icon-taxrate.png", title, desc, new ShareState() {
                    @Override
                    public void getShareState(int shareState, SHARE_MEDIA share_media) {

                    }
                });
                break;
        }
    }
}

/*
 * Shows one tax-rate query item passed in the launching Intent. Its name becomes the title, and
 * its children fill a vertical RecyclerView, with back and share buttons in the header. The Intent
 * must carry a serializable TaxQuery under Constants.taxQueryItem. onCreate reads it before
 * building views and loading data, since both depend on it.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaxCarAndShipAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TaxCarAndShipActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ibtnBack;
    private ImageButton ibtnShare;
    /**
     * This private TAG hides any TAG inherited from BaseActivity inside this class and is used
     * only by the log line in initIntent.
     */
    private String TAG = "TaxLandAddActivity";
    private RecyclerView mRecyclerView;
    private TaxCarAndShipAdapter taxCarAndShipAdapter;
    private TextView tvTaxTitle;
    private TaxQuery taxQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: initView reads taxQuery for the title and creates the adapter, and
        // initData needs both. Calling them in another order would dereference null fields.
        initIntent();
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_car_and_ship;
    }

    private void initData() {
        taxCarAndShipAdapter.setData(taxQuery.children);
    }

    private void initView() {
        tvTaxTitle = (TextView) findViewById(R.id.tv_tax_title);
        tvTaxTitle.setText(taxQuery.shuizhong);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        taxCarAndShipAdapter = new TaxCarAndShipAdapter();
        mRecyclerView.setAdapter(taxCarAndShipAdapter);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);//返回
        ibtnShare = (ImageButton) findViewById(R.id.ibtn_share);//分享
        ibtnBack.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
    }

    private void initIntent() {
        // The launching Intent must supply this extra, because the next line and initView
        // dereference taxQuery at once.
        taxQuery = (TaxQuery) getIntent().getSerializableExtra(Constants.taxQueryItem);
        Logger.i(TAG, "taxQuery.shuizhong:" + taxQuery.shuizhong);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_share:
                // Shares the item's own shareurl with a fixed icon, title and description. The
                // callback ignores the reported share state.
                ShareDialog.shareUrlWithScreenByUrl(this,
                        taxQuery.shareurl,
                        "http://img.example/PicLibrary/App/Tools/Icon/tool-icon-taxrate.png",
                        "太棒了，这个【税率查询】超好用，快来试试吧！",
                        "超方便！下载示例账本APP，还有更多实用财务工具，让你工作更轻松！", new ShareState() {
                            @Override
                            public void getShareState(int state, SHARE_MEDIA media) {

                            }
                        });
                break;
        }
    }
}

/*
 * Shows the rows of a single TaxQuery in a vertical RecyclerView: it titles the screen with the
 * TaxQuery's shuizhong and lists its children. The TaxQuery comes from the Constants.taxQueryItem
 * serializable extra. The steps have to run in onCreate's order: initIntent loads taxQuery,
 * initView uses it for the title and builds TaxLandUseAdapter, and initData fills that adapter
 * with taxQuery.children. The toolbar has a back button that finishes the activity. It also has a
 * share button that sends taxQuery.shareurl with fixed texts and icon.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaxLandUseAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 土地使用税税率
 */
public class TaxLandUseActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ibtnBack;
    private TextView tvTaxTitle;

    private RecyclerView mRecyclerView;
    private ImageButton ibtnShare;

    /**
     * The only data source for this screen. The title, the list and the share link are all taken
     * from it.
     */
    private TaxQuery taxQuery;

    private String TAG = "TaxLandUseActivity";

    private TaxLandUseAdapter taxLandUseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();

        initView();

        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_land_use;
    }

    private void initData() {
        // Relies on taxLandUseAdapter created in initView, which is why onCreate calls initData
        // last.
        taxLandUseAdapter.setData(taxQuery.children);
    }

    private void initView() {
        tvTaxTitle = (TextView) findViewById(R.id.tv_tax_title);
        tvTaxTitle.setText(taxQuery.shuizhong);

        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);

        mRecyclerView.setLayoutManager(mLayoutManager);

        // Attached before it has data, so the list is empty until initData supplies the children.
        taxLandUseAdapter = new TaxLandUseAdapter();

        mRecyclerView.setAdapter(taxLandUseAdapter);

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
                // The shared page is the one the passed item names in shareurl, not a fixed link.
                ShareDialog.shareUrlWithScreenByUrl(this, taxQuery.shareurl, "http://pic.example/PicLibrary/App/Tools/Icon/tool-icon-taxrate.png", title, desc, new ShareState() {
                    @Override
                    public void getShareState(int shareState, SHARE_MEDIA share_media) {

                    }
                });
                break;
            default:
                break;
        }
    }
}

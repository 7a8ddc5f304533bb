/*
 * Lists the tax preference categories parsed from a JSON asset bundled with the app, and opens a
 * separate search screen when the search bar is tapped. initView attaches an empty adapter to a
 * vertical list, then initData parses the asset and hands the whole list to the adapter in one
 * call. The back button closes the screen.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaxPreAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxPre;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;

import java.util.List;

public class TaxPreActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private LinearLayout llSearch;
    private ImageButton ibtnBack;
    private String TAG = "TaxPreActivity";
    private TaxPreAdapter taxPreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_pre;
    }

    private void initView() {
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        ibtnBack= (ImageButton) findViewById(R.id.ibtn_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);
        ibtnBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Created before it has any rows; its data arrives afterwards in initData.
        taxPreAdapter = new TaxPreAdapter(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(taxPreAdapter);
    }

    private void initData() {
        String json = CommonUtils.readAssetsJson(TaxPreActivity.this, "TaxPreData");
        // Each element of the JSON array becomes one TaxPre.
        List<TaxPre> taxPreList = GsonUtil.jsonToList(json, TaxPre.class);

        // The parsed list must be non-null here, since size() is called on it before the adapter
        // sees it.
        Logger.i(TAG, "taxPreList.size():" + taxPreList.size());
        taxPreAdapter.setData(taxPreList);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ll_search:
                // The search screen is started on top of this one, so finishing it returns here
                // with this list unchanged.
                Intent intent = new Intent(TaxPreActivity.this,SearchTaxPreActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}

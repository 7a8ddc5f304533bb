/*
 * Lists tax query entries parsed from a bundled JSON asset and opens a separate search screen from
 * the search bar. It follows the same structure as the preference list screen. initView wires the
 * back and search controls and attaches an empty adapter to a vertical list. initData then reads
 * the asset, logs the raw JSON and the parsed size, and passes the list to the adapter.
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
import com.lemon.acctoutiao.adapter.TaxQueryAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;

import java.util.List;

public class TaxQueryActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private LinearLayout llSearch;
    private ImageButton ibtnBack;
    private String TAG = "TaxQueryActivity";
    private TaxQueryAdapter taxQueryAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_query;
    }

    private void initView() {
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        ibtnBack= (ImageButton) findViewById(R.id.ibtn_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);
        ibtnBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Created empty; setData in initData supplies its rows after the RecyclerView is already
        // wired up.
        taxQueryAdapter = new TaxQueryAdapter(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(taxQueryAdapter);
    }

    private void initData() {
        String json = CommonUtils.readAssetsJson(TaxQueryActivity.this, "taxQuery");

        // The whole raw asset text is logged, not just a summary, before parsing.
        Logger.i(TAG, "json:" + json);
        // Parsing produces one TaxQuery per array element, and the list must not be null since its
        // size is logged before it reaches the adapter.
        List<TaxQuery> taxQuerieList = GsonUtil.jsonToList(json, TaxQuery.class);

        Logger.i(TAG, "taxQuerieList.size():" + taxQuerieList.size());
        taxQueryAdapter.setData(taxQuerieList);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ll_search:
                // Search is handled by its own activity rather than by filtering this list in
                // place.
                Intent intent = new Intent(TaxQueryActivity.this,SearchTaxQueryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}

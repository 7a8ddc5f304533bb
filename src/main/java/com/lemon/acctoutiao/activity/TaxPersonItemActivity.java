/*
 * Shows one tax item passed in through the launching Intent. Its title goes in the header, and its
 * rows go into a vertical list whose layout depends on the item's tax id. A fixed note about
 * combined income appears only when the caller supplies a "which" extra other than -1. onCreate
 * reads the Intent first, then builds the views, then fills the adapter, and that order matters
 * because both later steps read addedTax. The back button closes the screen, and the share button
 * shares the item's own share URL.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaxPersonItemAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.AddedTax;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TaxPersonItemActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;

    private ImageButton ibtnBack, ibtnShare;
    private TaxPersonItemAdapter taxPersonItemAdapter;
    private String TAG = "TaxPersonItemActivity ";
    private TextView tvTaxTitle, beizhu, tv_paid;
    /**
     * Set once from the Intent in initIntent and then read by initView, initData and the share
     * handler.
     */
    private AddedTax addedTax;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_person_item;
    }

    private void initData() {

        // The tax id doubles as the adapter's display mode: an id of 2 is passed through as
        // setData(addedTax, 2), while any id other than 1, 2 or 3 leaves the adapter without data
        // and the list empty.
        switch (addedTax.taxId){
            case 1:
                taxPersonItemAdapter.setData(addedTax, 1);
                break;
            case 2:
                taxPersonItemAdapter.setData(addedTax, 2);
                break;
            case 3:
                taxPersonItemAdapter.setData(addedTax, 3);
                break;
            default:
                break;
        }
    }

    private void initView() {
        tvTaxTitle = (TextView) findViewById(R.id.tv_tax_title);
        tvTaxTitle.setText(addedTax.shuimu);

        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is attached empty here and only receives its rows later in initData.
        taxPersonItemAdapter = new TaxPersonItemAdapter();
        mRecyclerView.setAdapter(taxPersonItemAdapter);


        ibtnBack= (ImageButton) findViewById(R.id.ibtn_back);
        ibtnShare = (ImageButton) findViewById(R.id.ibtn_share);
        tv_paid = (TextView) findViewById(R.id.tv_paid);
        tv_paid.setText("全年应税所得=X\n(含税/元)");
        beizhu = (TextView) findViewById(R.id.beizhu);
        beizhu.setText("注：居民个人所得前款第一项至第四项所得（以下称综合所得），按纳税年度合并计算个人所得税；非居民个人取得前款第一项至第四项所得，按月或按次分项计算个人所得税。\n" +
                " （一）工资、薪资所得\n" +
                " （二）劳务报酬所得\n" +
                " （三）稿酬所得\n" +
                " （四）特许权使用费所得");

        ibtnBack.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
        // getIntExtra returns the default -1 when no "which" extra was sent, so the note is hidden
        // both for callers that omit the extra and for callers that pass -1 explicitly.
        if (getIntent().getIntExtra("which", -1) ==-1){
            beizhu.setVisibility(View.GONE);
        }
    }

    private void initIntent(){
        addedTax = (AddedTax) getIntent().getSerializableExtra(Constants.taxQueryItem);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;

            case R.id.ibtn_share:
                // Unlike the preference screens, the shared link comes straight from the item's
                // own shareurl field rather than being built from a code.
                ShareDialog.shareUrlWithScreenByUrl(this, addedTax.shareurl,
                        "http://pic.sample-cloud.example/PicLibrary/App/Tools/Icon/tool-icon-taxrate.png",
                        "太棒了，这个【税率查询】超好用，快来试试吧！",
                        "超方便！下载示例云记账APP，还有更多实用财务工具，让你工作更轻松！", new ShareState() {
                            @Override
                            public void getShareState(int state, SHARE_MEDIA share_media) {

                            }
                        });
                break;
            default:
                break;
        }
    }

}

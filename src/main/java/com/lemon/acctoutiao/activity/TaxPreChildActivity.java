/*
 * Shows the subcategories of one tax preference category passed in through the launching Intent.
 * The category name becomes the title, and its child list is given straight to the adapter when
 * the adapter is created. Sharing builds a link from the category code, so the shared page is tied
 * to the category on screen. The back button closes the screen.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaxPreChildAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxPre;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TaxPreChildActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private LinearLayout llSearch;
    private ImageButton ibtnBack, ibtnShare;
    private String TAG = "TaxPreChildActivity";
    private TaxPreChildAdapter taxPreChildAdapter;
    private TextView tvTaxTitle;
    /**
     * Read from the Intent before initView runs, because initView dereferences it for the title
     * and the child list and the share handler reads its code.
     */
    private TaxPre taxPre;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_pre_child;
    }

    private void initIntent(){
        taxPre = (TaxPre) getIntent().getSerializableExtra(Constants.taxPre);
    }
    private void initView() {
        tvTaxTitle = (TextView) findViewById(R.id.tv_tax_title);
        tvTaxTitle.setText(taxPre.dalei);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The child list is handed over at construction rather than through a setter, so this
        // screen has no separate data-loading step.
        taxPreChildAdapter = new TaxPreChildAdapter(this, taxPre.child);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(taxPreChildAdapter);


        ibtnBack= (ImageButton) findViewById(R.id.ibtn_back);
        ibtnShare = (ImageButton) findViewById(R.id.ibtn_share);
        ibtnBack.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_share:
                // The same URL is logged and then shared; the category code is appended as the
                // daleicode query value.
                Logger.i(TAG, "share_url:" + "https://app1.sample-cloud.example/tool/TaxPre.html?daleicode=" + taxPre.daleicode);
                ShareDialog.shareUrlWithScreenByUrl(this, "https://app1.sample-cloud.example/tool/TaxPre.html?daleicode=" + taxPre.daleicode,
                        "http://pic.sample-cloud.example/PicLibrary/App/Tools/Icon/tool-icon-favourable.png",
                        "太棒了，这个【税收优惠】超好用，快来试试吧！",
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

/*
 * Shows the detail entries of one tax preference subcategory passed in through the launching
 * Intent. It reuses the category screen's layout, sets the subcategory name as the title, and
 * creates the adapter with both the detail list and the subcategory code. Sharing builds a link
 * from that same subcategory code, and the back button closes the screen.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaxPreDetailAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxPre;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TaxPreDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ImageButton ibtnBack, ibtnShare;
    private String TAG = "TaxPreChildActivity";
    private TaxPreDetailAdapter taxPreDetailAdapter;
    private TextView tvTaxTitle;
    /**
     * Holds a nested TaxPre.Child taken from the Intent; initIntent must set it before initView,
     * which reads its name, detail list and code.
     */
    private TaxPre.Child taxPreChild;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    @Override
    protected int getLayout() {
        // Shares its layout with TaxPreChildActivity, so both screens rely on the same view ids:
        // tv_tax_title, rlw_content, ibtn_back and ibtn_share.
        return R.layout.activity_tax_pre_child;
    }

    private void initIntent(){
        taxPreChild = (TaxPre.Child) getIntent().getSerializableExtra(Constants.taxPreChild);
    }

    private void initView() {
        tvTaxTitle = (TextView) findViewById(R.id.tv_tax_title);
        tvTaxTitle.setText(taxPreChild.xiaolei);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The subcategory code is passed along with the details, giving the adapter the same code
        // the share link uses.
        taxPreDetailAdapter = new TaxPreDetailAdapter(this, taxPreChild.detail, taxPreChild.xiaoleicode);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(taxPreDetailAdapter);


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
                // The query parameter here is xiaoleicode, unlike the category screen's daleicode,
                // and its value is the code of the subcategory on screen.
                Logger.i(TAG, "share_url:" + "https://app1.sample-cloud.example/tool/TaxPre.html?xiaoleicode=" + taxPreChild.xiaoleicode);
                ShareDialog.shareUrlWithScreenByUrl(this, "https://app1.sample-cloud.example/tool/TaxPre.html?xiaoleicode=" + taxPreChild.xiaoleicode,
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

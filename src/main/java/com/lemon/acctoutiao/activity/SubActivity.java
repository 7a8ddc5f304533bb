/*
 * Shows a titled list of the entries of one subcategory passed in through the intent, with a back
 * button and a share button. initIntent must run before initView, because initView reads the
 * item's title and detail list.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.SubAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxBookData;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SubActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = "SubActivity";
    private RecyclerView mRecyclerView;
    private TextView tvTitle;
    private ImageButton ibtnBack, ibtnShare;
    private TaxBookData.Item item;

    @Override
    protected int getLayout() {
        return R.layout.activity_sub;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    private void initIntent(){
        // The item arrives as a Serializable extra under Constants.EXTRE_SUB. If the extra is
        // missing, item is null and initView then fails on item.zilei.
        item = (TaxBookData.Item)getIntent().getSerializableExtra(Constants.EXTRE_SUB);
    }

    private void initView() {
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText(item.zilei);
        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);
        ibtnBack = (ImageButton)findViewById(R.id.ibtn_back);
        ibtnShare = (ImageButton)findViewById(R.id.ibtn_share);
        ibtnBack.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is given item.detail directly as its data.
        SubAdapter subCategoryAdapter = new SubAdapter(item.detail, this);
        mRecyclerView.setAdapter(subCategoryAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back and share buttons are registered with this listener; any other id falls to
        // the empty default.
        switch (v.getId()){
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_share:
                // The shared link is the shared base URL followed by the item's code, so each
                // subcategory is shared with its own address. The same string is logged before
                // sharing.
                Logger.i(TAG,"Config.SHARE_SUB_URL + item.zileicode:"+Config.SHARE_SUB_URL + item.zileicode);
                ShareDialog.shareUrlWithScreenByUrl(
                        SubActivity.this,
                        Config.SHARE_SUB_URL + item.zileicode,
                        "http://pic.cloudbooks.example/PicLibrary/App/Tools/Icon/all-in-sub-subjects.png",
                        "太棒了，这个【分录大全】超好用，快来试试吧！",
                        "超方便！下载青橙记账APP，还有更多实用财务工具，让你工作更轻松！",
                        new ShareState() {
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

/*
 * Shows one tax's rate items in a vertical list and lets the user share the query. onCreate reads
 * the TaxQuery passed in the intent, titles the screen with its shuizhong, puts the share icon in
 * the title bar and hands its children to an AddedTaxAdapter. onClick then reacts only to that
 * icon.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.AddedTaxAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 税率查询 of one tax that has no page of its own (for example 其他所得项目 from the personal
 * income tax page): its items with their rates and remarks, and a share button. The tax comes in
 * under Constants.taxQueryItem.
 */
public class TaxQueryItemActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rlw_content)
    RecyclerView mRecyclerView;

    private TaxQuery taxQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This extra must be set, because the title, the list and the later share all read this
        // one object.
        taxQuery = (TaxQuery) getIntent().getSerializableExtra(Constants.taxQueryItem);
        setTitle(taxQuery.shuizhong);
        setSubImg(R.drawable.icon_share_gray);
        // Clicks on the icon arrive in onClick below, which filters them by the title-bar button
        // id.
        subImg.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new AddedTaxAdapter(taxQuery.children));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_query_item;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.public_sub_btn_img) {
            // Shares this tax's own shareurl, with the fixed thumbnail and the two lines of share
            // text.
            ShareDialog.shareUrlWithScreenByUrl(this, taxQuery.shareurl, Config.share_taxQuery_thumbUrl,
                    "太棒了，这个【税率查询】超好用，快来试试吧！",
                    "超方便！下载示范财务APP，还有更多实用财务工具，让你工作更轻松！", new ShareState() {
                        @Override
                        public void getShareState(int state, SHARE_MEDIA share_media) {

                        }
                    });
        }
    }
}

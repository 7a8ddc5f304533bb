package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.Config;

/**
 * 财税工具: the list of tools that Mine opens. Each row opens its tool screen; the tax calendar
 * is the H5 page Config.CanlendarCash in DetailActivity. Company search is started for a result:
 * its 3003 (go and read articles) is passed on to Mine, which switches MainActivity's page.
 */
public class ToolActivity extends BaseActivity {

    /**
     * Request code of the company search; BusinessActivity answers it with result code 3003.
     */
    private static final int REQUEST_BUSINESS = 3003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("财税工具");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tool;
    }

    @OnClick({R.id.tool_personal_tax, R.id.tool_added_tax, R.id.tool_tax_info, R.id.tool_tax_query,
            R.id.tool_tax_pre, R.id.tool_entry_info, R.id.tool_business, R.id.tool_tax_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_personal_tax:
                startActivity(new Intent(this, PersonalTaxCalActivity.class));
                break;
            case R.id.tool_added_tax:
                startActivity(new Intent(this, AddedTaxCalActivity.class));
                break;
            case R.id.tool_tax_info:
                startActivity(new Intent(this, TaxInfoActivity.class));
                break;
            case R.id.tool_tax_query:
                startActivity(new Intent(this, TaxQueryActivity.class));
                break;
            case R.id.tool_tax_pre:
                startActivity(new Intent(this, TaxPreActivity.class));
                break;
            case R.id.tool_entry_info:
                startActivity(new Intent(this, EntryInfoActivity.class));
                break;
            case R.id.tool_business:
                startActivityForResult(new Intent(this, BusinessActivity.class), REQUEST_BUSINESS);
                break;
            case R.id.tool_tax_calendar:
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("url", Config.CanlendarCash);
                intent.putExtra("titlestyle", 1);
                intent.putExtra("title", "办税日历");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The company search's 3003 goes on to Mine with the same extras, and this list closes.
        if (requestCode == REQUEST_BUSINESS && resultCode == 3003) {
            setResult(3003, data);
            finish();
        }
    }
}

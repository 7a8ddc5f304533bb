/*
 * Presents two tax categories, value-added tax and income tax, plus a back button that closes the
 * screen. Tapping either row opens TaxItemActivity and tells it which category to show through the
 * tax_item extra.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.Constants;

/**
 * 税务资料,含有增值税和所得税
 */
public class TaxInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlAaddedTax;
    private RelativeLayout rlInofcorTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The back button has its own anonymous listener, so onClick only receives the two
        // category rows, and its default branch ignores anything else.
        findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_info;
    }

    private void initView() {
        rlAaddedTax = (RelativeLayout) findViewById(R.id.rl_added_tax);//增值税
        rlInofcorTax = (RelativeLayout) findViewById(R.id.rl_inofcor_tax);//所得税

        rlAaddedTax.setOnClickListener(this);
        rlInofcorTax.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_added_tax:
                Intent intent = new Intent(this, TaxItemActivity.class);
                // The row pressed decides the tax_item extra: ADDED_TAX for value-added tax,
                // INOFCOR_TAX for income tax. TaxItemActivity must read the same key.
                intent.putExtra("tax_item", Constants.ADDED_TAX);
                startActivity(intent);
                break;
            case R.id.rl_inofcor_tax:
                // This reuses the intent variable declared in the first case, since all switch
                // cases share one scope. The fresh assignment here is what makes it usable in this
                // branch.
                intent = new Intent(this, TaxItemActivity.class);
                intent.putExtra("tax_item", Constants.INOFCOR_TAX);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}

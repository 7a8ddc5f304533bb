/*
 * Shows a fixed help screen about invoice scanning, with a highlighted notice, three example
 * invoice images and a back button. onCreate calls initView only after super.onCreate, because
 * initView looks up views by id in the content view.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;

public class ScanDeclareActivity extends BaseActivity {
    private ImageButton ibtnBack;
    private ImageView ivInvoiceCorrect, ivInvoiceError1, ivInvoiceError2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_declare;
    }

    private void initView() {
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ivInvoiceCorrect = (ImageView) findViewById(R.id.iv_invoice_correct);
        ivInvoiceError1 = (ImageView) findViewById(R.id.iv_invoice_error1);
        ivInvoiceError2 = (ImageView) findViewById(R.id.iv_invoice_error2);

        TextView tvDeclareContent = (TextView) findViewById(R.id.tv_declare_content);
        // Passes the full declaration text and one phrase from it to CommonUtils.getTextRedLight,
        // and shows the result. The phrase says that only VAT invoices can be checked.
        tvDeclareContent.setText(CommonUtils.getTextRedLight(Constants.scanDeclareContent,"目前只支持增值税发票查验"));

        // Glide loads each bundled drawable into its ImageView and ties the request to this
        // activity's lifecycle.
        Glide.with(this).load(R.drawable.invoice_correct).into(ivInvoiceCorrect);
        Glide.with(this).load(R.drawable.invoice_error1).into(ivInvoiceError1);
        Glide.with(this).load(R.drawable.invoice_error2).into(ivInvoiceError2);

        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only closes this screen and returns to the one below it.
                ScanDeclareActivity.this.finish();
            }
        });

    }
}

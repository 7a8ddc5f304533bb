/*
 * Shows one invoice passed in as JSON. onCreate parses the "invoicejson" extra with Gson and finds
 * the list view, plus text views inside an inflated header and footer. show() then fills them and
 * attaches an InvoiceDetailLvAdapter over the invoice's dlist entries. The "invoiceisadd" extra
 * decides whether the rescan button is turned on. The back button, the rescan button and the
 * system back key each start another activity, so the flow moves on to InvoiceActivity or
 * ScanActivity rather than simply returning.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.InvoiceDetailLvAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.Invoice;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailActivity extends BaseActivity {
    private View footView, headerView;
    private TextView tv_total, tvInvoice, tv_gmf, tv_xsf, tv_fpdm, tv_fphm, tv_kprq;
    private ListView lv;
    private Invoice invoice;
    private ImageButton ibtn_back;
    private ImageView ivInvalid;
    private List<Invoice.DlistEntity> list;
    private InvoiceDetailLvAdapter adapter;
    private SharedPreferences shared;
    private Button btn_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        lv = (ListView) findViewById(R.id.lv_invoicedetail);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Header and footer are inflated without a parent and only join the layout when show()
        // adds them to the list view, so their text views must be looked up on the inflated views,
        // not through this.findViewById.
        headerView = (LinearLayout) inflater.inflate(
                R.layout.header_invicedetail, null);
        footView = (LinearLayout) inflater.inflate(R.layout.foot_invoicedetail,
                null);
        tv_total = (TextView) headerView
                .findViewById(R.id.tv_invoicedetail_total);
        tv_gmf = (TextView) footView.findViewById(R.id.tv_invoicedetail_gmf);
        tvInvoice = (TextView) headerView.findViewById(R.id.tv_invoice);
        tv_xsf = (TextView) footView.findViewById(R.id.tv_invoicedetail_xsf);
        tv_fpdm = (TextView) footView.findViewById(R.id.tv_invoicedetail_fpdm);
        tv_fphm = (TextView) footView.findViewById(R.id.tv_invoicedetail_fphm);
        tv_kprq = (TextView) footView.findViewById(R.id.tv_invoicedetail_kprq);
        ibtn_back = (ImageButton) this
                .findViewById(R.id.ibtn_invoicedetail_back);
        btn_again = (Button) this.findViewById(R.id.btn_invoicedetail_scanagin);
        ivInvalid = (ImageView) this.findViewById(R.id.iv_invalid);
        shared = InvoiceDetailActivity.this.getSharedPreferences(
                "lemonNewsSpName", Context.MODE_PRIVATE);
        // A missing "invoiceisadd" extra reads as false, which leaves the rescan button as the
        // layout defines it.
        Boolean isAdd = getIntent().getBooleanExtra("invoiceisadd", false);
        String json = this.getIntent().getStringExtra("invoicejson");
        invoice = new Invoice();
        Gson gson = new Gson();
        // The "invoicejson" extra must hold a serialized Invoice. Gson returns null for a null
        // string, and show() dereferences invoice straight away.
        invoice = gson.fromJson(json, Invoice.class);
        // show() must run after every view above is found and invoice is parsed, since it writes
        // into all of them.
        this.show();
        if (isAdd == true) {
            btn_again.setVisibility(View.VISIBLE);
            btn_again.setEnabled(true);
        }

        btn_again.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceDetailActivity.this,
                        ScanActivity.class);
                startActivity(intent);
                // Finishing after starting the scanner keeps this detail screen off the back
                // stack, so leaving the scan does not land here again.
                InvoiceDetailActivity.this.finish();
            }
        });
        ibtn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceDetailActivity.this,
                        InvoiceActivity.class);
                startActivity(intent);
                InvoiceDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_detail;
    }

    private void show() {
        tv_total.setText(invoice.getTotallShow());
        tv_gmf.setText(invoice.getGoumaimingcheng());
        tv_xsf.setText(invoice.getXiaoshoufangmingcheng());
        tv_fpdm.setText(invoice.getFpdm());
        tv_fphm.setText(invoice.getFphm());
        tv_kprq.setText(invoice.getKprq());
        tvInvoice.setText(invoice.getFapiaoxinxi());
        // A voidMark of 0 hides the void stamp; any other value, for example 1, shows it.
        if (invoice.getVoidMark() == 0) {
            ivInvalid.setVisibility(View.INVISIBLE);
        } else {
            ivInvalid.setVisibility(View.VISIBLE);
        }
        list = new ArrayList<>();
        list = invoice.getDlist();
        // Header and footer are added before setAdapter, which older ListView versions require.
        // The adapter only supplies the dlist rows, so with three entries the list shows the
        // header, three rows, then the footer.
        lv.addHeaderView(headerView);
        lv.addFooterView(footView);
        adapter = new InvoiceDetailLvAdapter(this, list);
        lv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(InvoiceDetailActivity.this, InvoiceActivity.class);
        startActivity(intent);
        // InvoiceActivity is started first, then the default back handling finishes this screen.
        super.onBackPressed();
    }
}

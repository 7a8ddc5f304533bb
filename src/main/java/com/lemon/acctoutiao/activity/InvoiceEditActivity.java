package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ScanInvoiceBean;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;

import org.json.JSONObject;

/**
 * 发票录入: manual entry of an invoice, opened by ScanActivity from its edit button ("isTimeout"
 * false) or after 15 s without a scan ("isTimeout" true). The fields are put together as the text of
 * an invoice QR code ("01,type,code,number,amount,date,check code,") and checked through the same
 * api/Tools/Tools lookup as a scan. A valid invoice goes back to ScanActivity as result_type 1
 * with the invoice JSON in result_string; any other answer is shown here so the entry can be fixed.
 */
public class InvoiceEditActivity extends BaseActivity {

    @Bind(R.id.tv_invoice_edit_tip)
    TextView tvTip;
    @Bind(R.id.et_invoice_code)
    EditText etCode;
    @Bind(R.id.et_invoice_number)
    EditText etNumber;
    @Bind(R.id.et_invoice_date)
    EditText etDate;
    @Bind(R.id.et_invoice_amount)
    EditText etAmount;
    @Bind(R.id.et_invoice_check_code)
    EditText etCheckCode;
    @Bind(R.id.btn_invoice_check)
    Button btnCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发票录入");
        tvTip.setVisibility(getIntent().getBooleanExtra("isTimeout", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_edit;
    }

    @OnClick(R.id.btn_invoice_check)
    public void onViewClicked(View view) {
        String code = etCode.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        String date = etDate.getText().toString().trim();
        String amount = etAmount.getText().toString().trim();
        String checkCode = etCheckCode.getText().toString().trim();
        if (!code.matches("\\d{10}|\\d{12}")) {
            showShortToast("请输入10位或12位发票代码");
            return;
        }
        if (!number.matches("\\d{8}")) {
            showShortToast("请输入8位发票号码");
            return;
        }
        if (!date.matches("\\d{8}")) {
            showShortToast("请按20200508的格式输入开票日期");
            return;
        }
        if (TextUtils.isEmpty(amount) && TextUtils.isEmpty(checkCode)) {
            showShortToast("请输入不含税金额或校验码后6位");
            return;
        }
        String text = "01," + invoiceType(code) + "," + code + "," + number + "," + amount + "," + date + "," + checkCode + ",";
        showLoading("正在查验...", false);
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/Tools/Tools")
                .put("text", text)
                .setConnectTimeout(15 * 1000)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, ScanInvoiceBean.class);
    }

    /**
     * The invoice kind of the QR text, read from the invoice code: a 10-digit code with 1 or 5 in
     * the 8th place is a special VAT invoice (01), other 10-digit codes are ordinary ones (04); a
     * 12-digit code ending in 11 is an electronic ordinary invoice (10), other 12-digit codes are
     * ordinary ones (04).
     */
    private String invoiceType(String code) {
        if (code.length() == 10) {
            char c = code.charAt(7);
            return (c == '1' || c == '5') ? "01" : "04";
        }
        return code.endsWith("11") ? "10" : "04";
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof ScanInvoiceBean) {
            hindLoading();
            ScanInvoiceBean bean = (ScanInvoiceBean) baseBean;
            if ("001".equals(bean.getState()) && bean.getMsg() != null) {
                Intent intent = new Intent();
                intent.putExtra("result_type", 1);
                intent.putExtra("result_string", GsonUtil.GsonString(bean.getMsg()));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                String error = bean.getMsg() == null ? null : bean.getMsg().getCuowuxinxi();
                showMsg2(TextUtils.isEmpty(error) ? "发票数据错误！" : error, "知道了", 0, null, true);
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorCode) {
        super.upDateFailure(tag, clazz, object, errorCode);
        hindLoading();
        showMsg2(errorCode, "知道了", 0, null, true);
    }
}

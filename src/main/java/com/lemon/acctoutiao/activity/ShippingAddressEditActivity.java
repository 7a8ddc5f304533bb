/*
 * onCreate reads the extras into price, type and proId, fills the prize views, shows the contact
 * and address groups according to type, and pre-fills them from the stored contact preferences.
 * onViewClicked checks the fields that type requires, builds a SubmitRwardOrder from proId and the
 * contact, and posts it as JSON with the user token while a loading dialog shows. Every reply that
 * reaches updateView counts as success and returns price and type to the caller; a failure hides
 * the loading dialog and shows the error text in a dialog.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseBean;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.Contact;
import com.lemon.acctoutiao.beans.SubmitProduct;
import com.lemon.acctoutiao.beans.SubmitRwardOrder;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhoneNoUtil;
import com.lemon.acctoutiao.tools.SpUtils;

import org.json.JSONObject;

/**
 * 确认兑换: redeems a prize of the coin shop (CashPrizesAdapter, CashDetailAcitvity) with the
 * extras imgUrl, name, price (coins), proId and type, the prize's expressNeeded: 0 needs no
 * contact, 1 is posted and needs name, phone and address, 2 needs the student's name and phone.
 * The order goes to API.CashPrizes() as a SubmitRwardOrder. After a successful order the caller
 * gets "coinNum" (the coins spent) and "type" back, and shows its success dialog.
 */
public class ShippingAddressEditActivity extends BaseActivity {

    @Bind(R.id.iv_prize_img)
    ImageView ivPrize;
    @Bind(R.id.tv_prize_name)
    TextView tvPrizeName;
    @Bind(R.id.tv_prize_price)
    TextView tvPrizePrice;
    @Bind(R.id.ll_prize_contact)
    LinearLayout llContact;
    @Bind(R.id.et_prize_name)
    EditText etName;
    @Bind(R.id.et_prize_phone)
    EditText etPhone;
    @Bind(R.id.ll_prize_address)
    LinearLayout llAddress;
    @Bind(R.id.et_prize_address)
    EditText etAddress;

    /**
     * Coins taken from the "price" extra, or 0 if that extra is missing or not a number; returned
     * unchanged as "coinNum".
     */
    private double price;
    private int type;
    private int proId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("确认兑换");
        Intent intent = getIntent();
        // CashPrizesAdapter puts the price as an int, CashDetailAcitvity as a double.
        Object priceExtra = intent.getExtras() == null ? null : intent.getExtras().get("price");
        // A price passed as a String such as "120" is not a Number, so it becomes 0.
        price = priceExtra instanceof Number ? ((Number) priceExtra).doubleValue() : 0;
        type = intent.getIntExtra("type", 0);
        proId = intent.getIntExtra("proId", 0);

        CacheManager.loadImage(this, intent.getStringExtra("imgUrl"), ivPrize);
        tvPrizeName.setText(intent.getStringExtra("name"));
        // Whole prices drop the fraction: 120.0 shows as "120金币".
        tvPrizePrice.setText((price % 1 == 0 ? "" + (long) price : "" + price) + "金币");

        // Type 0 hides all contact fields, 1 shows name, phone and address, and 2 shows name and
        // phone only.
        llContact.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        llAddress.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        etName.setText(SpUtils.getString("contactname", ""));
        etPhone.setText(SpUtils.getString("contactphone", ""));
        // The stored region and detail address are joined with no separator into one field.
        etAddress.setText(SpUtils.getString("contactPart", "") + SpUtils.getString("contactAddress", ""));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shipping_address_edit;
    }

    @OnClick(R.id.btn_prize_submit)
    public void onViewClicked(View view) {
        // For type 0 this Contact is never filled in, but it is still sent with the order.
        Contact contact = new Contact();
        if (type != 0) {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                CommonUtils.singleDialog(this, "请填写姓名");
                return;
            }
            // Checked after the name, so an empty name is reported first; each tap shows at most
            // one dialog.
            if (!PhoneNoUtil.isPhone(phone)) {
                CommonUtils.singleDialog(this, "请输入正确的手机号");
                return;
            }
            if (type == 1 && TextUtils.isEmpty(address)) {
                CommonUtils.singleDialog(this, "请填写收货地址");
                return;
            }
            contact.setName(name);
            contact.setPhone(phone);
            // Type 2 sends an empty address even when the hidden address field holds pre-filled
            // text.
            contact.setAddress(type == 1 ? address : "");
        }
        SubmitProduct product = new SubmitProduct();
        product.setProdId(proId);
        SubmitRwardOrder order = new SubmitRwardOrder();
        order.setProduct(product);
        order.setContact(contact);
        showLoading("正在提交...", false);
        presenter.new Builder()
                .BaseUrl("")
                .POST(API.CashPrizes())
                .setDefineRequestBodyForJson(GsonUtil.GsonString(order))
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, BaseBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        hindLoading();
        Intent intent = new Intent();
        // Put as a double, so the caller must read "coinNum" as a double.
        intent.putExtra("coinNum", price);
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorCode) {
        super.upDateFailure(tag, clazz, object, errorCode);
        hindLoading();
        // The errorCode string is shown as the dialog text, just as it arrives.
        CommonUtils.singleDialog(this, errorCode);
    }
}

/*
 * Shows a sign-up form for a course described by a JSON intent extra, prefilled with a name and
 * phone number kept in preferences. A text watcher keeps nameStr current and saves it, while the
 * phone is read only when the user taps apply. freeApply validates both fields and posts a
 * one-item free order. On a server code of 1000 it opens either a recorded-course screen or an
 * order detail page, then finishes with RESULT_OK. The header image instead opens an external chat
 * app when its package is installed.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.alipay.OrderInfoUtil;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.OrderPay;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhoneNoUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseApplyActivity extends BaseActivity {

    @Bind(R.id.course_img)
    ImageView courseImg;
    @Bind(R.id.course_title)
    TextView courseTitle;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.apply)
    TextView apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, getIntent().getStringExtra("commandArgs"));
        setTitle("课程报名");
        setSubImg(R.drawable.kefu);
        // optString and optInt fall back to empty strings and 0 for missing keys; if the extra is
        // not valid JSON the exception is only printed, so title, imageUrl and prodKind stay null
        // and prodId stays 0.
        String json = getIntent().getStringExtra("commandArgs");
        try {
            JSONObject object = new JSONObject(json);
            title = object.optString("title");
            imageUrl = object.optString("imageUrl");
            prodId = object.optInt("prodId");
            prodKind = object.optString("prodKind");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        courseTitle.setText(title);
        CacheManager.loadImage(this, imageUrl, courseImg);
        // The text watcher writes to this same preference key, so a name typed once is offered
        // again on the next visit.
        nameStr = SpUtils.getString("contactname1", "");
        phoneStr = SpUtils.getString("mobile", "");
        name.setText(nameStr);
        phone.setText(phoneStr);
        // The watcher is attached after the fields are prefilled, so setting the stored name does
        // not trigger a save; only later edits do.
        name.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_apply;
    }

    @OnClick({R.id.apply, R.id.public_sub_btn_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply:
                freeApply();
                break;
            case R.id.public_sub_btn_img:
                // The chat URI is fired only when the named package is installed; otherwise a
                // toast is shown and no activity starts.
                if (checkApkExist(this, "com.tencent.mobileqq")) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1";//uin是发送过去的qq号码
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } else {
                    showShortToast("本机未安装QQ应用");
                }
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty or all-whitespace name is kept in nameStr but never saved, so a blank entry
            // does not overwrite the stored name.
            nameStr = name.getText().toString().trim();
            //保存学生姓名，供以后使用
            if (nameStr.length() > 0)
                SpUtils.setString("contactname1", nameStr);
        }
    };

    /**
     * onCreate fills the course fields from the intent extra; the watcher refreshes nameStr, and
     * phoneStr is refreshed at submit time.
     */
    private String imageUrl, title, nameStr, phoneStr, prodKind;
    private int prodId;

    /**
     * 免费课程
     */
    private void freeApply() {
        // The checks run in order: name present, phone present, phone format. The first failure
        // shows a dialog and stops. nameStr is not reread here, so it holds the prefilled value or
        // the last edit.
        phoneStr = phone.getText().toString().trim();
        if (null == nameStr || nameStr.length() == 0) {
            CommonUtils.singleDialog(this, "请填写姓名");
        } else if (null == phoneStr || phoneStr.length() == 0) {
            CommonUtils.singleDialog(this, "请填写手机号");
        } else if (!PhoneNoUtil.isPhone(phoneStr)) {
            CommonUtils.singleDialog(this, "手机号码格式不正确");
        } else {
            // Disabling the button blocks repeat submissions while the request is pending; the
            // network failure path and a non-1000 code both make it clickable again.
            apply.setClickable(false);
            OrderPay orderpay = new OrderPay();
            orderpay.setOrderTitle(title);
            List<OrderPay.ProductsEntity> products = new ArrayList<>();
            //设置商品属性
            OrderPay.ProductsEntity product = new OrderPay.ProductsEntity();
            product.setProdId(prodId + "");
            product.setCount(1.0);
            products.add(product);
            orderpay.setProducts(products);
            //设置联系人属性
            OrderPay.ContactEntity contact = new OrderPay.ContactEntity();
            // The contact entry is sent with empty values; the entered name and phone travel only
            // in the student entry.
            contact.setName("");
            contact.setPhone("");
            contact.setAddress("");
            orderpay.setContact(contact);
            OrderPay.Student student = new OrderPay.Student();
            student.setName(nameStr);
            student.setPhone(phoneStr);
            orderpay.setStudent(student);
            orderpay.setTradeNo(OrderInfoUtil.getOutTradeNo());
            final String json = GsonUtil.GsonString(orderpay);
            String token = Methods.getToken(this);
            StringRequest request = new StringRequest(Config.FreePayUrl, RequestMethod.POST);
            request.addHeader("Authorization", token);
            request.setDefineRequestBodyForJson(json);
            CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                    Logger.i("onSucceed", "onSucceed: " + response.get());
                    // Both values start at 0, so a body that cannot be parsed counts as a failure;
                    // if code is 1000 but data is missing, orderSn stays 0 and navigation still
                    // goes ahead.
                    int code = 0, orderSn = 0;
                    String data = response.get();
                    try {
                        JSONObject result = new JSONObject(data);
                        code = result.optInt("code");
                        JSONObject dataObj = result.getJSONObject("data");
                        orderSn = dataObj.optInt("orderSn");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (code != 1000) {
                        showShortToast("报名失败，请重试");
                        apply.setClickable(true);
                    } else {
                        // prodKind is compared as the string "1010"; any other value, including
                        // empty or null, takes the order detail branch.
                        if ("1010".equals(prodKind)) {
                            Intent intent = new Intent(CourseApplyActivity.this, RecordedVideoCourseActivity.class);
                            intent.putExtra("orderSn", orderSn);
                            intent.putExtra("prodId", prodId);
                            intent.putExtra("fromclass", 2);
                            intent.putExtra("applysucess", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CourseApplyActivity.this, DetailActivity.class);
                            // For example, orderSn 42 and prodId 7 give the base URL followed by
                            // 42&productId=7.
                            intent.putExtra("url", Config.OrderCourseDetailUrl + orderSn + "&productId=" + prodId);
                            intent.putExtra("titlestyle", 3);
                            intent.putExtra("title", "订单详情");
                            intent.putExtra("fromclass", 2);
                            startActivity(intent);
                        }
                        // RESULT_OK is set before finish, so a caller that started this screen for
                        // a result receives it.
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showShortToast("网络超时，请重试！");
                    apply.setClickable(true);
                }
            });

        }
    }
}

/*
 * Shows one product for purchase, collects the buyer details that product needs, and pays through
 * the WeChat or Alipay SDK. init parses the product JSON from the commandArgs extra, fills the
 * product views, and uses the isNeedAddress code to choose which of the student and shipping
 * sections appear, prefilling them from SpUtils. Taps reach onClick, which selects the pay method
 * or opens the address and invoice screens whose results return in onActivityResult. The pay
 * button validates input and POSTs an OrderPay body to the chosen endpoint. A reply code of 1000
 * passes the body to wxPay or aliPay, whose outcome leads to paySucceed or payFailed.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.alipay.OrderInfoUtil;
import com.lemon.acctoutiao.alipay.PayResult;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.AliPaySign;
import com.lemon.acctoutiao.beans.OrderPay;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.JsonUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhoneNoUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ZCButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wta.NewCloudApp.toutiao.wxapi.WXPayManager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message.what tag the Alipay worker thread uses when posting its result to mHandler.
     */
    private static final int ALIPAY_FLAG = 1;
    @Bind(R.id.new_order_rootview)
    View rootView;
    @Bind(R.id.order_scrollview)
    NestedScrollView scrollView;
    @Bind(R.id.order_product_img)
    ImageView productImg;
    @Bind(R.id.order_product_name)
    TextView productName;
    @Bind(R.id.order_product_price)
    TextView productPrice;
    @Bind(R.id.order_student_name)
    EditText studentName;
    @Bind(R.id.order_student_phone)
    EditText studentPhone;
    @Bind(R.id.order_student_info_ll)
    LinearLayout studentInfoPan;
    @Bind(R.id.order_address_pan)
    LinearLayout addressPan;
    @Bind(R.id.order_address_detail_pan)
    LinearLayout addressDetailPan;
    @Bind(R.id.order_address_name)
    TextView addressName;
    @Bind(R.id.order_address_phone)
    TextView addressPhone;
    @Bind(R.id.order_address_detail)
    TextView addressDetail;
    @Bind(R.id.order_address_tip)
    TextView addressTip;
    @Bind(R.id.order_address_temp1)
    LinearLayout addressTipLL;

    @Bind(R.id.order_invoice_name)
    TextView invoiceName;
    @Bind(R.id.order_invoice_btn_img)
    ImageView invoiceBtn;
    @Bind(R.id.order_invoice_rl)
    LinearLayout invoicePan;

    @Bind(R.id.order_total_price)
    TextView totalPrice;

    @Bind(R.id.order_pay_wx_img)
    ImageView payWxImg;
    @Bind(R.id.order_pay_wx)
    RelativeLayout payWxPan;
    @Bind(R.id.order_pay_alipay_img)
    ImageView payAlipayImg;
    @Bind(R.id.order_pay_alipay)
    RelativeLayout payAlipayPan;

    @Bind(R.id.order_pay_btn)
    ZCButton payBtn;

    /**
     * As an int field it starts at 0, so WeChat is used unless the Alipay row is tapped. It
     * chooses the endpoint, the order title and which SDK handles the reply.
     */
    private int payTyle;  //0微信 1支付宝

    private String productNameData;
    private String addressNameData;
    private String addressPhoneData;
    private String addressData;
    private String studentNameData;
    private String studentPhoneData;
    private String price;
    private String prodId;
    private DecimalFormat df;
    /**
     * Text code read from the intent JSON. A value matching none of the four codes, or null after
     * a parse error, falls through every branch in init and onClick. Both sections then keep their
     * layout visibility and neither is validated.
     */
    private String isNeedAddress;
    /**
     * isNeedInvoiceLayout only shows or hides the invoice row. isNeedInvoice, toggled by the
     * checkbox or set by the invoice screen, decides whether the order carries invoice data.
     */
    private boolean isNeedInvoiceLayout;
    private boolean isNeedInvoice;
    /**
     * Region ids are kept as strings and parsed with Integer.parseInt when the order is built.
     * They are set only when complete shipping data was loaded.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * Replaced on every pay tap. The failure handlers append it to the delete URL, so it must
     * still hold the number of the order being paid.
     */
    private String outTradeNo;
    /**
     * Filled by onClick for Alipay and reused by aliPay to rebuild the same parameters with the
     * server's sign. aliPay therefore depends on the preceding onClick having set it.
     */
    private Map<String, String> orderParams;
    /**
     * Read from the intent and only passed on to the success screen.
     */
    private int prodKind;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_order_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付详情");
        init();
    }

    /**
     * For missing keys, optString gives "", optBoolean gives false and optInt gives 0. A
     * JSONException leaves every data field null.
     */
    private void init() {
        // Groups thousands and always prints two decimals: 1234.5 becomes "1,234.50" and 0.5
        // becomes "0.50".
        df = new DecimalFormat("###,###,###,###,##0.00");
        String command = getIntent().getStringExtra("commandArgs");
        Logger.i(TAG, "携带信息:" + command);
        try {
            JSONObject object = new JSONObject(command);
            productNameData = object.optString("title");
            String img = object.optString("imageUrl");
            price = object.optString("price");
            prodId = object.optString("prodId");
            isNeedAddress = object.optString("isNeedAddress");
            isNeedInvoiceLayout = object.optBoolean("isInvoice");
            prodKind = object.optInt("prodKind");
            productName.setText("" + productNameData);
            // price arrives as text, so "99" is shown as 99.00 after the currency sign.
            productPrice.setText("￥" + df.format(Double.parseDouble(price)));

            CacheManager.loadImage(this, img, productImg);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        //0不需要地址信息
        if ("0".equals(isNeedAddress)) {
            // Each comparison puts the literal first, so a null isNeedAddress simply falls through
            // all four branches.
            studentInfoPan.setVisibility(View.GONE);
            addressPan.setVisibility(View.GONE);
            //1需要学员信息
        } else if ("1".equals(isNeedAddress)) {
            studentInfoPan.setVisibility(View.VISIBLE);
            addressPan.setVisibility(View.GONE);
            setStudentInfo();
            //2需要邮寄信息
        } else if ("2".equals(isNeedAddress)) {
            studentInfoPan.setVisibility(View.GONE);
            addressPan.setVisibility(View.VISIBLE);
            // Only the shipping codes make the tip row visible. The other branches leave it as the
            // layout sets it.
            addressTipLL.setVisibility(View.VISIBLE);
            setFreightInfo();
            //3需要学员信息和邮寄信息
        } else if ("3".equals(isNeedAddress)) {
            studentInfoPan.setVisibility(View.VISIBLE);
            addressPan.setVisibility(View.VISIBLE);
            addressTipLL.setVisibility(View.VISIBLE);
            // For the combined code both prefill helpers run, and each touches only its own
            // section.
            setStudentInfo();
            setFreightInfo();
        }

        if (isNeedInvoiceLayout) {
            invoicePan.setVisibility(View.VISIBLE);
        } else {
            invoicePan.setVisibility(View.GONE);
        }
        // The total equals the single product's price, because onClick orders one unit with zero
        // freight and zero red packet.
        double d = Double.parseDouble(price);
        totalPrice.setText("¥" + df.format(d));
        payBtn.setText("¥" + df.format(d) + "  确认付款");

        //学员信息---------------------------------------------------------------------
        studentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Stores the trimmed name after every edit so setStudentInfo can prefill it next time.
            // An empty field is not stored, so clearing it keeps the previously saved name. The
            // phone field has no such watcher.
            @Override
            public void afterTextChanged(Editable editable) {
                //保存未提交的学生姓名
                studentNameData = studentName.getText().toString().trim();
                if (!TextUtils.isEmpty(studentNameData)) {
                    SpUtils.setString("contactname1", studentNameData);
                }
            }
        });

        // Replaces the debouncing listener the binder put on payBtn. From then on, disabling the
        // button during a request is what blocks repeat taps.
        payBtn.setOnClickListener(this);
        payBtn.setEnabled(true);
    }

    /**
     * Prefills from preferences with "" as the default, so the fields start empty on first use.
     * The name key is the one the watcher in init writes.
     */
    private void setStudentInfo() {
        studentNameData = SpUtils.getString("contactname1", "");
        studentName.setText("" + studentNameData);
        studentPhoneData = SpUtils.getString("mobile", "");
        studentPhone.setText("" + studentPhoneData);
    }

    /**
     * Name and phone default to null, and the address joins two keys, so "A" plus "" gives "A".
     * The detail row and region ids are set only when all three are non-empty. Otherwise the row
     * is hidden and the pay checks for codes 2 and 3 stop at the first missing value.
     */
    private void setFreightInfo() {
        addressNameData = SpUtils.getString("contactname", null);
        addressPhoneData = SpUtils.getString("contactphone", null);
        addressData = SpUtils.getString("contactPart", "") + SpUtils.getString("contactAddress", "");
        if (!(TextUtils.isEmpty(addressNameData) || TextUtils.isEmpty(addressPhoneData) || TextUtils.isEmpty(addressData))) {
            addressDetailPan.setVisibility(View.VISIBLE);
            addressName.setText(addressNameData);
            addressPhone.setText(addressPhoneData);
            addressDetail.setText(addressData);

            provinceId = SpUtils.getString("contactProId", "0");
            cityId = SpUtils.getString("contactCityId", "0");
            areaId = SpUtils.getString("contactAreaId", "0");
            Logger.i(TAG, "省份：" + provinceId + " " + cityId + " " + areaId);
        } else {
            addressDetailPan.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.order_address_pan, R.id.order_invoice_rl, R.id.order_invoice_btn_img, R.id.order_pay_wx, R.id.order_pay_alipay, R.id.order_pay_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_address_pan://选择联系人地址
                Intent address = new Intent(NewOrderDetailActivity.this, OrderContactActivity.class);
                startActivityForResult(address, 1);

                break;
            case R.id.order_invoice_rl:
                Intent invoiceIntent = new Intent(this, OrderNeedInvoiceActivity.class);
                startActivityForResult(invoiceIntent, 2);
                break;
            case R.id.order_invoice_btn_img:
                // Unchecking clears the title. Checking reuses a saved invoice title and opens the
                // invoice screen only when none is saved; that screen's OK result checks the box
                // in onActivityResult.
                if (isNeedInvoice) {
                    isNeedInvoice = false;
                    invoiceName.setText("");
                    invoiceBtn.setImageResource(R.drawable.checkbox_normal);
                } else {
                    String invoice = SpUtils.getString("invoicetitle", "");
                    if (TextUtils.isEmpty(invoice)) {
                        Intent i = new Intent(this, OrderNeedInvoiceActivity.class);
                        startActivityForResult(i, 2);
                    } else {
                        isNeedInvoice = true;
                        invoiceBtn.setImageResource(R.drawable.checkbox_checked);
                        invoiceName.setText(invoice);
                    }
                }

                break;
            case R.id.order_pay_wx:
                payWxImg.setImageResource(R.drawable.order_detail_pay_select);
                payAlipayImg.setImageResource(R.drawable.order_detail_pay_unselect);
                payTyle = 0;
                break;
            case R.id.order_pay_alipay:
                payWxImg.setImageResource(R.drawable.order_detail_pay_unselect);
                payAlipayImg.setImageResource(R.drawable.order_detail_pay_select);
                payTyle = 1;
                break;
            // Checks run in order, and each failure shows a dialog and breaks out of the switch
            // before any request is built. Student data is read from the edit fields at tap time,
            // while shipping data comes from fields filled by setFreightInfo or onActivityResult.
            case R.id.order_pay_btn:
                OrderPay orderpay = new OrderPay();
                if ("1".equals(isNeedAddress) || "3".equals(isNeedAddress)) {
                    studentNameData = studentName.getText().toString().trim();
                    studentPhoneData = studentPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(studentNameData)) {
                        CommonUtils.singleDialog(this, "请填写学员名字");
                        break;
                    } else if (TextUtils.isEmpty(studentPhoneData)) {
                        CommonUtils.singleDialog(this, "请填写学员电话");
                        break;
                    } else if (!PhoneNoUtil.isPhone(studentPhoneData)) {
                        CommonUtils.singleDialog(this, "请输入正确的手机号");
                        break;
                    }
                    OrderPay.Student student = new OrderPay.Student();
                    student.setName(studentNameData);
                    student.setPhone(studentPhoneData);
                    orderpay.setStudent(student);
                }
                if ("2".equals(isNeedAddress) || "3".equals(isNeedAddress)) {
                    if (TextUtils.isEmpty(addressNameData)) {
                        CommonUtils.singleDialog(this, "请填写收货人姓名");
                        break;
                    } else if (TextUtils.isEmpty(addressPhoneData)) {
                        CommonUtils.singleDialog(this, "请填写收货人电话");
                        break;
                    } else if (!PhoneNoUtil.isPhone(addressPhoneData)) {
                        CommonUtils.singleDialog(this, "请输入正确的手机号");
                        break;
                    } else if (TextUtils.isEmpty(addressData)) {
                        CommonUtils.singleDialog(this, "请填写收货人详细地址");
                        break;
                    }
                    OrderPay.ContactEntity contact = new OrderPay.ContactEntity();
                    contact.setName(addressNameData);
                    contact.setPhone(addressPhoneData);
                    // addressData cannot be empty here because the checks above break on that
                    // case, so region ids are always attached along with the address.
                    if (!TextUtils.isEmpty(addressData)) {
                        contact.setAddress(addressData);
                        // The ids default to "0", which gives region 0 when preferences hold none.
                        contact.setProvience(Integer.parseInt(provinceId));
                        contact.setCity(Integer.parseInt(cityId));
                        contact.setArea(Integer.parseInt(areaId));
                    }
                    orderpay.setContact(contact);
                }
                //添加购买的商品信息
                List<OrderPay.ProductsEntity> pl = new ArrayList<>();
                // One product with count 1; this screen offers no quantity choice.
                OrderPay.ProductsEntity product = new OrderPay.ProductsEntity();
                product.setProdId(prodId);//商品信息
                product.setCount(1);//商品信息
                pl.add(product);
                orderpay.setProducts(pl);
                //发票信息
                if (isNeedInvoice) {
                    OrderPay.OrderInvoiceEntity orderinvoice = new OrderPay.OrderInvoiceEntity();
                    orderinvoice.setHeader(SpUtils.getString("invoicetitle", ""));
                    String invoiceCode = "";
                    // Only an invoice type of 1 sends the stored tax code. Any other type sends an
                    // empty tax ID.
                    if (SpUtils.getInt("invoicetype", 0) == 1) {
                        //单位的情况下
                        invoiceCode = SpUtils.getString("invoicecode", "");
                    }
                    orderinvoice.setTaxID(invoiceCode);
                    orderinvoice.setEmail(SpUtils.getString("invoiceemail", ""));
                    orderpay.setOrderInvoice(orderinvoice);
                }
                // Each tap gets a new trade number, so a retry after a failure submits a different
                // order number.
                outTradeNo = OrderInfoUtil.getOutTradeNo();
                orderpay.setTradeNo(outTradeNo);
                if (payTyle == 1) {
                    //支付宝支付: 订单参数先提交后台, sign 由后台生成
                    double finalPrice = Double.parseDouble(price);
                    orderParams = OrderInfoUtil.getOrderParams(outTradeNo, finalPrice, productNameData);
                    // aliPay builds the same map again with true before appending the sign.
                    String param = OrderInfoUtil.buildOrderParam(orderParams, false);
                    orderpay.setOrderInfo(param);
                }

                // Red packet and freight are fixed at zero, so the order carries only the product
                // price.
                orderpay.setRedPacket(0);
                orderpay.setFreight(0);
                if (payTyle == 0) {
                    orderpay.setOrderTitle(productNameData + "");//商品名称
                } else if (payTyle == 1) {
                    orderpay.setOrderTitle("会计头条-" + productNameData);//商品名称
                }

                String json = GsonUtil.GsonString(orderpay);
                String token = Methods.getToken(this);

                // payTyle chooses the endpoint here and chooses again between wxPay and aliPay
                // when the reply arrives.
                String url = payTyle == 0 ? Config.WxPayUrl : Config.AliPayUrl;

                Logger.e(TAG, "支付类型:" + (payTyle == 0 ? "微信" : "支付宝"));
                StringRequest request = new StringRequest(url, RequestMethod.POST);
                request.addHeader("Authorization", token);

                Logger.e(TAG, "json: " + json + "   url:" + url);
                request.setDefineRequestBodyForJson(json);
                // Disabled before sending so another tap cannot start a second order. onFinish
                // turns it back on.
                payBtn.setEnabled(false);

                CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                    @Override
                    public void onStart(int what) {
                        super.onStart(what);
                        showLoading("支付中...", false);
                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        hindLoading();
                        payBtn.setEnabled(true);
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        super.onSucceed(what, response);
                        Logger.e(TAG, "后台支付信息: " + response.get());
                        String json = response.get();
                        //解析数据
                        int code = 0;
                        String errMsg = "";
                        try {
                            JSONObject object = new JSONObject(json);
                            code = object.optInt("code");
                            JSONObject msg = object.optJSONObject("msg");
                            if (null != msg) {
                                errMsg = msg.optString("return_msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (code != 1000) {
                            if (TextUtils.isEmpty(errMsg)) {
                                showCenterShortToast("支付失败");
                            } else {
                                showCenterShortToast("支付失败\n " + errMsg);
                            }
                            payBtn.setEnabled(true);
                        } else {
                            // On 1000 the raw body is passed on, and both handlers parse it again.
                            if (payTyle == 0) {
                                wxPay(json);
                            } else {
                                aliPay(json);
                            }

                        }


                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        // Hides the loading dialog here too; turning the button back on is left to
                        // onFinish.
                        super.onFailed(what, response);
                        showShortToast("网络超时，请重试！");
                        hindLoading();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens the success screen with the product kind and id, then finishes this activity so Back
     * does not return to the paid order.
     */
    private void paySucceed() {
        Intent i = new Intent(NewOrderDetailActivity.this, BuyCourseSuccessActivity.class)
                .putExtra("prodKind", prodKind)
                .putExtra("prodId", prodId);
        startActivity(i);
        finish();
    }


    /**
     * Rebuilds orderParams from the onClick that sent this order with true and appends the
     * server's sign. A code other than 1000, or a missing data object, ends in a toast. payV2
     * blocks until the Alipay flow ends, so it runs on a new thread and hands its result Map to
     * mHandler.
     */
    private void aliPay(String json) {

        AliPaySign aliPaySign = JsonUtils.toBean(json, AliPaySign.class);

        if (aliPaySign.code == 1000 && aliPaySign.data != null) {
            /**
             * 先要用OrderInfoUtil.getOrderParams()生成orderParams才能build orderInfo
             */
            final String orderInfo = OrderInfoUtil.buildOrderParam(orderParams, true) + "&sign=" + aliPaySign.data.sign;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {

                    PayTask alipay = new PayTask(NewOrderDetailActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = ALIPAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else {
            showShortToast("支付失败");
        }

    }

    /**
     * Created on the main thread during construction with no Looper given, so it uses that
     * thread's looper. handleMessage therefore runs on the UI thread, where paySucceed and toasts
     * can run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // Only result status "9000" leads to the success screen. Any other status
                    // shows a toast and sends the delete request for this trade number.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        paySucceed();

                    } else {
                        Toast.makeText(NewOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        payFailed(Config.AliPayFailedUrl + outTradeNo);
                    }


                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; it is not
            // overridden here.
            return false;
        }
    });

    /**
     * Parses the reply again. Its data field holds the payment parameters as a string, which is
     * parsed a second time after cleanup. A missing key makes getString throw, the catch only logs
     * it, and no request reaches WeChat.
     */
    private void wxPay(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("code") != 1000) {
                showShortToast("支付失败");
            } else {
                String jsonstr = object.optString("data");
                // The regex "\\\\" matches a single backslash, so every backslash is removed,
                // turning {\"appid\":1} into {"appid":1} before parsing.
                jsonstr = jsonstr.replaceAll("\\\\", "");
                JSONObject obj = new JSONObject(jsonstr);
                final String appid = obj.optString("appid");
                // The app id from the server reply is used both to create and to register the API
                // before the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
                api.registerApp(appid);
                PayReq req = new PayReq();
                req.appId = appid;
                req.partnerId = obj.getString("partnerid");
                req.prepayId = obj.getString("prepayid");
                req.nonceStr = obj.getString("noncestr");
                req.timeStamp = obj.getString("timestamp");
                req.packageValue = obj.getString("package");
                req.sign = obj.getString("sign");
                api.sendReq(req);

                // The listener is set on the WXPayManager singleton after sendReq. It routes this
                // payment's outcome to paySucceed or to payFailed with the WeChat delete URL.
                WXPayManager.getInstance().setWXPayStateListener(new WXPayManager.WXPayStateListener() {
                    @Override
                    public void onSucceed() {
                        paySucceed();

                    }

                    @Override
                    public void onFailed() {
                        Toast.makeText(NewOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        payFailed(Config.WxPayFailedUrl + outTradeNo);
                    }
                });

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 为了删除后台的订单
     */
    private void payFailed(String url) {
        // Sends a DELETE through the base class presenter with the same Authorization token used
        // to create the order. The URL passed in already ends with the trade number, and NotParse
        // means the reply body is not parsed.
        presenter.new Builder()
                .BaseUrl("")
                .DELETE(url)
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);

    }

    /**
     * Only RESULT_OK results are acted on. Code 1 reloads the shipping data the contact screen
     * saved and shows the detail row; code 2 marks the invoice as checked and shows the saved
     * title.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                addressNameData = SpUtils.getString("contactname", null);
                addressPhoneData = SpUtils.getString("contactphone", null);
                addressData = SpUtils.getString("contactPart", null) + SpUtils.getString("contactAddress", null);
                addressName.setText("" + addressNameData);
                addressPhone.setText("" + addressPhoneData);
                addressDetail.setText("" + addressData);

                // Region ids are reread together with the address so the order built in onClick
                // matches the contact just chosen.
                provinceId = SpUtils.getString("contactProId", "0");
                cityId = SpUtils.getString("contactCityId", "0");
                areaId = SpUtils.getString("contactAreaId", "0");
                addressDetailPan.setVisibility(View.VISIBLE);
            } else if (requestCode == 2) {
                isNeedInvoice = true;
                invoiceBtn.setImageResource(R.drawable.checkbox_checked);
                String title = SpUtils.getString("invoicetitle", "");
                invoiceName.setText("" + title);
            }
        }

    }
}

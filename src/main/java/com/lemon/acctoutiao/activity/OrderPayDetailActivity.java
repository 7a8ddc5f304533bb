/*
 * Shows one lesson's order details and takes payment for it through WeChat Pay or Alipay. init
 * reads lessonId from the intent and requests the lesson. updateView receives it, initLesson turns
 * its effective, express and invoice codes into the flags this screen reads, and initLessonDetail
 * fills the views from those flags. Tapping pay checks the student and address inputs, builds an
 * OrderPay with one product, sends it to the server, and on code 1000 hands the returned signing
 * data to the chosen payment SDK. Both SDKs end in paySuccess, which goes through mHandler to the
 * success screen, or in payFailed, which sends a DELETE for the current trade number.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AliPaySign;
import com.lemon.acctoutiao.beans.LessonDetailBean;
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
import com.lemon.acctoutiao.tools.PriceFormat;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.ZCButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wta.NewCloudApp.toutiao.wxapi.WXPayManager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayDetailActivity extends BaseActivity{

    @Bind(R.id.lyt_order_view)
    View rootView;

    @Bind(R.id.img_order_product)
    ImageView productImg;
    @Bind(R.id.tv_product_name)
    TextView productName;
    @Bind(R.id.tv_product_price)                    //课程价格
    TextView productPrice;
    @Bind(R.id.order_useful_time)
    TextView usefulTime;       //有效期

    @Bind(R.id.lyt_studentinfo)
    LinearLayout studentInfoPan;        //学员信息
    @Bind(R.id.et_studentname)
    EditText studentName;       //学员姓名
    @Bind(R.id.et_phonenum)
    EditText studentPhone;      //学员电话

    @Bind(R.id.lyt_order_address)           //收货信息
    LinearLayout addressPan;
    @Bind(R.id.order_address_detail_pan)    //收货信息
    LinearLayout addressInfoPan;
    @Bind(R.id.order_address_name)      //收货人
    TextView addressName;
    @Bind(R.id.order_address_phone)     //收货电话
    TextView addressPhone;
    @Bind(R.id.order_address_detail)    //详细地址
    TextView addressDetail;

    @Bind(R.id.lyt_order_freight)
    RelativeLayout freightPan;          //运费和税费


    @Bind(R.id.order_invoice_rl)          //是否开具发票
    LinearLayout invoicePan;
    @Bind(R.id.order_invoice_btn_img)
    ImageView invoiceCheckBtn;          //发票开具的选中状态
    @Bind(R.id.order_invoice_name)      //查看发票
    TextView invoiceName;

    @Bind(R.id.tv_productprice)         //支付
    TextView totalPrice;
    @Bind(R.id.order_pay_wx_img)
    ImageView wxImgBtn;                 //微信支付图标
    @Bind(R.id.order_pay_alipay_img)
    ImageView alipayImgBtn;             //支付宝支付图标
    @Bind(R.id.lyt_pay)
    ZCButton payBtn;                    //支付按钮

    /**
     * These three are filled only by setFreightInfo from saved contact values, and the pay branch
     * checks them rather than reading any view.
     */
    private String addressNameData;     //收货人
    private String addressPhoneData;    //收货电话
    private String addressData;         //收货人详细地址

    /**
     * This stays null until updateView receives the lesson, so initLesson, initLessonDetail and
     * the PAY_SUCCESS branch all depend on that response having arrived.
     */
    private LessonDetailBean lessonDetailBean;
    /**
     * A null or empty value hides the validity row in initLessonDetail.
     */
    private String effectiveTime = null;
    private String productNameData;

    /**
     * initLesson sets these flags from the lesson's codes, and both initLessonDetail and the pay
     * branch read them.
     */
    private boolean isNeedAddress = false;      //是否需要收货地址
    private boolean isNeedStudentInfo = false;  //是否需要学员信息
    private boolean isNeedInvoice = false;      //是否可以开发票

    /**
     * isNeedInvoice only says the invoice panel is offered. This flag is the user's current
     * choice, and only when it is true does the pay request carry invoice data.
     */
    private boolean isNeedInvoiceResult = false;    //是否需要发票
    /**
     * This value is copied from the lesson, shown on the pay button and used to build the Alipay
     * parameters. A value of exactly 0 sends the order to freepay instead of the server.
     */
    private double price;

    private long prodId;            //商品id

    //收货人地址
    private String provinceId;      //省份
    private String cityId;          //城市
    private String areaId;          //区
    private int payTyle = 0;        //支付方式（0微信 1支付宝）

    /**
     * These parameters are built at pay time from outTradeNo, price and the product name. aliPay
     * builds them a second time with the server's sign, so both calls must see the same map.
     */
    private Map<String, String> orderParams;            //支付宝签名用的参数

    private long lessonId = -1;
    /**
     * A new value is generated on every pay tap. The failure callbacks append it to the cancel
     * URL, so they always refer to the latest attempt.
     */
    private String outTradeNo;
    /**
     * This is taken from the server's pay response before the SDK runs, and then passed to the
     * success screen and the result intent.
     */
    private int orderSn = 0;    //订单编号

    @Bind(R.id.pbulic_loading_ll)
    View loadingLL;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.orderpay_detail_activity;
    }

    /**
     * A lessonId missing from the intent arrives as the default -1. That value, or any value of 0
     * or below, closes the screen without a request.
     */
    private void init(){
        setTitle("支付详情");
        lessonId = getIntent().getLongExtra("lessonId",-1);
        Logger.i(TAG,"lessonId:"+lessonId);
        if (lessonId > 0){
            // The loading view stays up until initLessonDetail hides it, which only happens after
            // a lesson response arrives.
            loadingLL.setVisibility(View.VISIBLE);
            requestLessonDetail(lessonId);
        }else{
            finish();
        }
    }

    /**
     * 显示课程信息
     */
    private void initLessonDetail(){
        // String concatenation turns a null name into the text "null" rather than throwing.
        productNameData = ""+lessonDetailBean.getProdName();

        productName.setText(productNameData);
        if (!TextUtils.isEmpty(lessonDetailBean.getSmallPic())){
            CacheManager.loadImage(this,lessonDetailBean.getSmallPic(),productImg);
        }
        productPrice.setText("¥"+ PriceFormat.formatPrice(lessonDetailBean.getPrice()));
        totalPrice.setText("¥"+PriceFormat.formatPrice(lessonDetailBean.getPrice()));

        // The same price drives the displayed totals, the button label and the Alipay amount, so
        // all of them agree.
        price = lessonDetailBean.getPrice();    //设置支付价格
        payBtn.setText("¥"+PriceFormat.formatPrice(price)+"  确认付款");

        if (!TextUtils.isEmpty(effectiveTime)){
            usefulTime.setText("有效期："+effectiveTime);
            usefulTime.setVisibility(View.VISIBLE);
        }else{
            usefulTime.setVisibility(View.GONE);
        }

        // When the address panel is shown, any saved contact is loaded at once. Without one, only
        // the empty panel appears, and the user opens the contact screen from it.
        if (isNeedAddress){
            addressPan.setVisibility(View.VISIBLE);
            freightPan.setVisibility(View.VISIBLE);
            setFreightInfo();
        }else{
            addressPan.setVisibility(View.GONE);
            freightPan.setVisibility(View.GONE);
        }
        if (isNeedStudentInfo){
            studentInfoPan.setVisibility(View.VISIBLE);
        }else{
            studentInfoPan.setVisibility(View.GONE);
        }

        if (isNeedInvoice){
            invoicePan.setVisibility(View.VISIBLE);
        }else{
            invoicePan.setVisibility(View.GONE);
        }

        loadingLL.setVisibility(View.GONE);
    }

    /**
     * 获取收货人信息
     */
    private void setFreightInfo(){
        // The address is the saved part and the street joined with no separator. For example, a
        // part "A" and an address "B" give "AB".
        addressNameData = SpUtils.getString("contactname","");
        addressPhoneData = SpUtils.getString("contactphone","");
        addressData = SpUtils.getString("contactPart","")+SpUtils.getString("contactAddress","");

        // All three values must be non-empty before the detail box shows and the region ids are
        // read. The pay branch requires the same three, so it never parses ids that were left
        // unread here.
        if (!TextUtils.isEmpty(addressNameData)&&!TextUtils.isEmpty(addressPhoneData)&&!TextUtils.isEmpty(addressData)){
            addressInfoPan.setVisibility(View.VISIBLE);
            addressName.setText(addressNameData);
            addressPhone.setText(addressPhoneData);
            addressDetail.setText(addressData);

            //获取地址信息
            provinceId = SpUtils.getString("contactProId","0");
            cityId = SpUtils.getString("contactCityId","0");
            areaId = SpUtils.getString("contactAreaId","0");

            Logger.i(TAG,"省份："+provinceId+" "+cityId+" "+areaId);

        }else{
            addressInfoPan.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.order_invoice_rl,R.id.order_invoice_btn_img,R.id.order_pay_wx,R.id.order_pay_alipay,R.id.lyt_order_address,R.id.lyt_pay})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.order_invoice_rl:
                //跳转到编辑发票页
                Intent intent1 = new Intent(this, OrderNeedInvoiceActivity.class);
                startActivityForResult(intent1, 100);
                break;
            case R.id.order_invoice_btn_img:
                //跳转到编辑发票页
                if (isNeedInvoiceResult){
                    isNeedInvoiceResult = false;
                    invoiceName.setText("");
                    invoiceCheckBtn.setImageResource(R.drawable.checkbox_normal);
                }else {
                    // With no saved title, the editor opens instead of the box being checked.
                    // onActivityResult then checks the box if a title was saved.
                    String invoiceNameData = SpUtils.getString("invoicetitle","");
                    if (TextUtils.isEmpty(invoiceNameData)){
                        Intent intent = new Intent(this, OrderNeedInvoiceActivity.class);
                        startActivityForResult(intent, 100);
                    }else{
                        isNeedInvoiceResult = true;
                        invoiceCheckBtn.setImageResource(R.drawable.checkbox_checked);
                        invoiceName.setText(invoiceNameData);
                    }
                }
                break;
            case R.id.order_pay_wx:
                wxImgBtn.setImageResource(R.drawable.quan_select);
                alipayImgBtn.setImageResource(R.drawable.quan_normal);
                payTyle = 0;
                break;
            case R.id.order_pay_alipay:
                wxImgBtn.setImageResource(R.drawable.quan_normal);
                alipayImgBtn.setImageResource(R.drawable.quan_select);
                payTyle = 1;
                break;
            case R.id.lyt_order_address:
                Intent intents = new Intent(OrderPayDetailActivity.this, OrderContactActivity.class);
                startActivityForResult(intents, 8);
                break;
            case R.id.lyt_pay:
                OrderPay orderpay = new OrderPay();

                // Input is trimmed first, so text made only of spaces counts as empty.
                String studentNameData = studentName.getText().toString().trim();
                String studentPhoneData = studentPhone.getText().toString().trim();

                // Checks stop at the first failure, show a dialog and return, so no request is
                // sent until every required field passes.
                if (isNeedStudentInfo) {
                    if (TextUtils.isEmpty(studentNameData)) {
                        CommonUtils.singleDialog(OrderPayDetailActivity.this, "请填写学员名字");
                        return;
                    }
                    if (TextUtils.isEmpty(studentPhoneData)) {
                        CommonUtils.singleDialog(OrderPayDetailActivity.this, "请填写联系电话");
                        return;
                    }

                    if (!PhoneNoUtil.isPhone(studentPhoneData)) {
                        CommonUtils.singleDialog(OrderPayDetailActivity.this, "请输入正确的手机号");
                        return;
                    }
                    OrderPay.Student student = new OrderPay.Student();
                    student.setName(studentNameData);
                    student.setPhone(studentPhoneData);
                    orderpay.setStudent(student);
                }

                // This validates the values loaded by setFreightInfo, not the text in the views.
                if (isNeedAddress) {
                    if (TextUtils.isEmpty(addressNameData)) {
                        CommonUtils.singleDialog(OrderPayDetailActivity.this, "请填写收货人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(addressPhoneData)) {
                        CommonUtils.singleDialog(OrderPayDetailActivity.this, "请填写收货人电话");
                        return;
                    }

                    if (!PhoneNoUtil.isPhone(addressPhoneData)) {
                        CommonUtils.singleDialog(OrderPayDetailActivity.this, "请输入正确的手机号");
                        return;
                    }

                    if (TextUtils.isEmpty(addressData)) {
                        CommonUtils.singleDialog(OrderPayDetailActivity.this, "请填写收货人详细地址");
                        return;
                    }
                    OrderPay.ContactEntity contact = new OrderPay.ContactEntity();
                    contact.setName(addressNameData);
                    contact.setPhone(addressPhoneData);
                    if (!TextUtils.isEmpty(addressData)) {
                        contact.setAddress(addressData);
                        // The ids hold either saved strings or the default "0", which parses to 0.
                        contact.setProvience(Integer.parseInt(provinceId));
                        contact.setCity(Integer.parseInt(cityId));
                        contact.setArea(Integer.parseInt(areaId));
                    }
                    orderpay.setContact(contact);
                }


                //产品信息
                List<OrderPay.ProductsEntity> products = new ArrayList<>();
                // Each order has exactly one product: the lesson id as a string, with count 1.
                OrderPay.ProductsEntity product = new OrderPay.ProductsEntity();
                product.setProdId(lessonId+"");
                product.setCount(1);
                products.add(product);
                orderpay.setProducts(products);

                //发票信息
                if (isNeedInvoiceResult) {
                    OrderPay.OrderInvoiceEntity orderinvoice = new OrderPay.OrderInvoiceEntity();
                    orderinvoice.setHeader(SpUtils.getString("invoicetitle",""));
                    String invoiceCode = "";
                    // The tax id is sent only when the saved invoice type is 1. Any other type
                    // sends an empty string.
                    if (SpUtils.getInt("invoicetype",0)==1){
                        invoiceCode = SpUtils.getString("invoicecode","");
                    }
                    orderinvoice.setTaxID(invoiceCode);
                    orderinvoice.setEmail(SpUtils.getString("invoiceemail",""));
                    orderpay.setOrderInvoice(orderinvoice);
                }

                outTradeNo = OrderInfoUtil.getOutTradeNo();
                orderpay.setTradeNo(outTradeNo);//支付编号

                //支付宝支付
                if (payTyle == 1){
                    // The Alipay order string is built here without the server's sign. aliPay
                    // builds the same params again with the flag true and appends the sign from
                    // the response.
                    orderParams = OrderInfoUtil.getOrderParams(outTradeNo,price,productNameData);
                    String orderInfo = OrderInfoUtil.buildOrderParam(orderParams,false);
                    orderpay.setOrderInfo(orderInfo);
                }


                orderpay.setRedPacket(0);   //红包信息
                orderpay.setFreight(0);      //运费信息

                //支付信息
                if (payTyle == 0){
                    orderpay.setOrderTitle(productNameData+"");
                }else{
                    orderpay.setOrderTitle("会计头条-"+productNameData);
                }

                // A zero price skips the network call and goes to freepay.
                if (price == 0){
                    freepay(orderpay);
                }else {
                    String json = GsonUtil.GsonString(orderpay);
                    String token = Methods.getToken(OrderPayDetailActivity.this);
                    String url = Config.WxPayUrl;
                    if (payTyle == 0) {
                        url = Config.WxPayUrl;
                    } else {
                        url = Config.AliPayUrl;
                    }
                    StringRequest request = null;
                    // WeChat orders are sent with PUT and Alipay orders with POST, each to its own
                    // URL.
                    if (payTyle == 0) {
                        request = new StringRequest(url, RequestMethod.PUT);
                    } else {
                        request = new StringRequest(url, RequestMethod.POST);
                    }
                    request.addHeader("Authorization", token);
                    request.setDefineRequestBodyForJson(json);
                    // The button stays disabled during the request to block duplicate orders, and
                    // onFinish enables it again.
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
                            Logger.i(TAG, "后台支付信息: " + response.get());
                            String json = response.get();

                            // code starts at 0, so a body that fails to parse is treated as a
                            // failed payment and shows the generic message.
                            int code = 0;
                            String msg = "";
                            try {
                                JSONObject object = new JSONObject(json);
                                code = object.optInt("code");
                                msg = object.optString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (code != 1000) {
                                if (TextUtils.isEmpty(msg)) {
                                    showCenterShortToast("支付失败");
                                } else {
                                    showCenterShortToast("支付失败\n " + msg);
                                }
                                payBtn.setEnabled(true);
                            } else {
                                // The full response body is passed on, and each pay method parses
                                // it again for its own fields.
                                if (payTyle == 0) {         //微信支付
                                    wxPay(json);
                                } else {
                                    aliPay(json);
                                }
                            }

                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            // onFinish still runs after a failure, and it hides the loading view
                            // and re-enables the button.
                            showShortToast("网络超时，请重试！");
                            hindLoading();
                        }
                    });
                }
                break;
        }

    }

    /**
     * 支付宝支付
     * @param json
     */
    private void aliPay(String json){
        // Payment goes ahead only when the parsed body has code 1000 and a data object. Anything
        // else shows a failure toast.
        final AliPaySign aliPaySign = JsonUtils.toBean(json,AliPaySign.class);
        if (aliPaySign.code == 1000&&aliPaySign.data != null){
            final String orderInfo = OrderInfoUtil.buildOrderParam(orderParams,true)+"&sign="+aliPaySign.data.sign;

            // orderSn is stored before the SDK runs, so the success branch of mHandler can pass it
            // on.
            orderSn = aliPaySign.data.orderSn;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderPayDetailActivity.this);
                    // payV2 blocks until the Alipay flow ends. Its result map is sent to mHandler,
                    // so handling continues on the thread that created the handler.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    for (Map.Entry<String,String> entry : result.entrySet()){
                        Logger.i(TAG,"支付回调:"+entry.getKey()+":"+entry.getValue());
                    }
                    Message msg = new Message();
                    msg.what = ALIPAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else{
            showShortToast("支付失败");
        }

    }

    /**
     * 微信支付
     * @param json
     */
    private void wxPay(String json){
        // Any JSONException, including one from a missing field in the signed data, is only
        // printed, and no payment request is sent.
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("code") != 1000){
                showShortToast("支付失败");
            }else {

                JSONObject jsonObject = object.optJSONObject("data");
                // The sign field holds a JSON object as an escaped string. The regex matches one
                // backslash and removes every backslash, so for example {\"appid\":\"x\"} becomes
                // {"appid":"x"} before it is parsed.
                String jsonstr = jsonObject.optString("sign").replaceAll("\\\\","");
                JSONObject obj = new JSONObject(jsonstr);

                orderSn = jsonObject.optInt("orderSn");
                Logger.i(TAG,"wxPay orderSn="+orderSn);

                String appid = obj.optString("appid");
                Logger.i(TAG,"wxPay appid=="+appid);

                // The app id comes from the server response and is registered before the request
                // is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(this,null);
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
                // The outcome arrives through the shared WXPayManager listener. A failure shows a
                // toast and cancels the order with the current outTradeNo.
                WXPayManager.getInstance().setWXPayStateListener(new WXPayManager.WXPayStateListener() {
                    @Override
                    public void onSucceed() {
                        Logger.i(TAG,"微信支付成功！");
                        paySuccess();
                    }

                    @Override
                    public void onFailed() {
                        Logger.i(TAG,"微信支付失败2");
                        Toast.makeText(OrderPayDetailActivity.this,"支付失败",Toast.LENGTH_SHORT).show();

                        payFailed(Config.WxPayFailedUrl+outTradeNo);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These values tell the two message types on mHandler apart.
     */
    private final int ALIPAY_FLAG = 1;
    private final int PAY_SUCCESS = 10;

    //支付结果回调
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case ALIPAY_FLAG:       //支付宝
                    PayResult payResult = new PayResult((Map<String, String>)msg.obj);
                    // Only this one status string counts as success. Any other status shows a
                    // failure toast and cancels the Alipay order for the current trade number.
                    if (TextUtils.equals(payResult.getResultStatus(),"9000")){
                        paySuccess();
                    }else{
                        Toast.makeText(OrderPayDetailActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                        payFailed(Config.AliPayFailedUrl+outTradeNo);
                    }
                    break;
                case PAY_SUCCESS:
                    // The success screen receives the lesson kind, name, id (cast to int) and
                    // orderSn. The caller then gets RESULT_OK with orderSn and paySuccess true,
                    // and this screen closes.
                    Intent intent = new Intent(OrderPayDetailActivity.this,OrderPaySuccessActivity.class);
                    intent.putExtra("kind",lessonDetailBean.getKind());
                    intent.putExtra("prodname",lessonDetailBean.getProdName());
                    intent.putExtra("prodid",(int)lessonDetailBean.getProdId());
                    intent.putExtra("orderSn",orderSn);
                    startActivity(intent);
                    Intent intent1 = new Intent();
                    intent1.putExtra("orderSn",orderSn);
                    intent1.putExtra("paySuccess",true);
                    setResult(RESULT_OK,intent1);
                    finish();
                    break;
            }
            // Returning false lets the handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Both payment routes end here. Opening the success screen is posted to mHandler with a 300 ms
     * delay instead of being run directly.
     */
    private void paySuccess(){
        Logger.i(TAG,"支付成功回调，支付类型："+lessonDetailBean.getKind()+" lessonId:"+lessonId);

        Message message = mHandler.obtainMessage();
        message.what = PAY_SUCCESS;
        mHandler.sendMessageDelayed(message, 300);
    }

    /**
     * 支付失败
     */
    private void payFailed(String url){
        // BaseUrl is empty because the caller passes a full URL. NotParse with a null type means
        // the response is not parsed and nothing here reads it.
        presenter.new Builder().BaseUrl("").DELETE(url).addHeader("Authorization",Methods.getToken(this)).NotParse().requestData(TAG,null);
    }

    private void freepay(OrderPay orderpay){

    }

    /**
     * 请求课程详情
     * @param lessonId
     */
    private void requestLessonDetail(long lessonId){
        // The header name is null when the user is not logged in, so the Authorization header is
        // named only for logged-in users. The result arrives in updateView.
        presenter.new Builder().BaseUrl(API.BaseURL_api_nmkjxy).GET("api/Product").put("id",lessonId)
                .addHeader(SpUtils.getBoolean("loginstate",false)? "Authorization": null, Methods.getToken(this))
                .requestData(TAG,LessonDetailBean.class);

    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof LessonDetailBean){
            lessonDetailBean = (LessonDetailBean) baseBean;
            lessonDetailBean.setProdId(lessonId);
            initLesson();
            initLessonDetail();
        }
    }

    /**
     * 初始化课程信息
     */
    private void initLesson(){
        // Resetting here stops a second response from keeping the text of an earlier one.
        effectiveTime = null;

        String startTime = TimeUtil.getTime(TimeUtil.getCurrentTime(),TimeUtil.TYPE20);
        int effectiveTag = lessonDetailBean.getEffective();
        // Codes 1010, 1020 and 1030 add a fixed offset to the current time and show start and end
        // joined by 至. Code 1040 shows fixed text. Code 0 and any unknown code leave the value
        // null, which hides the row.
        if (effectiveTag == 0){         //长期有效
            effectiveTime = null;
        }else if (effectiveTag == 1010){    //半年
            long endTimeLong = TimeUtil.getCurrentTimeLong()+15768480L;
            String endTime = TimeUtil.getTime(endTimeLong+"",TimeUtil.TYPE20);
            effectiveTime = startTime+"至"+endTime;
        }else if (effectiveTag == 1020){    //一年
            long endTimeLong = TimeUtil.getCurrentTimeLong()+31623600L;
            String endTime = TimeUtil.getTime(endTimeLong+"",TimeUtil.TYPE20);
            effectiveTime = startTime+"至"+endTime;
        }else if (effectiveTag == 1030){    //两年
            long endTimeLong = TimeUtil.getCurrentTimeLong()+63247200L;
            String endTime = TimeUtil.getTime(endTimeLong+"",TimeUtil.TYPE20);
            effectiveTime = startTime+"至"+endTime;
        }else if (effectiveTag == 1040){    //永久
            effectiveTime = "永久有效";
        }

        isNeedAddress = false;
        isNeedStudentInfo = false;

        // Code 1 asks for student info, 2 for an address and 3 for both. Code 0 and any other
        // value leave both flags false.
        int isNeedAddressTag = lessonDetailBean.getExpress();
        if (isNeedAddressTag == 0){
            isNeedAddress = false;
            isNeedStudentInfo = false;
        }else if (isNeedAddressTag == 1){
            isNeedAddress = false;
            isNeedStudentInfo = true;
        }else if (isNeedAddressTag == 2){
            isNeedAddress = true;
            isNeedStudentInfo = false;
        }else if (isNeedAddressTag == 3){
            isNeedAddress = true;
            isNeedStudentInfo = true;
        }

        // Only an invoice code of exactly 1 offers the invoice panel.
        isNeedInvoice = lessonDetailBean.getInvoice()==1?true:false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8 && resultCode == RESULT_OK) {
            addressPan.setVisibility(View.VISIBLE);
            freightPan.setVisibility(View.VISIBLE);
            setFreightInfo();
        } else if (requestCode == 100) {                //是否开具发票
            String title = SpUtils.getString("invoicetitle", "");
            if (!"".equals(title)){
                isNeedInvoiceResult = true;
                invoiceCheckBtn.setImageResource(R.drawable.checkbox_checked);
                invoiceName.setText("" + title);
            }else{
                isNeedInvoiceResult = false;
                invoiceCheckBtn.setImageResource(R.drawable.checkbox_normal);
            }
        }
    }
}

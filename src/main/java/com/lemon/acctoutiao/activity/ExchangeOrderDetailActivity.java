/*
 * Shows one exchanged award order. onCreate shows a loading overlay and, when the intent carries
 * an orderSn, requests the order with the user's token. updateView receives the AwardDetailBean
 * response and fills the product, the contact or student block, the validity text, and the order
 * number, time and price, then hides the overlay. The logistics link opens a detail page for the
 * express number shown.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AwardDetailBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.TimeUtil;

/*订单详情*/
public class ExchangeOrderDetailActivity extends BaseActivity {
    @Bind(R.id.exchange_img)
    ImageView exchangeImg;
    @Bind(R.id.exchange_product_name)
    TextView exchangeProductName;
    @Bind(R.id.exchange_product_price)
    TextView exchangeProductPrice;
    @Bind(R.id.exchange_student_ll)
    View studentLL;
    @Bind(R.id.exchange_student_name)
    TextView studentName;
    @Bind(R.id.exchange_student_phone)
    TextView studentPhone;
    @Bind(R.id.exchange_address_name)
    TextView exchangeAddressName;
    @Bind(R.id.exchange_address_phone)
    TextView exchangeAddressPhone;
    @Bind(R.id.exchange_address_detail)
    TextView exchangeAddressDetail;
    @Bind(R.id.exchange_address_logistics_num)
    TextView exchangeAddressLogisticsNum;
    @Bind(R.id.exchange_address_logistics_see)
    TextView exchangeAddressLogisticsSee;
    @Bind(R.id.exchange_address_money)
    TextView exchangeAddressMoney;
    @Bind(R.id.exchange_address_ll)
    LinearLayout exchangeAddressLl;
    @Bind(R.id.exchange_useful_time)
    TextView exchangeUsefulTime;
    @Bind(R.id.exchange_total_money)
    TextView exchangeTotalMoney;
    @Bind(R.id.exchange_total_money_ll)
    LinearLayout exchangeTotalMoneyLl;
    @Bind(R.id.exchange_order_num)
    TextView exchangeOrderNum;
    @Bind(R.id.exchange_time)
    TextView exchangeTime;
    @Bind(R.id.pbulic_loading_ll)
    View loadingLL;

    /**
     * Order number from the intent; -1 means none was passed.
     */
    private int orderSn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay is shown before the request starts and is only hidden in updateView.
        loadingLL.setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        setTitle("订单详情");
        orderSn = getIntent().getIntExtra("orderSn", -1);
        // Without an orderSn no request is made, so the overlay stays visible.
        if (orderSn != -1) {
            // GET request with orderSn as a parameter and the token in the Authorization header.
            // AwardDetailBean is the expected response type, which updateView checks for.
            presenter.new Builder()
                    .GET("api/Award/AwardOrder")
                    .put("orderSn", orderSn)
                    .addHeader("Authorization", Methods.getToken(this))
                    .requestData(TAG, AwardDetailBean.class);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        // The base class handles the response first. Only AwardDetailBean results are handled
        // below; other beans leave the views untouched.
        super.updateView(tag, baseBean);
        if (baseBean instanceof AwardDetailBean) {
            AwardDetailBean bean = (AwardDetailBean) baseBean;
            if (bean.getData() != null) {
                AwardDetailBean.AwardBean awardBean = bean.getData();
                if(awardBean.getAwardInfo()!=null){
                    AwardDetailBean.AwardBean.AwardInfoBean infoBean = awardBean.getAwardInfo();
                    // expressNeeded picks the contact block. 0 hides both the address and student
                    // blocks, 1 shows the mailing address and hides the student block, and 2 shows
                    // the student name and phone and hides the address. Any other value keeps the
                    // layout's visibility.
                    if (infoBean.getExpressNeeded() == 0) {//不需要邮寄地址
                        exchangeAddressLl.setVisibility(View.GONE);
                        studentLL.setVisibility(View.GONE);
                    } else if (infoBean.getExpressNeeded() == 1) {
                        studentLL.setVisibility(View.GONE);
                        AwardDetailBean.AwardBean.AwardOrderInfoBean addressBean = awardBean.getAwardOrderInfo();
                        if (addressBean != null) {
                            exchangeAddressLl.setVisibility(View.VISIBLE);
                            exchangeAddressName.setText(addressBean.getContact() + "");
                            exchangeAddressPhone.setText(addressBean.getContactPhone() + "");
                            exchangeAddressDetail.setText(addressBean.getContactAddress() + "");
                            // A multi-line address is aligned left; a single line is aligned
                            // right.
                            if (exchangeAddressDetail.getLineCount() > 1) {
                                exchangeAddressDetail.setGravity(Gravity.LEFT);
                            } else {
                                exchangeAddressDetail.setGravity(Gravity.RIGHT);
                            }
                            exchangeAddressLogisticsNum.setText(awardBean.getExpressNo() + "");
                            // When shipped, the express number stays in the text and the
                            // view-logistics link is shown. Otherwise the text becomes 未发货 and the
                            // link hides, so onClick only reads a real number when the link is
                            // visible.
                            if (awardBean.isDelivery()) {//如果发货了
                                exchangeAddressLogisticsNum.setText(awardBean.getExpressNo() + "");
                                exchangeAddressLogisticsSee.setVisibility(View.VISIBLE);
                            } else {
                                exchangeAddressLogisticsNum.setText("未发货");
                                exchangeAddressLogisticsSee.setVisibility(View.GONE);
                            }
                        }
                    } else if (infoBean.getExpressNeeded() == 2) {  //学生
                        exchangeAddressLl.setVisibility(View.GONE);
                        AwardDetailBean.AwardBean.AwardOrderInfoBean addressBean = awardBean.getAwardOrderInfo();
                        if (addressBean != null) {
                            studentLL.setVisibility(View.VISIBLE);
                            studentName.setText(addressBean.getContact() + "");
                            studentPhone.setText(addressBean.getContactPhone());
                        }
                    }
                    // Category 10001 shows the validity line, filled from the order info when
                    // present; every other category hides it.
                    if(infoBean.getCategory()==10001){
                        exchangeUsefulTime.setVisibility(View.VISIBLE);
                        if(awardBean.getAwardOrderInfo()!=null){
                            exchangeUsefulTime.setText(awardBean.getAwardOrderInfo().getEffectiveText() + "");
                        }
                    }
                    else if(infoBean.getCategory() == 10002){
                        exchangeUsefulTime.setVisibility(View.GONE);
                    }else {
                        exchangeUsefulTime.setVisibility(View.GONE);
                    }
                    exchangeProductName.setText(infoBean.getProdName() + "");
                    CacheManager.loadImage(this, infoBean.getCoverPic(), exchangeImg);
                    AwardDetailBean.AwardBean.AwardOrderInfoBean orderBean = awardBean.getAwardOrderInfo();
                    if (orderBean != null) {
                        // Order info fills the order number, the award date formatted with
                        // TimeUtil.TYPE8, and the price with the 金币 suffix, used for both the unit
                        // price and the total.
                        exchangeOrderNum.setText("订单编号：" + orderBean.getOrderSn());
                        exchangeTime.setText("兑换时间：" + TimeUtil.getTime(orderBean.getAwardDate() + "", TimeUtil.TYPE8));
                        exchangeProductPrice.setText(orderBean.getPrice() + "金币 ");
                        exchangeTotalMoney.setText(orderBean.getPrice() + "金币 ");
                    }
                }
            }
            // Any AwardDetailBean hides the overlay, even one with null data or award info, which
            // leaves the fields empty.
            loadingLL.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.exchange_address_logistics_see})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange_address_logistics_see:
                //查看物流
                String expressNo = exchangeAddressLogisticsNum.getText().toString();
                if (!TextUtils.isEmpty(expressNo)) {
                    Intent cash = new Intent(this, DetailActivity.class);
                    cash.putExtra("url", "https://m.kuaidi100.com/result.jsp?com=&nu=" + expressNo);
                    cash.putExtra("titlestyle", 1);
                    cash.putExtra("title", "物流详情");
                    startActivity(cash);
                }
                break;
        }
    }



}

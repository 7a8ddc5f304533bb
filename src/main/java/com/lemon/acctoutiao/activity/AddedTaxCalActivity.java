/*
 * Value-added tax calculator. The user types an amount that includes tax and picks a rate. The
 * text watcher parses the amount into addTaxValue, the picker sets addTaxRate, and both then call
 * calculate(), which shows the amount without tax and the tax part. onCreate runs initView before
 * setCardData. Picker position i in cardItem must match case i in the rate switch, so labels and
 * rates have to change together.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.CardBean;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AddedTaxCalActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.ibtn_share)
    ImageButton ibtnShare;

    @Bind(R.id.et_sait_value)
    EditText etSaitValue;
    @Bind(R.id.tv_added_tax_rate)
    TextView tvAddedTaxRate;
    @Bind(R.id.tv_exc_sait_value)
    TextView tvExcSaitValue;
    @Bind(R.id.tv_added_tax_value)
    TextView tvAddedTaxValue;
    @Bind(R.id.iv_added_tax)
    ImageView ivAddedTax;

    /**
     * Labels for the rate picker; the list position is the index the selection switch maps to a
     * fraction.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    /**
     * Rate as a fraction, 0 until one is picked, so at first the amount without tax equals the
     * input and the tax shows 0.00.
     */
    float addTaxRate = 0;
    /**
     * Parsed input amount; stays 0 for empty or unparsable text.
     */
    private Float addTaxValue = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        //选项选择器
        setCardData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_added_tax_cal;
    }

    private void initView() {
        ibtnBack.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);
        ivAddedTax.setOnClickListener(this);
        etSaitValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.i(TAG, "afterTextChanged" + s.toString());
                String strAddTaxValue = s.toString().trim();
                try {
                    // Empty input counts as 0. Text such as "." throws NumberFormatException, and
                    // the catch also turns it into 0, so calculate() always gets a number.
                    addTaxValue = TextUtils.isEmpty(strAddTaxValue) ? 0f:Float.valueOf(strAddTaxValue);
                } catch (NumberFormatException e) {
                    addTaxValue = 0f;
                }
                calculate();
            }
        });
    }

    private void showPicker(){
        // Hides the keyboard even when the method returns early below.
        CommonUtils.closeSoftInput(this,etSaitValue);
        // Without rate entries there is nothing to choose from, so no picker is shown.
        if (cardItem == null || cardItem.size() == 0){
            return;
        }
        //条件选择器
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvAddedTaxRate.setText(cardItem.get(options1).getPickerViewText());
                Logger.i(TAG, "onOptionsSelect:options1" + options1);
                // Turns the position into a fraction; for example, position 9, labelled "13%",
                // gives 0.13.
                switch (options1){
                    case 0:addTaxRate = 0;
                        break;
                    case 1:addTaxRate = (float) 0.01;
                        break;
                    case 2:addTaxRate = (float) 0.03;
                        break;
                    case 3:addTaxRate = (float) 0.04;
                        break;
                    case 4:addTaxRate = (float) 0.05;
                        break;
                    case 5:addTaxRate = (float) 0.06;
                        break;
                    case 6:addTaxRate = (float) 0.09;
                        break;
                    case 7:addTaxRate = (float) 0.10;
                        break;
                    case 8:addTaxRate = (float) 0.11;
                        break;
                    case 9:addTaxRate = (float) 0.13;
                        break;
                    case 10:addTaxRate = (float) 0.16;
                        break;
                    case 11:addTaxRate = (float) 0.17;
                        break;
                    default:addTaxRate = 0;
                        break;
                }
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheel's current position to onOptionsSelect above,
                        // which then recalculates. Cancel dismisses without that call, so the rate
                        // stays as it was.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });

            }
        }).setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setCancelColor(getResources().getColor(R.color.colorText))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2)
                .setDividerType(WheelView.DividerType.FILL)
                .build();

        // Passing a single list gives a single-wheel picker.
        pvCustomOptions.setPicker(cardItem);//添加数据
        pvCustomOptions.show();

    }

    private void setCardData(){
        cardItem.add(new CardBean(0, "0%"));
        cardItem.add(new CardBean(1, "1%"));
        cardItem.add(new CardBean(2, "3%"));
        cardItem.add(new CardBean(3, "4%"));
        cardItem.add(new CardBean(4, "5%"));
        cardItem.add(new CardBean(5, "6%"));
        cardItem.add(new CardBean(6, "9%"));
        cardItem.add(new CardBean(7, "10%"));
        cardItem.add(new CardBean(8, "11%"));
        cardItem.add(new CardBean(9, "13%"));
        cardItem.add(new CardBean(10, "16%"));
        cardItem.add(new CardBean(11, "17%"));
    }

    private void calculate(){
        // Rounds to two decimals with DecimalFormat's default half-even mode.
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        // Removes the tax from the inclusive amount: with 113 and a rate of 0.13, 113 / 1.13 =
        // 100.00. Float arithmetic can leave small errors before rounding.
        tvExcSaitValue.setText(decimalFormat.format(addTaxValue / (1 + addTaxRate)));
        // The tax is the amount without tax times the rate; for 113 at 0.13 that is 100 × 0.13 =
        // 13.00, and the two results add up to the input.
        tvAddedTaxValue.setText(decimalFormat.format(addTaxValue / (1 + addTaxRate) * addTaxRate));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_share:
                // Hides the keyboard before the share dialog opens; the share callback below
                // ignores the result.
                CommonUtils.closeSoftInput(this,etSaitValue);
                ShareDialog.shareUrlWithScreenByUrl(this, Config.SHARE_ADDEDTAX_URL,
                        "http://images.example/Image/Tool/tool-icon-added-valuetax.png",
                        "太棒了，这个【增值税计算器】超好用，快来试试吧！",
                        "超方便！下载柠檬云记账APP，还有更多实用财务工具，让你工作更轻松！",
                        new ShareState() {
                            @Override
                            public void getShareState(int state, SHARE_MEDIA share_media) {

                            }
                        });
                break;
            // Tapping the rate icon opens the picker; the rate text view itself has no listener.
            case R.id.iv_added_tax:
                showPicker();
                break;
        }
    }
}

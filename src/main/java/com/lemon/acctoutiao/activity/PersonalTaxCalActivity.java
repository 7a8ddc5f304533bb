/*
 * Computes personal income tax on one screen for the eleven income categories in cardTypeList, and
 * redraws the result rows as the user types. The amount fields feed EditWatcher, which parses them
 * into fData, sData and tData and calls calculate. Wheel pickers and the special-deduction
 * checkboxes write shared state (incomeType, monthNum, optionValue, couple and the saved picker
 * indices) and the deduction TextViews, then call calculate as well. calculate branches on
 * incomeType, reads those fields and texts back, and asks the PersonalTaxCal singleton for a rate
 * and quick-deduction pair where a bracket applies. Choosing a category runs handleOptions,
 * setCardData and switchType in that order, so incomeType is stored before the form is reset and
 * reshaped.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.CardBean;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.PersonalTaxCal;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PersonalTaxCalActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife from getLayout's layout; initView and initCheckClcik use them
     * right after super.onCreate, so they must already be bound by then.
     */
    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.tv_type_title)
    TextView tvTypeTitle;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.rl_type)
    RelativeLayout rlType;
    @Bind(R.id.tv_option_title)
    TextView tvOptionTitle;
    @Bind(R.id.tv_option)
    TextView tvOption;
    @Bind(R.id.iv_option)
    ImageView ivOption;
    @Bind(R.id.rl_option)
    LinearLayout rlOption;
    @Bind(R.id.et1)
    EditText et1;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.r13_line)
    View r13_line;
    @Bind(R.id.rl2_line)
    View rl2_line;
    @Bind(R.id.rl2)
    RelativeLayout rl2;
    @Bind(R.id.tv1_hint)
    TextView tv1Hint;
    @Bind(R.id.et2)
    EditText et2;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv2_hint)
    TextView tv2Hint;
    @Bind(R.id.et3)
    EditText et3;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv3_hint)
    TextView tv3Hint;
    @Bind(R.id.rl_result)
    RelativeLayout rlResult;
    @Bind(R.id.ll_pay)
    LinearLayout llPay;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_res_title1)
    TextView tvResTitle1;
    @Bind(R.id.tv_res1)
    TextView tvRes1;
    @Bind(R.id.tv_res_title2)
    TextView tvResTitle2;
    @Bind(R.id.tv_res2)
    TextView tvRes2;
    @Bind(R.id.tv_res_title3)
    TextView tvResTitle3;
    @Bind(R.id.tv_res3)
    TextView tvRes3;
    @Bind(R.id.tv_res_title4)
    TextView tvResTitle4;
    @Bind(R.id.tv_res4)
    TextView tvRes4;
    @Bind(R.id.tv_res_title5)
    TextView tvResTitle5;
    @Bind(R.id.tv_res5)
    TextView tvRes5;
    @Bind(R.id.tv_res_title6)
    TextView tvResTitle6;
    @Bind(R.id.tv_res6)
    TextView tvRes6;
    @Bind(R.id.iv_monthcal)
    ImageView iv_monthcal;
    @Bind(R.id.tv_monthcal)
    TextView tv_monthcal;
    @Bind(R.id.lyt_monthcal)
    LinearLayout lyt_monthcal;
    @Bind(R.id.iv_childrennum)
    ImageView iv_childrennum;
    @Bind(R.id.tv_childrennum)
    TextView tv_childrennum;
    @Bind(R.id.lyt_childrennum)
    LinearLayout lyt_childrennum;
    @Bind(R.id.iv_couple)
    ImageView iv_couple;
    @Bind(R.id.tv_couple)
    TextView tv_couple;
    @Bind(R.id.lyt_couple)
    LinearLayout lyt_couple;
    @Bind(R.id.iv_education)
    ImageView iv_education;
    @Bind(R.id.tv_education)
    TextView tv_education;
    @Bind(R.id.lyt_educationtech)
    LinearLayout lyt_educationtech;
    @Bind(R.id.tv_illnessdeductnum)
    EditText tv_illnessdeductnum;
    @Bind(R.id.tv_illness_hint)
    TextView tv_illness_hint;
    @Bind(R.id.iv_houseloan)
    ImageView iv_houseloan;
    @Bind(R.id.tv_houseloan)
    TextView tv_houseloan;
    @Bind(R.id.lyt_houseloan)
    LinearLayout lyt_houseloan;
    @Bind(R.id.iv_houseloandeductnum)
    ImageView iv_houseloandeductnum;
    @Bind(R.id.tv_houseloandeductnum)
    TextView tv_houseloandeductnum;
    @Bind(R.id.lyt_houseloandeductnum)
    LinearLayout lyt_houseloandeductnum;
    @Bind(R.id.iv_onlychild)
    ImageView iv_onlychild;
    @Bind(R.id.tv_onlychild)
    TextView tv_onlychild;
    @Bind(R.id.lyt_onlychild)
    LinearLayout lyt_onlychild;
    @Bind(R.id.iv_onlychildnum)
    ImageView iv_onlychildnum;
    @Bind(R.id.tv_childnum)
    TextView tv_childnum;
    @Bind(R.id.lyt_onlychildnum)
    LinearLayout lyt_onlychildnum;
    @Bind(R.id.tv_oldmendeductnum)
    TextView tv_oldmendeductnum;
    @Bind(R.id.tv_childteachdeductnum)
    TextView tv_childteachdeductnum;
    @Bind(R.id.tv_goonteachdeductnum)
    TextView tv_goonteachdeductnum;
    @Bind(R.id.scl_all)
    ScrollView sclAll;
    @Bind(R.id.rl3)
    RelativeLayout rl3;
    @Bind(R.id.rl_option_line)
    View rl_option_line;
    @Bind(R.id.monthcal_line)
    View monthcal_line;
    @Bind(R.id.onlychildnum_line)
    View onlychildnum_line;
    @Bind(R.id.checkBox_childteach)
    CheckBox checkBox_childteach;
    @Bind(R.id.checkBox_goonteach)
    CheckBox checkBox_goonteach;
    @Bind(R.id.checkBox_illness)
    CheckBox checkBox_illness;
    @Bind(R.id.checkBox_livedudect)
    CheckBox checkBox_livedudect;
    @Bind(R.id.checkBox_oldmen)
    CheckBox checkBox_oldmen;
    @Bind(R.id.v_line1)
    View v_line1;
    @Bind(R.id.v_line2)
    View v_line2;
    @Bind(R.id.v_line3)
    View v_line3;
    @Bind(R.id.v_line4)
    View v_line4;
    @Bind(R.id.v_line5)
    View v_line5;
    @Bind(R.id.rl_childteach)
    LinearLayout rl_childteach;
    @Bind(R.id.rl_childteachchildren)
    LinearLayout rl_childteachchildren;
    @Bind(R.id.rl_goonteach)
    LinearLayout rl_goonteach;
    @Bind(R.id.rl_goonteachchildren)
    LinearLayout rl_goonteachchildren;
    @Bind(R.id.rl_illness)
    LinearLayout rl_illness;
    @Bind(R.id.rl_illnesschildren)
    LinearLayout rl_illnesschildren;
    @Bind(R.id.rl_livedudect)
    LinearLayout rl_livedudect;
    @Bind(R.id.rl_livedudectchildren)
    LinearLayout rl_livedudectchildren;
    @Bind(R.id.rl_oldmen)
    LinearLayout rl_oldmen;
    @Bind(R.id.rl_oldmenchildren)
    LinearLayout rl_oldmenchildren;
    @Bind(R.id.tv_tip1)
    TextView tv_tip1;
    @Bind(R.id.tv_tip2)
    TextView tv_tip2;
    @Bind(R.id.tv_tip3)
    TextView tv_tip3;
    @Bind(R.id.tv_tip4)
    TextView tv_tip4;
    @Bind(R.id.tv_tip5)
    TextView tv_tip5;

    /**
     * Wheel entries for the child count, "1" to "9"; showChildrenNumPicker parses the chosen
     * string into childrenNum.
     */
    private ArrayList<String> childrennumList = new ArrayList<String>();
    /**
     * Index 0 means one parent takes the full child-education amount and index 1 halves it; the
     * wheel index, not the id, sets the couple flag.
     */
    private ArrayList<CardBean> coupleList = new ArrayList<CardBean>();
    /**
     * The id of each entry is the monthly continuing-education amount (400 or 300), which
     * calculateDeduct2 and showEducationPicker multiply by monthNum.
     */
    private ArrayList<CardBean> educationList = new ArrayList<CardBean>();

    /**
     * Index 0 sets monthNum to 1 and index 1 sets it to 12.
     */
    private ArrayList<CardBean> yearMonthList = new ArrayList<CardBean>();
    /**
     * Index 0 uses a fixed 1000 per month and locks the amount row; index 1 switches to the rent
     * amounts in deductList.
     */
    private ArrayList<CardBean> loanList = new ArrayList<CardBean>();
    /**
     * Rent amounts held as strings and already multiplied by monthNum; showMonthcalPicker rebuilds
     * the list whenever the period changes, so 800 becomes 9600 for a year.
     */
    private ArrayList<CardBean> deductList = new ArrayList<CardBean>();

    /**
     * Index 0 gives the whole 2000 per month; index 1 divides it among the number of sharers
     * chosen from childNumList.
     */
    private ArrayList<CardBean> oldmenList = new ArrayList<CardBean>();

    /**
     * Sharer counts "2" to "9", parsed and used as the divisor of 2000, so the division never sees
     * zero.
     */
    private ArrayList<String> childNumList = new ArrayList<String>();

    private boolean childteachflag = false;
    private boolean goonteachflag = false;
    private boolean illnessflag = false;
    private boolean livedudectflag = false;
    private boolean oldmenflag = false;
    /**
     * 1 for a monthly calculation and 12 for a yearly one; the 5000 threshold and every deduction
     * amount are multiplied by it, while tax brackets are looked up on the per-month share.
     */
    private int monthNum = 1;
    /**
     * Parsed from childrennumList, so always between 1 and 9.
     */
    private int childrenNum = 1;
    /**
     * True when the child-education amount is split between two parents, set only by
     * showCouplPicker.
     */
    private boolean couple = false;
    /**
     * Holds the picker built most recently by the show*Picker methods; their finish and cancel
     * handlers read this field, so they act on whichever picker is on screen.
     */
    OptionsPickerView pvOptions;
    private String TAG = "PersonalTaxCalActivity";

    /**
     * Last chosen wheel index of each picker, passed to setSelectOptions so a wheel reopens where
     * it was left; the calculateDeduct methods also read several of them to rebuild amounts after
     * the period changes.
     */
    private int couplPickerOption;
    private int educationPickerOption;
    private int houseloanPickerOption;
    private int houseloandeductnumPickerOption;
    private int onlychildnumPickeroption;
    private int onlychildPickerOption;
    private int childrenNumPickerOption;
    private int monthcalPickerOption;


    //数据定义
    private int incomeType;//所得类型
    private int otherOptions1;//第二个选择器的选中项
    /**
     * Income categories; each id equals its index, so handleOptions can store the id as incomeType
     * and showPicker can pass incomeType back as the wheel index.
     */
    private ArrayList<CardBean> cardTypeList = new ArrayList<>();
    /**
     * Options for the second picker, refilled by setCardData for the chosen category; it stays
     * empty for categories without such a choice.
     */
    private ArrayList<CardBean> cardList = new ArrayList<>();
    /**
     * Parsed values of et1, et2 and et3; their meaning depends on incomeType, e.g. income, social
     * insurance and, for rental, repair costs.
     */
    double fData;
    double sData;
    double tData;
    double illnessData = 0.00;

    /**
     * Meaning depends on incomeType: 5000 for categories 0 to 2 (only category 2 reads it), the
     * number of business months for 3, and a percentage rate for 7 and 9. initParam, switchType
     * and handleOptions set it.
     */
    int optionValue = 5000;
    /**
     * Formats to exactly two decimals, e.g. 666.666 becomes "666.67"; it is created in onCreate,
     * so nothing may format a result before that.
     */
    private DecimalFormat df;
    /**
     * Picker for the income category and the second option, kept apart from pvOptions; its own
     * finish and cancel buttons read this field.
     */
    private OptionsPickerView option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // calculate needs cal and df, which are set only after the listeners are attached; this
        // works because the listeners fire on later user input, after onCreate has returned.
        initView();
        initData();
        initCheckClcik();
        cal = PersonalTaxCal.getInstance();
        df = new DecimalFormat("0.00");
    }

    //专项扣除 多选框点击事件～
    private void initCheckClcik() {
        // Each of the five boxes shows or hides its detail rows, recomputes its deduction text and
        // reruns calculate; a tap on the box, setChecked from onViewClicked and setzonghesuode all
        // arrive in these listeners.
        checkBox_childteach.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rl_childteachchildren.setVisibility(View.VISIBLE);
                } else {
                    rl_childteachchildren.setVisibility(View.GONE);
                }
                // Clearing focus first lets a pending edit's blur handler append ".00" or clear a
                // zero before calculate reads the fields.
                clearFous();
                calculateDeduct1();

                calculate();
            }
        });
        checkBox_goonteach.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearFous();
                if (isChecked) {
                    rl_goonteachchildren.setVisibility(View.VISIBLE);
                } else {
                    rl_goonteachchildren.setVisibility(View.GONE);
                }
                calculateDeduct2();
                calculate();
            }
        });
        checkBox_illness.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearFous();
                if (isChecked) {
                    rl_illnesschildren.setVisibility(View.VISIBLE);
                } else {
                    rl_illnesschildren.setVisibility(View.GONE);
                }
                // The illness amount is typed rather than derived, and calculate reads it straight
                // from tv_illnessdeductnum.
                calculateDeduct5();
                calculate();
            }
        });

        checkBox_livedudect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearFous();
                if (isChecked) {
                    rl_livedudectchildren.setVisibility(View.VISIBLE);
                } else {
                    rl_livedudectchildren.setVisibility(View.GONE);
                }
                // calculateDeduct3 also sets whether the rent-amount row can be picked, so it must
                // run before calculate reads that row's text.
                calculateDeduct3();
                calculate();

            }
        });
        checkBox_oldmen.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearFous();
                if (isChecked) {
                    rl_oldmenchildren.setVisibility(View.VISIBLE);
                } else {
                    rl_oldmenchildren.setVisibility(View.GONE);
                }
                calculateDeduct4();
                calculate();

            }
        });
    }

    /**
     * Supplies the layout resource that holds every view bound above.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_personal_tax_cal;
    }

    /**
     * Fills the fixed picker lists once; deductList is later replaced by showMonthcalPicker and
     * cardList is refilled by setCardData.
     */
    private void initData() {
        cardTypeList.add(new CardBean(0, "综合所得"));
        cardTypeList.add(new CardBean(1, "工资、薪金所得"));
        cardTypeList.add(new CardBean(2, "工资、薪金所得（税后收入）"));
        cardTypeList.add(new CardBean(3, "经营所得"));
        cardTypeList.add(new CardBean(4, "劳务报酬所得"));
        cardTypeList.add(new CardBean(5, "稿酬所得"));
        cardTypeList.add(new CardBean(6, "特许权使用费所得"));
        cardTypeList.add(new CardBean(7, "财产租赁所得"));
        cardTypeList.add(new CardBean(8, "财产转让所得"));
        cardTypeList.add(new CardBean(9, "利息、股息、红利所得"));
        cardTypeList.add(new CardBean(10, "偶然所得"));

        childrennumList.add("1");
        childrennumList.add("2");
        childrennumList.add("3");
        childrennumList.add("4");
        childrennumList.add("5");
        childrennumList.add("6");
        childrennumList.add("7");
        childrennumList.add("8");
        childrennumList.add("9");

        coupleList.add(new CardBean(0, "单独承担100%扣除"));
        coupleList.add(new CardBean(1, "夫妻双方50%扣除"));

        educationList.add(new CardBean(400, "学历教育"));
        educationList.add(new CardBean(300, "职业资格教育"));

        yearMonthList.add(new CardBean(0, "按月计算"));
        yearMonthList.add(new CardBean(1, "按年计算"));

        loanList.add(new CardBean(0, "首房贷款"));
        loanList.add(new CardBean(1, "住房租金"));

        // Starting values match a one-month period; showMonthcalPicker rebuilds them scaled by
        // monthNum.
        deductList.add(new CardBean(0, "800"));
        deductList.add(new CardBean(1, "1100"));
        deductList.add(new CardBean(2, "1500"));

        oldmenList.add(new CardBean(0, "独生子女"));
        oldmenList.add(new CardBean(1, "非独生子女"));

        // Sharer counts start at 2; the full 2000 without sharing is handled by index 0 of
        // oldmenList instead.
        childNumList.add("2");
        childNumList.add("3");
        childNumList.add("4");
        childNumList.add("5");
        childNumList.add("6");
        childNumList.add("7");
        childNumList.add("8");
        childNumList.add("9");
    }

    /**
     * Connects each amount field to an EditWatcher whose editType picks what it updates (0 to 2
     * for fData, sData and tData, 3 for the illness amount) and adds a blur handler that
     * normalises the text.
     */
    private void initView() {
        et1.addTextChangedListener(new EditWatcher(0, et1));
        et2.addTextChangedListener(new EditWatcher(1, et2));
        et3.addTextChangedListener(new EditWatcher(2, et3));
        tv_illnessdeductnum.addTextChangedListener(new EditWatcher(3, tv_illnessdeductnum));
        // On losing focus, text without a dot gets ".00" appended, e.g. "300" becomes "300.00";
        // text with a dot that parses to zero, such as "0.0" or ".", is emptied and the hint
        // shown. Only dotted text is tested for zero, so "0" becomes "0.00". Each setText
        // re-enters the EditWatcher, which parses the value again.
        tv_illnessdeductnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (tv_illnessdeductnum.getText().toString().length() > 0) {
                        if(!tv_illnessdeductnum.getText().toString().contains(".")) {
                            String str = tv_illnessdeductnum.getText().toString();
                            tv_illnessdeductnum.setText(str + ".00");
                        }else{
                            double dd = parseAmount(tv_illnessdeductnum.getText().toString());
                                if(dd == 0) {
                                    tv_illnessdeductnum.setText("");
                                    tv_illness_hint.setVisibility(View.VISIBLE);
                                }
                        }
                    }
                }
            }
        });
        // et1, et2 and et3 follow the same blur rule, each restoring its own hint view when
        // cleared.
        et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et1.getText().toString().length() > 0) {
                        if(!et1.getText().toString().contains(".")) {
                            String str = et1.getText().toString();
                            et1.setText(str + ".00");
                        }else{
                            double dd = parseAmount(et1.getText().toString());
                            if(dd == 0) {
                                et1.setText("");
                                tv1Hint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
        et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et2.getText().toString().length() > 0) {
                        if(!et2.getText().toString().contains(".")) {
                            String str = et2.getText().toString();
                            et2.setText(str + ".00");
                        }else{
                            double dd = parseAmount(et2.getText().toString());
                            if(dd == 0) {
                                et2.setText("");
                                tv2Hint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
        et3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et3.getText().toString().length() > 0) {
                        if(!et3.getText().toString().contains(".")) {
                            String str = et3.getText().toString();
                            et3.setText(str + ".00");
                        }else{
                            double dd = parseAmount(et3.getText().toString());
                            if(dd == 0) {
                                et3.setText("");
                                tv3Hint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Removing focus from all four inputs fires their blur handlers, so the ".00" suffix and
     * zero-clearing happen before a picker opens or a deduction is recalculated.
     */
    private void clearFous() {
        et1.clearFocus();
        et2.clearFocus();
        et3.clearFocus();
        tv_illnessdeductnum.clearFocus();
    }

    /**
     * 设置税率或经营月份选项
     */
    private void setCardData(int i) {
        // Category 3 gets the month counts 1 to 12 (ids 0 to 11), which handleOptions reads back
        // as optionValue; 7 and 9 get rate labels that handleOptions maps by wheel index, not by
        // id. Any other category leaves the list empty.
        cardList.clear();
        switch (i) {
            case 3:
                for (int j = 0; j < 12; j++) {
                    cardList.add(new CardBean(j, String.valueOf(j + 1)));
                }
                break;
            case 7:
                cardList.add(new CardBean(0, "20%"));
                cardList.add(new CardBean(1, "10%"));
                break;
            case 9:
                cardList.add(new CardBean(0, "20%"));
                cardList.add(new CardBean(1, "10%"));
                cardList.add(new CardBean(1, "5%"));
                break;
        }
    }

    /**
     * One handler serves every clickable row; clearing focus first commits any typed amount. An
     * icon and the row around it share a case, so tapping either opens the same picker.
     */
    @OnClick({R.id.ibtn_back, R.id.rl_type, R.id.iv_type, R.id.lyt_monthcal, R.id.iv_monthcal,
            R.id.rl_option, R.id.iv_option, R.id.rl_childteach, R.id.tv_tip1,
            R.id.lyt_childrennum, R.id.iv_childrennum, R.id.lyt_couple, R.id.iv_couple,
            R.id.rl_goonteach, R.id.tv_tip2, R.id.lyt_educationtech, R.id.iv_education,
            R.id.rl_illness, R.id.tv_tip3, R.id.rl_livedudect, R.id.tv_tip4,
            R.id.lyt_houseloan, R.id.iv_houseloan, R.id.lyt_houseloandeductnum, R.id.iv_houseloandeductnum,
            R.id.rl_oldmen, R.id.tv_tip5, R.id.lyt_onlychild, R.id.iv_onlychild,
            R.id.lyt_onlychildnum, R.id.iv_onlychildnum})
    public void onViewClicked(View view) {
        Logger.i(TAG, "onViewClicked");
        clearFous();
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.rl_type:
            case R.id.iv_type:
                showPicker(0);
                break;
            case R.id.lyt_monthcal:
            case R.id.iv_monthcal:
                showMonthcalPicker();
                break;
            case R.id.rl_option:
            case R.id.iv_option:
                // For categories 0 to 2 the option row only shows the fixed threshold, so no
                // picker opens; 3, 7 and 9 open the list built by setCardData.
                if(incomeType == 1||incomeType ==2 ||incomeType == 0){
                }else{
                    showPicker(1);
                }
                break;
            case R.id.rl_childteach:
            case R.id.tv_tip1:
                // setChecked fires the listener set in initCheckClcik, which already recomputes;
                // the two calls after the if then repeat the same steps on the same state.
                if (!checkBox_childteach.isChecked()) {
                    checkBox_childteach.setChecked(true);
                    childteachflag = true;
                } else {
                    checkBox_childteach.setChecked(false);
                    childteachflag = false;
                }
                calculateDeduct1();
                calculate();
                break;
            case R.id.lyt_childrennum:
            case R.id.iv_childrennum:
                showChildrenNumPicker();
                break;
            case R.id.lyt_couple:
            case R.id.iv_couple:
                showCouplPicker();
                break;
            case R.id.rl_goonteach:
            case R.id.tv_tip2:
                if (!checkBox_goonteach.isChecked()) {
                    checkBox_goonteach.setChecked(true);
                    goonteachflag = true;
                } else {
                    checkBox_goonteach.setChecked(false);
                    goonteachflag = false;
                }
                calculateDeduct2();
                calculate();
                break;
            case R.id.lyt_educationtech:
            case R.id.iv_education:
                showEducationPicker();
                break;
            case R.id.rl_illness:
            case R.id.tv_tip3:
                if (!checkBox_illness.isChecked()) {
                    checkBox_illness.setChecked(true);
                    illnessflag = true;
                } else {
                    checkBox_illness.setChecked(false);
                    illnessflag = false;
                }
                calculateDeduct5();
                calculate();
                break;
            case R.id.rl_livedudect:
            case R.id.tv_tip4:
                if (!checkBox_livedudect.isChecked()) {
                    checkBox_livedudect.setChecked(true);
                    livedudectflag = true;
                } else {
                    checkBox_livedudect.setChecked(false);
                    livedudectflag = false;
                }
                calculateDeduct3();
                calculate();
                break;
            case R.id.lyt_houseloan:
            case R.id.iv_houseloan:
                showHouseloanPicker();
                break;
            case R.id.lyt_houseloandeductnum:
            case R.id.iv_houseloandeductnum:
                showHouseloandeductnumPicker();
                break;
            case R.id.rl_oldmen:
            case R.id.tv_tip5:
                if (!checkBox_oldmen.isChecked()) {
                    checkBox_oldmen.setChecked(true);
                    oldmenflag = true;
                } else {
                    checkBox_oldmen.setChecked(false);
                    oldmenflag = false;
                }
                calculateDeduct4();
                calculate();
                break;
            case R.id.lyt_onlychild:
            case R.id.iv_onlychild:
                showOnlychildPicker();
                break;
            case R.id.lyt_onlychildnum:
            case R.id.iv_onlychildnum:
                showOnlychildnumPicker();
                break;
        }
    }

    /**
     * Child-education amount: 1000 per child per month, halved when couple is set. e.g. 3
     * children, shared, yearly: 3*1000/2*12 = 18000, shown as "18000.00". childrenNum*1000 is
     * always even, so the integer division loses nothing.
     */
    private void calculateDeduct1(){
        int num = 0;
        if (couple) {
            num = ((childrenNum * 1000) / 2) * monthNum;
        } else {
            num = (childrenNum * 1) * 1000 * monthNum;
        }
        tv_childteachdeductnum.setText(num + ".00");
    }

    /**
     * Continuing-education amount is the selected entry's id times monthNum, e.g. 300 on a yearly
     * period gives "3600.00".
     */
    private void calculateDeduct2(){
        int num = educationList.get(educationPickerOption).getId()*monthNum;

        tv_goonteachdeductnum.setText(num + ".00");
    }

    /**
     * Housing amount: option 0 is a fixed 1000 per month and locks the amount row; option 1 reads
     * the tier at the saved index from deductList, which is already scaled by monthNum, and
     * unlocks the row.
     */
    private void calculateDeduct3(){
        if(houseloanPickerOption == 0){
            int num = monthNum * 1000;
            tv_houseloandeductnum.setText(num + ".00");
            iv_houseloandeductnum.setVisibility(View.GONE);
            lyt_houseloandeductnum.setClickable(false);
        }else if(houseloanPickerOption == 1){
            int num = Integer.parseInt(deductList.get(houseloandeductnumPickerOption).getCardNo()) ;
            tv_houseloandeductnum.setText(num + ".00");
            iv_houseloandeductnum.setVisibility(View.VISIBLE);
            lyt_houseloandeductnum.setClickable(true);
        }
    }

    /**
     * Elderly-support amount: option 0 is 2000 times monthNum; option 1 divides 2000 by the sharer
     * count before scaling, e.g. 3 sharers give "666.67" monthly and "8000.00" yearly. Option 1
     * also shows the sharer row and its separator.
     */
    private void calculateDeduct4(){
        if(onlychildPickerOption == 0){
            int nummen = monthNum * 2000;
            tv_oldmendeductnum.setText(nummen + ".00");
            lyt_onlychildnum.setVisibility(View.GONE);
            onlychildnum_line.setVisibility(View.GONE);
        }else if(onlychildPickerOption == 1){
            lyt_onlychildnum.setVisibility(View.VISIBLE);
            onlychildnum_line.setVisibility(View.VISIBLE);
            double ss = 2000;
            double nnnn = (ss/(Integer.parseInt(childNumList.get(onlychildnumPickeroption))))*monthNum;
            String str = df.format(nnnn);
            tv_oldmendeductnum.setText(str);
        }
    }

    private void calculateDeduct5(){

    }

    /**
     *  月份计算
     */
    private void showMonthcalPicker() {

        // A fresh picker is built on each call; the finish button calls returnData, which delivers
        // the wheel index to onOptionsSelect, while cancel only dismisses and leaves every field
        // unchanged.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                com.lemon.acctoutiao.tools.Logger.i(TAG, "onOptionsSelect:options1：" + options1);
                tv_monthcal.setText(yearMonthList.get(options1).getCardNo());
                // Choosing the period rescales everything: monthNum, the rent tiers (e.g. 1500
                // becomes 18000 for a year), the threshold label ("60000.00" yearly) and each
                // deduction text, so calculate only ever sees amounts for one period.
                if (options1 == 0) {
                    monthNum = 1;
                } else if (options1 == 1) {
                    monthNum = 12;
                }
                // The list is rebuilt rather than edited, so the saved
                // houseloandeductnumPickerOption still points at the same tier and
                // calculateDeduct3 picks up its new scaled value.
                deductList.clear();
                deductList.add(new CardBean(0, 800*monthNum + ""));
                deductList.add(new CardBean(1, 1100*monthNum + ""));
                deductList.add(new CardBean(2, 1500*monthNum + ""));
                monthcalPickerOption = options1;
                tvOption.setText((5000 * monthNum) + ".00");
                //修正子女教育
                calculateDeduct1();
                //修正继续教育
                calculateDeduct2();
                //修正住房贷款利息 和 住房租金
                calculateDeduct3();
                //修改赡养老人
                calculateDeduct4();
                //重疾
                calculateDeduct5();
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own finish and cancel views; they are looked up
                // inside the picker's view, not in the activity.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // returnData makes the library call onOptionsSelect with the current wheel
                        // position; dismiss alone would discard the choice.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(monthcalPickerOption)
                .build();

        pvOptions.setPicker(yearMonthList);//一级选择器
        pvOptions.show();
    }

    /**
     *  赡养老人分摊人数
     */
    private void showOnlychildnumPicker() {


        // Sharer count picker: recomputes 2000 divided by the chosen count times monthNum, e.g.
        // "4" on a monthly period gives "500.00", and saves the index that calculateDeduct4 reuses
        // after a period change.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                com.lemon.acctoutiao.tools.Logger.i(TAG, "onOptionsSelect:options1：" + options1);
                tv_childnum.setText(childNumList.get(options1));
                double s = 2000;
                String str = df.format(s/Integer.parseInt(childNumList.get(options1))*monthNum);
                tv_oldmendeductnum.setText(str);

                onlychildnumPickeroption = options1;
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(onlychildnumPickeroption)
                .build();

        pvOptions.setPicker(childNumList);//一级选择器
        pvOptions.show();
    }

    /**
     * 是不是独生子女
     */
    private void showOnlychildPicker() {


        // Does the same work as calculateDeduct4 with the newly chosen index, then saves it;
        // option 1 divides by the sharer index chosen earlier, which starts at 0, i.e. "2".
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                com.lemon.acctoutiao.tools.Logger.i(TAG, "onOptionsSelect:options1：" + options1);

                if(options1 == 0){

                    int num = monthNum * 2000;
                    tv_oldmendeductnum.setText(num + ".00");
                    lyt_onlychildnum.setVisibility(View.GONE);
                    onlychildnum_line.setVisibility(View.GONE);
                }else if(options1 == 1){
                    lyt_onlychildnum.setVisibility(View.VISIBLE);
                    onlychildnum_line.setVisibility(View.VISIBLE);
                    double s = 2000;
                    String str = df.format(s/Integer.parseInt(childNumList.get(onlychildnumPickeroption))*monthNum);

                    tv_oldmendeductnum.setText(str);
                }
                onlychildPickerOption = options1;
                // The label is written after the amount so the row always shows the choice that
                // produced the current figure.
                tv_onlychild.setText(oldmenList.get(options1).getCardNo());
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(onlychildPickerOption)
                .build();

        pvOptions.setPicker(oldmenList);//一级选择器
        pvOptions.show();
    }

    /**
     *  住房贷款利息 房租扣除
     */
    private void showHouseloandeductnumPicker() {

        // Rent tier picker; it shows the tier already scaled in deductList with ".00" appended,
        // e.g. "13200.00" for the middle tier on a yearly period.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                com.lemon.acctoutiao.tools.Logger.i(TAG, "onOptionsSelect:options1：" + options1);
                tv_houseloandeductnum.setText(deductList.get(options1).getCardNo()+".00");

                houseloandeductnumPickerOption= options1;
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(houseloandeductnumPickerOption)
                .build();

        pvOptions.setPicker(deductList);//一级选择器
        pvOptions.show();
    }

    /**
     *  住房贷款利息 和  住房租金
     */
    private void showHouseloanPicker() {


        // Housing type picker. Switching to option 1 resets the rent tier to index 2, the
        // 1500-per-month tier, and writes the matching amount, so calculateDeduct3 and this
        // handler agree on the figure.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                com.lemon.acctoutiao.tools.Logger.i(TAG, "onOptionsSelect:options1：" + options1);

                if(options1 == 0){
                    int num = monthNum * 1000;
                    tv_houseloandeductnum.setText(num + ".00");
                    iv_houseloandeductnum.setVisibility(View.GONE);
                    lyt_houseloandeductnum.setClickable(false);
                }else if(options1 == 1){
                    int num = monthNum * 1500;
                    tv_houseloandeductnum.setText(num + ".00");
                    houseloandeductnumPickerOption = 2;
                    iv_houseloandeductnum.setVisibility(View.VISIBLE);
                    lyt_houseloandeductnum.setClickable(true);
                }
                houseloanPickerOption = options1;
                tv_houseloan.setText(loanList.get(options1).getCardNo());
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(houseloanPickerOption)
                .build();

        pvOptions.setPicker(loanList);//一级选择器
        pvOptions.show();
    }

    /**
     * Computes the same amount as calculateDeduct2 but from the newly chosen index, then stores
     * that index.
     */
    private void showEducationPicker() {


        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                com.lemon.acctoutiao.tools.Logger.i(TAG, "onOptionsSelect:options1：" + options1);
                tv_education.setText(educationList.get(options1).getCardNo());

                int num = educationList.get(options1).getId()*monthNum;

                tv_goonteachdeductnum.setText(num + ".00");
                educationPickerOption = options1;
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(educationPickerOption)
                .build();

        pvOptions.setPicker(educationList);//一级选择器
        pvOptions.show();
    }

    /**
     *  选择子女教育 单独扣除 或者 家庭扣除
     */
    private void showCouplPicker() {


        // Sets couple from the chosen index and recomputes the child-education amount as
        // calculateDeduct1 does, e.g. 2 children monthly give 2000 alone and 1000 shared.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                com.lemon.acctoutiao.tools.Logger.i(TAG, "onOptionsSelect:options1：" + options1);
                tv_couple.setText(coupleList.get(options1).getCardNo());
                int num = 0;
                if (options1 == 0) {
                    couple = false;
                    num = (childrenNum * 1) * 1000 * monthNum;
                } else if (options1 == 1) {
                    couple = true;
                    num = (childrenNum * 1000) / 2 * monthNum;
                }
                couplPickerOption = options1;
                String str = formatData(num);

                tv_childteachdeductnum.setText(str);
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(couplPickerOption)
                .build();

        pvOptions.setPicker(coupleList);//一级选择器
        pvOptions.show();
    }

    /**
     * The argument is an int, so its decimal string has no dot and the result is the number with
     * ".00" appended, e.g. 1500 becomes "1500.00".
     */
    private String formatData(int num){
        String str;
        if(!String.valueOf(num).contains(".")){
            str =  num + ".00";
        }else if(String.valueOf(num).contains(".")) {
            if(String.valueOf(num).split(".")[1].length() ==1){
                str = num + "0";
            }else{
                str = String.valueOf(num);
            }
        }else{
            str = String.valueOf(num);
        }
        return str;
    }

    /**
     * Stores childrenNum from the chosen string and recomputes the child-education amount for the
     * current couple setting and period.
     */
    private void showChildrenNumPicker() {

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                com.lemon.acctoutiao.tools.Logger.i(TAG, "onOptionsSelect:options1：" + options1);
                tv_childrennum.setText(childrennumList.get(options1));
                childrenNum = Integer.parseInt(childrennumList.get(options1));
                int num = 0;
                if (couple) {
                    num = ((childrenNum * 1000) / 2) * monthNum;
                } else {
                    num = (childrenNum * 1) * 1000 * monthNum;
                }

                childrenNumPickerOption = options1;
                String str = formatData(num);
                tv_childteachdeductnum.setText(str);
                calculate();
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(childrenNumPickerOption)
                .build();

        pvOptions.setPicker(childrennumList);//一级选择器
        pvOptions.show();
    }


    /**
     * Style 0 lists the income categories and preselects incomeType; any other style lists
     * cardList and preselects otherOptions1.
     */
    private void showPicker(int style) {
        //style 0：所得类型，其他：第二个选项
        CommonUtils.closeSoftInput(this, et1);

        option = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options12, int options13, View view) {
                //返回的分别是三个级别的选中位置
                Logger.i(TAG, "onOptionsSelect:options1：" + options1 + "#style" + style);
                handleOptions(style, options1);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        option.returnData();
                        option.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        option.dismiss();
                    }
                });

            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorHomeHeaderText))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorText))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setDividerColor(getResources().getColor(R.color.colorHomeHeaderText))
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(style == 0 ? incomeType : otherOptions1)
                .build();
        option.setPicker(style == 0 ? cardTypeList : cardList);//一级选择器
        option.show();
    }

    /**
     * Style 0 stores the category and resets the second choice to index 0 before setCardData and
     * switchType; the order matters because switchType's initParam picks optionValue from
     * incomeType. Other styles turn the chosen index into optionValue and recalculate.
     */
    private void handleOptions(int style, int options1) {
        if (style == 0) {
            incomeType = cardTypeList.get(options1).getId();
            tvType.setText(cardTypeList.get(options1).getCardNo());
            otherOptions1 = 0;
            //设置第二个选择器的选项
            setCardData(incomeType);
            //切换选项
            switchType(incomeType);
        } else {
            otherOptions1 = options1;
            switch (incomeType) {
                // Index 0 is 20 and any other index 10, matching the two labels setCardData adds
                // for category 7.
                case 7://财产租赁
                    if (options1 == 0) {
                        optionValue = 20;
                    } else {
                        optionValue = 10;
                    }
                    break;
                case 9://利息
                    switch (options1) {
                        case 0:
                            optionValue = 20;
                            break;
                        case 1:
                            optionValue = 10;
                            break;
                        case 2:
                            optionValue = 5;
                            break;
                    }
                    break;
                // For category 3 the label is a month count, so choosing "6" sets optionValue to 6
                // and calculate subtracts 6*5000.
                default:
                    optionValue = Integer.valueOf(cardList.get(options1).getCardNo());
                    break;
            }
            tvOption.setText(cardList.get(options1).getCardNo());
            //计算
            calculate();
        }
    }

    /**
     * Resets the inputs and results, then shows only the fields and result rows the category uses.
     * The statements after the switch run for every category and override the per-case visibility
     * of the option row, result 6 and the titles of results 2 and 4.
     */
    private void switchType(int i) {
        Logger.i(TAG, "i:" + i);
        initParam();
        // Results start from zero, with "0" as the second result.
        initResultView("0");
        ivOption.setVisibility(View.GONE);
        switch (i) {
            case 0://综合所得
                setzonghesuode();
                tv1.setText("税前收入");
                tv2.setText("社会保险费");
                tvResTitle3.setText("应纳税所得额（元）");
                break;
            case 1://工资、薪金所得
                setPerson();
                // setPerson and setzonghesuode set the same input rows; setzonghesuode also
                // reveals the special deductions and unchecks the boxes, and each box that was
                // checked fires its listener, recalculating under the new category.
                setzonghesuode();
                tv1.setText("税前收入");
                tv2.setText("社会保险费");
                tvResTitle3.setText("应纳税所得额（元）");
                break;
            case 2://工资、薪金所得（税后收入）
                setPerson();
                setpartzonghesuode();
                tv1.setText("税后收入");
                tv2.setText("社会保险费");
                tvResTitle3.setText("应纳税所得额（元）");
                break;
            case 3://经营所得
                // setCompany hides et3 and shows a fixed 5000 as the monthly allowance; the months
                // come from the option picker, and optionValue stays 0 until one is chosen, so
                // calculate shows empty results until then.
                setCompany();
                setpartzonghesuode();
                ivOption.setVisibility(View.VISIBLE);
                break;
            case 4://劳务报酬所得
                tv1.setText("收入金额");
                setpartzonghesuode();
                rl2.setVisibility(View.GONE);
                rl2_line.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                r13_line.setVisibility(View.GONE);
                rlOption.setVisibility(View.GONE);
                rl_option_line.setVisibility(View.GONE);

                tvRes2.setVisibility(View.VISIBLE);
                tvResTitle2.setVisibility(View.VISIBLE);

                tvRes5.setVisibility(View.VISIBLE);
                tvResTitle5.setVisibility(View.VISIBLE);
                break;
            case 5://稿酬所得
            case 6://特许权使用费所得
                setGains();
                setpartzonghesuode();
                break;
            case 7://财产租赁所得
                setpartzonghesuode();
                tv1.setText("收入金额");
                tv2.setText("扣除支出");
                tv3.setText("修缮费用");
                rl2.setVisibility(View.VISIBLE);
                rl2_line.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                r13_line.setVisibility(View.VISIBLE);
                // et3 is made visible here because setCompany hides it for category 3 and nothing
                // else restores it.
                tv3Hint.setText("0");
                tv3Hint.setTextColor(getResources().getColor(R.color.colorHomeHeaderText));
                et3.setVisibility(View.VISIBLE);
                tvOptionTitle.setText("适用税率");
                tvOption.setText("20%");
                tvRes2.setVisibility(View.VISIBLE);
                tvResTitle2.setVisibility(View.VISIBLE);

                tvRes3.setVisibility(View.VISIBLE);
                tvResTitle3.setVisibility(View.VISIBLE);
                tvRes4.setVisibility(View.GONE);
                tvResTitle4.setVisibility(View.GONE);
                tvRes5.setVisibility(View.GONE);
                tvResTitle5.setVisibility(View.GONE);

                ivOption.setVisibility(View.VISIBLE);
                break;
            case 8://财产转让所得
                setpartzonghesuode();
                rl2.setVisibility(View.VISIBLE);
                rl2_line.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                r13_line.setVisibility(View.VISIBLE);
                tv1.setText("税前收入");
                tv2.setText("财产原值");
                tv3.setText("合理费用");
                tv3Hint.setText("0");
                tv3Hint.setTextColor(getResources().getColor(R.color.colorHomeHeaderText));
                et3.setVisibility(View.VISIBLE);

                rlOption.setVisibility(View.GONE);
                rl_option_line.setVisibility(View.GONE);

                tvRes2.setVisibility(View.VISIBLE);
                tvResTitle2.setVisibility(View.VISIBLE);

                tvRes3.setVisibility(View.VISIBLE);
                tvResTitle3.setVisibility(View.VISIBLE);

                tvRes5.setVisibility(View.GONE);
                tvResTitle5.setVisibility(View.GONE);

                tvRes4.setVisibility(View.VISIBLE);
                tvResTitle4.setVisibility(View.VISIBLE);
                break;
            case 9://利息、股息、红利所得
                setpartzonghesuode();
                rl2.setVisibility(View.GONE);
                rl2_line.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                r13_line.setVisibility(View.GONE);
                tv1.setText("收入金额");
                rlOption.setVisibility(View.VISIBLE);
                rl_option_line.setVisibility(View.VISIBLE);
                tvOptionTitle.setText("适用税率");
                tvOption.setText("20%");
                // initParam set optionValue to 0 for this category, so the 20% default is set here
                // to match the label.
                optionValue = 20;
                tvRes2.setVisibility(View.VISIBLE);
                tvResTitle2.setVisibility(View.VISIBLE);
                tvRes3.setVisibility(View.VISIBLE);
                tvResTitle3.setVisibility(View.VISIBLE);
                tvRes4.setVisibility(View.GONE);
                tvResTitle4.setVisibility(View.GONE);
                tvRes5.setVisibility(View.GONE);
                tvResTitle5.setVisibility(View.GONE);

                ivOption.setVisibility(View.VISIBLE);
                break;
            case 10://偶然所得
                setpartzonghesuode();
                rl2.setVisibility(View.GONE);
                rl2_line.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                r13_line.setVisibility(View.GONE);
                tv1.setText("收入金额");
                rlOption.setVisibility(View.GONE);
                rl_option_line.setVisibility(View.GONE);
                tvRes2.setVisibility(View.VISIBLE);
                tvResTitle2.setVisibility(View.VISIBLE);

                tvRes3.setVisibility(View.VISIBLE);
                tvResTitle3.setVisibility(View.VISIBLE);
                tvRes4.setVisibility(View.VISIBLE);
                tvResTitle4.setVisibility(View.VISIBLE);
                tvRes5.setVisibility(View.GONE);
                tvResTitle5.setVisibility(View.GONE);

                break;
        }
        // Result 6 only exists for categories 4 to 6, where calculate fills it with the amount
        // taken off income before tax.
        tvResTitle6.setVisibility((i == 4 || i == 5 || i == 6) ? View.VISIBLE : View.GONE);
        tvRes6.setVisibility((i == 4 || i == 5 || i == 6) ? View.VISIBLE : View.GONE);
        tvResTitle4.setText(((i == 5 || i == 6) ? "通用税率（%）" : "适用税率（%）"));
        // For category 2 the second result is the recovered pre-tax income; for the others it is
        // what remains after tax.
        tvResTitle2.setText(i == 2 ? "税前收入(元)" : "税后收入(元)");
        // Only categories with a second setting (0 to 3, 7 and 9) keep the option row and its
        // separator.
        rl_option_line.setVisibility((i == 1 || i == 2 || i == 3 || i == 7 || i == 9 || i == 0 ? View.VISIBLE : View.GONE));
        rlOption.setVisibility((i == 1 || i == 2 || i == 3 || i == 7 || i == 9|| i == 0 ? View.VISIBLE : View.GONE));
    }

    /**
     * Hides every special-deduction row, their detail rows, the period selector and the
     * separators; the checkboxes keep their state, but calculate only reads them for categories 0
     * and 1.
     */
    private void setpartzonghesuode() {
        rl_childteach.setVisibility(View.GONE);
        rl_childteachchildren.setVisibility(View.GONE);
        rl_goonteach.setVisibility(View.GONE);
        rl_goonteachchildren.setVisibility(View.GONE);
        rl_illness.setVisibility(View.GONE);
        rl_illnesschildren.setVisibility(View.GONE);
        rl_livedudect.setVisibility(View.GONE);
        rl_livedudectchildren.setVisibility(View.GONE);
        rl_oldmen.setVisibility(View.GONE);
        rl_oldmenchildren.setVisibility(View.GONE);
        lyt_monthcal.setVisibility(View.GONE);

        monthcal_line.setVisibility(View.GONE);

        v_line1.setVisibility(View.GONE);
        v_line2.setVisibility(View.GONE);
        v_line3.setVisibility(View.GONE);
        v_line4.setVisibility(View.GONE);
        v_line5.setVisibility(View.GONE);
    }

    /**
     * Shows the 5000.00 threshold, the deduction rows and the period selector, collapses the
     * detail rows and unchecks all five boxes.
     */
    private void setzonghesuode() {
        tvResTitle5.setVisibility(View.VISIBLE);
        tvResTitle4.setVisibility(View.VISIBLE);

        tvRes5.setVisibility(View.VISIBLE);
        tvRes4.setVisibility(View.VISIBLE);

        tvOptionTitle.setText(getString(R.string.person_income_tax));
        tvOption.setText("5000.00");


        tv1Hint.setVisibility(View.VISIBLE);
        tv2Hint.setVisibility(View.VISIBLE);

        rl2.setVisibility(View.VISIBLE);
        rl2_line.setVisibility(View.VISIBLE);
        rl3.setVisibility(View.GONE);
        r13_line.setVisibility(View.GONE);
        tvResTitle2.setVisibility(View.VISIBLE);
        tvRes2.setVisibility(View.VISIBLE);

        rl_childteach.setVisibility(View.VISIBLE);
        rl_goonteach.setVisibility(View.VISIBLE);
        rl_illness.setVisibility(View.VISIBLE);
        rl_livedudect.setVisibility(View.VISIBLE);
        rl_oldmen.setVisibility(View.VISIBLE);
        lyt_monthcal.setVisibility(View.VISIBLE);

        monthcal_line.setVisibility(View.VISIBLE);

        v_line1.setVisibility(View.VISIBLE);
        v_line2.setVisibility(View.VISIBLE);
        v_line3.setVisibility(View.VISIBLE);
        v_line4.setVisibility(View.VISIBLE);
        v_line5.setVisibility(View.VISIBLE);

        rl_childteachchildren.setVisibility(View.GONE);
        rl_goonteachchildren.setVisibility(View.GONE);
        rl_illnesschildren.setVisibility(View.GONE);
        rl_livedudectchildren.setVisibility(View.GONE);
        rl_oldmenchildren.setVisibility(View.GONE);

        checkBox_oldmen.setChecked(false);
        checkBox_livedudect.setChecked(false);
        checkBox_illness.setChecked(false);
        checkBox_goonteach.setChecked(false);
        checkBox_childteach.setChecked(false);

    }

    /**
     * Layout for categories 5 and 6: only the income field is shown, with results 2 and 3 visible
     * and result 5 hidden.
     */
    private void setGains() {
        tv1.setText("收入金额");
        rl2.setVisibility(View.GONE);
        rl2_line.setVisibility(View.GONE);
        rl3.setVisibility(View.GONE);
        r13_line.setVisibility(View.GONE);
        rlOption.setVisibility(View.GONE);
        rl_option_line.setVisibility(View.GONE);
        tvRes2.setVisibility(View.VISIBLE);
        tvResTitle2.setVisibility(View.VISIBLE);

        tvRes3.setVisibility(View.VISIBLE);
        tvResTitle3.setVisibility(View.VISIBLE);

        tvRes5.setVisibility(View.GONE);
        tvResTitle5.setVisibility(View.GONE);
    }

    /**
     * Layout for business income; tvOption is cleared and stays empty until a month count is
     * chosen.
     */
    private void setCompany() {
        tv1.setText("收入金额");
        tv2.setText("扣除支出");
        rl2.setVisibility(View.VISIBLE);
        rl2_line.setVisibility(View.VISIBLE);
        rl3.setVisibility(View.VISIBLE);
        r13_line.setVisibility(View.VISIBLE);
        tv3.setText("月减除费用");
        et3.setVisibility(View.GONE);
        tv3Hint.setText("5000");
        tv3Hint.setTextColor(getResources().getColor(R.color.colorAccent));
        tvOption.setText("");
        tvOptionTitle.setText("经营时间");


        tvResTitle2.setVisibility(View.GONE);
        tvResTitle3.setText("应纳税所得额（元）");
        tvRes2.setVisibility(View.GONE);
        tvRes5.setVisibility(View.VISIBLE);
        tvResTitle5.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the income and social insurance fields, hides the third field and labels the option
     * row with the 5000.00 threshold.
     */
    private void setPerson() {
        tvResTitle5.setVisibility(View.VISIBLE);
        tvResTitle4.setVisibility(View.VISIBLE);

        tvRes5.setVisibility(View.VISIBLE);
        tvRes4.setVisibility(View.VISIBLE);

        tvOptionTitle.setText(getString(R.string.person_income_tax));
        tvOption.setText("5000.00");


        tv1Hint.setVisibility(View.VISIBLE);
        tv2Hint.setVisibility(View.VISIBLE);

        rl2.setVisibility(View.VISIBLE);
        rl2_line.setVisibility(View.VISIBLE);
        rl3.setVisibility(View.GONE);
        r13_line.setVisibility(View.GONE);
        tvResTitle2.setVisibility(View.VISIBLE);
        tvRes2.setVisibility(View.VISIBLE);
    }

    /**
     * Picks optionValue from the incomeType already stored (5000 for 0 to 2, 20 for 7, 0
     * otherwise) and zeroes the amounts. The fields are zeroed directly because clearing the text
     * below only makes the watchers show hints; they do not reset the stored values.
     */
    private void initParam() {
        switch (incomeType) {
            case 0:
            case 1:
            case 2:
                optionValue = 5000;
                break;
            case 7:
                optionValue = 20;
                break;
            default:
                optionValue = 0;
                break;
        }
        fData = 0;
        sData = 0;
        tData = 0;
        et1.setText("");
        et2.setText("");
        et3.setText("");
    }

    /**
     * 计算获得的数据
     */
    private void calculate() {
        // Recomputes every result for the current category from fData, sData, tData, optionValue,
        // monthNum and the deduction texts, writing only to the result views. Deduction texts are
        // parsed back with Double.valueOf, so they must stay plain numbers such as "1000.00".
        Logger.i(TAG, "calculate:income：" + incomeType);
        switch (incomeType) {
            case 0:
                // Special deductions are summed only for checked boxes; the illness text is
                // skipped when empty and goes through parseAmount, so a lone "." counts as 0.
                double deductA = 0;
                if (checkBox_childteach.isChecked()) {
                    deductA = deductA + Double.valueOf(tv_childteachdeductnum.getText().toString());
                }
                if (checkBox_goonteach.isChecked()) {
                    deductA = deductA + Double.valueOf(tv_goonteachdeductnum.getText().toString());
                }

                if (checkBox_illness.isChecked()) {
                    if(!"".equals(tv_illnessdeductnum.getText().toString()))
                    deductA = deductA + parseAmount(tv_illnessdeductnum.getText().toString());
                }


                if (checkBox_oldmen.isChecked()) {
                    deductA = deductA + Double.valueOf(tv_oldmendeductnum.getText().toString());
                }

                if (checkBox_livedudect.isChecked()) {
                    deductA = deductA + Double.valueOf(tv_houseloandeductnum.getText().toString());
                }

                // Example: monthly, fData 10000, sData 1000 and no deductions give 4000; yearly
                // with twelve times those amounts gives 48000, and the bracket is then looked up
                // on 48000/12 = 4000.
                double taxIncomz = fData - sData - monthNum * 5000 - deductA;

                Logger.i(TAG, "calculate:fData：" + fData);
                Logger.i(TAG, "calculate:sData：" + sData);
                Logger.i(TAG, "calculate:optionValue：" + (monthNum * 5000));
                Logger.i(TAG, "calculate:deduct：" + deductA);
                Logger.i(TAG, "calculate:taxIncomz：" + taxIncomz);
                // Nothing taxable: the tax is zero and the second result is income minus
                // insurance.
                if (taxIncomz <= 0) {
                    initResultView((fData - sData) + "");
                } else {
                    // getPay's first element is used as a percentage and its second is subtracted;
                    // tax is the per-month amount times rate/100 minus that deduction, then times
                    // monthNum. If getPay gave 10 and 210 for 4000, the monthly tax would be 400 -
                    // 210 = 190.
                    int[] zproperty = cal.getPay(taxIncomz / monthNum);
                    int zpayRate = zproperty[0];
                    int zpayCoe = zproperty[1];
                    double ztax = (((taxIncomz / monthNum) * zpayRate) * 0.01 - zpayCoe) * monthNum;
                    double zEndPay = (fData - sData) - ztax;
                    tvRes1.setText(String.valueOf(df.format(ztax)));
                    tvRes2.setText(String.valueOf(df.format(zEndPay)));
                    tvRes3.setText(String.valueOf(df.format(taxIncomz)));
                    tvRes4.setText(String.valueOf(zpayRate));
                    // The quick deduction shown is scaled to the period in the same way as the
                    // tax.
                    tvRes5.setText(String.valueOf(df.format(zpayCoe * monthNum)));
                }
                break;
            case 1: //工资、薪金所得
                // Category 1 repeats category 0's computation line for line, so a change to one
                // must be made to both.
                double deduct = 0;
                if (checkBox_childteach.isChecked()) {
                    deduct = deduct + Double.valueOf(tv_childteachdeductnum.getText().toString());
                }
                if (checkBox_goonteach.isChecked()) {
                    deduct = deduct + Double.valueOf(tv_goonteachdeductnum.getText().toString());
                }
                if (checkBox_illness.isChecked()) {
                    if(!"".equals(tv_illnessdeductnum.getText().toString()))
                    deduct = deduct + parseAmount(tv_illnessdeductnum.getText().toString());
                }
                if (checkBox_oldmen.isChecked()) {
                    deduct = deduct + Double.valueOf(tv_oldmendeductnum.getText().toString());
                }
                if (checkBox_livedudect.isChecked()) {
                    deduct = deduct + Double.valueOf(tv_houseloandeductnum.getText().toString());
                }
                // As in type 0, the bracket is looked up on the per-month amount and the tax is
                // scaled back by monthNum. monthNum still scales the 5000 threshold.
                double taxIncom = fData - sData - monthNum * 5000 - deduct;

                Logger.i(TAG, "calculate:taxIncom：" + taxIncom);
                if (taxIncom <= 0) {
                    initResultView((fData - sData) + "");
                } else {
                    int[] property = cal.getPay(taxIncom / monthNum);
                    int payRate = property[0];
                    int payCoe = property[1];
                    double tax = (payRate * (taxIncom / monthNum) * 0.01 - payCoe) * monthNum;
                    double endPay = (fData - sData) - tax;
                    tvRes1.setText(String.valueOf(df.format(tax)));
                    tvRes2.setText(String.valueOf(df.format(endPay)));
                    tvRes3.setText(String.valueOf(df.format(taxIncom)));
                    tvRes4.setText(String.valueOf(payRate));
                    tvRes5.setText(String.valueOf(df.format(payCoe * monthNum)));
                }
                break;
            case 2: //税后
                // After-tax income: cData is the net amount above the 5000 threshold, and sData is
                // not subtracted from it. Since net = incom - (rate*incom/100 - coe), the taxable
                // amount is (cData - coe) / (1 - rate/100); e.g. rate 10 and coe 210 with cData
                // 3600 give 3390/0.9 = 3766.67.
                double cData = fData - optionValue;
                if (cData <= 0) {
                    initResultView((fData + sData) + "");
                } else {
                    //反推
                    int[] taxAfter = cal.getPayAfterTax(cData);
                    int rate = taxAfter[0];
                    int coe = taxAfter[1];
                    double incom = (cData - coe) / (1 - rate * 0.01);
                    //计算
                    int[] property = cal.getPay(incom);
                    int payRate = property[0];
                    int payCoe = property[1];
                    double tax = payRate * incom * 0.01 - payCoe;
                    tvRes1.setText(String.valueOf(df.format(tax)));//应扣缴个人所得税
                    // The pre-tax income adds back the threshold and the insurance typed into et2.
                    tvRes2.setText(String.valueOf(df.format(incom + optionValue + sData)));//税前收入
                    tvRes3.setText(String.valueOf(df.format(incom)));//应纳税所得额
                    tvRes4.setText(String.valueOf(payRate));//所属税率
                    tvRes5.setText(String.valueOf(df.format(payCoe)));//速算扣除数（元）
                    Logger.i(TAG, "#fData:" + fData + "#sData:" + sData + "#taxIncom:" + cData + "#incom:" + incom + "#payRate:" + payRate+ "#payCoe:" + payCoe + "#tax:" + tax);

                }

                break;
            case 3://经营收入
                // Business income: optionValue is the number of months, e.g. fData 100000, sData
                // 20000 and 6 months give 100000 - 20000 - 30000 = 50000, which getCompany maps to
                // a rate and quick deduction applied once, with no per-month scaling.
                double aData = fData - sData - optionValue * 5000;

                // No month chosen yet (optionValue 0) or nothing taxable shows empty results.
                if (optionValue <= 0 || aData <= 0) {
                    initResultView("");
                } else {
                    int[] property = cal.getCompany(aData);
                    double tax = property[0] * aData * 0.01 - property[1];
                    tvRes1.setText(String.valueOf(df.format(tax)));
                    tvRes3.setText(String.valueOf(df.format(aData)));
                    tvRes4.setText(String.valueOf(property[0]));
                    tvRes5.setText(String.valueOf(df.format(property[1])));
                }
                break;

            case 4://劳务报酬所得
                double gData;
                // Labour income allowance: 800 up to 4000, otherwise 20%; e.g. 3000 gives 2200 and
                // 5000 gives 4000. Income of 800 or less leaves nothing taxable, and the second
                // result is the income itself.
                if (fData <= 4000) {
                    gData = (fData - 800);
                } else {
                    gData = fData * 0.8;
                }
                if (gData <= 0) {
                    initResultView(fData + "");
                } else {
                    // getLabor supplies the rate and quick deduction for the reduced amount, used
                    // as in the wage cases but without period scaling.
                    int[] property = cal.getLabor(gData);
                    double tax = property[0] * gData * 0.01 - property[1];
                    tvRes1.setText(String.valueOf(df.format(tax)));
                    tvRes2.setText(String.valueOf(df.format(fData - tax)));
                    tvRes3.setText(String.valueOf(df.format(gData)));
                    tvRes4.setText(String.valueOf(property[0]));
                    tvRes5.setText(String.valueOf(df.format(property[1])));
                    // Result 6 shows what the allowance took off: 800, or 20% of income above
                    // 4000.
                    tvRes6.setText(String.valueOf(df.format(fData <= 4000 ? 800 : fData * 0.2)));
                }
                break;
            case 5://稿酬所得
                double gData2;
                if (fData <= 4000) {
                    gData2 = (fData - 800);
                } else {
                    gData2 = fData * 0.8;
                }
                if (gData2 <= 0) {
                    initResultView(fData + "");
                } else {
                    // Flat 14% of the reduced amount, e.g. 5000 gives 4000 and a tax of 560;
                    // result 5 is not written because setGains hides it.
                    double tax = gData2 * 0.14;
                    tvRes1.setText(String.valueOf(df.format(tax)));
                    tvRes2.setText(String.valueOf(df.format(fData - tax)));
                    tvRes3.setText(String.valueOf(df.format(gData2)));
                    tvRes4.setText("14");
                    tvRes6.setText(String.valueOf(df.format(fData <= 4000 ? 800 : fData * 0.2)));
                }
                break;
            case 6://特许权使用费所得
                double gData3;
                if (fData <= 4000) {
                    gData3 = (fData - 800);
                } else {
                    gData3 = fData * 0.8;
                }
                if (gData3 <= 0) {
                    initResultView(fData + "");
                } else {
                    // Flat 20% of the reduced amount, e.g. 5000 gives 4000 and a tax of 800.
                    double tax = gData3 * 0.2;
                    tvRes1.setText(String.valueOf(df.format(tax)));
                    tvRes2.setText(String.valueOf(df.format(fData - tax)));
                    tvRes3.setText(String.valueOf(df.format(gData3)));
                    tvRes4.setText("20");
                    tvRes6.setText(String.valueOf(df.format(fData <= 4000 ? 800 : fData * 0.2)));
                }
                break;
            case 7://财产租赁所得
                double hData;
                if (fData <= 4000) {
                    // Rental: repair costs in tData count up to 800. e.g. fData 3000, sData 200
                    // and tData 1000 give 3000 - 200 - 800 - 800 = 1200; fData 6000, sData 200 and
                    // tData 500 give 5300*0.8 = 4240.
                    hData = (fData - sData - (tData < 800 ? tData : 800) - 800);
                } else {
                    hData = (fData - sData - (tData < 800 ? tData : 800)) * 0.8;
                }
                if (hData <= 0) {
                    initResultView((fData - sData - tData) + "");
                } else {
                    // optionValue is the rate picked for category 7 (20 or 10), so 4240 at 20
                    // gives a tax of 848.
                    double tax = optionValue * hData * 0.01;
                    Logger.i(TAG, "fData:" + fData + "#sData:" + sData + "#tData:" + tData);
                    Logger.i(TAG, "taxIncom:" + hData + "#tax:" + tax);
                    tvRes1.setText(String.valueOf(df.format(tax)));
                    tvRes2.setText(String.valueOf(df.format(fData - tax)));
                    tvRes3.setText(String.valueOf(df.format(hData)));
                    if (hData == 0) {
                        tvRes4.setText("0");
                    }
                }
                break;
            case 8://财产转让所得
                // Transfer: the gain is income minus original value (sData) minus costs (tData),
                // floored at 0 and taxed at 20%; e.g. 100000 - 60000 - 5000 = 35000 gives 7000. A
                // loss still writes results, with zero tax.
                double iData = Math.max(fData - sData - tData, 0);
                // tax is declared in the switch block here and the cases below assign it, so
                // moving this declaration into a narrower scope stops those cases compiling.
                double tax = iData * 0.2;
                tvRes1.setText(String.valueOf(df.format(tax)));
                tvRes2.setText(String.valueOf(df.format(fData - tax)));
                tvRes3.setText(String.valueOf(df.format(iData)));
                tvRes4.setText(String.valueOf("20"));
                break;
            case 9://利息、股息、红利
                if (fData <= 0) {
                    initResultView("0");
                } else {
                    Logger.i(TAG, "optionValue:" + optionValue);
                    // The rate comes from optionValue (20, 10 or 5) and applies to the whole
                    // amount with no allowance; e.g. 10000 at 20 gives 2000.
                    tax = fData * optionValue * 0.01;
                    tvRes1.setText(String.valueOf(df.format(tax)));
                    tvRes2.setText(String.valueOf(df.format(fData - tax)));
                    tvRes3.setText(String.valueOf(df.format(fData)));
                }

                break;
            case 10://偶然所得
                if (fData <= 0) {
                    initResultView("0");
                } else {
                    // Flat 20% of the whole amount, e.g. 10000 gives 2000.
                    tax = fData * 0.2;
                    tvRes1.setText(String.valueOf(df.format(tax)));
                    tvRes2.setText(String.valueOf(df.format(fData - tax)));
                    tvRes3.setText(String.valueOf(df.format(fData)));
                    tvRes4.setText(String.valueOf("20"));
                }
                break;
        }

    }

    /**
     * Zeroes every result and puts s in the second one; callers pass what the user keeps when
     * there is no tax, or "0" or "" when there is nothing to show.
     */
    private void initResultView(String s) {
        tvRes1.setText("0.00");
        tvRes2.setText(s);
        tvRes3.setText("0.00");
        tvRes4.setText("0.00");
        tvRes5.setText("0.00");
        tvRes6.setText("0.00");
    }

    /**
     * A lone "." counts as 0 so the watcher can run mid-typing; any other text goes to
     * Double.valueOf, which accepts forms such as "12." and ".5".
     */
    private double parseAmount(String str) {
        return ".".equals(str) ? 0 : Double.valueOf(str);
    }

    /**
     * Bracket lookups used by calculate; set in onCreate, so calculate must not run before then.
     */
    private PersonalTaxCal cal;


    /**
     * Ties one input to the shared amount fields: editType 0 to 2 write fData, sData and tData,
     * while 3 only triggers a recalculation because calculate reads the illness text itself. Empty
     * text only shows the field's hint.
     */
    public class EditWatcher implements TextWatcher {


        private int editType;
        private EditText editText;

        public EditWatcher(int editType, EditText editText) {
            this.editType = editType;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (editType) {
                case 0:
                    if (TextUtils.isEmpty(s)) {
                        tv1Hint.setVisibility(View.VISIBLE);
                    } else {
                        tv1Hint.setVisibility(View.GONE);
                        // The value is parsed before judgeNumber trims a third decimal; deleting
                        // that character changes the Editable and runs afterTextChanged again with
                        // the shorter text, so fData ends up holding the trimmed value.
                        fData = parseAmount(s.toString());
                        judgeNumber(s,editText);
                        calculate();
                    }
                    break;
                case 1:
                    if (TextUtils.isEmpty(s)) {
                        tv2Hint.setVisibility(View.VISIBLE);
                    } else {
                        tv2Hint.setVisibility(View.GONE);
                        sData = parseAmount(s.toString());
                        judgeNumber(s,editText);
                        calculate();
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(s)) {
                        tv3Hint.setVisibility(View.VISIBLE);
                    } else {
                        tv3Hint.setVisibility(View.GONE);
                        tData = parseAmount(s.toString());
                        judgeNumber(s,editText);

                        calculate();
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(s)) {
                        tv_illness_hint.setVisibility(View.VISIBLE);
                    } else {
                        tv_illness_hint.setVisibility(View.GONE);
                        judgeNumber(s,editText);
                        calculate();
                    }
                    break;
            }
        }

        // 小数点后超过两位时删除刚输入的字符
        public void judgeNumber(Editable edt,EditText editText) {
            String temp = edt.toString();
            int posDot = temp.indexOf(".");
            Logger.i(TAG,"posDot:posDot："+posDot);
            // The cursor position decides what is removed, so the character just typed is deleted
            // even when it was typed in the middle of the text.
            int index = editText.getSelectionStart();
            // Only a dot after at least one digit is checked; e.g. "12.345" has its dot at index 2
            // and 6 - 2 - 1 = 3 digits after it, so the character before the cursor is removed,
            // leaving "12.34" when typing at the end.
            if (posDot > 0 && (temp.length() - posDot - 1) > 2) {
                edt.delete(index - 1, index);
            }
        }

    }

}

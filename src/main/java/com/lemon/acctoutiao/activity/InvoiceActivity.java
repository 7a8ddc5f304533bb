/*
 * Shows the user's invoices, fetched from a server, in a list that can be filtered by a
 * seller-name keyword and by a single month. Invoices can be deleted one at a time by swiping a
 * row, or in bulk through an edit mode. loadInvoice fills invoices with the full set.
 * filterInvoice rebuilds invoiceList, the visible subset, from keyWord, dateCondition, dYear and
 * dMonth, and hands it to ListAdapter, which sorts it newest first. setCardData and getDateList
 * turn invoice dates into month picker entries and into the min/max bounds that enable or disable
 * the month arrows. Edit mode is tracked by isEdit and editType, with checked invoices collected
 * in invoiceDelList. Scanning runs through a camera permission request, ScanActivity and
 * InvoiceDetailActivity, and then reloads.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.CardBean;
import com.lemon.acctoutiao.beans.DeleteInvoice;
import com.lemon.acctoutiao.beans.Invoice;
import com.lemon.acctoutiao.beans.InvoiceListBean;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.DateUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.JsonUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.SwipeListLayout;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 发票列表
 */

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ibtnBack, ibtnSacn;
    private ListView lv;
    /**
     * Every invoice from the last successful load; loadInvoice replaces the reference, and
     * deletions remove from it locally.
     */
    private List<Invoice> invoices = new ArrayList<>();
    /**
     * Invoices passing the current keyword and month filter; filterInvoice clears and refills this
     * same list object, which the adapter usually holds after setData.
     */
    private List<Invoice> invoiceList = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    private ImageView iv_del, iv_add, ivEmpty;
    private TextView tv_date, tvScan, tvEdit, tvCancle, tvDelete, tvTitle;
    private EditText etSearch;
    private LinearLayout ll_invoice;
    private RelativeLayout rlEmpty;
    private ListAdapter listAdapter;
    private String token;
    private View rlUnNetwork;
    /**
     * Earliest and latest invoice months, written by getDateList; the arrow handlers and picker
     * compare dYear/dMonth against them to disable an arrow at either end.
     */
    private int maxYear, maxMonth, minYear, minMonth;
    /**
     * Month picker entries: index 0 is "所有", followed by every month in the invoice range, newest
     * first; filled by setCardData.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();

    /**
     * Trimmed search text matched as a substring of the seller name; the empty string matches
     * every invoice because contains("") is true.
     */
    private String keyWord = "";
    /**
     * "所有" turns the month filter off; otherwise it holds the picked label, but judgeDate only
     * checks for "所有" and reads the month from dYear/dMonth.
     */
    private String dateCondition = "所有";
    /**
     * Selected year and month (1 to 12); they stay 0 until a month is chosen in the picker.
     */
    private int dMonth = 0, dYear = 0;
    /**
     * Invoices checked for bulk deletion, kept in step with each invoice's isDelete flag by the
     * toggle handlers and the select/deselect-all branches.
     */
    private List<Invoice> invoiceDelList = new ArrayList<>();
    private boolean isEdit;     //是否为编辑状态
    /**
     * 0 means not editing, 1 means the next tvEdit tap selects all, and 2 means the next tap
     * deselects all.
     */
    private int editType = 0;   //编辑类型
    /**
     * Records whether checkState has already enabled the delete button, so it is restyled only
     * when the selection first becomes non-empty.
     */
    private boolean isDeleteInvoice = false;
    /**
     * Swipe rows currently open; opening a row or starting a scroll closes those recorded here.
     */
    private Set<SwipeListLayout> sets = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadInvoice();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice;
    }

    /**
     * initView-初始化view
     */
    private void initView() {
        rlUnNetwork = findViewById(R.id.noMessage_ll);
        TextView tvRefresh = (TextView) findViewById(R.id.btn_refresh);
        tvRefresh.setOnClickListener(this);
        rlUnNetwork.setVisibility(View.GONE);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_invoice_back);
        lv = (ListView) findViewById(R.id.lv_invoice);
        ibtnSacn = (ImageButton) findViewById(R.id.ibtn_invoice_scan);
        ll_invoice = (LinearLayout) findViewById(R.id.ll_invoice);
        tvScan = (TextView) findViewById(R.id.tv_scan);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvCancle = (TextView) findViewById(R.id.tv_cancel);
        iv_del = (ImageView) findViewById(R.id.iv_invoice_date_del);
        iv_add = (ImageView) findViewById(R.id.iv_invoice_date_add);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        etSearch = (EditText) findViewById(R.id.et_collect_search);
        tv_date = (TextView) findViewById(R.id.tv_invoice_select_date);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvTitle = (TextView) findViewById(R.id.tv_invoice_title);

        tvDelete.setOnClickListener(this);
        tv_date.setText("所有");
        ivEmpty.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        // The arrows start disabled because the filter starts at "所有", which has no month to step
        // from; the picker enables them once a month is chosen.
        iv_del.setClickable(false);
        iv_add.setClickable(false);
        ibtnBack.setOnClickListener(this);
        ibtnSacn.setOnClickListener(this);
        listAdapter = new ListAdapter();
        lv.setAdapter(listAdapter);
        // A touch on the list drops search focus and hides the keyboard; returning false lets the
        // list still scroll and click normally.
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        etSearch.clearFocus();
                        closeSoftInput();
                        break;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit refilters at once; the clear button is shown only while the trimmed
                // text is non-empty.
                keyWord = editable.toString().trim();
                ivEmpty.setVisibility(keyWord.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                filterInvoice();
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the keyboard, and a touch-driven scroll also
                // closes open swipe rows.
                etSearch.clearFocus();
                closeSoftInput();
                switch (scrollState) {
                    // 开始触摸滚动时关闭已展开的条目
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if (sets.size() > 0) {
                            for (SwipeListLayout s : sets) {
                                s.setStatus(SwipeListLayout.Status.Close, true);
                                sets.remove(s);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * loadInvoice-加载发票信息
     */
    private void loadInvoice() {
        // Without a connection only the retry panel is shown, and the current list data is left
        // unchanged.
        if (!NetWorkUtils.isNetworkConnected(this)) {  //无网络
            rlUnNetwork.setVisibility(View.VISIBLE);
        }else{
            rlUnNetwork.setVisibility(View.GONE);
            token = Methods.getToken(this);
            // The list is fetched with a PUT to Config.InvoiceUrl, with the stored token as the
            // Authorization header and request what 0.
            final StringRequest request = new StringRequest(Config.InvoiceUrl, RequestMethod.PUT);
            request.addHeader("Authorization", token);
            CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                    rlUnNetwork.setVisibility(View.GONE);
                    Logger.i(TAG, "loadInvoice#onSucceed:" + response.get());
                    // Replaces invoices with a freshly parsed list and resets invoiceList to all
                    // of it. The adapter then shows it with the current filter applied.
                    invoices = JsonUtils.parseInvoices(response.get());
                    invoiceList.clear();
                    invoiceList.addAll(invoices);
                    // This only shows the edit button; it is not hidden here when the list comes
                    // back empty.
                    if (invoices.size() != 0) {
                        tvEdit.setVisibility(View.VISIBLE);
                    }
                    if (invoices != null && invoices.size() > 0) {
                        Logger.i(TAG, "invoices.size():" + invoices.size());
                        // filterInvoice reapplies the existing keyword and month to the new data,
                        // so a reload keeps the user's filters; setCardData then rebuilds the
                        // picker range and month bounds.
                        filterInvoice();
                        ll_invoice.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        tvScan.setVisibility(View.GONE);
                        setCardData();
                    } else {
                        ll_invoice.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                        tvScan.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    // On failure the retry panel appears and the previously loaded invoices stay
                    // in place.
                    rlUnNetwork.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    /**
     * 更新界面
     *
     * @param tag
     * @param baseBean
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        // Handles InvoiceListBean results delivered through BaseActivity. It copies them into
        // invoices and passes that full list straight to the adapter, without going through
        // filterInvoice.
        super.updateView(tag, baseBean);
        if (baseBean instanceof InvoiceListBean) {  //查询单据
            InvoiceListBean bean = (InvoiceListBean) baseBean;
            if (bean != null && bean.getMsg() != null) {
                invoices.clear();
                invoices.addAll(bean.getMsg());
                if (invoices.size() > 0) {
                    tvEdit.setVisibility(View.VISIBLE);
                    listAdapter.setData(invoices);
                    ll_invoice.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    tvScan.setVisibility(View.GONE);
                    setCardData();
                } else {
                    ll_invoice.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                    tvScan.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 联网失败
     *
     * @param tag
     * @param t
     * @param jsonObject
     * @param errorMsg
     */
    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        if (t == InvoiceListBean.class) {
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered with this activity by view id.
        switch (v.getId()) {
            case R.id.tv_cancel:
                turnOutEdit();
                break;
            case R.id.iv_empty:
                // Clearing the text fires afterTextChanged, which resets keyWord and refilters;
                // focus and the keyboard then return to the search box. The flag 2 is
                // InputMethodManager.SHOW_FORCED.
                etSearch.getText().clear();
                etSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etSearch, 2);
                break;
            case R.id.ibtn_invoice_back:
                // When the app has no MainActivity, one is started before finishing so the user
                // lands on it.
                if (!BaseApplication.hasMainActivity) {
                    CommonUtils.closeSoftInput(this, etSearch);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_edit:
                // editType cycles on each tap: 0 enters edit mode (becoming 1), 1 selects all
                // (becoming 2), and 2 deselects all (becoming 1 again).
                switch (editType) {
                    case 0:  //编辑刚开始
                        tvTitle.setText("已选中0个");
                        turnToEdit();  //进入编辑
                        break;
                    case 1://将所有选中
                        // Select all marks only invoiceList, the filtered rows, so invoices hidden
                        // by the filter stay unselected; invoiceDelList becomes exactly those
                        // rows.
                        for (Invoice invoice : invoiceList) {
                            invoice.isDelete = true;
                        }
                        invoiceDelList.clear();
                        invoiceDelList.addAll(invoiceList);
                        listAdapter.setData(invoiceList);
                        tvEdit.setText("全不选");
                        editType = 2;
                        tvDelete.setClickable(true);
                        tvTitle.setText("已选中" + invoiceDelList.size() + "个");
                        tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_red1));
                        break;
                    case 2:  //全不选
                        // Deselect clears the flag on every invoice in invoices, not just the
                        // visible ones, and empties the selection.
                        for (Invoice invoice : invoices) {
                            invoice.isDelete = false;
                        }
                        editType = 1;
                        invoiceDelList.clear();
                        tvTitle.setText("已选中0个");
                        listAdapter.setData(invoiceList);
                        tvEdit.setText("全选");
                        tvDelete.setClickable(false);
                        tvDelete.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_red2));
                        break;
                }
                break;
            case R.id.iv_invoice_date_del:
                // Stepping back from month 1 wraps to month 12 of the previous year, for example
                // year Y month 1 becomes year Y-1 month 12.
                if (dMonth == 1) {
                    dYear--;
                    dMonth = 12;
                } else {
                    dMonth--;
                }
                tv_date.setText(dYear + "年" + dMonth + "月");
                // Reaching the earliest invoice month disables the back arrow. The forward arrow
                // is enabled because a later month was just left.
                if (dYear == minYear && dMonth == minMonth) {
                    setDelNonclick();
                }
                setAddClick();
                filterInvoice();
                break;

            case R.id.tv_invoice_select_date:
                closeSoftInput();
                showPicker();
                break;

            case R.id.iv_invoice_date_add:
                // Stepping forward from month 12 wraps to month 1 of the next year, mirroring the
                // back arrow.
                if (dMonth == 12) {
                    dYear++;
                    dMonth = 1;
                } else {
                    dMonth++;
                }
                tv_date.setText(dYear + "年" + dMonth + "月");
                // Reaching the latest invoice month disables the forward arrow, and the back arrow
                // becomes usable again.
                if (dYear == maxYear && dMonth == maxMonth) {
                    setAddNonClick();
                }
                setDelClick();
                filterInvoice();
                break;
            case R.id.ibtn_invoice_scan:
                // Request code 0 is handled in usePermission, onPermissionRefuse and onNeverAsk
                // together with code 1, which comes from rescanning.
                requestPermission(0, Manifest.permission.CAMERA);
                break;
            case R.id.tv_delete:
                Logger.i(TAG, "invoiceDelList.size:" + invoiceDelList.size());
                // Deletion runs only when the user confirms the dialog.
                CommonUtils.standardDialog(this, "确定要删除吗", "确定", new CommonUtils.CallBackforOk() {
                    @Override
                    public void oktodo() {
                        deleteInvoice();
                    }
                });

                break;
            case R.id.btn_refresh:
                // Refresh reloads only when connected; otherwise the tap does nothing and the
                // retry panel stays.
                if (NetWorkUtils.isNetworkConnected(this)){
                    loadInvoice();
                }
                break;
        }
    }

    /**
     * deleteInvoice-删除发票
     */
    private void deleteInvoice() {
        // An empty selection sends nothing.
        if (invoiceDelList.size() == 0) {
        } else {
            final DeleteInvoice deleteInvoice = new DeleteInvoice();
            final ArrayList<String> data = new ArrayList<>();
            for (int i = 0; i < invoiceDelList.size(); i++) {
                // Each selected invoice is sent as fpdm + "|" + fphm; the list goes into
                // DeleteInvoice.data and is posted as a JSON body.
                data.add(invoiceDelList.get(i).fpdm + "|" + invoiceDelList.get(i).fphm);
            }
            deleteInvoice.data = data;
            token = Methods.getToken(this);
            final StringRequest request = new StringRequest(Config.InvoiceDeleteUrl, RequestMethod.PUT);
            request.addHeader("Authorization", token);
            request.setDefineRequestBodyForJson(GsonUtil.GsonString(deleteInvoice));
            CallServer.getInstance().request(2, request, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                    Logger.i(TAG, "response:" + response.get());
                    // On success the deleted invoices are removed locally from both lists rather
                    // than reloaded; removeAll matches them through Invoice.equals.
                    invoices.removeAll(invoiceDelList);
                    invoiceList.removeAll(invoiceDelList);
                    tvEdit.setVisibility(invoices.size() == 0 ? View.GONE : View.VISIBLE);
                    if (invoices.size() > 0) {
                        // This shows the full list, but turnOutEdit below calls
                        // setData(invoiceList), so the filtered list is what ends up displayed.
                        listAdapter.setData(invoices);
                        ll_invoice.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        tvScan.setVisibility(View.GONE);
                        setCardData();
                    } else {
                        ll_invoice.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                        tvScan.setVisibility(View.VISIBLE);
                    }
                    turnOutEdit();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    // On failure the selection and edit mode are kept, so the user can retry.
                    showShortToast("删除发票失败！");
                }
            });
        }
    }

    /**
     * turnOutEdit-退出编辑
     */
    private void turnOutEdit() {
        // Leaves edit mode: it resets all three edit flags and restores the normal toolbar. It
        // clears isDelete on every invoice and empties the selection, then redraws the filtered
        // list so the check icons revert.
        isDeleteInvoice = false;
        isEdit = false;
        editType = 0;
        tvCancle.setVisibility(View.GONE);
        ibtnBack.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        tvEdit.setTextColor(getResources().getColor(R.color.colorText));
        tvEdit.setTextSize(16);
        ibtnSacn.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.GONE);
        for (Invoice invoice : invoices) {
            invoice.isDelete = false;
        }
        invoiceDelList.clear();
        tvTitle.setText("所有发票");
        listAdapter.setData(invoiceList);
    }

    /**
     * turnToEdit-进入编辑
     */
    private void turnToEdit() {
        // Enters edit mode with editType 1, so the first tvEdit tap selects all. The delete button
        // stays disabled until checkState sees a selection, and setData redraws rows with check
        // icons and the bottom spacer.
        isEdit = true;
        editType = 1;
        ibtnBack.setVisibility(View.GONE);
        tvCancle.setVisibility(View.VISIBLE);
        tvEdit.setText("全选");
        tvEdit.setTextColor(getResources().getColor(R.color.tvItem));
        tvEdit.setTextSize(14);
        ibtnSacn.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
        tvDelete.setClickable(false);
        tvDelete.setBackgroundResource(R.drawable.shape_rectangle_red2);
        listAdapter.setData(invoiceList);
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * 设置减号是active
     */
    private void setDelClick() {
        // A green icon marks an enabled arrow and a gray one a disabled arrow; the four setters
        // below pair clickability with the matching icon.
        iv_del.setClickable(true);
        iv_del.setImageResource(R.drawable.icon_left_green);
    }

    /**
     * 设置加号是active
     */
    private void setAddClick() {
        iv_add.setClickable(true);
        iv_add.setImageResource(R.drawable.icon_right_green);
    }

    /**
     * 设置加号是missiing
     */
    private void setAddNonClick() {
        iv_add.setClickable(false);
        iv_add.setImageResource(R.drawable.icon_right_gray);
    }

    /**
     * 设置减号是missiing
     */
    private void setDelNonclick() {
        iv_del.setClickable(false);
        iv_del.setImageResource(R.drawable.icon_left_gray);
    }

    /**
     * 下拉时间选择
     */
    private void showPicker() {
        // The picker is not shown until setCardData has filled cardItem, which happens only after
        // a non-empty load, deletion or update.
        if (cardItem == null || cardItem.size() == 0) {
            return;
        }

        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes cardItem; choosing "所有" turns the month filter off and disables
                // both arrows.
                dateCondition = cardItem.get(options1).getPickerViewText();
                tv_date.setText(dateCondition);
                if (dateCondition.equals("所有")) {
                    setDelNonclick();
                    setAddNonClick();
                    filterInvoice();
                } else {
                    // Labels come from getDateList as four year digits, 年, the month and 月. A
                    // one-digit month gives length 7 with the month at index 5; a two-digit month
                    // gives length 8 with it at indexes 5 and 6.
                    dYear = Integer.valueOf(dateCondition.substring(0, 4));
                    if (dateCondition.length() == 7) {
                        dMonth = Integer.valueOf(dateCondition.substring(5, 6));
                    }
                    if (dateCondition.length() == 8) {
                        dMonth = Integer.valueOf(dateCondition.substring(5, 7));
                    }
                    // Each arrow is enabled unless the chosen month sits at the matching end of
                    // the invoice range.
                    if (dYear == maxYear && dMonth == maxMonth) {
                        setAddNonClick();
                    } else {
                        setAddClick();
                    }
                    if (dYear == minYear && dMonth == minMonth) {
                        setDelNonclick();
                    } else {
                        setDelClick();
                    }
                    filterInvoice();
                }

            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position before
                        // the dialog closes; cancel closes it without applying anything.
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
        }).setSubmitColor(getResources().getColor(R.color.colorMain))
                .setDividerColor(getResources().getColor(R.color.lightGreen))
                .setLineSpacingMultiplier(2).build();
        // A single-level picker; each CardBean's getPickerViewText supplies the row label.
        pvCustomOptions.setPicker(cardItem);
        pvCustomOptions.show();

    }

    /**
     * 设置加载时间数据
     */
    private void setCardData() {
        // Builds the month picker. For each distinct kprq (compared without its last three
        // characters), it keeps the utcdate of the first invoice seen. DateUtils then finds the
        // earliest and latest of those, and getDateList expands every month between them. The
        // result is reversed to newest first and placed after the "所有" entry, with ids counting up
        // from 1.
        List<String> dateList = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        for (Invoice invoice : invoices) {
            // Dropping the last three characters of kprq means invoices whose kprq differs only in
            // that tail count as the same entry.
            String date = invoice.getKprq().substring(0, invoice.getKprq().length() - 3);
            boolean isHas = false;
            for (String str : dateList) {
                if (str.equals(date)) {
                    isHas = true;
                }
            }
            if (!isHas) {
                dateList.add(date);
                timeList.add(invoice.getUtcdate());
            }
        }
        cardItem.clear();
        cardItem.add(new CardBean(0, "所有"));
        int i = 1;
        // Besides returning the labels, getDateList sets minYear, minMonth, maxYear and maxMonth,
        // which the arrows and picker rely on.
        List<String> datas = getDateList(DateUtils.getMinDate(timeList), DateUtils.getMaxDate(timeList));
        Collections.reverse(datas);
        for (String date : datas) {
            cardItem.add(new CardBean(i, date));
            i++;
        }
    }

    /**
     * 对状态进行修改,对全选全不选进行修改
     */
    private void checkState() {
        // Recomputes the toolbar after a single row is toggled. An empty selection disables delete
        // and offers 全选; a non-empty one enables delete once.
        if (invoiceDelList.size() == 0) {
            tvEdit.setText("全选");
            editType = 1;
            isDeleteInvoice = false;
            tvDelete.setClickable(false);
            tvDelete.setBackgroundResource(R.drawable.shape_rectangle_red2);
        } else if (invoiceDelList.size() > 0) {
            Logger.i(TAG, "isDeleteInvoice:" + isDeleteInvoice);
            if (!isDeleteInvoice) {
                isDeleteInvoice = true;
                tvDelete.setClickable(true);
                tvDelete.setBackgroundResource(R.drawable.shape_rectangle_red1);
            }
            // 全不选 is offered only when the selection size equals the size of the full invoices
            // list; otherwise the button stays on 全选 with editType 1.
            if (invoiceDelList.size() == invoices.size()) {
                tvEdit.setText("全不选");
                editType = 2;
            } else {
                tvEdit.setText("全选");
                editType = 1;
            }
        }
    }


    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        // Code 0 (scan button) and code 1 (rescan after the detail screen) both open ScanActivity
        // with request code 7, after the keyboard is hidden.
        if (requestCode == 0 || requestCode == 1) {
            Intent intent = new Intent(this, ScanActivity.class);
            CommonUtils.closeSoftInput(this, etSearch);
            startActivityForResult(intent, 7);
        }
    }

    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == 0 || requestCode == 1) {
            showShortToast("相机权限被拒绝");
        }
    }

    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        if (requestCode == 0 || requestCode == 1) {
            showShortToast("相机权限被禁止");
            showNeedPermissionDialog("相机");
        }
    }

    /**
     * onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                // For a scan result, result_type 1 carries a string that is passed to
                // InvoiceDetailActivity as a new invoice with request code 8. result_type 2 shows
                // an error toast, and any other value is ignored.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            Intent intent = new Intent(this, InvoiceDetailActivity.class);
                            intent.putExtra("invoiceisadd", true);
                            intent.putExtra("invoicejson", result);
                            CommonUtils.closeSoftInput(this, etSearch);
                            startActivityForResult(intent, 8);
                        } else if (bundle.getInt("result_type") == 2) {
                            ToastUtils.makeText(this, R.drawable.qrcode_error);
                        }
                    }
                }
                break;
            case 8:
                // If the detail screen returns resultCode 1, scanning restarts through permission
                // code 1. Any other result resets the month filter to "所有" and reloads; the search
                // keyword is kept.
                if (resultCode == 1) {
                    requestPermission(1, Manifest.permission.CAMERA);
                } else {
                    tvTitle.setText("所有发票");
                    dateCondition = "所有";
                    tv_date.setText("所有");
                    setAddNonClick();
                    setDelNonclick();
                    loadInvoice();
                }
                break;
        }

    }

    /**
     * 搜索
     */
    private void filterInvoice() {
        // Rebuilds invoiceList in place from invoices, keeping those judgeDate accepts. setData
        // then sorts it and notifies the list, so the order of invoices does not matter here.
        invoiceList.clear();
        for (Invoice invoice : invoices) {
            if (judgeDate(invoice)) {
                invoiceList.add(invoice);
            }
        }
        listAdapter.setData(invoiceList);
    }

    /**
     * 获取时间列表
     *
     * @param minDate
     * @param maxDate
     * @return
     */
    private List<String> getDateList(String minDate, String maxDate) {
        // Expands the inclusive month range between two dates into labels. Year comes from
        // characters 0 to 3 and month from 5 and 6. For example, min year Y month 11 and max Y+1
        // month 2 gives Y·11, Y·12, Y+1·1, Y+1·2. The middle-year loop adds nothing when the years
        // are adjacent.
        List<String> dateList = new ArrayList<>();
        maxYear = Integer.valueOf(maxDate.substring(0, 4));
        minYear = Integer.valueOf(minDate.substring(0, 4));
        maxMonth = Integer.valueOf(maxDate.substring(5, 7));
        minMonth = Integer.valueOf(minDate.substring(5, 7));
        // Within one year the months run from min to max; equal months produce a single label.
        if (maxYear == minYear) {
            if (maxMonth == minMonth) {
                dateList.add(maxYear + "年" + minMonth + "月");
            } else {
                for (int mMonth = minMonth; mMonth <= maxMonth; mMonth++) {
                    dateList.add(minYear + "年" + mMonth + "月");
                }
            }
        } else {
            int mMonth = minMonth;
            int mYear = minYear;
            for (mMonth = minMonth; mMonth <= 12; mMonth++) {
                dateList.add(minYear + "年" + mMonth + "月");
            }
            for (mYear = minYear + 1; mYear < maxYear; mYear++) {
                for (mMonth = 1; mMonth <= 12; mMonth++) {
                    dateList.add(mYear + "年" + mMonth + "月");
                }
            }
            for (mMonth = 1; mMonth <= maxMonth; mMonth++) {
                dateList.add(maxYear + "年" + mMonth + "月");
            }
        }
        return dateList;
    }

    /**
     * 判断发票时间是否再选择的时间范围内
     *
     * @param invoice
     * @return
     */
    private boolean judgeDate(Invoice invoice) {
        // The invoice month is read from utcdate characters 5 and 6. An invoice passes when its
        // seller name contains keyWord (case-sensitive) and either the filter is "所有" or both year
        // and month equal dYear/dMonth.
        int iYear = Integer.valueOf(invoice.getUtcdate().substring(0, 4));
        int iMonth = Integer.valueOf(invoice.getUtcdate().substring(5, 7));
        return invoice.getXiaoshoufangmingcheng().contains(keyWord) && (dateCondition.equals("所有") || (dYear == iYear && dMonth == iMonth));
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; afterwards MainActivity is started if the app has none, as
        // the back button does.
        super.onBackPressed();
        if (!BaseApplication.hasMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            CommonUtils.closeSoftInput(this, etSearch);
            startActivity(intent);
        }
    }

    /**
     * ListAdapter
     */
    class ListAdapter extends BaseAdapter {

        /**
         * Holds the caller's list itself, not a copy. setData sorts it in place, so passing
         * invoices or invoiceList reorders that field, and later changes to it show on the next
         * notify.
         */
        private List<Invoice> invoiceAdapList;

        public void setData(List<Invoice> invoiceList) {
            invoiceAdapList = invoiceList;
            Collections.sort(invoiceAdapList, new Comparator<Invoice>() {
                @Override
                public int compare(Invoice o1, Invoice o2) {
                    // Descending by DateUtils.getLong(utcdate), so the newest invoice comes first.
                    return Long.compare(DateUtils.getLong(o2.utcdate), DateUtils.getLong(o1.utcdate));
                }
            });
            notifyDataSetChanged();
        }

        public List<Invoice> getData() {
            return invoiceAdapList;
        }

        @Override
        public int getCount() {
            // Before the first setData the list is null, and zero rows are shown.
            return invoiceAdapList == null ? 0 : invoiceAdapList.size();
        }

        @Override
        public Object getItem(int item) {
            return invoiceAdapList.get(item);
        }

        @Override
        public long getItemId(int itemId) {
            return itemId;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Rows are recycled, so every view and listener below is rebound for the current
            // invoice instead of keeping the previous one's state.
            if (view == null) {
                view = LayoutInflater.from(InvoiceActivity.this).inflate(R.layout.slip_list_item, null);
            }
            final Invoice invoice = invoiceAdapList.get(position);
            Logger.i(TAG, "invoice.isDelete:" + invoice.isDelete);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_slip_list);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_invoice_name);
            TextView tv_fphm = (TextView) view.findViewById(R.id.tv_invoice_fphm);
            TextView tv_kprq = (TextView) view.findViewById(R.id.tv_invoice_kprq);
            TextView tv_total = (TextView) view.findViewById(R.id.tv_invoice_totallShow);
            TextView tv_totaltax = (TextView) view.findViewById(R.id.tv_invoice_totalTaxShow);
            final ImageView ivItemDel = (ImageView) view.findViewById(R.id.iv_item_del);
            final View vEmpty = view.findViewById(R.id.v_empty);
            // Only the last row shows the v_empty spacer, and only while in edit mode.
            vEmpty.setVisibility(position == invoiceAdapList.size() - 1 && isEdit ? View.VISIBLE : View.GONE);
            tv_name.setText(invoice.getXiaoshoufangmingcheng());
            tv_fphm.setText("发票号：" + invoice.getFphm());
            tv_kprq.setText("开票时间：" + invoice.getKprq());
            tv_total.setText(invoice.getTotallShow());
            tv_totaltax.setText(invoice.getTotalTaxShow());

            final SwipeListLayout sll_invoice = (SwipeListLayout) view.findViewById(R.id.sll_invoice);
            final ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_invoice_delete);
            // The checked icon appears only when the invoice is flagged and edit mode is on;
            // otherwise the delete icon is shown.
            Glide.with(InvoiceActivity.this).load(invoice.isDelete && isEdit ? R.drawable.icon_circle_check : R.drawable.icon_circle_del).into(ivItemDel);
            // A fresh listener per bind ties swipe events to this row's layout, so the shared set
            // tracks the right open row.
            sll_invoice.setOnSwipeStatusListener(new MyOnSlipStatusListener(sll_invoice));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap toggles selection and refreshes the toolbar. Otherwise
                    // the invoice is serialized with Gson and opened in InvoiceDetailActivity as
                    // an existing invoice.
                    if (isEdit) {
                        if (invoice.isDelete) {
                            invoice.isDelete = false;
                            invoiceDelList.remove(invoice);
                        } else {
                            invoice.isDelete = true;
                            invoiceDelList.add(invoice);
                        }
                        checkState();
                        tvTitle.setText("已选中" + invoiceDelList.size() + "个");
                        notifyDataSetChanged();
                    } else {
                        CommonUtils.closeSoftInput(InvoiceActivity.this, etSearch);
                        Intent intent = new Intent(InvoiceActivity.this, InvoiceDetailActivity.class);
                        Gson gson = new Gson();
                        String json = gson.toJson(invoice);
                        intent.putExtra("invoiceisadd", false);
                        intent.putExtra("invoicejson", json);
                        startActivity(intent);
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A swipe delete closes the row, then sends one invoice as a data form
                    // parameter (fpdm + "|" + fphm), unlike the JSON body of the bulk delete.
                    sll_invoice.setStatus(SwipeListLayout.Status.Close, true);
                    token = Methods.getToken(InvoiceActivity.this);
                    final StringRequest request = new StringRequest(Config.InvoiceDeleteUrl, RequestMethod.PUT);
                    request.add("data", invoice.getFpdm() + "|" + invoice.getFphm());
                    request.addHeader("Authorization", token);
                    CallServer.getInstance().request(2, request, new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            invoiceList.remove(invoice);
                            invoices.remove(invoice);
                            // If filtered rows remain, they are shown. If the filter is now empty
                            // but other invoices remain, the month filter resets to "所有" and the
                            // full list is shown. Otherwise the empty state appears.
                            if (invoiceList.size() > 0) {
                                listAdapter.setData(invoiceList);
                            } else if (invoices.size() > 0) {
                                tvTitle.setText("所有发票");
                                dateCondition = "所有";
                                tv_date.setText("所有");
                                setAddNonClick();
                                setDelNonclick();
                                listAdapter.setData(invoices);
                            } else {
                                ll_invoice.setVisibility(View.GONE);
                                rlEmpty.setVisibility(View.VISIBLE);
                                tvScan.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            showShortToast("删除发票失败！");
                        }
                    });

                }
            });
            ivItemDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the circle icon toggles selection and enters edit mode if needed.
                    // turnToEdit runs before checkState so the toolbar ends in the state matching
                    // the new selection.
                    if (invoice.isDelete) {
                        invoice.isDelete = false;
                        invoiceDelList.remove(invoice);
                    } else {
                        invoice.isDelete = true;
                        invoiceDelList.add(invoice);
                    }
                    Logger.i(TAG, "isEdit:" + isEdit);
                    Logger.i(TAG, "isDeleteInvoice:" + isDeleteInvoice);
                    if (!isEdit) {
                        turnToEdit();
                    }
                    checkState();
                    tvTitle.setText("已选中" + invoiceDelList.size() + "个");
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInvoice();
    }

    /**
     * 滑动列表监听
     */
    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {

        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            // Each instance belongs to one row's SwipeListLayout and reports its status changes
            // into the activity's shared set.
            Logger.i(TAG, "MyOnSlipStatusListener");
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            Logger.i(TAG, "onStatusChanged");
            // Opening a row closes and forgets any others recorded as open before recording this
            // one; any other status removes this row from the set.
            if (status == SwipeListLayout.Status.Open) {
                //若有其他的item的状态为Open，则Close，然后移除
                if (sets.size() > 0) {
                    for (SwipeListLayout s : sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(s);
                    }
                }
                sets.add(slipListLayout);
            } else {
                if (sets.contains(slipListLayout)) {
                    sets.remove(slipListLayout);
                }
            }
        }

        @Override
        public void onStartCloseAnimation() {
            Logger.i(TAG, "onStartCloseAnimation");
        }

        @Override
        public void onStartOpenAnimation() {
            Logger.i(TAG, "onStartOpenAnimation");
        }
    }
}

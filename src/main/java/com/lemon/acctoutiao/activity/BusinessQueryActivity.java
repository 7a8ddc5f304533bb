/*
 * Runs a company search screen. The keyword from the launching intent is shown in the search box
 * and POSTed to the company-list endpoint, and each reply arrives in updateView, which refills the
 * list and toggles the no-data label. Every resume also fetches the remaining query count into the
 * shared Constants.BusinessNumber. Touching the box, pressing search, tapping the clear icon and
 * opening a company not yet stored all check that count first, and show Dialogs.businessDialog
 * when it is zero or less. Opening a new company spends one count on the server and locally,
 * stores it in CompanyBeanDao, then opens BusinessDetailActivity.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.CompanyQueryAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.CompanyBean;
import com.lemon.acctoutiao.beans.CompanyListBean;
import com.lemon.acctoutiao.beans.CompanySearchCountBean;
import com.lemon.acctoutiao.greendao.CompanyBeanDao;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.views.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class BusinessQueryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.company_query_recyclerview)
    RecyclerView recyclerView;

    /**
     * The adapter is built over mDatas, and updateView refills this same list before handing it
     * back. As a result, positions in onItemClick match the rows shown.
     */
    private CompanyQueryAdapter adapter;
    private List<CompanyBean> mDatas;
    /**
     * The last submitted search text. init sets it from the intent and never leaves it null, and
     * updateView passes it to the adapter's setQueryName.
     */
    private String keyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first: initView writes keyWord into the box and loadData sends it. With no
        // "keyWord" extra, the first request goes out with an empty companyName.
        init();
        initView();
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_query;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the detail screen. The reply lands in
        // updateView and overwrites Constants.BusinessNumber.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/Activities/TycPoint?date=")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, CompanySearchCountBean.class);
    }

    private void loadData() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_jm)
                .POST("CompanyInfo/GetCompanyList?companyName=" + Uri.encode(keyWord) + "&module=1040")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, CompanyListBean.class);
    }

    private void init() {
        keyWord = getIntent().getStringExtra("keyWord");
        if (keyWord == null) {
            keyWord = "";
        }
        mDatas = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new CompanyQueryAdapter(mDatas);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        etSearch.setText(keyWord);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only when the text holds something besides whitespace: "  "
                // hides it, " x" shows it.
                ivEmpty.setVisibility(TextUtils.isEmpty(s.toString().trim()) ?
                        View.GONE : View.VISIBLE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With no queries left, the dialog appears and nothing is sent. Otherwise the raw
                // text replaces keyWord, and a non-empty text (spaces count) is searched and the
                // keyboard hidden. The search key is always consumed, and IME_NULL is reported
                // handled too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (Constants.BusinessNumber <= 0) {
                        Dialogs.businessDialog(BusinessQueryActivity.this);
                    } else {
                        keyWord = etSearch.getText().toString();
                        if (!TextUtils.isEmpty(keyWord)) {
                            loadData();
                            //隐藏键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                    }
                    return true;
                }
                return actionId == EditorInfo.IME_NULL;
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Re-checks the clear icon when focus returns, since afterTextChanged only runs on
                // edits.
                if (hasFocus) {
                    ivEmpty.setVisibility(TextUtils.isEmpty(etSearch.getText().toString().trim()) ?
                            View.GONE : View.VISIBLE);
                }
            }
        });

        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // With no queries left, a press shows the dialog and returns true,
                        // consuming the touch so the box's own handling does not run. Otherwise
                        // false lets normal focus and keyboard handling go on.
                        if (Constants.BusinessNumber <= 0) {
                            Dialogs.businessDialog(BusinessQueryActivity.this);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.iv_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_empty:
                // With queries left, clearing empties the box and refocuses it with the keyboard
                // shown, but sends no request and leaves the current rows.
                if (Constants.BusinessNumber <= 0) {
                    Dialogs.businessDialog(BusinessQueryActivity.this);
                } else {
                    etSearch.setText("");
                    etSearch.requestFocus();
                    CommonUtils.showSoftInput(this, etSearch);
                }
                break;
        }
    }


    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof CompanyListBean) {
            CompanyListBean bean = (CompanyListBean) baseBean;
            // Only a successful (state 0) reply replaces the shown results; an empty list shows the
            // no-data view. A failed reply leaves the previous rows in place.
            if (bean.getState() == 0) {
                adapter.setQueryName(keyWord);
                mDatas.clear();
                // A null obj is treated as an empty result, so the no-data label shows.
                if (bean.getObj() != null) {
                    mDatas.addAll(bean.getObj());
                }
                adapter.setNewData(mDatas);
                tvNoData.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } else if (baseBean instanceof CompanySearchCountBean) {
            CompanySearchCountBean bean = (CompanySearchCountBean) baseBean;
            // Only a reply carrying data updates the shared count; otherwise the previous value
            // stays.
            if (bean != null && bean.getData() != null) {
                Constants.BusinessNumber = bean.getData().getRemainingTimes();
                Logger.i(TAG, "工商查询剩余次数：" + bean.getData().getRemainingTimes());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position at or beyond mDatas.size() is ignored.
        if (mDatas.size() > position) {
            CompanyBean bean = mDatas.get(position);
            CompanyBeanDao dao = BaseApplication.getApplication().getDaoSession().getCompanyBeanDao();
            // A company already stored under its id is only updated and costs no query. A new one
            // needs a remaining count.
            CompanyBean bean3 = dao.load(bean.getCompanyId());

            if (null == bean3) {
                if (Constants.BusinessNumber <= 0) {
                    Dialogs.businessDialog(BusinessQueryActivity.this);
                    return;
                }
                // The local count drops at once, before the consume request replies, so further
                // taps see the new value; the next onResume reloads it from the server.
                --Constants.BusinessNumber;
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_apim)
                        .POST("api/Activities/QueryConsumTycPoint?date=")
                        .addHeader("Authorization", Methods.getToken(this))
                        .NotParse()
                        .requestData(TAG, null);
                // Stored only after the count check passed, so later taps on this company take the
                // update branch.
                dao.insert(bean);
            } else {
                dao.update(bean);
            }
            // The detail screen receives only the company name, not its id.
            Intent intent = new Intent(this, BusinessDetailActivity.class);
            intent.putExtra("name", bean.getName());
            startActivity(intent);
        }
    }

}

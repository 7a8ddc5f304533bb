/*
 * Searches a tax-preference catalogue as the user types. The catalogue is read once from the JSON
 * asset TaxPreData into TaxPre objects. Each text change in the search box runs searchAsKey, which
 * refills two reused lists, one of matching categories and one of matching children, and hands
 * both with the keyword to SearchTaxPreAdapter; an empty keyword resets the adapter instead. The
 * clear icon empties the box, which itself triggers an empty search, and scrolling the results
 * hides the keyboard. initData must run before any search because searchAsKey walks taxPreList.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.SearchTaxPreAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxPre;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchTaxPreActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "SearchTaxPreActivity ";
    /**
     * Full catalogue parsed in initData; searches only read it and never change it.
     */
    private List<TaxPre> taxPreList;
    private ImageView ivEmpty;
    private EditText etSearch;
    private RecyclerView rlwContent;
    private SearchTaxPreAdapter searchTaxPreAdapter;
    /**
     * Results live in fields and are cleared at the start of each non-empty search, so the adapter
     * is handed the same list instances every time.
     */
    private List<TaxPre> searchTaxPreList = new ArrayList<>();
    private List<TaxPre.Child> searchTaxPreChildList = new ArrayList<>();
    private TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tax);
        initData();
        intView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_tax;
    }

    /**
     * Wires views, listeners and the adapter; onCreate calls it after initData, so the catalogue
     * is loaded before the text watcher can fire a search.
     */
    private void intView() {
        rlwContent = (RecyclerView) findViewById(R.id.rlw_content);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivEmpty.setOnClickListener(this);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        //搜索关键词
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so input of only spaces counts as empty: the clear icon
                // hides and the adapter is reset.
                String keyWord = s.toString().trim();
                ivEmpty.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
                searchAsKey(keyWord.trim());
            }
        });
        //onTouch 搜索列表的时候 关闭键盘
        rlwContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        etSearch.clearFocus();
                        CommonUtils.closeSoftInput(SearchTaxPreActivity.this, etSearch);
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and its items still receive touches.
                return false;
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlwContent.setLayoutManager(mLayoutManager);
        searchTaxPreAdapter = new SearchTaxPreAdapter(this);
        rlwContent.setAdapter(searchTaxPreAdapter);
    }

    private void initData() {
        //获取assets 里面的json文件
        String json = CommonUtils.readAssetsJson(this, "TaxPreData");
        taxPreList = GsonUtil.jsonToList(json, TaxPre.class);
    }

    /**
     * Matching is case-sensitive substring search with String.contains. A category's dalei and its
     * children are tested independently, so one category can land in both lists; e.g. if the
     * keyword is in category A's dalei and in one of A's details, A goes to searchTaxPreList and
     * its first matching child to searchTaxPreChildList.
     */
    private void searchAsKey(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            // Null lists with an empty keyword are how an empty search is passed on to the
            // adapter.
            searchTaxPreAdapter.setData(null, null, "");
        } else {
            searchTaxPreList.clear();
            searchTaxPreChildList.clear();
            taxPreLoop:
            for (TaxPre taxPre : taxPreList) {
                if (taxPre.dalei.contains(keyWord)) {
                    searchTaxPreList.add(taxPre);
                }
                // A child matches when any of its details has the keyword in daima,
                // zhengcemingcheng or xiangmumingcheng.
                for (TaxPre.Child taxPreChild : taxPre.child) {
                    if (taxPreChild.detail.contains(keyWord)) {
                        searchTaxPreChildList.add(taxPreChild);
                        // break ends the child loop, so this path also adds at most one child per
                        // category.
                        break;
                    } else {
                        for (TaxPre.Detail taxPreDetail : taxPreChild.detail) {
                            if (taxPreDetail.daima.contains(keyWord) || taxPreDetail.zhengcemingcheng.contains(keyWord)
                                    || taxPreDetail.xiangmumingcheng.contains(keyWord)) {
                                searchTaxPreChildList.add(taxPreChild);
                                // only the first matching child of each category is listed
                                continue taxPreLoop;
                            }
                        }
                    }
                }
            }
            searchTaxPreAdapter.setData(searchTaxPreList, searchTaxPreChildList, keyWord);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_empty:
                // Clearing the text fires afterTextChanged with an empty string, which hides this
                // icon and resets the results; focus and keyboard are then brought back for new
                // input.
                etSearch.getText().clear();
                etSearch.requestFocus();
                CommonUtils.showSoftInput(this, etSearch);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard as the screen closes, in case the search box still holds it.
        CommonUtils.closeSoftInput(this, etSearch);
    }
}

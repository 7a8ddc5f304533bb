/*
 * Searches a tax-book data set loaded from the assets JSON, as the user types. Every text change
 * runs searchAsKey over three levels of data: books, their categories, then each category's items.
 * An item whose zilei matches goes into subCateList. Otherwise the item goes once into subList if
 * any of its details matches on shumu, on a jie entry or on a dai entry. Both lists and the
 * keyword then go to SubSearchAdapter, and blank input shows the adapter's no-data state.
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
import com.lemon.acctoutiao.adapter.SubSearchAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxBookData;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.JsonUtils;

import java.util.ArrayList;

public class SearchEntryInfoActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rlwContent;
    private TextView tvCancel;
    private EditText etSearch;
    private ImageView ivEmpty;
    private SubSearchAdapter subSearchAdapter;
    private ArrayList<TaxBookData> taxBookDataList;
    /**
     * Holds the items matched by their own zilei text. It is cleared and refilled on each search,
     * and the same list object is handed to the adapter every time.
     */
    private ArrayList<TaxBookData.Item> subCateList = new ArrayList<>();
    /**
     * Holds the items matched through one of their details. An item that is already in subCateList
     * never lands here.
     */
    private ArrayList<TaxBookData.Item> subList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data must be loaded before intView registers the text listener, because searchAsKey
        // loops over taxBookDataList.
        initData();
        intView();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_search_tax;
    }

    private void intView() {
        rlwContent = (RecyclerView) findViewById(R.id.rlw_content);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivEmpty.setOnClickListener(this);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString().trim();
                // The clear icon shows only when the trimmed text is not empty, so input that is
                // only spaces keeps it hidden.
                ivEmpty.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
                searchAsKey(keyWord.trim());
            }
        });
        // Hides the keyboard as soon as the list is dragged. Returning false leaves the event to
        // the RecyclerView, so scrolling still works.
        rlwContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        etSearch.clearFocus();
                        CommonUtils.closeSoftInput(SearchEntryInfoActivity.this, etSearch);
                        break;
                    }
                    default:
                        break;
                }
                return false;
            }
        });
        //为RecycleView设置LayoutManger
        //垂直设置
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlwContent.setLayoutManager(mLayoutManager);
        subSearchAdapter = new SubSearchAdapter(SearchEntryInfoActivity.this);
        rlwContent.setAdapter(subSearchAdapter);
    }

    private void initData() {
        String json = CommonUtils.readAssetsJson(this, "TaxBookData");
        // Parses the JSON array into TaxBookData objects once, for the whole life of the activity.
        taxBookDataList = JsonUtils.jsonToArrayList(json, TaxBookData.class);

    }

    /**
     * Each keyword test is a case-sensitive substring check with String.contains. Example with
     * keyword "fee": an item whose zilei contains "fee" goes only into subCateList. Otherwise, the
     * first detail whose shumu, jie.j or dai.d contains "fee" adds the item to subList and stops
     * the checks for that item.
     */
    private void searchAsKey(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            subSearchAdapter.setNoData();
        } else {
            subCateList.clear();
            subList.clear();
            for (TaxBookData taxBookData : taxBookDataList) {
                for (TaxBookData.Category category : taxBookData.children) {
                    for (TaxBookData.Item item : category.child) {
                        if (item.zilei.contains(keyWord)) {
                            subCateList.add(item);
                            // Skipping the detail checks keeps a zilei match out of subList.
                            continue;
                        }
                        // The flag carries a match out of the inner jie and dai loops, so the loop
                        // over details stops and the item is added only once.
                        boolean sb = false;
                        for (TaxBookData.Detail detail : item.detail) {
                            if (detail.shumu.contains(keyWord)) {
                                subList.add(item);
                                sb = true;
                                break;
                            } else {
                                // jie and dai lists may be null or empty, so they are checked
                                // before the loops. shumu is read without such a check.
                                if (detail.jie != null && detail.jie.size() > 0) {
                                    for (TaxBookData.Jie jie : detail.jie) {
                                        if (jie.j.contains(keyWord)) {
                                            subList.add(item);
                                            sb = true;
                                            break;
                                        }
                                    }
                                }
                                // A jie match ends the checks for this detail before the dai
                                // entries are scanned.
                                if (sb) {
                                    break;
                                }

                                if (detail.dai != null && detail.dai.size() > 0) {
                                    for (TaxBookData.Dai dai : detail.dai) {
                                        if (dai.d.contains(keyWord)) {
                                            subList.add(item);
                                            sb = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Stops the loop over details once any part of the current detail has
                            // matched.
                            if (sb) {
                                break;
                            }
                        }
                    }
                }
            }
            subSearchAdapter.setData(subCateList, subList, keyWord);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_empty:
                // Clearing the text fires afterTextChanged with an empty string, which hides the
                // icon and calls setNoData.
                etSearch.getText().clear();
                etSearch.requestFocus();
                CommonUtils.showSoftInput(this, etSearch);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard if it is still open for the search field when the screen is
        // destroyed.
        CommonUtils.closeSoftInput(this, etSearch);

    }
}

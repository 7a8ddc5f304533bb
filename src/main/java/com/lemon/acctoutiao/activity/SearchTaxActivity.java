/*
 * Lets the user search the tax-book entries that are loaded from the assets JSON. Each edit of the
 * search box trims the text, shows or hides the clear icon, and runs searchAsKey. searchAsKey
 * walks from each book to its categories and then their items. Items that match on zilei are
 * collected in subCateList, and items that match through a detail's shumu, jie or dai text are
 * collected in subList. Both lists and the keyword go to SubSearchAdapter, and blank input shows
 * its no-data state instead.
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

public class SearchTaxActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rlwContent;
    private TextView tvCancel;
    private EditText etSearch;
    private ImageView ivEmpty;
    private SubSearchAdapter subSearchAdapter;
    private ArrayList<TaxBookData> taxBookDataList;
    /**
     * Collects the items whose zilei contains the keyword. The same list instance is cleared and
     * refilled for each search.
     */
    private ArrayList<TaxBookData.Item> subCateList = new ArrayList<>();
    /**
     * Collects the items matched only through their details, with each item appearing at most
     * once.
     */
    private ArrayList<TaxBookData.Item> subList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to come first, since the text listener registered in intView leads to
        // searchAsKey, which reads taxBookDataList.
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
                // An empty or all-space input hides the clear icon.
                ivEmpty.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
                searchAsKey(keyWord.trim());
            }
        });
        // Closes the keyboard while the results are dragged. Returning false lets the RecyclerView
        // handle the drag as a normal scroll.
        rlwContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        etSearch.clearFocus();
                        CommonUtils.closeSoftInput(SearchTaxActivity.this, etSearch);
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
        subSearchAdapter = new SubSearchAdapter(SearchTaxActivity.this);
        rlwContent.setAdapter(subSearchAdapter);
    }

    private void initData() {
        String json = CommonUtils.readAssetsJson(this, "TaxBookData");
        // The parsed list is built once here and reused by every search.
        taxBookDataList = JsonUtils.jsonToArrayList(json, TaxBookData.class);

    }

    /**
     * Matching uses case-sensitive String.contains. Example with keyword "tax": an item with zilei
     * "income tax" goes to subCateList. An item whose zilei lacks "tax", but which has a dai.d
     * containing "tax", goes to subList once.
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
                            // The continue keeps an item from also being tested against its
                            // details.
                            continue;
                        }
                        // The flag lets a match found in the nested jie or dai loops end the loop
                        // over the item's details.
                        boolean sb = false;
                        for (TaxBookData.Detail detail : item.detail) {
                            if (detail.shumu.contains(keyWord)) {
                                subList.add(item);
                                sb = true;
                                break;
                            } else {
                                // jie and dai may be null or empty, so they are guarded, while
                                // shumu is used directly.
                                if (detail.jie != null && detail.jie.size() > 0) {
                                    for (TaxBookData.Jie jie : detail.jie) {
                                        if (jie.j.contains(keyWord)) {
                                            subList.add(item);
                                            sb = true;
                                            break;
                                        }
                                    }
                                }
                                // After a jie match the dai entries of this detail are not
                                // scanned.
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
                            // Any match in this detail ends the scan of the remaining details.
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
                // Clearing the text triggers afterTextChanged with empty input, so the icon hides
                // and the adapter shows no data.
                etSearch.getText().clear();
                etSearch.requestFocus();
                CommonUtils.showSoftInput(this, etSearch);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard that the search field may still have open as the screen goes away.
        CommonUtils.closeSoftInput(this, etSearch);

    }
}

/*
 * Searches a tax-rate table as the user types and feeds flat SearchTaxQuery rows to
 * TaxQuerySearchAdapter. The table is read from the JSON asset taxQuery into TaxQuery objects.
 * searchAsKey walks every tax in order and picks a matching rule by its shuizhong: five named
 * taxes add at most one row each, while any other tax can add one row per matching child. Each row
 * is built by addItem, which records the tax index, the child, type and count, and marks whether
 * the row follows another row of the same tax. initData runs before intView because the adapter is
 * built with the loaded list.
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
import com.lemon.acctoutiao.adapter.TaxQuerySearchAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.AddedTax;
import com.lemon.acctoutiao.beans.SearchTaxQuery;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchTaxQueryActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "SearchTaxQueryActivity ";
    /**
     * Loaded in initData and handed to the adapter's constructor; result rows refer to its entries
     * by index through inPosition.
     */
    private List<TaxQuery> taxQuerieList;
    private ImageView ivEmpty;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView rlwContent;
    private TaxQuerySearchAdapter taxQuerySearchAdapter;
    /**
     * Holds the row most recently built by addItem; each call replaces it with a new object.
     */
    private SearchTaxQuery searchTaxQuery;
    /**
     * Reused result list, cleared at the start of each non-empty search and passed itself to the
     * adapter.
     */
    private ArrayList<SearchTaxQuery> searchTaxQueryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                // Trimming makes a box of only spaces behave as empty, so it hides the clear icon
                // and resets the results.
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
                        CommonUtils.closeSoftInput(SearchTaxQueryActivity.this, etSearch);
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // false leaves the touch to the RecyclerView, so scrolling still works while the
                // keyboard is being hidden.
                return false;
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlwContent.setLayoutManager(mLayoutManager);
        // taxQuerieList is already filled here because onCreate calls initData first.
        taxQuerySearchAdapter = new TaxQuerySearchAdapter(this, taxQuerieList);
        rlwContent.setAdapter(taxQuerySearchAdapter);
    }

    private void initData() {
        //获取assets 里面的json文件
        String json = CommonUtils.readAssetsJson(this, "taxQuery");
        taxQuerieList = GsonUtil.jsonToList(json, TaxQuery.class);
    }

    /**
     * Rows are added in the order of taxQuerieList, so the rows of one tax are always adjacent,
     * which addItem relies on when it sets state. All tests use case-sensitive String.contains.
     */
    private void searchAsKey(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            taxQuerySearchAdapter.setData(null, "");
        } else {
            searchTaxQueryList.clear();
            for (int i = 0; i < taxQuerieList.size(); i++) {
                TaxQuery taxQuery = taxQuerieList.get(i);
                if (taxQuery.shuizhong.equals("船舶吨税")) {
                    // For the five named taxes the test runs the other way: the keyword must be a
                    // substring of the fixed tax name, so typing part of the name gives one row
                    // with count 0. Otherwise the first matching child gives one row with count 1.
                    if ("船舶吨税".contains(keyWord)) {
                        addItem(i, null, 1, 0);
                    } else {
                        // Each child is tried on shuimu first, then its sub-children on year,
                        // pushuilv and youshuilv; either hit adds one row and ends the search for
                        // this tax.
                        addedTaxLoop:
                        for (AddedTax addedTax : taxQuery.children) {
                            if (addedTax.shuimu.contains(keyWord)) {
                                addItem(i, null, 1, 1);
                                break;
                            } else {
                                for (AddedTax.Child child : addedTax.child) {
                                    if (child.year.contains(keyWord) || child.pushuilv.contains(keyWord)
                                            || child.youshuilv.contains(keyWord)) {
                                        addItem(i, null, 1, 1);
                                        break addedTaxLoop;
                                    }
                                }
                                // Moves on to the next child when none of this child's
                                // sub-children matched.
                                continue;
                            }
                        }
                    }
                } else if (taxQuery.shuizhong.equals("城镇土地使用税")) {
                    if ("城镇土地使用税".contains(keyWord)) {
                        addItem(i, null, 1, 0);
                    } else {
                        // Only shuimu, shuilv and shuie of the direct children are tested; the
                        // first hit adds one row and stops.
                        for (AddedTax addedTax : taxQuery.children) {
                            if (addedTax.shuimu.contains(keyWord)
                                    || addedTax.shuilv.contains(keyWord) || addedTax.shuie.contains(keyWord)) {
                                addItem(i, null, 1, 1);
                                break;
                            }
                        }
                    }
                } else if (taxQuery.shuizhong.equals("土地增值税")) {
                    if ("土地增值税".contains(keyWord)) {
                        addItem(i, null, 1, 0);
                    } else {
                        // Same rule as the previous branch, with kcs as a further field.
                        for (AddedTax addedTax : taxQuery.children) {
                            if (addedTax.shuimu.contains(keyWord)
                                    || addedTax.shuilv.contains(keyWord) || addedTax.shuie.contains(keyWord) || addedTax.kcs.contains(keyWord)) {
                                addItem(i, null, 1, 1);
                                break;
                            }
                        }
                    }
                } else if (taxQuery.shuizhong.equals("车船税")) {
                    if ("车船税".contains(keyWord)) {
                        addItem(i, null, 1, 0);
                    } else {
                        for (AddedTax addedTax : taxQuery.children) {
                            if (addedTax.shuimu.contains(keyWord)
                                    || addedTax.shuilv.contains(keyWord) || addedTax.shuie.contains(keyWord) || addedTax.kcs.contains(keyWord)) {
                                addItem(i, null, 1, 1);
                                break;
                            }
                        }
                    }
                } else if (taxQuery.shuizhong.equals("个人所得税")) {
                    if ("个人所得税".contains(keyWord)) {
                        addItem(i, null, 1, 0);
                    } else {
                        addedTaxLoop:
                        for (AddedTax addedTax : taxQuery.children) {
                            // A child hits directly on shuimu or on a non-null beizhu. Only when
                            // neither matches are its sub-children checked on jiesuh, hanyns,
                            // shuilv and kcs. Any hit adds one row and ends the search for this
                            // tax.
                            if (!addedTax.shuimu.contains(keyWord) && (addedTax.beizhu == null || !addedTax.beizhu.contains(keyWord))) {
                                for (AddedTax.Child child : addedTax.child) {
                                    if (child.jiesuh.contains(keyWord) || child.hanyns.contains(keyWord)
                                            || child.shuilv.contains(keyWord) || child.kcs.contains(keyWord)) {
                                        addItem(i, null, 1, 1);
                                        break addedTaxLoop;
                                    }
                                }
                                continue;
                            } else {
                                addItem(i, null, 1, 1);
                                break;
                            }
                        }
                    }
                } else {
                    // isHaveItem starts false only when the tax name contains the keyword, so the
                    // closing fallback row appears only for a name hit with no child hit. E.g.
                    // name matches and no child does: one row with type 0, count 0 and no child.
                    // Name matches and two children do: two child rows and no name row. Name
                    // misses: only child rows.
                    boolean isHaveItem = taxQuery.shuizhong.contains(keyWord) ? false : true;
                    for (AddedTax addedTax : taxQuery.children) {
                        if (addedTax.shuimu.contains(keyWord) || addedTax.shuilv.contains(keyWord)) {
                            isHaveItem = true;
                            // Unlike the named taxes, every matching child gets its own row
                            // carrying that child.
                            addItem(i, addedTax, 0, 1);
                        }
                    }
                    if (!isHaveItem) {
                        addItem(i, null, 0, 0);
                    }
                }
            }
            Logger.i(TAG, "searchTaxQueryList.size():" + searchTaxQueryList.size());
            taxQuerySearchAdapter.setData(searchTaxQueryList, keyWord);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_empty:
                // Emptying the text triggers afterTextChanged with an empty keyword, which hides
                // the clear icon and resets the adapter before the keyboard is reopened.
                etSearch.getText().clear();
                etSearch.requestFocus();
                CommonUtils.showSoftInput(this, etSearch);
                break;
        }
    }

    /**
     * Appends one row for tax index i; addedTax is null for rows not tied to a single child. state
     * is 0 for a tax's first row and 1 for each further row of that tax. E.g. a row for index 2
     * followed by three matching children of index 4 gives the index-4 rows states 0, 1, 1.
     */
    public void addItem(int i, AddedTax addedTax, int type, int count) {
        searchTaxQuery = new SearchTaxQuery();
        searchTaxQuery.count = count;
        searchTaxQuery.inPosition = i;
        searchTaxQuery.type = type;
        searchTaxQuery.addedTax = addedTax;
        // An empty list means this is the first row of the search, so there is no earlier row to
        // compare with.
        if (searchTaxQueryList.size() == 0) {
            searchTaxQuery.state = 0;
        } else {
            searchTaxQuery.state = searchTaxQueryList.get(searchTaxQueryList.size() - 1)
                    .inPosition == i ? 1 : 0;
        }
        searchTaxQueryList.add(searchTaxQuery);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard as the screen closes, in case the search box still holds focus.
        CommonUtils.closeSoftInput(this, etSearch);
    }
}

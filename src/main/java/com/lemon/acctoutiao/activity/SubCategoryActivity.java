/*
 * Shows the child items of a category passed in the launching intent as a vertical list, with a
 * search box that filters them as the user types. Each text change runs searchAsKey, which sorts
 * matches into items whose own name matches and items matched only through a detail, then swaps
 * the RecyclerView over to the search adapter; empty text swaps the full-list adapter back.
 * Dragging the list drops focus and hides the keyboard, the clear icon empties the box, and the
 * share button opens a share dialog for this category. initIntent must run before initView,
 * because views are only set up when the category was read.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.SubCategoryAdapter;
import com.lemon.acctoutiao.adapter.SubSearchAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxBookData;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

/**
 * 二级分录大全
 */

public class SubCategoryActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = SubCategoryActivity.class.getSimpleName();
    /**
     * Read from the intent extra under Constants.CATEGORY; stays null if the extra is missing or
     * of another type, and then initView sets up nothing.
     */
    private TaxBookData.Category category;
    private TextView tvTitle;
    private ImageButton ibtnBack, ibtnShare;
    private RecyclerView mRecyclerView;
    private SubCategoryAdapter subCategoryAdapter;
    private SubSearchAdapter subSearchAdapter;
    private EditText etSearch;
    private ImageView ivEmpty;
    /**
     * Search hits whose item name (zilei) contains the keyword; emptied and refilled on every
     * non-empty search.
     */
    private ArrayList<TaxBookData.Item> subCateList=new ArrayList<>();
    /**
     * Items matched only through a detail's text or its debit/credit entries; an item lands here
     * at most once per search and never also in subCateList.
     */
    private ArrayList<TaxBookData.Item> subList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sub_category;
    }

    private void initIntent(){
        try{
            // A failed cast is caught and logged, leaving category null.
            category= (TaxBookData.Category) getIntent().getSerializableExtra(Constants.CATEGORY);
        }catch (Exception e){
            Logger.e(TAG,"",e);
        }
    }

    private void initView(){
        if(category!=null){
            tvTitle= (TextView) findViewById(R.id.tv_title);
            ibtnBack= (ImageButton) findViewById(R.id.ibtn_back);
            ibtnShare= (ImageButton) findViewById(R.id.ibtn_share);

            tvTitle.setText(category.leibie);
            ibtnBack.setOnClickListener(this);
            ibtnShare.setOnClickListener(this);

            mRecyclerView= (RecyclerView) findViewById(R.id.rlw_content);

            etSearch= (EditText) findViewById(R.id.et_search);
            ivEmpty= (ImageView) findViewById(R.id.iv_empty);
            ivEmpty.setOnClickListener(this);
            subSearchAdapter=new SubSearchAdapter(this);

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String keyWord=s.toString().trim();
                    // The clear icon is shown only while the trimmed text is non-empty, so
                    // whitespace-only input counts as empty.
                    ivEmpty.setVisibility(TextUtils.isEmpty(keyWord)?View.GONE:View.VISIBLE);
                    searchAsKey(keyWord.trim());
                }
            });

            // Returning false leaves the event to the RecyclerView, so scrolling still works while
            // the keyboard closes.
            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_MOVE:
                            etSearch.clearFocus();
                            CommonUtils.closeSoftInput(SubCategoryActivity.this,etSearch);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The full-list adapter is built once over category.child; searchAsKey reinstalls this
            // same instance when the keyword becomes empty.
            subCategoryAdapter=new SubCategoryAdapter(this, category.child);
            mRecyclerView.setAdapter(subCategoryAdapter);
            Logger.i(TAG,"category.child:"+category.child.toString());
        }
    }

    /**
     * For keyword "ab": an item named "xaby" goes to subCateList and its details are not scanned;
     * an item whose second detail has a dai entry "cab" goes to subList once; an item with no hit
     * is left out.
     */
    private void searchAsKey(String keyWord){
        if(TextUtils.isEmpty(keyWord)){
            mRecyclerView.setAdapter(subCategoryAdapter);
            return;
        }
        subCateList.clear();
        subList.clear();
        // The label lets a hit inside the inner jie or dai loops skip straight to the next item
        // instead of only the current detail.
        l1:
        for (TaxBookData.Item item:category.child){
            if(item.zilei.contains(keyWord)){
                subCateList.add(item);
                continue;
            }

            // Within one detail the order is shumu, then jie, then dai; the first hit ends the
            // scan of that item.
            for (TaxBookData.Detail detail:item.detail){
                if(detail.shumu.contains(keyWord)){
                    subList.add(item);
                    break;
                }
                //搜索借、贷方的内容，命中后跳到下一个子类
                if(detail.jie!=null&&detail.jie.size()>0){
                    for(TaxBookData.Jie jie:detail.jie){
                        if(jie.j.contains(keyWord)){
                            subList.add(item);
                            continue l1;
                        }
                    }
                }

                if(detail.dai!=null&&detail.dai.size()>0){
                    for(TaxBookData.Dai dai:detail.dai){
                        if(dai.d.contains(keyWord)){
                            subList.add(item);
                            continue l1;
                        }
                    }
                }
            }
        }
        // The search adapter is installed before its data is set, and receives both lists plus the
        // keyword.
        mRecyclerView.setAdapter(subSearchAdapter);
        subSearchAdapter.setData(subCateList,subList,keyWord);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_share:
                // The keyboard is hidden before the share dialog opens over the screen.
                CommonUtils.closeSoftInput(this,etSearch);
                Logger.i(TAG,"Config.SHARE_SUBCATEGORY_URL+category.leibiecode:"+Config.SHARE_SUBCATEGORY_URL+category.leibiecode);
                // The share link is the configured base plus this category's leibiecode; the state
                // callback is empty, so the share result is not acted on.
                ShareDialog.shareUrlWithScreenByUrl(this, Config.SHARE_SUBCATEGORY_URL+category.leibiecode,
                        "http://pic.acct-share.example/PicLibrary/App/Tools/Icon/all-in-sub-subjects.png","太棒了，这个【分录大全】超好用，快来试试吧！","超方便！下载账簿通APP，还有更多实用财务工具，让你工作更轻松！"
                ,new ShareState(){
                            @Override
                            public void getShareState(int state, SHARE_MEDIA share_media) {
                            }
                        });
                break;
            case R.id.iv_empty:
                // Clearing the text fires afterTextChanged with an empty string, which hides this
                // icon and restores the full list.
                etSearch.getText().clear();
                etSearch.requestFocus();
                CommonUtils.showSoftInput(this,etSearch);
                break;
        }
    }
}

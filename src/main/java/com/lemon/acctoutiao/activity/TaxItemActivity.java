/*
 * Shows one of two rate tables, each read from a bundled JSON asset and picked by the "tax_item"
 * intent extra, with a search box that filters the rows as the user types. initData parses the
 * asset into addedTaxeList and attaches an AddedTaxAdapter. Each edit to the search box goes
 * through searchAsKey. It either gives the adapter the full list again or fills the shared
 * searchAddedTaxList with matches and passes it on with the keyword. Touching the list hides the
 * keyboard, and the share button picks a link by table.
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
import com.lemon.acctoutiao.adapter.AddedTaxAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.AddedTax;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.JsonUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

/**
 * 增值税及企业所得税税率
 */
public class TaxItemActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "TaxItemActivity";
    private ImageView ivEmpty;
    private EditText etSearch;
    /**
     * Selects the rate table: ADDED_TAX and INOFCOR_TAX each pick a title and an asset file. Any
     * other value leaves the title empty and loads no list.
     */
    private int taxItem;

    private ImageButton ibtnBack;
    private ImageButton ibtnShare;
    private TextView tvTaxTitle;
    private RecyclerView mRecyclerView;

    private AddedTaxAdapter addedTaxAdapter;
    /**
     * The full parsed table. It stays null when initData gets an empty JSON string, and in that
     * case addedTaxAdapter also stays null.
     */
    private ArrayList<AddedTax> addedTaxeList;

    /**
     * A reused buffer for filter results. It is cleared and refilled on every non-empty keyword,
     * and the same instance is handed to the adapter each time.
     */
    private ArrayList<AddedTax> searchAddedTaxList = new ArrayList<AddedTax>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent has to run first, because initView and initData both switch on taxItem.
        initIntent();
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tax_item;
    }

    /**
     * 接受数据
     */
    private void initIntent() {
        // Falls back to ADDED_TAX when the caller passes no "tax_item" extra.
        taxItem = getIntent().getIntExtra("tax_item", Constants.ADDED_TAX);
    }


    private void initView() {
        tvTaxTitle = (TextView) findViewById(R.id.tv_tax_title);

        String title = "";

        switch (taxItem){
            case Constants.ADDED_TAX:
                title = getString(R.string.added_tax_rate_des);
                break;
            case Constants.INOFCOR_TAX:
                title = getString(R.string.inofcor_tax_rate_des);
                break;
        }

        tvTaxTitle.setText(title);

        mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);

        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        ibtnShare = (ImageButton) findViewById(R.id.ibtn_share);

        etSearch = (EditText) findViewById(R.id.et_search);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);

        // ivEmpty works as a clear button. afterTextChanged shows it only while the trimmed
        // keyword is non-empty.
        ivEmpty.setOnClickListener(this);

        ibtnBack.setOnClickListener(this);
        ibtnShare.setOnClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimming makes a keyword of only spaces count as empty. That hides the clear
                // icon and brings back the full list.
                String keyWord = s.toString().trim();


                ivEmpty.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);

                searchAsKey(keyWord);

            }
        });

        /**
         * 点击列表，关闭软件盘
         */
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        // Only ACTION_DOWN reacts, so a scroll gesture hides the keyboard at its
                        // start.
                        etSearch.clearFocus();

                        CommonUtils.closeSoftInput(TaxItemActivity.this, etSearch);
                        break;
                }

                // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls
                // and handles item touches.
                return false;
            }
        });
    }

    private void searchAsKey(String keyWord) {

        // Returns early when nothing was loaded, so addedTaxAdapter, which is null then, is never
        // used.
        if(addedTaxeList == null || addedTaxeList.size() == 0){
            return;
        }

        if(TextUtils.isEmpty(keyWord)){
            addedTaxAdapter.setData(addedTaxeList);
        }else {
            searchAddedTaxList.clear();
            for (AddedTax addedTax : addedTaxeList) {
                // Uses a case-sensitive substring test on shuilv or shuimu. For example, the
                // keyword "13" keeps a row whose shuilv is "13%" and drops one with "9%".
                if(addedTax.shuilv.contains(keyWord) || addedTax.shuimu.contains(keyWord)){
                    searchAddedTaxList.add(addedTax);
                }
            }

            // The keyword goes to the adapter together with the filtered rows. If nothing matches,
            // the empty buffer is still set, so the list shows no rows.
            addedTaxAdapter.setData(searchAddedTaxList, keyWord);
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // json stays "" when taxItem matches neither case. The block below is then skipped, and
        // the RecyclerView gets no layout manager or adapter.
        String json = "";

        switch (taxItem){
            case Constants.ADDED_TAX:
                json = CommonUtils.readAssetsJson(this, Constants.ADDED_TAX_RATE_JSON);
                break;
            case Constants.INOFCOR_TAX:
                json = CommonUtils.readAssetsJson(this, Constants.INOFCOR_TAX_RATE_JSON);
                break;
        }

        if(!TextUtils.isEmpty(json)){
            addedTaxeList = JsonUtils.jsonToArrayList(json, AddedTax.class);
            Logger.i(TAG, "addedTaxeList:size:" + addedTaxeList.size() + "  " + addedTaxeList.get(0).shuilv);
            // A vertical list that is not reversed, so rows appear in the same order as the JSON
            // array.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
            addedTaxAdapter = new AddedTaxAdapter(addedTaxeList);

            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(addedTaxAdapter);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_back:
                finish();
                break;

            case R.id.ibtn_share:

                // Hides the keyboard before the share dialog opens over the screen.
                CommonUtils.closeSoftInput(this, etSearch);

                String title = "太棒了，这个【税负参考】超好用，快来试试吧！";
                String desc = "超方便！下载示范财务APP，还有更多实用财务工具，让你工作更轻松！";
                String url;
                String logoUrl;
                // Only the share url differs between the tables; all three branches use the same
                // logo.
                switch (taxItem){
                    case Constants.ADDED_TAX:
                        url = Config.SHARE_ADDEDTAX_RATE_URL;
                        logoUrl = "http://pic.example/PicLibrary/App/Tools/Icon/tool-icon-added-taxincidence.png";
                        break;
                    case Constants.INOFCOR_TAX:
                        url = Config.SHARE_INOFCOR_RATE_URL;
                        logoUrl = "http://pic.example/PicLibrary/App/Tools/Icon/tool-icon-added-taxincidence.png";
                        break;
                    // An unknown taxItem shares the same target as ADDED_TAX.
                    default:
                        url = Config.SHARE_ADDEDTAX_RATE_URL;
                        logoUrl = "http://pic.example/PicLibrary/App/Tools/Icon/tool-icon-added-taxincidence.png";
                        break;
                }

                ShareDialog.shareUrlWithScreenByUrl(this, url, logoUrl, title, desc, new ShareState() {
                    @Override
                    public void getShareState(int shareState, SHARE_MEDIA share_media) {

                    }
                });
                break;

            case R.id.iv_empty:
                // Clearing the text fires afterTextChanged with an empty keyword, which hides this
                // icon and restores the full list. The box then takes focus again and the keyboard
                // is shown.
                etSearch.getText().clear();
                etSearch.requestFocus();
                CommonUtils.showSoftInput(this, etSearch);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of cash prizes fetched from the server, and reports how many
 * coins were spent when a child screen returns. init reads the caller's balance from the money
 * extra, enables both pull directions and loads page 1. getData requests ten rows for the current
 * page, parses the nested data.data array with Gson, then either replaces or extends models before
 * rebuilding the adapter. The page field is shared by the refresh callbacks and getData, so each
 * pull changes it before the request is built. onActivityResult lowers the balance shown by the
 * adapter and returns the spent total to the caller with result code 1003.
 */
package com.lemon.acctoutiao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.CashPrizesAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.CashPrizesModel;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommenDialog;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.DateUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.views.LemonHeaderLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPrizesActivity extends BaseActivity {
    private static final String TAG = "zc-CashPrizesActivity";
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView PullToRefreshListView;
    @Bind(R.id.cashHistory)
    TextView cashHistory;
    /**
     * Rows shown by the list; replaced when page 1 loads and extended by later pages.
     */
    private List<CashPrizesModel.DataBeanX.DataBean> models;
    private CashPrizesAdapter adapter;
    private SharedPreferences shared = null;
    private Intent dataCash;
    /**
     * Running sum of the coinNum values from every result with request code 101; returned to the
     * caller as coinNum.
     */
    private double coin = 0;
    /**
     * Balance from the caller, reduced by each returned coinNum; each new adapter is built with
     * the current value.
     */
    private double allCoinNum;
    /**
     * 1-based page index sent to the server; pull-down resets it to 1 and pull-up increments it
     * before getData runs.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_prizes;
    }

    private void init() {
        // Defaults to 0 when the caller supplies no money extra.
        allCoinNum = getIntent().getDoubleExtra("money", 0);
        shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        // Mode BOTH turns on pull-down for a reload and pull-up for the next page, both handled by
        // the OnRefreshListener2 below.
        PullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListView.setHeaderLayout(new LemonHeaderLayout(this));
        PullToRefreshListView.setFooterLayout(new LemonHeaderLayout(this));
        PullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 1 and 2 have loaded, a pull-up sets page to 3 and that
                // reply is appended to models.
                page++;
                getData();
            }
        });
        PullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        PullToRefreshListView.setAdapter(adapter);

        getData();
    }

    private void getData() {
        // Requests the current page with a fixed size of 10 and the current date string from
        // DateUtil.
        String url = Config.cashPrizesList(page, 10, DateUtil.getStringDate());
        final String token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest request = new StringRequest(url);
        request.addHeader("Authorization", token);
        Log.e(TAG, "getData: " + url);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    Log.e(TAG, "onSucceed: " + response.get());
                    // Only code 1000 updates the list; any other code changes nothing, and
                    // onFinish still ends the refresh animation.
                    if ((Integer) jsonObject.get("code") == 1000) {
                        JSONObject o = jsonObject.getJSONObject("data");
                        // getJSONObject and getJSONArray throw JSONException when a key is
                        // missing, which the catch below absorbs.
                        JSONArray array = o.getJSONArray("data");
                        if (array != null) {
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // DataBean objects rather than plain maps.
                            Type listType = new TypeToken<List<CashPrizesModel.DataBeanX.DataBean>>() {
                            }.getType();
                            List<CashPrizesModel.DataBeanX.DataBean> models = gson.fromJson(array.toString(), listType);
                            if (models != null) {
                                // The null check covers a pull-up that arrives before any list
                                // exists; that reply then becomes the whole list.
                                if (page == 1 || CashPrizesActivity.this.models == null) {
                                    CashPrizesActivity.this.models = models;
                                } else {
                                    CashPrizesActivity.this.models.addAll(models);
                                }
                                // Each reply builds a new adapter from the full list and the
                                // current allCoinNum, and onActivityResult later works through
                                // this field.
                                adapter = new CashPrizesAdapter(CashPrizesActivity.this, CashPrizesActivity.this.models, R.layout.item_cash_prizes_layout, allCoinNum);
                                PullToRefreshListView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                Log.e("CashPrizesActivity", "fail");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish runs after both onSucceed and onFailed, so the header or footer spinner
                // is dismissed either way.
                PullToRefreshListView.onRefreshComplete();
            }
        });

    }

    @OnClick({R.id.back, R.id.cashHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cashHistory:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 is handled here; a result with no data intent is passed straight
        // to super.
        if (requestCode == 101 && data != null) {
            Log.e(TAG, "onActivityResult: _cashPrize" + data.getDoubleExtra("coinNum", 0));
            Intent it = new Intent();
            // Example: with money 500, results of 100 and then 50 leave allCoinNum at 350 and coin
            // at 150, so the caller receives coinNum 150.
            coin += data.getDoubleExtra("coinNum", 0);

            allCoinNum -= data.getDoubleExtra("coinNum", 0);
            adapter.setData(allCoinNum);
            it.putExtra("coinNum", coin);
            // type 1 shows an image dialog; type 2 shows a layout dialog whose OK button dismisses
            // it; any other type shows no dialog.
            if (data.getIntExtra("type", -1) == 1) {
                CommenDialog util = new CommenDialog(R.drawable.duihuan_success, this);
                final Dialog dialog = util.getDialog();
                dialog.show();
            }
            if (data.getIntExtra("type", -1) == 2) {
                CommenDialog util = new CommenDialog(this,R.layout.dialog_cash_success);
                final Dialog dialog = util.getDialog();
                util.getView(R.id.tv_pub_dialog_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            // The result is set again on each return, so when this screen finishes the caller sees
            // the accumulated total.
            setResult(1003, it);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

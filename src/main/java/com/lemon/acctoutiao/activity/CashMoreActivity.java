/*
 * Shows a paged list of prizes for a fixed category and supports refresh from both ends. Pull-down
 * reloads page 1, pull-up fetches the next page, and onResume reloads page 1 each time the screen
 * returns to the foreground. getData parses the top-level data array, then appends the entries to
 * needList or replaces it with them, and hands the list to the adapter. Tapping a prize opens its
 * detail for a result. The result's type extra picks which success dialog onActivityResult shows,
 * and this activity then reports result code 1003 to its own caller.
 */
package com.lemon.acctoutiao.activity;

import android.app.Dialog;
import android.content.Context;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.CashMoreAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.CashMoreModel;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommenDialog;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.views.LemonHeaderLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashMoreActivity extends BaseActivity {

    private static final String TAG = "CashMoreActivity";
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView PullToRefreshListView;

    /**
     * Fixed at 10001 in onCreate and sent with every page request.
     */
    private int category;
    @Bind(R.id.cashHistory)
    TextView cashHistory;

    private CashMoreAdapter adapter;
    private SharedPreferences shared = null;
    /**
     * Tracks the page being loaded. It is reset to 1 on pull-down and on resume, and raised on
     * pull-up.
     */
    private int page = 1;


    private List<CashMoreModel.DataBean> needList;
    private List<CashMoreModel.DataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_more);
        ButterKnife.bind(this);
        shared = this.getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        category = 10001;
        Log.e(TAG, "onCreate: "+category);
        // BOTH enables pull-down and pull-up, and each direction gets a LemonHeaderLayout
        // indicator.
        PullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListView.setHeaderLayout(new LemonHeaderLayout(this));
        PullToRefreshListView.setFooterLayout(new LemonHeaderLayout(this));
        PullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getData(page);
            }
        });
        // The adapter is built before needList is assigned, so it receives null here. getData
        // later passes the filled list through updateRes before each notify.
        adapter = new CashMoreAdapter(this, needList, R.layout.item_cash_prizes_layout);
        PullToRefreshListView.setAdapter(adapter);
        needList = new ArrayList<>();
        PullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it = new Intent(CashMoreActivity.this, CashDetailAcitvity.class);
                // The position is shifted by one for the list's header row, so position 1 opens
                // needList index 0.
                it.putExtra("id", needList.get(position-1).getProdId());
                // Request code 101 is the one onActivityResult checks for.
                startActivityForResult(it, 101);
            }
        });
        cashHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CashMoreActivity.this, CashHistoryAcitvity.class);
                startActivity(it);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_more;
    }

    /**
     * As in the history screen, the page parameter shadows the field, so the callbacks see the
     * page this request was made for.
     */
    public void getData(int page) {
        String url = API.CashMoreUrl(page, category);
        String token_type = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest stringRequest = new StringRequest(url);
        stringRequest.addHeader("Authorization", token_type);
        Log.e(TAG, "getData: " + url);
        CallServer.getInstance().request(0, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: " + response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    JSONArray data = jsonObject.getJSONArray("data");
                    if (data != null) {
                        List<CashMoreModel.DataBean> list = new Gson().fromJson(data.toString(),
                                new TypeToken<List<CashMoreModel.DataBean>>() {
                                }.getType());
                        // An empty or missing list leaves needList and the adapter unchanged, so
                        // the rows already shown stay visible.
                        if (list != null && list.size() != 0) {
                            // Page 1 results replace the list. That covers both pull-down and the
                            // reload in onResume, so returning to the screen does not duplicate
                            // rows.
                            if (page == 1) {
                                Log.e(TAG, "list---------------" );
                                needList.clear();
                            }
                            needList.addAll(list);
                            adapter.updateRes(needList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Rollback happens only while the field still equals this request's page. For
                // example, if a page 3 request fails while the field is 3, it becomes 2. If a
                // pull-down has already reset the field to 1, it is left alone. Page 1 is never
                // rolled back.
                if (page > 1 && CashMoreActivity.this.page == page) {
                    CashMoreActivity.this.page = page - 1;
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish runs after success and failure alike, so the header or footer indicator
                // always stops.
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
                Intent it = new Intent(this, CashHistoryAcitvity.class);
                startActivity(it);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen that carry data are handled. The type extra defaults
        // to -1, which shows no dialog.
        if (requestCode == 101 && data!=null) {

            Log.e(TAG, "onActivityResult: _cashPrize" + data.getDoubleExtra("coinNum", 0));

            Intent it = new Intent();
            if (data.getIntExtra("type",-1) == 1) {
                // Type 1 shows a dialog built from a drawable.
                CommenDialog util = new CommenDialog(R.drawable.duihuan_success, this);
                Dialog dialog = util.getDialog();
                dialog.show();
            }
            if (data.getIntExtra("type",-1) == 2) {
                // Type 2 shows a dialog built from a layout, and its OK view dismisses it.
                CommenDialog util = new CommenDialog( this, R.layout.dialog_cash_success);
                final Dialog dialog = util.getDialog();
                View dialogView = util.getView(R.id.tv_pub_dialog_ok);
                dialogView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            // The result intent carries no extras. It only reports code 1003 to whoever started
            // this activity.
            setResult(1003, it);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, which makes this the first load. It runs again
        // after returning from the detail or history screens, so the list is refreshed from page
        // 1.
        page = 1;
        getData(page);
    }

}

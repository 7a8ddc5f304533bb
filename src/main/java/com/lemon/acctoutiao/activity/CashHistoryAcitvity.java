/*
 * Lists paged history records that the server returns, loading more as the user pulls up from the
 * end. onCreate binds the views, configures the list and requests page 1. Each pull-up increments
 * page and calls getData. getData sends an authorized request, parses the nested data array and
 * appends the entries to needList, which a lazily created adapter displays. The page number of
 * each request decides whether the list is cleared first or an empty placeholder is shown, and a
 * failure rolls the page field back. Tapping a row opens the order detail for that entry's
 * orderSn.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.lemon.acctoutiao.adapter.CashHistoryAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.CashHistoryModel;
import com.lemon.acctoutiao.tools.CallServer;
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

public class CashHistoryAcitvity extends BaseActivity {

    private static final String TAG = "CashHistoryAcitvity";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.top)
    RelativeLayout top;

    private SharedPreferences shared = null;
    /**
     * Holds the last page requested. Pull-up raises it before the request, and a failed or
     * unparsable response lowers it again so the next pull-up retries the same page.
     */
    private int page = 1;
    /**
     * Accumulates every loaded page in order. The adapter is given this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<CashHistoryModel.DataBeanX.DataBean> needList;
    private CashHistoryAdapter adapter;
    @Bind(R.id.noMessageImage)
    ImageView noMessageImage;
    @Bind(R.id.noMessageText)
    TextView noMessageText;
    @Bind(R.id.noMessage)
    RelativeLayout noMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_history_acitvity);
        ButterKnife.bind(this);
        shared = this.getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        // Only loading from the end is enabled, which is why onPullDownToRefresh below does
        // nothing.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setFooterLayout(new LemonHeaderLayout(this));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getData(page);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its own header row, so position 1 maps to
                // needList index 0.
                int pos = position - 1;
                if(needList.size() > pos){
                    CashHistoryModel.DataBeanX.DataBean dataBean = needList.get(pos);
                    // Rows without an award order are not clickable targets and open nothing.
                    if(dataBean != null && dataBean.getAwardOrder() != null){
                        int orderSn = dataBean.getAwardOrder().getOrderSn();
                        Intent intent = new Intent(CashHistoryAcitvity.this, ExchangeOrderDetailActivity.class).putExtra("orderSn", orderSn);
                        startActivity(intent);
                    }
                }
            }
        });
        // needList must exist before the first response arrives, because onSucceed clears and
        // fills it.
        needList = new ArrayList<>();
        getData(page);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_history_acitvity;
    }

    /**
     * The page parameter shadows the field. The callbacks compare and roll back using the page
     * this request was made for, not whatever the field holds when the response arrives.
     */
    private void getData(int page) {
        String url = API.CashHistory(page);
        // The header value is the stored token type, a space, and the token returned by
        // Methods.refreshToken.
        String token_type = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest stringRequest = new StringRequest(url);
        stringRequest.addHeader("Authorization", token_type);
        CallServer.getInstance().request(0, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: " + response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // The expected shape is an object whose data object holds a data array. A
                    // missing key throws JSONException, which is caught below and undoes the page
                    // increment.
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray dataArray = data.getJSONArray("data");
                    List<CashHistoryModel.DataBeanX.DataBean> list = new Gson().fromJson(dataArray.toString(),
                            new TypeToken<List<CashHistoryModel.DataBeanX.DataBean>>() {
                            }.getType());
                    if (list == null || list.size() == 0) {
                        // The placeholder only appears when the first page is empty. An empty
                        // later page leaves the list and the page field unchanged.
                        if (page == 1) {
                            if(noMessage != null){
                                noMessage.setVisibility(View.VISIBLE);
                            }
                            if(noMessageText != null){
                                noMessageText.setText("暂无相关内容");
                            }
                            if(noMessageImage != null){
                                noMessageImage.setImageDrawable(ContextCompat.getDrawable(CashHistoryAcitvity.this,R.drawable.wuneirong));
                            }
                        }
                    } else {
                        Log.e(TAG, "onSucceed: " + list.size());
                        if (page == 1) {
                            // A page 1 response replaces what is shown. Later pages append, so
                            // loading pages 1 then 2 gives page 1's rows followed by page 2's.
                            needList.clear();
                        }
                        needList.addAll(list);
                        // The adapter is created on the first non-empty response and reused
                        // afterwards, since it reads needList directly.
                        if (adapter == null) {
                            adapter = new CashHistoryAdapter(CashHistoryAcitvity.this, needList, R.layout.item_cash_history_layout);
                            listView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // For example, if page 3 fails to parse, the field goes back to 2 and the next
                    // pull-up requests 3 again.
                    CashHistoryAcitvity.this.page = page - 1;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                CashHistoryAcitvity.this.page = page - 1;
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish runs after both success and failure, so the loading footer is always
                // dismissed.
                listView.onRefreshComplete();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

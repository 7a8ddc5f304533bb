/*
 * Loads a list from the cash list endpoint and shows it in a ListView through CashListAdapter.
 * onCreate binds the views, opens the preferences store that holds the token type, sets the
 * adapter and starts the single request. The response callback replaces the list and pushes it
 * into the adapter. Clicks on the back and history views arrive in onViewClicked through the
 * ButterKnife binder.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.CashListAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.CashListData;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Methods;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashActivity extends BaseActivity {

    private static final String TAG = "CashActivity";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.cashHistory)
    TextView cashHistory;
    @Bind(R.id.listView)
    ListView listView;

    private CashListAdapter adapter;
    private List<CashListData.DataBean> data;

    /**
     * Opened in onCreate before getData runs, because getData reads the token type from it.
     */
    private SharedPreferences shared = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        ButterKnife.bind(this);
        shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        adapter = new CashListAdapter(this, data, R.layout.item_cash_list_layout);
        data = new ArrayList<>();
        listView.setAdapter(adapter);
        // Runs last, after shared and the adapter exist, since the request reads the first and its
        // callback writes to the second.
        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cash;
    }

    private void getData() {
        String url = API.CashListUrl;
        // The Authorization value is the stored token type, a space, then the token from
        // Methods.refreshToken; a type T and a token K give "T K".
        String token = shared.getString("token_type", null) + " " + Methods.refreshToken(CashActivity.this);
        StringRequest request = new StringRequest(url);
        request.addHeader("Authorization", token);
        // The request is sent with what 0 through CallServer, and the answer comes back in one of
        // the two callbacks below.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: " + response.get());
                try {
                    JSONObject object = new JSONObject(response.get());
                    JSONArray jsonArray = object.getJSONArray("data");
                    // TypeToken keeps the generic element type that erasure would lose, so Gson
                    // builds DataBean objects rather than maps. The parsed list replaces the data
                    // field.
                    data = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CashListData.DataBean>>() {
                    }.getType());
                    adapter.updateRes(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }

    @OnClick({R.id.back, R.id.cashHistory})
    public void onViewClicked(View view) {
        // back closes this screen; cashHistory opens CashHistoryAcitvity on top of it.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cashHistory:
                Intent it = new Intent(CashActivity.this, CashHistoryAcitvity.class);
                startActivity(it);
                break;
        }
    }
}

/*
 * Searches the user's favourites by keyword and sends a new request on every change to the search
 * text. The token is read once in onCreate and reused for every request. Each request captures its
 * keyword, and a reply whose keyword no longer matches the box is dropped. Accepted replies
 * replace the list's adapter with a new CollectLvAdapter. Only page 0 of the results is ever
 * requested.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.CollectLvAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.MyCollectModel;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Methods;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectSearchActivity extends BaseActivity {

    @Bind(R.id.et_collect_search)
    EditText et_search;
    @Bind(R.id.cancle)
    TextView cancle;
    @Bind(R.id.lv_mycollect)
    ListView lv_mycollect;
    private List<MyCollectModel.DataBean> list;
    private String token;
    private CollectLvAdapter adapter;
    private String pageCount = "page=1&count=4000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_search);
        ButterKnife.bind(this);
        // Built once as the stored token_type, a space, then the refreshed token. Every later
        // search in this screen reuses it.
        SharedPreferences shared = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        // Runs after ButterKnife.bind, because the listeners it sets are attached to the bound
        // views.
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect_search;
    }


    private void initView() {
        et_search.addTextChangedListener(textWatcher);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The search key hides the keyboard and consumes the action. The request was
                // already sent by the watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                return flag;
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel simply closes the screen.
                finish();
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every change, including clearing the box, sends a request. An empty box searches
            // with an empty keyword.
            selectData();
        }
    };


    public void selectData() {
        final String keywords = et_search.getText().toString().trim();
        // Page 0 of the favourites URL with the trimmed keyword appended, escaped by Uri.encode.
        StringRequest request = new StringRequest(Config.MyCollection(0) + "&keywords=" + Uri.encode(keywords));
        request.addHeader("Authorization", token);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Drops out-of-order replies. Example: typing "ab" sends requests for "a" and
                // "ab". If the "a" reply arrives last, the box holds "ab", so that reply is
                // ignored.
                if (!keywords.equals(et_search.getText().toString().trim())) {
                    return;
                }
                Log.e("zc", "-------------------------" + response.get());
                try {
                    JSONObject jsonString = new JSONObject(response.get());
                    JSONArray jsonArray = jsonString.getJSONArray("data");
                    list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MyCollectModel.DataBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    // On malformed JSON, list is emptied and the adapter below is rebuilt from it.
                    list = new ArrayList<>();
                    e.printStackTrace();
                }
                // A new adapter is built on each accepted reply, using the current trimmed text as
                // its key. An empty result therefore clears the list shown.
                adapter = new CollectLvAdapter(MyCollectSearchActivity.this, list, et_search.getText().toString().trim());
                lv_mycollect.setAdapter(adapter);
                if (list != null && list.size() != 0) {
                    adapter = new CollectLvAdapter(MyCollectSearchActivity.this, list, et_search.getText().toString().trim());
                    lv_mycollect.setAdapter(adapter);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request leaves the previous results on screen.
                super.onFailed(what, response);
            }
        });

    }

}

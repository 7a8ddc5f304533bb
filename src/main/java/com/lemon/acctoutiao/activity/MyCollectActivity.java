/*
 * Shows the signed-in user's favourites as a paged list and filters them by a keyword typed into a
 * search box. getData loads unfiltered pages and selectData loads keyword-filtered pages. Both
 * write into needList, which the CollectLvAdapter displays, and both share the page field, which
 * holds the last page requested. onResume starts the first load, or shows an offline screen, and
 * every later resume reloads from page 0. Editing the search text re-queries from page 0, and
 * opening the keyboard empties the list and turns on search mode. The token is assigned only in
 * getData, so selectData sends whatever getData last stored.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.CollectLvAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.beans.MyCollectModel;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.ZCButton;
import com.lemon.acctoutiao.views.MyRefreshFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity {
    private ImageButton ibtn_back;
    private ListView lv_mycollect;
    private EditText et_search;
    private TextView tv_cancle;
    /**
     * The last page parsed by either request, before it is merged into needList.
     */
    private List<MyCollectModel.DataBean> list;
    /**
     * Built as the stored token_type, a space, then the refreshed token, and sent as the
     * Authorization header.
     */
    private String token;
    private CollectLvAdapter adapter;
    private RelativeLayout ll_search;
    private RelativeLayout ll_mycollect;
    private LinearLayout top, body;
    private RelativeLayout noMessage, proBarLine, search;
    private String TAG = "MyCollectActivity";
    private TextView loadCurrent;
    private String pageCount = "page=1&count=4000";
    /**
     * True only until the first onResume has either started a load or shown the offline screen.
     */
    private boolean isFirst = true;
    /**
     * Zero-based index of the last page requested. Load-more raises it before sending, and the
     * failure handlers step it back.
     */
    private int page = 0;
    /**
     * Set while the keyboard has opened search mode, so that an empty result keeps the list
     * visible instead of the no-favourites screen.
     */
    private boolean isEdit = false;

    @Bind(R.id.noMessageImage)
    ImageView noMessageImage;
    @Bind(R.id.noMessageText)
    TextView noMessageText;
    @Bind(R.id.goToSee)
    ZCButton goToSee;
    @Bind(R.id.load_image)
    ImageView loadImage;
    @Bind(R.id.progressBar2)
    AVLoadingIndicatorView progressBar2;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The list the adapter shows. A page-0 response replaces its contents, and later pages append
     * to it.
     */
    private List<MyCollectModel.DataBean>  needList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Must run before goToSee, refreshLayout and the other bound fields are used below.
        ButterKnife.bind(this);
        lv_mycollect = (ListView) findViewById(R.id.lv_mycollect);
        ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
        ll_search = (RelativeLayout) findViewById(R.id.ll_collect_search);
        top = (LinearLayout) findViewById(R.id.top);
        et_search = (EditText) findViewById(R.id.et_collect_search);
        ll_mycollect = (RelativeLayout) findViewById(R.id.ll_mycollect);
        proBarLine = (RelativeLayout) findViewById(R.id.proBarLine);
        search = (RelativeLayout) findViewById(R.id.search);
        body = (LinearLayout) findViewById(R.id.body);
        noMessage = (RelativeLayout) findViewById(R.id.noMessage);
        tv_cancle = (TextView) findViewById(R.id.tv_collect_search_cancle);
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If BaseApplication reports no main activity, one is started before finishing, so
                // leaving this screen lands on the main screen.
                if (!BaseApplication.hasMainActivity) {
                    Intent intent = new Intent(MyCollectActivity.this,MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        loadCurrent = (TextView) findViewById(R.id.loadCurrent);
        lv_mycollect.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the start of a finger-driven scroll is passed to the adapter. Flings and
                // idle states are ignored.
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        adapter.onScroll();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        et_search.addTextChangedListener(textWatcher);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean flag = false;
                // The search key only hides the keyboard and consumes the action. The query itself
                // is sent by the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                return flag;
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") fires afterTextChanged with empty text, which hides cancel and calls
                // getData(0). isEdit is cleared right after, before that response can arrive, so
                // an empty result then shows the no-favourites screen.
                tv_cancle.setVisibility(View.GONE);
                et_search.setText("");
                page = 0;
                et_search.clearFocus();
                isEdit = false;
            }
        });
        goToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button hides the empty/offline screen, shows the loader and requests
                // page 0 again.
                proBarLine.setVisibility(View.VISIBLE);
                noMessage.setVisibility(View.GONE);
                page = 0;
                getData(page);
            }
        });

        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Keyboard opened: clear the list and switch to search mode
                if (isOpen) {
                    tv_cancle.setVisibility(View.VISIBLE);
                    // Empties the shared list and the adapter at once, so the user starts search
                    // mode from a blank list.
                    needList.clear();
                    adapter.updateRes(needList);
                    isEdit = true;
                    page = 0;
                }

            }
        });
        // The adapter must exist before the scroll, keyboard and load-more callbacks can fire,
        // since each of them uses it.
        needList = new ArrayList<>();
        adapter = new CollectLvAdapter(this,needList);
        lv_mycollect.setAdapter(adapter);
        needList = new ArrayList<>();
        // Pull-to-refresh is turned off. Only the load-more footer pages through results.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request so the new page is fetched. For example, with page at
                // 2, pulling asks for page 3.
                page++;
                // Non-blank search text pages through the filtered results. Otherwise the
                // unfiltered list is paged.
                if (et_search.getText().toString().trim() != null && !et_search.getText().toString().trim().equals("")) {
                    selectData(page);
                } else {
                    getData(page);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            // With no network on the first visit, the offline screen with a refresh button is
            // shown and no request is sent.
            if (!NetWorkUtils.isNetworkConnected(this)) {
                noMessage.setVisibility(View.VISIBLE);
                noMessageImage.setImageDrawable(ContextCompat.getDrawable(MyCollectActivity.this, R.drawable.wangluo));
                goToSee.setVisibility(View.VISIBLE);
                goToSee.setText("刷新");
                noMessageText.setText("你的网络不太给力，刷新试试");
                proBarLine.setVisibility(View.GONE);
            } else {
                noMessage.setVisibility(View.GONE);
                proBarLine.setVisibility(View.VISIBLE);
                page = 0;
                getData(page);
            }
            isFirst = false;
        }else {
            // Later resumes repeat the current search from page 0, or reload the full list
            // from page 0.
            if (et_search.getText().toString().trim() != null && !et_search.getText().toString().trim().equals("")) {
                page = 0;
                selectData(page);
            } else {
                page = 0;
                getData(page);
            }
        }

    }

    private void getData(final int pagge) {
        // A page-0 request also resets the shared page field, so a later load-more continues from
        // 1.
        if (pagge==0)page=0;
        SharedPreferences shared = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        // The page number is passed into the URL. The same URL is logged on the next line.
        StringRequest request = new StringRequest(Config.MyCollection(pagge));
        request.addHeader("Authorization", token);
        Log.e(TAG, "getData: " + Config.MyCollection(pagge));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    Log.e(TAG, "onSucceed: " + response.get());
                    JSONObject jsonString = new JSONObject(response.get());
                    JSONArray jsonArray = jsonString.getJSONArray("data");
                    list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MyCollectModel.DataBean>>() {
                    }.getType());
                    // Example: page 0 returns 10 items, giving needList 10. Page 1 returns 10
                    // more, giving 20. An empty page 2 leaves it at 20.
                    if (list != null&&list.size()!=0) {
                       if (pagge==0){
                           needList.clear();
                       }
                        needList.addAll(list);
                    }
                    // An empty page 0 clears items left from an earlier load, so no stale
                    // favourites stay on screen.
                    if (list.size()==0&&pagge==0){
                        needList.clear();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The retry button and the loader are hidden after every successful response,
                // whatever the data.
                goToSee.setVisibility(View.GONE);
                proBarLine.setVisibility(View.GONE);
                // An empty list outside search mode shows the no-favourites screen on a white
                // background. In search mode an empty list still shows the body.
                if (needList == null || (needList.size() == 0&&!isEdit)) {
                    body.setVisibility(View.GONE);
                    noMessage.setVisibility(View.VISIBLE);
                    proBarLine.setVisibility(View.GONE);
                    noMessageImage.setImageDrawable(ContextCompat.getDrawable(MyCollectActivity.this, R.drawable.shoucang));
                    noMessageText.setText("你还没有添加任何收藏哦");
                    ll_mycollect.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    body.setVisibility(View.VISIBLE);
                    noMessage.setVisibility(View.GONE);
                    proBarLine.setVisibility(View.GONE);
                    ll_mycollect.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                    // An empty key tells the adapter there is no search term for this unfiltered
                    // list.
                    adapter.setKey("");
                    adapter.updateRes(needList);
                }
                // Closes the load-more footer whether this response came from paging or from a
                // page-0 load.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

                // A failed request shows the offline screen only when the device is offline. The
                // loader and load-more footer are closed either way.
                proBarLine.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                // Steps page back so the next pull retries the same page. Example: load-more
                // raised page to 3, the request fails, page returns to 2, and the next pull asks
                // for 3 again.
                if (pagge > 0) page = pagge - 1;
                // When the device is still online, the current list stays as it was and only the
                // footer and loader close.
                if (!NetWorkUtils.isNetworkConnected(MyCollectActivity.this)) {
                    noMessage.setVisibility(View.VISIBLE);
                    noMessageImage.setImageDrawable(ContextCompat.getDrawable(MyCollectActivity.this, R.drawable.wangluo));
                    goToSee.setVisibility(View.VISIBLE);
                    goToSee.setText("刷新");
                    noMessageText.setText("你的网络不太给力，刷新试试");
                    proBarLine.setVisibility(View.GONE);
                }

            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            // Any edit shows the cancel text. afterTextChanged hides it again when the box ends up
            // empty.
            tv_cancle.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length is checked before trimming, so text of only spaces still calls
            // selectData, which sends an empty trimmed keyword.
            if (et_search.getText().toString().length() != 0) {
                page = 0;
                selectData(page);
            } else {
                tv_cancle.setVisibility(View.GONE);
                page = 0;
                getData(page);
            }
        }
    };


    /**
     * Requests one page of favourites matching the trimmed search text, authorised with the token
     * field set by getData. A page-0 response always empties needList first.
     */
    public void selectData( final int page) {
        StringRequest request = new StringRequest(Config.MyCollection(page));
        // The keyword is added as a request parameter on the same favourites URL that getData
        // uses.
        request.add("keywords", et_search.getText().toString().trim());
        request.addHeader("Authorization", token);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e("zc", "-------------------------" + response.get());
                try {
                    // Clearing before parsing means a page-0 search empties the list even when the
                    // body fails to parse or has no data.
                    if (page==0) needList.clear();
                    JSONObject jsonString = new JSONObject(response.get());
                    JSONArray jsonArray = jsonString.getJSONArray("data");
                    list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MyCollectModel.DataBean>>() {
                    }.getType());
                    if (list != null&&list.size()!=0) {
                        if (page==0){
                            needList.clear();
                        }
                        needList.addAll(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Passes the trimmed keyword to the adapter along with the merged list.
                adapter.setKey(et_search.getText().toString().trim());
                adapter.updateRes(needList);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                refreshLayout.finishLoadMore();
                // The parameter shadows the field, so the field is named through the outer
                // instance when stepping back one page.
                if (page > 0) MyCollectActivity.this.page = page - 1;
            }
        });
    }



    @Override
    public void onBackPressed() {
        // super finishes the activity first. A MainActivity is then started only when
        // BaseApplication reports none.
        super.onBackPressed();
        if (!BaseApplication.hasMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

}

/*
 * Shows one paged list of records fetched for a name passed in the launching intent, with the
 * record kind picked by the integer extra "type" (0 to 4). onCreate reads the extras, then
 * initView sets the title, creates the one list that kind uses, and wires the recycler view and
 * its pull-up listener. loadData then dispatches to the matching load method. Each load method
 * requests the current page and appends the parsed items to its list. It hands the whole list to
 * the shared RiskAdapter and advances the shared page counter. Pull-up loading stays disabled
 * until a first page succeeds.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.RiskAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.AnnouncementData;
import com.lemon.acctoutiao.beans.DiscreditData;
import com.lemon.acctoutiao.beans.ExecutorData;
import com.lemon.acctoutiao.beans.ProceedingsData;
import com.lemon.acctoutiao.beans.ReportData;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.views.BookListFooterLayout;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskActivity extends BaseActivity {

    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.ibtn_share)
    ImageButton ibtnShare;
    @Bind(R.id.pull_rlw)
    PullToRefreshRecyclerView pullRlw;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * The list inside pullRlw; initView gives it a vertical layout manager and the adapter.
     */
    private RecyclerView rlw;
    private RiskAdapter riskAdapter;
    /**
     * Record kind from the intent, 0 to 4; it picks the title, the list that is created and the
     * load method, so any other value leaves the title unset and loads nothing.
     */
    private int type;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Only the list matching type is created in initView; the others stay null and are touched
     * only by load methods for other types, which loadData never calls for this instance.
     */
    private List<ProceedingsData.Proceedings> proceedingsList;
    private List<AnnouncementData.Announcement> annauncementList;
    private List<DiscreditData.Discredit> discreditList;
    private List<ExecutorData.Executor> executorList;
    private List<ReportData.Report> reportList;
    private String TAG = "RiskActivity";
    /**
     * Name sent in every request URL; onCreate overwrites the empty default with the intent extra,
     * which can be null.
     */
    private String name = "";
    /**
     * Next page to request, starting at 1; it rises only after a page is parsed successfully, so a
     * failed page is not skipped.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk);
        ButterKnife.bind(this);
        // A missing "type" extra defaults to 0.
        type = getIntent().getIntExtra("type", 0);
        name = getIntent().getStringExtra("name");
        // initView must run before loadData, since the load callbacks append to the list and use
        // the adapter that initView creates.
        initView();
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_risk;
    }

    private void initView() {
        // Pulling starts disabled, so no load can be triggered until the first page succeeds and
        // switches the mode to PULL_FROM_END.
        pullRlw.setMode(PullToRefreshBase.Mode.DISABLED);
        rlw = pullRlw.getRefreshableView();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlw.setLayoutManager(mLayoutManager);
        riskAdapter = new RiskAdapter(RiskActivity.this, type);
        rlw.setAdapter(riskAdapter);

        // The custom footer is the indicator shown while a pull-up load is running.
        pullRlw.setFooterLayout(new BookListFooterLayout(RiskActivity.this));
        pullRlw.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Each pull-up asks for the page held in page; the response callback ends the pull
                // with onRefreshComplete.
                loadData();
            }
        });
        // Sets a base title and creates the list for the chosen kind; after the first page loads,
        // the title is replaced by the same text with the total in full-width parentheses.
        switch (type) {
            case 0:
                tvTitle.setText("开庭公告");
                reportList=new ArrayList<>();
                break;
            case 1:
                tvTitle.setText("法律诉讼");
                proceedingsList = new ArrayList<>();
                break;
            case 2:
                tvTitle.setText("法院公告");
                annauncementList = new ArrayList<>();
                break;
            case 3:
                tvTitle.setText("失信信息");
                discreditList = new ArrayList<>();
                break;
            case 4:
                tvTitle.setText("被执行人");
                executorList = new ArrayList<>();
                break;
        }
    }

    /**
     * URL-encodes name as UTF-8 for the query string; String.valueOf first turns a null name into
     * the text "null". Every Java platform supports UTF-8, so the fallback that returns the raw
     * name is not expected to run.
     */
    private String encodedName() {
        try {
            return URLEncoder.encode(String.valueOf(name), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }

    private void loadReport() {
        // The URL-encoded name goes after the configured prefix, followed by the page number. For
        // example, page 2 ends the URL with "&pageNum=2".
        String url = Config.BusinessReport + encodedName() + "&pageNum=" + page;
        StringRequest request = new StringRequest(url);
        // Every request carries the configured token in the Authorization header.
        request.setHeader("Authorization", Config.BusinessToken);

        // All requests go through the shared CallServer instance with what code 0, and this
        // listener handles the response.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    // The body is an envelope with error_code and a result string; optInt gives 0
                    // when error_code is absent, so that case takes the success branch.
                    JSONObject reportObject = new JSONObject(response.get());
                    int errorCode = reportObject.optInt("error_code");
                    if (errorCode==0) {
                        ReportData reportData = GsonUtil.GsonToBean(reportObject.optString("result"), ReportData.class);
                        // Items are appended and the whole accumulated list is passed to the
                        // adapter, so after page 2 the adapter holds pages 1 and 2 together.
                        reportList.addAll(reportData.items);
                        riskAdapter.setReport(reportList);
                        // The first page comes from onCreate, not from a pull, so there is no
                        // refresh to end. It sets the title with the total (a total of 37 appends
                        // （37） to the base title) and enables pull-up. Later pages only end the
                        // running pull.
                        if (page==1){
                            tvTitle.setText("开庭公告\uff08"+reportData.total+"\uff09");
                            pullRlw.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }else {
                            pullRlw.onRefreshComplete();
                        }
                        // Advanced only here, so the next pull asks for the following page; after
                        // page 1 succeeds, page is 2.
                        page++;
                    } else {
                        // Error code 300000 on the first page shows the no-data text and keeps
                        // pulling disabled; on later pages any nonzero code just ends the pull,
                        // leaving the items already shown.
                        if (page==1&&errorCode==300000){
                            tvNoData.setVisibility(View.VISIBLE);
                            pullRlw.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        pullRlw.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    // Malformed JSON ends the pull without a message and leaves page unchanged.
                    pullRlw.onRefreshComplete();
                }
            }

            // A transport failure ends the pull and shows a toast; page is unchanged, so on later
            // pages the next pull requests the same page again.
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                pullRlw.onRefreshComplete();
                showShortToast("数据加载失败！");
            }
        });
    }


    /**
     * Same paging flow as loadReport against the proceedings endpoint, also logging the raw body
     * and the total.
     */
    private void loadProceedings() {
        String url = Config.BusinessProceedings + encodedName() + "&pageNum=" + page;
        StringRequest request = new StringRequest(url);
        request.setHeader("Authorization", Config.BusinessToken);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.i(TAG, "loadProceedings#onSucceed：" + response.get());
                try {
                    JSONObject proceedingsObject = new JSONObject(response.get());
                    int errorCode = proceedingsObject.optInt("error_code");
                    if (errorCode == 0) {
                        // GsonUtil maps the result string onto the bean; its items fill the list
                        // and its total goes into the first-page title.
                        ProceedingsData proceedingsData = GsonUtil.GsonToBean(proceedingsObject.optString("result"), ProceedingsData.class);
                        Log.i(TAG, "loadProceedings:" + proceedingsData.total);
                        proceedingsList.addAll(proceedingsData.items);
                        riskAdapter.setProceedings(proceedingsList);
                        if (page == 1) {
                            tvTitle.setText("法律诉讼\uff08" + proceedingsData.total + "\uff09");
                            pullRlw.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }else {
                            pullRlw.onRefreshComplete();
                        }
                        page++;
                    } else {
                        if (page==1&&errorCode==300000){
                            tvNoData.setVisibility(View.VISIBLE);
                            pullRlw.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        pullRlw.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "loadProceedings", e);
                    pullRlw.onRefreshComplete();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                pullRlw.onRefreshComplete();
                Log.i(TAG, "loadReport#onFailed：" + response.get());
                showShortToast("数据加载失败！");
            }
        });
    }

    /**
     * Same paging flow as loadReport against the announcement endpoint, logging the raw body.
     */
    private void loadAnnouncement() {
        String url = Config.BusinessAnnouncement + encodedName() + "&pageNum=" + page;
        StringRequest request = new StringRequest(url);
        request.setHeader("Authorization", Config.BusinessToken);

        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.i(TAG, "loadAnnouncement#onSucceed：" + response.get());
                try {
                    JSONObject announcementObject = new JSONObject(response.get());
                    int errorCode = announcementObject.optInt("error_code");
                    if (errorCode == 0) {
                        AnnouncementData announcementData = GsonUtil.GsonToBean(announcementObject.optString("result"), AnnouncementData.class);
                        annauncementList.addAll(announcementData.items);
                        // Unlike the other kinds, the adapter also receives name along with the
                        // accumulated list.
                        riskAdapter.setAnnouncement(annauncementList, name);
                        if (page==1){
                            tvTitle.setText("法院公告\uff08"+announcementData.total+"\uff09");
                            pullRlw.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }else {
                            pullRlw.onRefreshComplete();
                        }
                        page++;
                    } else {
                        if (page==1&&errorCode==300000){
                            tvNoData.setVisibility(View.VISIBLE);
                            pullRlw.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        pullRlw.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "loadAnnouncement", e);
                    pullRlw.onRefreshComplete();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                Log.i(TAG, "loadAnnouncement#onFailed：" + response.get());
                showShortToast("数据加载失败！");
                pullRlw.onRefreshComplete();
            }
        });
    }

    /**
     * Same paging flow as loadReport against the discredit endpoint, logging the raw body.
     */
    private void loadDiscredit() {
        String url = Config.BusinessDiscredit + encodedName() + "&pageNum=" + page;
        StringRequest request = new StringRequest(url);
        request.setHeader("Authorization", Config.BusinessToken);

        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.i(TAG, "loadDiscredit#onSucceed：" + response.get());
                try {
                    JSONObject discreditObject = new JSONObject(response.get());
                    int errorCode = discreditObject.optInt("error_code");
                    if (errorCode == 0) {
                        DiscreditData discreditData = GsonUtil.GsonToBean(discreditObject.optString("result"), DiscreditData.class);
                        discreditList.addAll(discreditData.items);
                        riskAdapter.setDiscredit(discreditList);
                        if (page==1){
                            tvTitle.setText("失信信息\uff08"+discreditData.total+"\uff09");
                            pullRlw.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }else {
                            pullRlw.onRefreshComplete();
                        }
                        page++;
                    } else {
                        if (page==1&&errorCode==300000){
                            tvNoData.setVisibility(View.VISIBLE);
                            pullRlw.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        pullRlw.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "loadDiscredit", e);
                    pullRlw.onRefreshComplete();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                Log.i(TAG, "loadDiscredit#onFailed：" + response.get());
                pullRlw.onRefreshComplete();
                showShortToast("数据加载失败！");
            }
        });
    }

    /**
     * Same paging flow as loadReport against the executor endpoint, logging the raw body and the
     * total.
     */
    private void loadExecutor() {
        String url = Config.BusinessExecutor + encodedName()  + "&pageNum=" + page;
        StringRequest request = new StringRequest(url);
        request.setHeader("Authorization", Config.BusinessToken);

        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.i(TAG, "loadExecutor#onSucceed：" + response.get());
                try {
                    JSONObject executorObject = new JSONObject(response.get());
                    int errorCode = executorObject.optInt("error_code");
                    if (errorCode == 0) {
                        ExecutorData executorData = GsonUtil.GsonToBean(executorObject.optString("result"), ExecutorData.class);
                        Log.i(TAG, "executorData:" + executorData.total);
                        executorList.addAll(executorData.items);
                        riskAdapter.setExecutor(executorList);
                        if (page==1){
                            tvTitle.setText("被执行人\uff08"+executorData.total+"\uff09");
                            pullRlw.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }else {
                            pullRlw.onRefreshComplete();
                        }
                        page++;
                    } else {
                        if (page==1&&errorCode==300000){
                            tvNoData.setVisibility(View.VISIBLE);
                            pullRlw.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        pullRlw.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "loadExecutor", e);
                    pullRlw.onRefreshComplete();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                Log.i(TAG, "loadExecutor#onFailed：" + response.get());
                pullRlw.onRefreshComplete();
                showShortToast("数据加载失败！");
            }
        });
    }

    /**
     * Dispatches on type to the one load method for this kind; it is called once from onCreate and
     * then on every pull-up. A type outside 0 to 4 matches no case, so nothing is requested.
     */
    private void loadData() {
        switch (type) {
            case 0:
                loadReport();
                break;
            case 1:
                loadProceedings();
                break;
            case 2:
                loadAnnouncement();
                break;
            case 3:
                loadDiscredit();
                break;
            case 4:
                loadExecutor();
                break;
        }
    }

    /**
     * Reached through the debounced listeners the binder installs on both buttons; back finishes
     * the activity and share has no action.
     */
    @OnClick({R.id.ibtn_back, R.id.ibtn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_share:
                break;
        }
    }
}

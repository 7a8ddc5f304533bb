/*
 * Lists courses one page at a time. getData sends a GET for the current page, updateRespone parses
 * the returned JSON into course beans and appends or replaces them, and the adapter's load-more
 * callback advances the page. The page, isLoadMore and list fields are shared by these steps, and
 * hasData and noData switch between the list and the empty view. The "from" extra both picks the
 * title and is sent as the request's type, and tapping a row opens DetailActivity.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.IssueCourseAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.IssueCoursesBeans;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Methods;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IssueCoursesActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;

    private IssueCourseAdapter adapter;
    private List<IssueCoursesBeans.DataBeanX.DataBean> list = new ArrayList<>();
    private int page = 1;
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same "from" value, 0 when absent, is reused as the type parameter in getData. 1010
        // gets one title and every other value gets the other.
        if (getIntent().getIntExtra("from",0)==1010){
            setTitle("实操课程");
        }else{
            setTitle("专题课程");
        }

        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        adapter = new IssueCourseAdapter(list);
        recyclerview.setAdapter(adapter);
        // Load more stays off until the first page comes back with items, so the adapter does not
        // ask for page 2 before page 1 has loaded.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerview);
        View loadOverView = LayoutInflater.from(this).inflate(R.layout.search_more_footview, null);
        TextView textView = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        textView.setText("");
        adapter.addFooterView(loadOverView);
        // The height is set on the text view's existing params object rather than a new one, so it
        // takes effect at the footer's next layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp25);
        getData();
    }

    private void getData() {
        // Each call asks for 20 items of the current page with the stored token. updateRespone
        // parses the body itself as raw JSON text.
        presenter.new Builder().BaseUrl(Config.TouTiaoBaseUrl).GET("api/V400/Award/Award")
                .put("type", getIntent().getIntExtra("from",0))
                .put("pageSize", 20).put("pageIndex", page)
                .addHeader("Authorization", Methods.getToken(this)).NotParse().requestData(TAG, null);
    }

    // 没有数据
    public void noData() {
        noData.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        noFindingContent.setText("");
        proBarLine.setVisibility(View.GONE);
    }

    // 有数据
    public void hasData() {
        // Mirrors noData: both hide proBarLine and blank noFindingContent, and differ only in
        // which of recyclerview and noData is visible.
        noData.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText("");
        proBarLine.setVisibility(View.GONE);
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        Log.e(TAG, "updateRespone: "+response.get().toString());
        try {
            // The response must have the shape {"data":{"data":[...]}}. A missing key throws
            // JSONException, which is logged; the list stays as it was and the loading state is cleared.
            JSONObject object = new JSONObject(response.get().toString());
            JSONArray jsonArray = object.getJSONObject("data").getJSONArray("data");
            List<IssueCoursesBeans.DataBeanX.DataBean> listA = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<IssueCoursesBeans.DataBeanX.DataBean>>() {
            }.getType());
            // first page starts at 1
            if (page == 1) {
                list = new ArrayList<>();
            }
            // An empty page ends paging. Only on page 1 does it mean there is nothing at all, so a
            // later empty page keeps the rows already shown.
            if (listA == null || listA.size() == 0) {
                isLoadMore = false;
                adapter.setEnableLoadMore(isLoadMore);
                adapter.loadMoreComplete();
                if (page == 1) {
                    noData();
                }
            } else {
                hasData();
                // Load more stays on after any non-empty page, even a short one. With 45 items,
                // pages 1 and 2 give 20 each, page 3 gives 5 and keeps it on, and the empty page 4
                // finally turns it off.
                isLoadMore = true;
                adapter.setEnableLoadMore(isLoadMore);
                list.addAll(listA);
                // setNewData hands this list to the adapter, which matters after page 1 has
                // replaced the field. onItemClick indexes the same field, so positions stay in
                // step.
                adapter.setNewData(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Stepping page back makes the next load-more request retry the page that failed
            // instead of skipping it.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            } else {
                noData();
            }
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_issue_courses;
    }

    @Override
    public void onLoadMoreRequested() {
        // isLoadMore is true only after a non-empty page, so page grows by one per successful
        // page.
        if (isLoadMore) {
            page++;
            getData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(IssueCoursesActivity.this, DetailActivity.class);
        // The URL takes the tapped course's prodId and coin count, so prodId 7 with 30 coins ends
        // in "/course/detail/7?coin=30".
        intent.putExtra("url", API.BaseMURL_tt + "/course/detail/" + list.get(position).getProdId() + "?coin=" + list.get(position).getGoldCoinCount());
        startActivity(intent);
    }
}

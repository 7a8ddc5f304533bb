/*
 * Shows a paged list of daily posts in a RecyclerView, with a header that carries today's date.
 * getData requests the page held in page, and updateRespone parses the JSON reply into list and
 * feeds it to the adapter. The shared fields page and isLoadMore link those two methods with
 * onLoadMoreRequested, which moves page forward. A scroll listener recolors the title depending on
 * whether the header row is still the first visible item.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.lemon.acctoutiao.adapter.DailyFinancialPostAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.DailyFinancialPostBeans;
import com.lemon.acctoutiao.beans.OriginalAuthorRequestAuthor;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.DateUtil;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyFinancialPostActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener,BaseQuickAdapter.OnItemChildClickListener{
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.system_bar)
    View systemBar;
    private DailyFinancialPostAdapter adapter;
    @Bind(R.id.public_title)
    TextView public_title;
    @Bind(R.id.noData)
    View noData;
    @Bind(R.id.noFindingContent)
    TextView noFindingContent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;
    View headerView;
    /**
     * The adapter's data. It is replaced by a fresh list when page 1 arrives and is appended to on
     * each later page.
     */
    private List<DailyFinancialPostBeans.DataBeanX.DataBean> list=new ArrayList<>();
    /**
     * 1-based index of the page last requested. It goes up in onLoadMoreRequested and back down
     * when a later page fails to parse.
     */
    private int page=1;
    /**
     * True only after a non-empty page has arrived. It gates whether onLoadMoreRequested asks for
     * another page.
     */
    private boolean isLoadMore=false;
    private int  headHeight;
    @Override
    protected int getLayout() {
        return R.layout.activity_daily_financial_post;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.changeStatusFontColor(this, 1);
        StatusBarUtil.setStatusBarColor(this, R.color.colorBgYellow);
        // Sizes the spacer view to the status bar height taken from Methods, so the bar's space is
        // reserved above the title.
        systemBar.getLayoutParams().height = Methods.getStatusBarHeight(this);
        init();
    }

    private void init() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        // Passing recyclerview with attachToRoot false gives the header layout params from that
        // parent without adding it, because the adapter adds it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_daily_recycle_headview, recyclerview, false);
        TextView date=(TextView) headerView.findViewById(R.id.date_tv);
        date.setText(DateUtil.getNowDay("yyyy年MM月dd日 | EEEE"));
        // The header has just been inflated and not yet laid out, so getHeight gives 0 at this
        // point.
        headHeight= headerView.getHeight();
         adapter = new DailyFinancialPostAdapter(list);
        adapter.setHeaderView(headerView);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more stays off until updateRespone sees a non-empty page.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setOnItemChildClickListener(this);
        // A footer whose status text is blanked and whose height is set to dp25, so it works as
        // bottom padding under the last row.
        View loadOverView = LayoutInflater.from(this).inflate(R.layout.search_more_footview, null);
        TextView textView = (TextView) loadOverView.findViewById(R.id.post_detail_item_state);
        textView.setText("");
        adapter.addFooterView(loadOverView);
        RelativeLayout.LayoutParams params =  ( RelativeLayout.LayoutParams)textView.getLayoutParams();
        params.height= (int) getResources().getDimension(R.dimen.dp25);
        // The title is rechecked both on state changes and on every scroll step, so its color
        // follows the header as it leaves or re-enters view.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                changeTitleColor();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                changeTitleColor();
            }
        });
        getData();
    }

    private void getData() {
        // Request body with a page size of 20 and the current page index.
        OriginalAuthorRequestAuthor bean=new OriginalAuthorRequestAuthor();
        bean.setPageCount(20);
        bean.setPageIndex(page);
        presenter.new Builder()
                .BaseUrl(Config.ApimTestUrl)
                .POST( API.DailyFinacialPost("3"))
                .setDefineRequestBodyForJson(GsonUtil.GsonString(bean))
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }

    @Override
    public void updateRespone(int whatTag,  Response response) {
        super.updateRespone(whatTag, response);
        Log.e(TAG, "updateRespone: "+response.get().toString());
        try {
            JSONObject object=new JSONObject(response.get().toString());
            JSONObject datas=object.getJSONObject("data");
            // Expects {"data":{"data":[...]}}. A missing key or a non-array throws JSONException,
            // which is logged. The list stays as it was, and a failed later page is stepped back.
            JSONArray Array=datas.getJSONArray("data");
            // The TypeToken keeps the element type, so Gson builds DataBean objects rather than
            // generic maps.
            List<DailyFinancialPostBeans.DataBeanX.DataBean> listA= new Gson().fromJson(Array.toString(), new TypeToken<List<DailyFinancialPostBeans.DataBeanX.DataBean >>() {
            }.getType());
            // A first page starts a fresh list, so a repeated page-1 load does not add to old
            // rows. For example, page 1 with 20 items gives 20 rows, and page 2 with 20 more gives
            // 40.
            if(page==1){
                list=new ArrayList<>();
            }
            // An empty page turns load-more off. If the empty page is page 1, the empty view is
            // shown instead of the list.
            if(listA!=null&&listA.size()!=0){
                hasData();
                isLoadMore=true;
                adapter.setEnableLoadMore(isLoadMore);
                list.addAll(listA);
                adapter.setNewData(list);
            }else{
                isLoadMore=false;
                adapter.setEnableLoadMore(isLoadMore);
                adapter.loadMoreComplete();
                if(page==1){
                    noData();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (page > 1) {
                page--;
                // Puts the load-more footer into its failed state. The page step-back just before
                // means a retry asks for the same page again.
                adapter.loadMoreFail();
            }
        }
    }
    /**
     *当没有搜到数据时调用
     */
    public void noData() {
        noData.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        noFindingContent.setText("");
        proBarLine.setVisibility(View.GONE);
    }

    /**
     * 有数据
     */
    public void hasData() {
        noData.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        noFindingContent.setText("");
        proBarLine.setVisibility(View.GONE);
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent it = new Intent(this, ArticleDetailActivity.class);
        // The article id is turned into a string and parsed, so any numeric id type works. A
        // non-numeric value throws NumberFormatException.
        it.putExtra("articleId",Long.parseLong(""+list.get(position).getAppNews().getArticleID()));
        startActivity(it);
    }

    @Override
    public void onLoadMoreRequested() {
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
        refreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }
    /**
     * Position 0 is the header row. While it is the first visible item the title uses
     * colorBgYellow, and once it scrolls off the title uses colorText.
     */
    public void changeTitleColor() {
        Log.e(TAG, "changeTitleColor: ");
        // Guards against calls after the binder's unbind has nulled recyclerview.
        if (recyclerview != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerview.getLayoutManager();
            if (manager != null) {
                int firstPos = manager.findFirstVisibleItemPosition();
                if (firstPos == 0) {
                    public_title.setTextColor(ContextCompat.getColor(this, R.color.colorBgYellow));
                } else {
                    public_title.setTextColor(ContextCompat.getColor(this, R.color.colorText));
                }
            }
        }
    }
}

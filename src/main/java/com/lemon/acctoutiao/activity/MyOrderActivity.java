/*
 * Shows the user's orders as a paged list and opens course, live or detail screens for a chosen
 * row. init wires the views and the load-more footer, then either shows the offline retry panel or
 * requests page 1. getData sends an authorized request, and its callbacks merge each parsed page
 * into needList, switch between the list, the empty panel and the retry panel, and close the
 * footer's loading state. The intent methods index into needList, so the positions they receive
 * must match the rows shown.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.OrdersLvAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.Orders;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.JsonUtils;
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

public class MyOrderActivity extends BaseActivity {

    /**
     * Found only in init; its click handler is attached inside getData.
     */
    private ImageButton ibtn_back;
    private ListView lv;
    private OrdersLvAdapter adapter;
    private List<Orders> list;
    /**
     * All orders received so far, in page order; the adapter is given this list, and the intent
     * methods read from it.
     */
    private List<Orders> needList;
    private int page=1;
    /**
     * These fields are filled by the generated binder during ButterKnife.bind; init looks some of
     * them up again by the same ids.
     */
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.line)
    TextView line;
    @Bind(R.id.lv_myorders)
    ListView lvMyorders;
    @Bind(R.id.noMessage)
    RelativeLayout noMessage;
    @Bind(R.id.progressBar2)
    AVLoadingIndicatorView progressBar2;
    @Bind(R.id.loadCurrent)
    TextView loadCurrent;
    @Bind(R.id.proBarLine)
    RelativeLayout proBarLine;
    @Bind(R.id.load_image)
    ImageView load_image;
    @Bind(R.id.noMessageImage)
    ImageView noMessageImage;
    @Bind(R.id.noMessageText)
    TextView noMessageText;
    @Bind(R.id.goToSee)
    ZCButton goToSee;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must follow setContentView so the ids resolve, and it must precede init, which
        // uses refreshLayout, goToSee and the no-message views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // lv refers to the same view as lvMyorders; the rest of this class uses lv.
        lv = (ListView) findViewById(R.id.lv_myorders);
        ibtn_back = (ImageButton) findViewById(R.id.ibtn_back);
        proBarLine = (RelativeLayout) findViewById(R.id.proBarLine);
        loadCurrent = (TextView) findViewById(R.id.loadCurrent);
        noMessage  = (RelativeLayout)findViewById(R.id.noMessage);

        list = new ArrayList<>();
        needList = new ArrayList<>();
        adapter = new OrdersLvAdapter(this,list);
        // list gets a new, separate instance here, and onSucceed later replaces it with each
        // parsed page.
        list = new ArrayList<>();
        lv.setAdapter(adapter);
        refreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        // Pull-down refresh is off, so paging only goes forward through the footer; going back to
        // page 1 is done with the goToSee button.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number goes up before the request. A failed request puts it back.
                page++;
                getData(page);
            }
        });
        // With no connection at startup no request is made, and the panel's refresh button is the
        // way to load.
        if (!NetWorkUtils.isNetworkConnected(this)){
            noMessage.setVisibility(View.VISIBLE);
            noMessageImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.wangluo));
            goToSee.setVisibility(View.VISIBLE);
            goToSee.setText("刷新");
            noMessageText.setText("你的网络不太给力，刷新试试");
            proBarLine.setVisibility(View.GONE);
        }else {
            noMessage.setVisibility(View.GONE);
            proBarLine.setVisibility(View.VISIBLE);
            page=1;
            getData(page);
        }
        // Resetting page to 1 makes onSucceed clear needList before adding, so a retry shows the
        // first page afresh instead of appending it again.
        goToSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proBarLine.setVisibility(View.VISIBLE);
                noMessage.setVisibility(View.GONE);
                page=1;
                getData(page);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }
    /**
     * The page parameter shadows the field: the callbacks use it for the page this request asked
     * for and reach the field through MyOrderActivity.this.page.
     */
    public void getData(final int page){
        SharedPreferences shared = this.getSharedPreferences("lemonNewsSpName",MODE_PRIVATE);
        String token = shared.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest request = new StringRequest(Config.MyOrdersUrl(page));
        request.addHeader("Authorization",token);
        Log.e("nmmmorders",Config.MyOrdersUrl(page));
        // The request is queued with what code 0, and finishLoadMore runs in both callbacks so the
        // footer stops loading either way.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e("nmmmorders", "onSucceed: "+response.get());

                list = JsonUtils.parseOrders(response.get());
                // A null or empty page leaves needList untouched, even for page 1. Example:
                // needList holds 10 orders and page 2 returns 10, giving 20; a later page-1
                // response of 10 clears first and leaves 10.
                if (list != null && list.size() !=0) {
                    if (page ==1){
                        needList.clear();
                    }
                    needList.addAll(list);
                }
                goToSee.setVisibility(View.GONE);
                proBarLine.setVisibility(View.GONE);
                // The empty panel shows only when nothing has been collected from any page.
                if (needList == null || needList.size() == 0) {
                    lv.setVisibility(View.GONE);
                    noMessage.setVisibility(View.VISIBLE);
                    proBarLine.setVisibility(View.GONE);
                    noMessageImage.setImageDrawable(ContextCompat.getDrawable(MyOrderActivity.this,R.drawable.yigou));
                    noMessageText.setText("暂无已购内容");
                } else {
                    lv.setVisibility(View.VISIBLE);
                    noMessage.setVisibility(View.GONE);
                    proBarLine.setVisibility(View.GONE);
                    adapter.updateRes(needList);
                }
                refreshLayout.finishLoadMore();
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Only a later page rolls back, and only while the field still equals this
                // request's page, so a newer request that moved the field, such as a retry setting
                // it to 1, is not undone. Example: the field is 3, the request for 3 fails, and
                // the field becomes 2.
                if (page > 1 && MyOrderActivity.this.page == page) {
                    MyOrderActivity.this.page = page - 1;
                }
                refreshLayout.finishLoadMore();
                proBarLine.setVisibility(View.GONE);
                // The retry panel appears when the device is offline or nothing has been loaded
                // yet. Otherwise the rows already shown stay as they were.
                if (!(NetWorkUtils.isNetworkConnected(MyOrderActivity.this)) || needList.size() == 0){
                    noMessage.setVisibility(View.VISIBLE);
                    noMessageImage.setImageDrawable(ContextCompat.getDrawable(MyOrderActivity.this,R.drawable.wangluo));
                    goToSee.setVisibility(View.VISIBLE);
                    goToSee.setText("刷新");
                    noMessageText.setText("你的网络不太给力，刷新试试");
                    proBarLine.setVisibility(View.GONE);
                }
            }
        });
        // Each call to getData sets this handler again, replacing the earlier one; it opens
        // MainActivity with main_page set to "MineFrament" and closes this screen.
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyOrderActivity.this,MainActivity.class).putExtra("main_page","MineFrament");
                startActivity(intent);
                MyOrderActivity.this.finish();
            }
        });
    }
    /**
     * position must index needList, and the order must have at least one item, since only the
     * first item's product id is passed on.
     */
    public void intentRecordedVideoCourse(int position){
        Intent intent = new Intent(this,RecordedVideoCourseActivity.class);
        intent.putExtra("orderSn", needList.get(position).getOrder().getOrderSn());
        intent.putExtra("prodId", needList.get(position).getOrderDesItems().get(0).getProdId());
        intent.putExtra("fromclass",1);
        startActivity(intent);
    }
    public void intentLiveVideoCourse(int position){
        // Codes 1010 and 1020 both open PlayContentActivity with the same extras; any other value
        // of the first item's getNum4 opens nothing.
        if (needList.get(position).getOrderDesItems().get(0).getNum4() == 1010){
            Intent intent = new Intent(this, PlayContentActivity.class);
            intent.putExtra("id", needList.get(position).getOrderDesItems().get(0).getProdId());
            intent.putExtra("orderSn", needList.get(position).getOrder().getOrderSn());
            startActivity(intent);
        }else if (needList.get(position).getOrderDesItems().get(0).getNum4() == 1020){
            Intent intent = new Intent(this, PlayContentActivity.class);
            intent.putExtra("id", needList.get(position).getOrderDesItems().get(0).getProdId());
            intent.putExtra("orderSn", needList.get(position).getOrder().getOrderSn());
            startActivity(intent);
        }
    }
    public void intentOrderDetail(int position){
        Intent intent = new Intent(this,DetailActivity.class);
        // The URL is the detail base followed by the order number and the first item's product id;
        // with order number A1 and product 5 it ends in A1&productId=5.
        intent.putExtra("url",Config.OrderCourseDetailUrl + needList.get(position).getOrder().getOrderSn()+"&productId="+needList.get(position).getOrderDesItems().get(0).getProdId());
        intent.putExtra("titlestyle",3);
        intent.putExtra("title","订单详情");
        intent.putExtra("fromclass",1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Does the same as the back button: it opens MainActivity with main_page "MineFrament"
        // instead of the default back behaviour, then finishes this activity.
        Intent intent = new Intent(this,MainActivity.class).putExtra("main_page","MineFrament");
        startActivity(intent);
        this.finish();
    }
}

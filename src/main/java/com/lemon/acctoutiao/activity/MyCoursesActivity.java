/*
 * Shows the signed-in user's course orders in a paged list. onCreate runs init to set up the
 * adapter, footer and row tap handling, then calls getData to post a page request. The result
 * comes back through updateRespone, which parses the "data" array and appends it to list.
 * judgeData then rebuilds beans, the rows actually shown. onLoadMoreRequested moves pageIndex
 * forward and fetches again while isLoadMore is true, so pageIndex, isLoadMore, list and beans are
 * the state shared across these calls.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.MyAllCoursesAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.MyCoursesAllBeans;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.views.popview.PubDialog;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCoursesActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.no_message)
    RelativeLayout noMessage;
    /**
     * Raw course rows from every page received so far; a first-page response clears it.
     */
    private List<MyCoursesAllBeans.DataBean> list;
    private MyAllCoursesAdapter adapter;
    /**
     * Page requested by the next getData call; starts at 1 and is stepped back if a later page
     * fails to parse.
     */
    private int pageIndex = 1;
    private View footerView;
    /**
     * Rows handed to the adapter, rebuilt by judgeData, so click positions index this list rather
     * than list.
     */
    private List<MyCoursesAllBeans.DataBean> beans;
    /**
     * True only when the last page held 300 or more rows, meaning another page may exist.
     */
    private boolean isLoadMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的课程");
        init();
        getData();
    }

    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new MyAllCoursesAdapter(list);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Footer stays hidden until a page shorter than 300 rows marks the end of the data.
        footerView = inflater.inflate(R.layout.search_course_footerview_layout, null);

        // Load-more is enabled up front; updateRespone turns it off once a short page arrives.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setFooterView(footerView);
        footerView.setVisibility(View.GONE);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with prodKind 1020 or 1040 only show a toast image and never open a course.
                if (beans.get(position).getProdKind() == 1020 || beans.get(position).getProdKind() == 1040) {
                    if (beans.get(position).getProdKind() == 1020) {
                        ToastUtils.makeText(MyCoursesActivity.this, R.drawable.teacher);
                    } else {
                        ToastUtils.makeText(MyCoursesActivity.this, R.drawable.bei_zhu_xie);
                    }
                    return;
                }
                // Special rows are the extra entries judgeData inserts; they only show dialogs and
                // never start an activity.
                if (beans.get(position).isSpecial()) {
                    // An expires of 0 takes the same path as a future expiry. Expires is compared
                    // with System.currentTimeMillis, so it is read as a millisecond timestamp.
                    if (beans.get(position).getExpires() == 0) {
                        new PubDialog(MyCoursesActivity.this, new DialogSelectCallback() {
                            @Override
                            public void selectLeft(int tag) {
                            }

                            @Override
                            public void selectRight(int tag) {
                            }

                            @Override
                            public void selectBtn(int tag) {
                            }
                        }).showMsg5("报税实操\n请到PC端操作", "知道了", "", 0);
                    } else if (beans.get(position).getExpires() < System.currentTimeMillis()) {
                        new PubDialog(MyCoursesActivity.this, null).showMsg2("课程已过期，如需继续学习，请重新购买哦~", "", 0, true);
                    } else {
                        new PubDialog(MyCoursesActivity.this, new DialogSelectCallback() {
                            @Override
                            public void selectLeft(int tag) {
                            }

                            @Override
                            public void selectRight(int tag) {
                            }

                            @Override
                            public void selectBtn(int tag) {
                            }
                        }).showMsg5("报税实操\n请到PC端操作", "知道了", "", 0);
                    }
                } else {
                    // For normal rows, a zero or not-yet-reached expiry opens the video course
                    // screen with the product id, name and order number. A past expiry shows the
                    // expired dialog instead.
                    if (beans.get(position).getExpires() == 0) {
                        Intent intent = new Intent(MyCoursesActivity.this, NewRecordVideoCourseActivity.class);
                        intent.putExtra("prodid", (int) beans.get(position).getProdId());
                        intent.putExtra("prodname", beans.get(position).getProdName());
                        intent.putExtra("orderSn", beans.get(position).getOrderSn());
                        startActivity(intent);
                    } else if (beans.get(position).getExpires() < System.currentTimeMillis()) {
                        new PubDialog(MyCoursesActivity.this, null).showMsg2("课程已过期，如需继续学习，请重新购买哦~", "", 0, true);
                    } else {
                        Intent intent = new Intent(MyCoursesActivity.this, NewRecordVideoCourseActivity.class);
                        intent.putExtra("prodid", (int) beans.get(position).getProdId());
                        intent.putExtra("prodname", beans.get(position).getProdName());
                        intent.putExtra("orderSn", beans.get(position).getOrderSn());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Posts the page number and a fixed page size of 300 with the user's token. The reply is not
     * parsed by the presenter and arrives in updateRespone.
     */
    public void getData() {
        presenter.new Builder().BaseUrl(Config.KJXYApiUrl).POST("/V25/CourseOrder")
                .put("PageIndex", pageIndex)
                .put("PageSize", 300)
                .addHeader("Authorization", Methods.getToken(MyCoursesActivity.this))
                .NotParse().requestData(TAG, null);
    }

    /**
     * Parses the raw reply. An empty or unparsable first page shows the empty view. An empty later
     * page ends load-more and shows the footer. An unparsable later page rolls pageIndex back so a
     * retry asks for the same page again.
     */
    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        Log.e(TAG, "updateRespone: " + response.get().toString());
        try {
            JSONArray array = new JSONObject(response.get().toString()).getJSONArray("data");
            List<MyCoursesAllBeans.DataBean> dataBeanList = new Gson().fromJson(array.toString(),
                    new TypeToken<List<MyCoursesAllBeans.DataBean>>() {
                    }.getType());
            if (dataBeanList.size() != 0) {
                // The first page replaces earlier rows; later pages are appended after them.
                if (pageIndex == 1) {
                    list.clear();
                }
                // A page of fewer than 300 rows is taken as the last one, so load-more is turned
                // off and the footer is shown.
                isLoadMore = dataBeanList.size() < 300 ? false : true;
                adapter.setEnableLoadMore(isLoadMore);
                list.addAll(dataBeanList);
                // judgeData must run after addAll so the shown rows include this page.
                judgeData();
                if (isLoadMore) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Zero rows on the first page means the user has no courses.
                if (pageIndex == 1) {
                    noMessage.setVisibility(View.VISIBLE);
                } else {
                    isLoadMore = false;
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreComplete();
                    footerView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (pageIndex == 1) {
                noMessage.setVisibility(View.VISIBLE);
            } else {
                // Undoes the increment made in onLoadMoreRequested.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }


    /**
     * Copies list into a new beans list and pushes it to the adapter. After each row whose
     * isSimalateTax is 1, it inserts a special row that copies that row's expiry, tax picture and
     * name, product name and type fields. For example, list [A(isSimalateTax=1), B] becomes beans
     * [A, A', B], so tapping position 1 reaches the special A'.
     */
    private void judgeData() {
        beans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            beans.add(list.get(i));
            if (list.get(i).getIsSimalateTax() == 1) {
                MyCoursesAllBeans.DataBean bean = new MyCoursesAllBeans.DataBean();
                bean.setExpires(list.get(i).getExpires());
                bean.setSimalateTaxPic(list.get(i).getSimalateTaxPic());
                bean.setSimalateTaxName(list.get(i).getSimalateTaxName());
                // Concatenating with an empty string turns a null product name into the text
                // "null" rather than null.
                bean.setProdName("" + list.get(i).getProdName());
                bean.setSubTypeId(list.get(i).getSubTypeId());
                bean.setPTypeId(list.get(i).getPTypeId());
                bean.setPTypeName(list.get(i).getPTypeName());
                bean.setSpecial(true);
                beans.add(bean);
            }
        }
        // The whole list is replaced each time, so rows from earlier pages are rebuilt along with
        // the new page.
        adapter.setNewData(beans);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_my_courses;
    }


    /**
     * Fetches the next page only when the last page was full. Otherwise it tells the adapter that
     * loading is over, so the loading indicator stops.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            pageIndex++;
            getData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }


    /**
     * Row child views have no action; this listener is registered in init but does nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

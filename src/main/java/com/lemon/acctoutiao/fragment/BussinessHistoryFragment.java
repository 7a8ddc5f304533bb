/*
 * Lists the companies saved in the local greenDAO database and opens a company's detail screen
 * when a row is tapped. onViewCreated sets up the list and loads it once, and pull-to-refresh
 * reloads it from the database. refreshData refills the same mDatas list it gave the adapter, so
 * onItemClick indexes the rows that are on screen.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.BusinessDetailActivity;
import com.lemon.acctoutiao.adapter.CompanyQueryAdapter;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.beans.CompanyBean;
import com.lemon.acctoutiao.greendao.CompanyBeanDao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BussinessHistoryFragment extends BaseFragment implements OnRefreshListener
        , BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.company_search_history_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.company_search_history_refresh)
    SmartRefreshLayout refreshLayout;

    private CompanyQueryAdapter adapter;
    private List<CompanyBean> mDatas;

    @Override
    protected int getLayout() {
        return R.layout.fragment_bussiness_history;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        mDatas = new ArrayList<>();
        adapter = new CompanyQueryAdapter(mDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshData();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
        // The reload above is synchronous; the indicator closes after a 150 ms delay.
        refreshLayout.finishRefresh(150);
    }

    /**
     * 刷新界面
     */
    private void refreshData() {
        // Loads every stored CompanyBean on the calling thread; the query sets no filter or
        // ordering.
        CompanyBeanDao companyBeanDao = BaseApplication.getApplication().getDaoSession().getCompanyBeanDao();
        List<CompanyBean> companyBeanList = companyBeanDao.queryBuilder().list();
        // Clearing and refilling the same list keeps the adapter's data and mDatas as one object.
        mDatas.clear();
        mDatas.addAll(companyBeanList);
        adapter.setNewData(mDatas);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a position beyond the loaded rows. Only the company name is passed to the detail
        // screen.
        if (mDatas.size() > position) {
            CompanyBean bean = mDatas.get(position);
            Intent intent = new Intent(getContext(), BusinessDetailActivity.class);
            intent.putExtra("name", bean.getName());
            startActivity(intent);
        }
    }
}

/*
 * Lists the abnormal items passed in the launching intent under the key abnormalItems, in a
 * vertical RecyclerView whose field is filled by the matching view binder.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.ExceptionBusinessAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.CompanyDetailBean;

import java.util.List;

public class ExceptionBusinessActivity extends BaseActivity {

  @Bind(R.id.exception_recyclerview)
  RecyclerView recyclerView;
  private ExceptionBusinessAdapter adapter;
  private List<CompanyDetailBean.CompanyInfoBean.AbnormalItem> beans;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_exception_business;
  }

  private void init() {
    // The extra must have been put as a parcelable array list for getParcelableArrayListExtra to
    // find it.
    beans = getIntent().getParcelableArrayListExtra("abnormalItems");
    // With a missing or empty extra, no adapter or layout manager is set, so the list stays blank
    // instead of failing.
    if ( beans != null && beans.size() > 0)
    {
      adapter = new ExceptionBusinessAdapter(beans);
      recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
      recyclerView.setAdapter(adapter);
    }
  }
}

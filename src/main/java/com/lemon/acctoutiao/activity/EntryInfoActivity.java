/*
 * Shows accounting entry templates in a vertical list and lets the user switch between three rule
 * sets parsed from the TaxBookData asset JSON. onCreate wires the views and adapter first, then
 * loads all three sets and shows the first. A dropdown popup, rebuilt on each open, offers the
 * three sets. Its items share this activity's onClick, and pupPosition records which set is
 * showing so the popup can highlight it and a repeat pick does nothing.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.EntryInfoAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.TaxBookData;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;

import java.util.List;

/*分录模板界面*/
public class EntryInfoActivity extends BaseActivity implements View.OnClickListener {

  private ImageButton ibtnBack;
  private TextView tvChangeCri;
  //搜索栏 == 跳到搜索界面
  private LinearLayout llSearch;
  private TextView tvCri;
  private PopupWindow popupMenu;
  private RecyclerView mRecyclerView;
  private EntryInfoAdapter entryInfoAdapter;
  /**
   * The three parsed sets, taken from list indices 0, 1 and 2 in that order. pnpInfo is index 1
   * but is chosen by popup position 2, while firmInfo (index 2) is chosen by position 1.
   */
  private TaxBookData peanutInfo;
  private TaxBookData pnpInfo;
  private TaxBookData firmInfo;
  private TextView tvPeanutCri;
  private TextView tvFirmCri;
  private TextView tvPnpCri;
  /**
   * Which set is showing: 0 peanutInfo, 1 firmInfo, 2 pnpInfo. It starts at 0 to match the set
   * initData shows first.
   */
  private int pupPosition = 0;
  private String TAG = "EntryInfoActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initData();
  }


  @Override
  protected int getLayout() {
    return R.layout.activity_entry_info;
  }

  private void initView() {
    tvChangeCri = (TextView) findViewById(R.id.tv_change_cri);
    tvCri = (TextView) findViewById(R.id.tv_cri);
    llSearch = (LinearLayout) findViewById(R.id.ll_search);
    ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
    mRecyclerView = (RecyclerView) findViewById(R.id.rlw_content);
    ibtnBack.setOnClickListener(this);
    llSearch.setOnClickListener(this);
    tvChangeCri.setOnClickListener(this);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    entryInfoAdapter = new EntryInfoAdapter(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(entryInfoAdapter);
  }

  private void initData() {
    // The asset must parse to at least three items or the get calls below throw. The log line also
    // throws if any first nested list on the way to dai is empty.
    String json = CommonUtils.readAssetsJson(this, "TaxBookData");
    Logger.i(TAG, "json:" + json);
    List<TaxBookData> taxBookDataList = GsonUtil.jsonToList(json, TaxBookData.class);
    peanutInfo = taxBookDataList.get(0);
    pnpInfo = taxBookDataList.get(1);
    firmInfo = taxBookDataList.get(2);
    entryInfoAdapter.setData(peanutInfo);
    Logger.i(TAG, "taxBookDataList:size  " + taxBookDataList.size() + "  " + taxBookDataList.get(0).children.get(0).child.get(0).detail.get(0).dai.get(0).d);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ibtn_back:
        finish();
        break;
      case R.id.tv_change_cri:
        showPop(tvChangeCri);
        break;
      case R.id.ll_search:
        Intent intent = new Intent(this, SearchEntryInfoActivity.class);
        startActivity(intent);
        break;
      case R.id.tv_peanut_cri:
        popupMenu.dismiss();
        if (pupPosition != 0) {
          tvCri.setText("小企业会计准则");
          entryInfoAdapter.setData(peanutInfo);
          pupPosition = 0;
        }
        break;
      case R.id.tv_firm_cri:
        popupMenu.dismiss();
        if (pupPosition != 1) {
          tvCri.setText("企业会计准则");
          entryInfoAdapter.setData(firmInfo);
          pupPosition = 1;
        }
        break;
      case R.id.tv_pnp_cri:
        popupMenu.dismiss();
        if (pupPosition != 2) {
          tvCri.setText("民非会计制度");
          entryInfoAdapter.setData(pnpInfo);
          pupPosition = 2;
        }
        break;
    }
  }

  private void showPop(View view) {
    try {
      // A fresh popup is inflated on every open, so the item fields always refer to the latest
      // popup, and popupMenu is non-null whenever their clicks arrive.
      View contentView = LayoutInflater.from(this).inflate(R.layout.pop_cri, null);
      //创建并显示popWindow
      popupMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      // Dims the window to 0.8 while the popup is up; the dismiss listener below restores it to 1.
      CommonUtils.setBackgroundAlpha(this, 0.8f);
      popupMenu.setTouchable(true);
      tvPeanutCri = (TextView) contentView.findViewById(R.id.tv_peanut_cri);
      tvFirmCri = (TextView) contentView.findViewById(R.id.tv_firm_cri);
      tvPnpCri = (TextView) contentView.findViewById(R.id.tv_pnp_cri);
      tvPeanutCri.setOnClickListener(this);
      tvFirmCri.setOnClickListener(this);
      tvPnpCri.setOnClickListener(this);
      switch (pupPosition) {
        case 0:
          tvPeanutCri.setTextColor(getResources().getColor(R.color.colorMain));
          break;
        case 1:
          tvFirmCri.setTextColor(getResources().getColor(R.color.colorMain));
          break;
        case 2:
          tvPnpCri.setTextColor(getResources().getColor(R.color.colorMain));
          break;
      }
      // Returning false leaves every touch to the popup's normal handling.
      popupMenu.setTouchInterceptor(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return false;
        }
      });


      popupMenu.showAsDropDown(view);
      popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          CommonUtils.setBackgroundAlpha(EntryInfoActivity.this, 1f);
        }
      });
    } catch (Exception e) {
      Logger.e(TAG, "", e);
    }
  }
}

/*
 * Hosts a two-tab pager with a company query page and a history page, plus a back button that
 * closes the screen. onCreate builds the fragment list and passes it, with the tab titles, to
 * BusinessVpAdapter. It then links the TabLayout to the pager, using the bound view fields right
 * after super.onCreate. A 3003 result from a screen started from here is passed on to this
 * activity's own caller.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.BusinessVpAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.fragment.BussinessHistoryFragment;
import com.lemon.acctoutiao.fragment.BussinessQueryFragment;
import com.lemon.acctoutiao.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivity extends BaseActivity {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.ibtn_back)
    ImageButton ibtnBack;
    @Bind(R.id.vp)
    ViewPager vp;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles follow the order of fragmentList: the query page first, then history.
     */
    private String[] titles = new String[]{"搜索", "历史"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentList.add(new BussinessQueryFragment());
        fragmentList.add(new BussinessHistoryFragment());
        BusinessVpAdapter businessVpAdapter = new BusinessVpAdapter(getSupportFragmentManager(), fragmentList, titles);
        // The limit equals the page count, two, so the pager keeps both fragments alive while the
        // user switches tabs.
        vp.setOffscreenPageLimit(fragmentList.size());
        vp.setAdapter(businessVpAdapter);
        tabLayout.setupWithViewPager(vp);
        CommonUtils.reTabLayout(tabLayout, 30, 30);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business;
    }


    @OnClick({R.id.ibtn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3003 is forwarded. This activity returns 3003 to its own caller, with the extra
        // typeFrom=3003, and closes, so the signal moves up one more screen. Other codes are left
        // to super.
        if (resultCode == 3003) {
            Intent it = new Intent();
            it.putExtra("typeFrom", 3003);
            setResult(3003, it);
            finish();
        }
    }
}

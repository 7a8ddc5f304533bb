/*
 * Hosts a three-tab pager: hot and latest post lists, made as two PostLeftFragment instances, plus
 * the full forum list from PostBarFragment. Its titles are set in the same order as the pages.
 * Views are bound in onCreateView and unbound in onDestroyView, and init runs between the two on
 * the bound views. The status-bar font colour is set on the first resume and again each time the
 * fragment is shown after being hidden. It also toggles a no-network banner and opens search from
 * the search icon.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.SearchActivity;
import com.lemon.acctoutiao.adapter.BaseFragmentPagerAdapter;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.tools.L;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/*
* 贴子列表
* 该布局存在PagerAdapter设计
* 共有两个PostLeftFragment和PostBarFragment
* */
public class PostFragment extends BaseFragment {
    public static final String TAG = "PostFragment";
    @Bind(R.id.post_system_bar)
    View systemBar;
    @Bind(R.id.post_tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.post_viewpager)
    ViewPager viewPager;
    @Bind(R.id.ll_net_unconnect)
    LinearLayout netLL;

    private BaseFragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    private boolean isResume;//仅首次onResume时更新状态栏颜色

    @Override
    public void onResume() {
        super.onResume();
        if(!isResume){
            isResume = true;
            changeStatusColor();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            changeStatusColor();
        }
    }

    public void changeStatusColor(){
        StatusBarUtil.changeStatusFontColor(getActivity(), 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the view fields before onViewCreated runs init, which reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void init(){
        // Sizes the spacer view to the status-bar height so the content starts below the status
        // bar.
        systemBar.getLayoutParams().height = Methods.getStatusBarHeight(getContext());
        fragments = new ArrayList<>();
        fragments.add(PostLeftFragment.getInstance(true));
        fragments.add(PostLeftFragment.getInstance(false));
        fragments.add(new PostBarFragment());
        adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(),fragments);
        // With a limit of 3, all three pages stay created while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());//预加载fragment
        viewPager.setAdapter(adapter);
        List<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");
        titles.add("所有");
        // Titles match the pages by index, so their order must follow the order of the fragments
        // list.
        adapter.setTitles(titles);
        tabLayout.setViewPager(viewPager,false);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_post;
    }

    @Override
    public void onNetChange(boolean isConnect) {
        super.onNetChange(isConnect);
        L.d("post:" + isConnect);
        if(isConnect){
            // The banner is hidden while connected and shown while offline.
            netLL.setVisibility(View.GONE);
        }else{
            netLL.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        // Opens search preset to the topic/Q&A tab.
        intent.putExtra("type", SearchActivity.TAB_TOPIC_QA);
        startActivity(intent);
    }
}

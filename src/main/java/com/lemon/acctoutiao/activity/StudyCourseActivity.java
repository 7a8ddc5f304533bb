/*
 * Shows a course screen with a banner header above a vertical list of course categories, each
 * holding its own product list. Startup requests the banner and the category list. When the
 * categories arrive, one product request is sent per category, and the tag each request returns is
 * stored on that category so its response can be matched back to it. Every product response
 * rebuilds the shown list from the categories that have products. Pull-to-refresh repeats the
 * banner request, plus either the product requests or, if no categories are known yet, the
 * category request.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.HomeCourseAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.Banner;
import com.lemon.acctoutiao.beans.CourseBannerBean;
import com.lemon.acctoutiao.beans.ProductCategory;
import com.lemon.acctoutiao.views.AutoBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习 课程
 */

public class StudyCourseActivity extends BaseActivity implements OnBannerListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.pbulic_loading_ll)
    View loadingView;
    @Bind(R.id.course_refresh)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.course_recyclerview)
    RecyclerView recyclerView;
    /**
     * courseList holds every fetched category, while showList holds only those with at least one
     * product; showList is what the adapter displays, so click positions index into it.
     */
    private List<ProductCategory>  courseList, showList;
    private HomeCourseAdapter
            homeCourseAdapter;
    private View headView;
    private AutoBanner banner;
    private List<String> bannerimgList;
    private List<Banner> bannerList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_info_product;
    }

    private void init() {
        setTitle("会计学院");
        homeCourseAdapter = new HomeCourseAdapter(courseList);
        headView = LayoutInflater.from(this).inflate(R.layout.fragment_info_product_banner, null, false);
        banner = (AutoBanner) headView.findViewById(R.id.info_banner);
        banner.setDelayTime(4000);
        banner.setOnBannerListener(this);
        bannerimgList = new ArrayList<>();
        bannerList = new ArrayList<>();
        showList = new ArrayList<>();
        homeCourseAdapter.setHeaderView(headView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(homeCourseAdapter);
        homeCourseAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Results of both requests come back through the two updateView overloads below.
        requestCourse();
        requestBanner();
    }

    private void requestCourse() {
        presenter.new Builder().BaseUrl(API.BaseURL_api_nmkjxy)
                .GET("api/ProductCategory/2010")
                .requestJsonArray(TAG, ProductCategory.class);
    }

    private void requestBanner() {
        presenter.new Builder().BaseUrl(API.BaseURL_apim)
                .GET("api/Advertisement/ClassBanner")
                .requestData(TAG, CourseBannerBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Only a banner response with data shows the header, and a null or empty list hides it.
        // Any bean type still hides the loading view at the end.
        if (baseBean instanceof CourseBannerBean) {
            CourseBannerBean bean = (CourseBannerBean) baseBean;
            if (bean.getData() != null && bean.getData().size() > 0) {
                headView.setVisibility(View.VISIBLE);
                bannerList.clear();
                bannerList.addAll(bean.getData());
                bannerimgList.clear();
                // The image list is rebuilt in the same order as bannerList, so a clicked position
                // maps back to the matching Banner in OnBannerClick.
                for (Banner banner : bannerList) {
                    bannerimgList.add(banner.picOne);
                }
                banner.setImages(bannerimgList);
                banner.setOffscreenPageLimit(2);
                banner.updateBannerStyle(0);
                // A single image is not auto-played; two or more rotate with the 4000 ms delay set
                // in init.
                if (bannerimgList.size() > 1) {
                    banner.isAutoPlay(true);
                    banner.start();
                } else {
                    banner.isAutoPlay(false);
                }
            } else {
                headView.setVisibility(View.GONE);
            }
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void updateView(int tag, Class beanClass, List baseBeanList) {
        super.updateView(tag, beanClass, baseBeanList);
        // Category response: replace the category list and immediately request the products of
        // each entry.
        if (beanClass == ProductCategory.class) {
            //课程分类
            courseList = baseBeanList;
            loadProduct();
        } else if (beanClass == ProductCategory.Product.class) {
            showList.clear();
            // This response's tag identifies the category that asked for it. Every category is
            // then re-checked, so showList keeps all categories that already hold products, in
            // their original order. For example, with three categories where only the first two
            // have answered, showList holds those two until the third arrives.
            for (int i = 0; i < courseList.size(); i++) {
                if (tag == courseList.get(i).getTag()) {
                    courseList.get(i).setProduct(baseBeanList);
                }
                if (courseList.get(i).getProduct() != null && courseList.get(i).getProduct().size() > 0) {
                    showList.add(courseList.get(i));
                }
            }
            // This runs on every product response, so the list fills in step by step, and the
            // first response already finishes the refresh indicator.
            homeCourseAdapter.setNewData(showList);
            refreshLayout.finishRefresh();
            loadingView.setVisibility(View.GONE);
        }
    }

    private void loadProduct() {
        for (int i = 0; i < courseList.size(); i++) {
            // The request builder returns a tag for each call; storing it on the category is what
            // lets updateView attach the matching product list.
            int tag = presenter.new Builder().BaseUrl(API.BaseURL_api_nmkjxy)
                    .GET("api/Product?type=" + courseList.get(i).getSubKey() + "&count=8")
                    .requestJsonArray(TAG, ProductCategory.Product.class);
            courseList.get(i).setTag(tag);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // A position beyond the loaded banners is ignored, and a banner without a link opens
        // nothing.
        if (bannerList != null && bannerList.size() > position) {
            Banner bean = bannerList.get(position);
            if (!TextUtils.isEmpty(bean.link)) {
                Intent activity = new Intent(this, DetailActivity.class);
                activity.putExtra("url",bean.link);
                activity.putExtra("titlestyle", 2);
                startActivity(activity);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestBanner();
        // If categories are already loaded, only their products are refetched. Otherwise the
        // category request is repeated, and its response then sends the product requests itself.
        if (courseList != null && courseList.size() > 0) {
            loadProduct();
        } else {
            requestCourse();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.lyt_more:
            case R.id.lyt_checkmore:
                Intent intent = new Intent(this, MoreCourseActivity.class);
                // position indexes showList, the list the adapter was last given, so the name and
                // subkey come from the category shown at that row.
                intent.putExtra("name", showList.get(position).getName());
                intent.putExtra("subkey", showList.get(position).getSubKey());
                startActivity(intent);
                break;
        }
    }
}

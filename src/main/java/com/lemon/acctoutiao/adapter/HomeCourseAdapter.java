/*
 * Renders course categories, each row holding a title and a nested two-column grid of that
 * category's products through HomeCourseListAdapter. Tapping a product opens DetailActivity with
 * type 2, the product id, a detail URL, the fixed title 课程详情 and title style 2. The "more" and
 * "check more" views are registered as child clicks for the host to handle.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.DetailActivity;
import com.lemon.acctoutiao.beans.ProductCategory;
import com.lemon.acctoutiao.tools.Config;

import java.util.List;

/**
 * 首页精品课程适配器
 */

public class HomeCourseAdapter extends BaseQuickAdapter<ProductCategory,BaseViewHolder>{
    public HomeCourseAdapter(@Nullable List<ProductCategory> data) {
        super(R.layout.item_course_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductCategory item) {
        helper.setText(R.id.tv_pro_title,item.getName());
        // A new layout manager and inner adapter are created on every bind, so a recycled row's
        // grid always shows the current category's products.
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv_course_list);
        rv.setLayoutManager(manager);
        HomeCourseListAdapter adapter = new HomeCourseListAdapter(item.getProduct());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes item.getProduct(), the same list handed to the inner
                // adapter, so it matches the tapped cell. item is final so it can be captured
                // here.
                ProductCategory.Product product = item.getProduct().get(position);
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("prodId", product.getProdId());
                // The URL is the id appended to Config.CourseDetailUrl, so id 15 gives
                // CourseDetailUrl + "15".
                intent.putExtra("url",Config.CourseDetailUrl+product.getProdId());
                intent.putExtra("title",
                        "课程详情");
                intent.putExtra("titlestyle", 2);
                mContext.startActivity(intent);
            }
        });
        helper.addOnClickListener(R.id.lyt_more);
        helper.addOnClickListener(R.id.lyt_checkmore);
    }
}

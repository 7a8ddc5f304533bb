/*
 * Binds a user's courses into a list grouped by type, where a header text and a divider line
 * appear only where the type id changes from the previous row. convert chooses between the special
 * item's simulated-tax picture and name and the product's picture and name, then sets the expiry
 * text. Grouping compares each item's PTypeId with the item before it in the list passed to the
 * constructor.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.MyCoursesAllBeans;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.DateUtil;

import java.util.List;

public class MyAllCoursesAdapter extends BaseQuickAdapter<MyCoursesAllBeans.DataBean, BaseViewHolder> {

    /**
     * The list given to the constructor, used to look up the previous item when deciding whether
     * to show the group header.
     */
    List<MyCoursesAllBeans.DataBean> data;

    public MyAllCoursesAdapter(@Nullable List<MyCoursesAllBeans.DataBean> data) {
        super(R.layout.item_my_course_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCoursesAllBeans.DataBean item) {
        if (item.isSpecial()) {
            CacheManager.loadConcerImage(mContext, item.getSimalateTaxPic(), (ImageView) helper.getView(R.id.courseImg));
            helper.setText(R.id.courseName, "" + item.getSimalateTaxName());
        } else {
            CacheManager.loadConcerImage(mContext, item.getProdPic(), (ImageView) helper.getView(R.id.courseImg));
            helper.setText(R.id.courseName, "" + item.getProdName());
        }
        helper.setText(R.id.date_tv, item.getPTypeName());
        // An expiry of 0 shows "永久有效" unless the product kind is 1020 or 1040, which get an empty
        // text. Any other value is formatted as yyyy-MM-dd by DateUtil.getDay.
        if (item.getExpires() == 0) {
            if (item.getProdKind() == 1020 || item.getProdKind() == 1040) {
                helper.setText(R.id.date, "");
            } else {
                helper.setText(R.id.date, "有效期至：永久有效");
            }
        } else {
            helper.setText(R.id.date, "有效期至：" + DateUtil.getDay(item.getExpires(), "yyyy-MM-dd"));
        }

        //如果getPTypeId相同，则隐藏此textView
        if (data != null && data.size() != 0) {
            // The first row always shows its group header but never the top divider, since nothing
            // is above it.
            if (helper.getLayoutPosition() == 0) {
                helper.getView(R.id.date_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.topLine).setVisibility(View.GONE);
            } else {
                if (helper.getLayoutPosition() > data.size()) {
                } else {
                    // For PTypeIds [5, 5, 7]: row 1 matches row 0, so its header and line are
                    // hidden; row 2 differs, so both are shown.
                    if (item.getPTypeId() == data.get(helper.getLayoutPosition() - 1).getPTypeId()) {
                        helper.getView(R.id.date_tv).setVisibility(View.GONE);
                        helper.getView(R.id.topLine).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.date_tv).setVisibility(View.VISIBLE);
                        helper.getView(R.id.topLine).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }
}

/*
 * Binds course products into rows with the product name, its gold-coin count and a thumbnail
 * loaded through CacheManager.loadConcerImage.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.IssueCoursesBeans;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

public class IssueCourseAdapter extends BaseQuickAdapter<IssueCoursesBeans.DataBeanX.DataBean, BaseViewHolder> {
    public IssueCourseAdapter(@Nullable List<IssueCoursesBeans.DataBeanX.DataBean> data) {
        super(R.layout.item_issue_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueCoursesBeans.DataBeanX.DataBean item) {
        helper.setText(R.id.prizeTitle, item.getProdName())
                .setText(R.id.prizeCost, item.getGoldCoinCount() + "");
        CacheManager.loadConcerImage(mContext, item.getSmallPic(), (ImageView) helper.getView(R.id.prizeImg));
    }
}

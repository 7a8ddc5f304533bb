package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.DailyFinancialPostBeans;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

/**
 * 描述：资讯列表适配器
 */

public class DailyFinancialPostAdapter extends BaseQuickAdapter<DailyFinancialPostBeans.DataBeanX.DataBean, BaseViewHolder> {
    public DailyFinancialPostAdapter(@Nullable List<DailyFinancialPostBeans.DataBeanX.DataBean> data) {
        super(R.layout.layout_item_daily_financial_post, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyFinancialPostBeans.DataBeanX.DataBean item) {
        // A count of zero shows empty text instead of "0评论".
        helper.setText(R.id.title_tv, item.getAppNews().getTitle())
                .setText(R.id.comment_num_tv, item.getAppNews().getCmtTimes() == 0 ? "" : item.getAppNews().getCmtTimes() + "评论");
        try {
            // substring(5, 10) keeps characters 5 to 9 of the edit date. For a value shaped
            // "yyyy-MM-dd HH:mm", that is "MM-dd". A null or shorter string throws, and the date
            // text is then left empty.
            helper.setText(R.id.date_tv, item.getAppNews().getEditDate().substring(5, 10));
        } catch (Exception e) {
            helper.setText(R.id.date_tv, "");
        }
        // getPics() must not be null. Only the first picture is shown. setGone(id, true) makes the
        // view visible and false hides it.
        if (item.getAppNews().getPics().size() != 0) {
            CacheManager.loadImage(mContext, item.getAppNews().getPics().get(0), (ImageView) helper.getView(R.id.image_iv));
            helper.setGone(R.id.image_iv, true);
        } else {
            helper.setGone(R.id.image_iv, false);
        }
    }
}

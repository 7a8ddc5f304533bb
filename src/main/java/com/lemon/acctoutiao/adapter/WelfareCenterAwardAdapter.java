/*
 * Binds award entries to items showing picture, product name and coin price, and registers the
 * whole item as a child-click target.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.AwardBean;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

public class WelfareCenterAwardAdapter extends BaseQuickAdapter<AwardBean.DataEntityX.DataEntity,BaseViewHolder> {
    public WelfareCenterAwardAdapter(@Nullable List<AwardBean.DataEntityX.DataEntity> data) {
        super(R.layout.welfare_center_award_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardBean.DataEntityX.DataEntity item) {
        CacheManager.loadImage(mContext, item.getSmallPic(), (ImageView) helper.getView(R.id.imageView));
        helper.setText(R.id.tv_title, item.getProdName());
        int coinCount = item.getGoldCoinCount();
        // A price of 0 hides the coin icon and shows "免费". For example, 30 shows the icon and
        // "30".
        if (coinCount == 0) {
            helper.setGone(R.id.iv_coin, false);
            helper.setText(R.id.tv_coin_count, "免费");
        } else {
            helper.setGone(R.id.iv_coin, true);
            helper.setText(R.id.tv_coin_count, "" + coinCount);
        }

        // Clicks on the item root go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_root_award);
    }
}

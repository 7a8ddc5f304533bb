/*
 * Binds PostBarBean items to post_bar_head_item cells, showing each item's picture through
 * CacheManager and its title. The first and last cells get extra outer margins so that the strip
 * is padded at both ends.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.PostBarBean;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

public class PostBarListHeadAdapter extends BaseQuickAdapter<PostBarBean, BaseViewHolder> {

    public PostBarListHeadAdapter(@Nullable List<PostBarBean> data) {
        super(R.layout.post_bar_head_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBarBean item) {

        LinearLayout view = helper.getView(R.id.post_bar_head_item_ll);
        // The cast requires the cell's parent to be a RecyclerView. The existing params object is
        // edited in place.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Margins depend on layout position: the first cell gets 10dp on the left, the last cell
        // 15dp on the right, and all others 0. A single-item list only hits the first branch, so
        // its one cell gets 10dp left and 0 right. The else branch resets recycled cells that were
        // once first or last.
        if (helper.getLayoutPosition() == 0) {
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 10);
            layoutParams.rightMargin = DensityUtil.dip2px(mContext, 0);
        } else if (helper.getLayoutPosition() == (mData.size() - 1)) {
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 0);
            layoutParams.rightMargin = DensityUtil.dip2px(mContext, 15);
        }
        else {
            layoutParams.leftMargin = DensityUtil.dip2px(mContext, 0);
            layoutParams.rightMargin = DensityUtil.dip2px(mContext, 0);
        }

        ImageView img = helper.getView(R.id.post_bar_head_item_img);
        CacheManager.loadImage(mContext, item.getPic(), img);
        helper.setText(R.id.post_bar_head_item_name, "" + item.getTitle());
    }

}

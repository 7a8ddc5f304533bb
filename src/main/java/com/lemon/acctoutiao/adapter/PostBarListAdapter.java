/*
 * Binds each PostBarBean to a post_bar_item row. Each row gets a section label above fixed
 * positions, title and description text, and a picture loaded through CacheManager. Forum type 1
 * rows also get a line with participation and thread counts.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.PostBarBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.views.RCImageView;

import java.util.List;

public class PostBarListAdapter extends BaseQuickAdapter<PostBarBean, BaseViewHolder> {

    public PostBarListAdapter(@Nullable List<PostBarBean> data) {
        super(R.layout.post_bar_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBarBean item) {
        // The label shows only above layout positions 0 ("热门板块", popular sections) and 2 ("其它板块",
        // other sections). Every other row must hide it explicitly, because a recycled holder
        // keeps its last visibility.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.tv_post_type, true);
            helper.setText(R.id.tv_post_type, "热门板块");
        } else if (helper.getLayoutPosition() == 2) {
            helper.setGone(R.id.tv_post_type, true);
            helper.setText(R.id.tv_post_type, "其它板块");
        } else {
            helper.setGone(R.id.tv_post_type, false);
        }


        // The "" + prefix turns a null title or description into the literal text "null".
        helper.setText(R.id.post_bar_item_name, "" + item.getTitle())
                .setText(R.id.post_bar_item_info, "" + item.getDescription());

        RCImageView headImg = helper.getView(R.id.post_bar_item_img);
        CacheManager.loadImage(mContext, item.getPic(), headImg);

        // Forum type 1 shows the "参与" (participation) count and the "贴子" (posts) count. Other
        // types hide that line and set the info text again without the prefix, so a null
        // description shows as empty.
        if (item.getForumType() == 1) {
            helper.setText(R.id.post_bar_item_person, "参与 " + item.getReadTimes() + "      " + "贴子 " + item.getThreadCount())
                    .setGone(R.id.post_bar_item_person, true);
        } else {
            helper.setGone(R.id.post_bar_item_person, false)
                    .setText(R.id.post_bar_item_info,item.getDescription());
        }
    }

}

/*
 * Shows the picked photo paths in a grid, where an empty string stands for the add-photo cell. An
 * empty item shows the add drawable and hides the close button. Any other item loads its image and
 * shows a close button whose clicks go to the child click listener.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

public class PublishPostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PublishPostAdapter( @Nullable List<String> data) {
        super(R.layout.publish_post_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Cells at layout position 9 or later are hidden, so at most nine cells appear whatever
        // the list holds.
        helper
                .setGone(R.id.select_photo_close,!TextUtils.isEmpty(item))
                .addOnClickListener(R.id.select_photo_close)
                .setGone(R.id.publish_post_select_photo_item_rl,helper.getLayoutPosition()<9);
        if (TextUtils.isEmpty(item)){
            Glide
                    .with(mContext)
                    .load(R.drawable.pic_add)
                    .into((ImageView) helper.getView(R.id.publish_post_select_photo_img));
        }else {
            CacheManager.loadImage(mContext,item,(ImageView) helper.getView(R.id.publish_post_select_photo_img));
        }
    }
}

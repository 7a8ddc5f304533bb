/*
 * Renders the forum tabs to choose from when publishing. The tab whose fId equals the stored id is
 * filled with its own colour and white text, and the others get the neutral background and item
 * text colour. refresh changes that id and rebinds every row.
 */
package com.lemon.acctoutiao.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.PostBarBean;

import java.util.List;

public class PublishPostTabAdapter extends BaseQuickAdapter<PostBarBean, BaseViewHolder> {

    /**
     * The selected forum id, compared with each item's fId in convert.
     */
    private long mId=0;
    public PublishPostTabAdapter(@Nullable List<PostBarBean> data, long id) {
        super(R.layout.item_publish_post_tab, data);
        mId=id;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBarBean item) {
        Log.i(TAG, "当前选择的："+mId);
        TextView tvTab=helper.getView(R.id.tv_tab);
        tvTab.setText(item.getTitle());
        // The drawable is mutated so each tab's colour stays separate from the shared resource and
        // from the other tabs.
        GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
        if (mId==item.getFId()){
            // getBgColour() must be a string Color.parseColor accepts, or it throws.
            drawable.setColor(Color.parseColor(item.getBgColour()));
            tvTab.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            drawable.setColor(ContextCompat.getColor(mContext,R.color.colorBackground));
            tvTab.setTextColor(ContextCompat.getColor(mContext,R.color.calorItemText));
        }
        tvTab.setBackground(drawable);
    }
    /**
     * Only the stored id changes. notifyDataSetChanged rebinds all rows so the old tab loses its
     * highlight and the new one gains it.
     */
    public void refresh(long id){
        mId=id;
        notifyDataSetChanged();
    }
}

/*
 * Shows a list of image URLs, loading each one into detail_item_img through CacheManager and
 * logging each URL as it binds.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Logger;

import java.util.List;

/**
 * 图片列表适配器
 */

public class ImgAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public ImgAdapter(@Nullable List<String> data) {
        super(R.layout.detail_img_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = (ImageView) helper.getView(R.id.detail_item_img);
        CacheManager.loadImage(mContext,item,img);
        // TAG is inherited from the base adapter, since none is declared here.
        Logger.i(TAG,"设置图片:"+item);
    }
}

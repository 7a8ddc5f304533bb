/*
 * Lists photo albums through CommonAdapter's convert callback, each row showing the album name,
 * its image count in parentheses and a cover loaded from the album path.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.Album;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

public class SelectPhotoFileAdapter extends CommonAdapter<Album> {
    public SelectPhotoFileAdapter(Context context, List<Album> mDatas) {
        super(context, mDatas, R.layout.select_photo_file_item);
    }

    @Override
    public void convert(int pos, CommonViewHolder holder, Album item) {
        holder.setText(R.id.select_photo_item_name, "" + item.getName())
                .setText(R.id.select_photo_item_num, "(" + item.getImgs().size() + ")");
        CacheManager.loadImage(mContext, item.getPath(), (ImageView) holder.getView(R.id.select_photo_item_img));
    }

}

/*
 * Binds image entries into grid cells: it loads each image path, copies the item's isSelected flag
 * into a check box, and registers the check area as a child click target for the host. Horizontal
 * margins are chosen from the layout position modulo 4, so the outer cells in each group of four
 * get a wider outside gap.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.Image;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

public class SelectPhotoAdapter extends BaseQuickAdapter<Image,BaseViewHolder> {
    public SelectPhotoAdapter(@Nullable List<Image> data) {
        super(R.layout.select_photo_item , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Image item) {
        ImageView img = helper.getView(R.id.select_photo_img);
        CacheManager.loadImage(mContext, item.path, img);
        helper.addOnClickListener(R.id.select_photo_check_rl);
        // The checked state comes only from the item, so recycled cells show the current item's
        // flag.
        helper.setChecked(R.id.select_photo_check_box, item.isSelected);
        RelativeLayout rl= helper.getView(R.id.select_photo_item_rl);
        // This cast holds only when the view is a direct child of a RecyclerView using
        // GridLayoutManager.
        GridLayoutManager.LayoutParams params= (GridLayoutManager.LayoutParams) rl.getLayoutParams();
        // Remainder 0 gets dp03 left and dp02 right, remainder 3 gets the mirror, and remainders 1
        // and 2 get dp02 on both sides; for example, position 5 has remainder 1.
        if (helper.getLayoutPosition()%4==0){
            params.leftMargin =(int) mContext.getResources().getDimension(R.dimen.dp03);
            params.rightMargin= (int) mContext.getResources().getDimension(R.dimen.dp02);
        }else if (helper.getLayoutPosition()%4==1){
            params.leftMargin =(int) mContext.getResources().getDimension(R.dimen.dp02);
            params.rightMargin= (int) mContext.getResources().getDimension(R.dimen.dp02);
        }else if (helper.getLayoutPosition()%4==2){
            params.leftMargin =(int) mContext.getResources().getDimension(R.dimen.dp02);
            params.rightMargin= (int) mContext.getResources().getDimension(R.dimen.dp02);
        }else {
            params.leftMargin =(int) mContext.getResources().getDimension(R.dimen.dp02);
            params.rightMargin= (int) mContext.getResources().getDimension(R.dimen.dp03);
        }
    }
}

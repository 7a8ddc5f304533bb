/*
 * Shows a strip of images loaded from path or URL strings and marks one row as selected. selectPos
 * starts at 0, and the overlay view is visible only on the row whose layout position equals it.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CacheManager;

import java.util.List;

public class ShowBigPicListAdapter extends BaseQuickAdapter<String , BaseViewHolder> {

    private int selectPos=0;

    public ShowBigPicListAdapter(@Nullable List<String> data) {
        super(R.layout.show_big_pic_recycler_item , data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CacheManager.loadImage(mContext, item, (ImageView) helper.getView(R.id.show_big_recycler_img));
        helper.setGone(R.id.show_big_recler_img_fore,selectPos==helper.getLayoutPosition());
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Only the field changes; rows that are already bound keep their overlay until the adapter
     * rebinds them.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}

/*
 * Lists selectable area entries through SingleAdapter, showing each name with its spaces removed
 * and a check mark when the entry is selected. The mark follows each bean's isSelect value at bind
 * time, and both branches set it, so recycled rows stay correct.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.SelecPartModel;

import java.util.List;

public class SelectPartAdapter extends SingleAdapter<SelecPartModel.ProBean> {
    public SelectPartAdapter(Context context, List<SelecPartModel.ProBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void bindData(ViewHolder holder, SelecPartModel.ProBean item, int position) {
        TextView areaName = (TextView) holder.getView(R.id.areaName);
        ImageView selected = (ImageView) holder.getView(R.id.selected);
        // Removes every space, so "a b c" shows as "abc"; a null name would throw here.
        areaName.setText(item.getName().toString().replace(" ",""));
        if (item.isSelect()){
            selected.setVisibility(View.VISIBLE);
        }else{
            selected.setVisibility(View.GONE);
        }
    }
}

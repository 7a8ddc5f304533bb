/*
 * Binds one row of redeemed-prize history with the award's cover image, product name and price.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CashHistoryModel;

import java.util.List;

@SuppressWarnings("all")
public class CashHistoryAdapter extends SingleAdapter<CashHistoryModel.DataBeanX.DataBean> {

    public CashHistoryAdapter(Context mContext, List<CashHistoryModel.DataBeanX.DataBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
    }

    @Override
    protected void bindData(ViewHolder holder, CashHistoryModel.DataBeanX.DataBean item, int position) {

        ImageView img=(ImageView) holder.getView(R.id.prizeImg);
        TextView name=(TextView) holder.getView(R.id.prizeTitle);
        TextView prizeCost=(TextView) holder.getView(R.id.prizeCost);

        setImageBitmap(img,item.getAwardInfo().getCoverPic());
        name.setText(item.getAwardInfo().getProdName());

        // Math.round returns a long, so the difference is nonzero only for a fractional price:
        // 12.5 prints "12.5", while 12.0 is cast to int and prints "12" rather than "12.0".
        if (Math.round(item.getAwardInfo().getPrice())-item.getAwardInfo().getPrice()!=0){
            prizeCost.setText(item.getAwardInfo().getPrice()+"");
        }else {
            prizeCost.setText((int)item.getAwardInfo().getPrice()+"");
        }

    }
}

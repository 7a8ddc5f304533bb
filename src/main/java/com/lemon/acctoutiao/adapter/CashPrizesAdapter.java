/*
 * Binds one prize row with image, truncated coin price, name and a redeem button whose look and
 * action depend on whether the price exceeds the coin balance held in coinNum. Affordable rows
 * open the shipping address screen with the prize details through startActivityForResult, so the
 * result returns to the hosting Activity. setData replaces the balance and redraws the rows.
 */
package com.lemon.acctoutiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.ShippingAddressEditActivity;
import com.lemon.acctoutiao.beans.CashPrizesModel;

import java.util.List;

@SuppressWarnings("all")
public class CashPrizesAdapter extends SingleAdapter<CashPrizesModel.DataBeanX.DataBean> {

    private Activity context;
    /**
     * The user's coin balance; a price equal to it still counts as affordable.
     */
    private double coinNum;

    public CashPrizesAdapter(Context mContext, List<CashPrizesModel.DataBeanX.DataBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);

    }
    /**
     * Sets the Activity used for colors, drawables and starting the address screen, so the Context
     * passed must be an Activity.
     */
    public CashPrizesAdapter(Context mContext, List<CashPrizesModel.DataBeanX.DataBean> dataList, int layoutResId,double coinNum) {
        super(mContext, dataList, layoutResId);
        this.context=(Activity)mContext;
        this.coinNum = coinNum;
    }

    @Override
    protected void bindData(ViewHolder holder, final CashPrizesModel.DataBeanX.DataBean item, int position) {

        ImageView prizeImg=(ImageView) holder.getView(R.id.prizeImg);
        TextView prizeTitle=(TextView) holder.getView(R.id.prizeTitle);
        TextView prizeCost=(TextView) holder.getView(R.id.prizeCost);
        TextView cash=(TextView) holder.getView(R.id.cash);

        setImageBitmap(prizeImg,item.getSmallPic());
        // On a view's first bind, the layout's original price text and button text colors are
        // saved as tags keyed by the view ids, so later binds can restore them after the view
        // showed other values.
        if (prizeCost.getTag(R.id.prizeCost)==null){
            prizeCost.setTag(R.id.prizeCost,prizeCost.getText());
        }
        if (cash.getTag(R.id.cash)==null){
            cash.setTag(R.id.cash,cash.getTextColors());
        }
        // The price is truncated, not rounded, so 12.9 shows "12金币". A zero price shows the
        // layout's original text.
        if (item.getPrice()!=0){
            int i = new Double(item.getPrice()).intValue();
            prizeCost.setText(i+"金币");
        }else {
            prizeCost.setText((CharSequence) prizeCost.getTag(R.id.prizeCost));
        }
        prizeTitle.setText(item.getProdName());


        // With coinNum 100, a price of 120 grays the button while a price of 100 stays enabled;
        // the empty listener replaces any launch listener left from an earlier bind of this view.
        if (item.getPrice()>coinNum){
            cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_gray));
            cash.setTextColor(ContextCompat.getColor(context,R.color.colorSignBtnGray));
            cash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }else {
            cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_orange));
            cash.setTextColor((ColorStateList) cash.getTag(R.id.cash));
            cash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   Intent it=new Intent(context,ShippingAddressEditActivity.class);
                   it.putExtra("imgUrl",item.getSmallPic());
                    it.putExtra("price",item.getPrice());
                    it.putExtra("name",item.getProdName());
                    it.putExtra("type",item.getExpressNeeded());
                    it.putExtra("proId",item.getProdId());
                    // Request code 101 marks this launch in the hosting Activity's
                    // onActivityResult.
                    context.startActivityForResult(it,101);

                }
            });

        }


    }

    /**
     * Redrawing all rows checks each button again against the new balance.
     */
    public void setData(double data){
        coinNum=data;


        notifyDataSetChanged();
    }

}

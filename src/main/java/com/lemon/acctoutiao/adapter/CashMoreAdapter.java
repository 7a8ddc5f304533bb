/*
 * Binds one row of a category's prize list with image, coin price, original value, validity text
 * and, for stock-limited prizes only, the remaining stock. The redeem button's label and
 * background and the text colors come from three model flags: whether the user has enough coins,
 * whether the prize is expired, and whether stock is limited and above zero. Every combination of
 * the flags sets the button and the colors of each visible text view, so a row view bound earlier
 * to another item keeps none of its old look. The constructor casts its Context to Activity, so
 * the adapter must be created with an Activity.
 */
package com.lemon.acctoutiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CashMoreModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("all")
public class CashMoreAdapter extends SingleAdapter<CashMoreModel.DataBean> {

    /**
     * Used as the Context for ContextCompat color and drawable lookups.
     */
    private Activity context;

    public CashMoreAdapter(Context mContext, List<CashMoreModel.DataBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
        this.context=(Activity)mContext;
    }

    @Override
    protected void bindData(ViewHolder holder, final CashMoreModel.DataBean item, int position) {

        ImageView prizeImg=(ImageView) holder.getView(R.id.prizeImg);
        TextView prizeTitle=(TextView) holder.getView(R.id.prizeTitle);
        TextView prizeCost=(TextView) holder.getView(R.id.prizeCost);
        TextView cash=(TextView) holder.getView(R.id.cash);
        TextView originalPrice=(TextView) holder.getView(R.id.originalPrice);
        TextView effectiveText=(TextView) holder.getView(R.id.effectiveText);
        TextView inventory=(TextView) holder.getView(R.id.inventory);


        // Only limited-stock prizes show the stock text, but its content is still set below in all
        // cases.
        if (item.isLimitInventory()){
            inventory.setVisibility(View.VISIBLE);

        }else {
            inventory.setVisibility(View.GONE);
        }

        setImageBitmap(prizeImg,item.getCoverPic());
        // Math.round gives a long, so the difference is nonzero only for a fractional price: 50.0
        // shows "50金币", 49.5 shows "49.5金币".
        if (Math.round(item.getPrice())-item.getPrice()!=0){
            prizeCost.setText(item.getPrice()+"金币");
        }else {
            prizeCost.setText((int)item.getPrice()+"金币");
        }

        prizeTitle.setText(item.getProdName());


        // Locale.US fixes '.' as the decimal separator, so Double.parseDouble can read the
        // formatted text even on devices whose locale writes a comma.
        DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));


        // The original price is rounded to two decimals, then shown without decimals if whole:
        // 99.999 formats as "100.00" and shows "价值￥100", while 12.5 formats as "12.50" and shows
        // "价值￥12.5".
        if (Double.parseDouble(df.format(item.getOriginalPrice()))%1==0){
            originalPrice.setText(" 价值￥"+(int)Double.parseDouble(df.format(item.getOriginalPrice())));
        }else {
            originalPrice.setText(" 价值￥"+Double.parseDouble(df.format(item.getOriginalPrice())));
        }


        effectiveText.setText(item.getEffectiveText());
        inventory.setText("库存:"+item.getInventory());

        // Without enough coins the button first gets the shortage text on light gray; expiry or
        // being sold out then swaps in the redeem label on dark gray, e.g. a short, expired,
        // sold-out prize ends with the redeem label, a dark gray button and the stock text in
        // colorText.
        if (!item.isGoldCoinEnough()){
            prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorText)));
            prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorOrange)));
            originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));

            cash.setText("金币不足");
            cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_d0_gray));

            // Expired rows dim the title, price and original value, and the validity text turns
            // colorText.
            if (!item.isIsExpire()){ //价格不足&&未过期
                effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
            }else {  //价格不足&&过期
                effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorText)));

                prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                cash.setText("兑换");
                cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));

            }

            // The sold-out check runs after the expiry check and can override its colors and
            // button; an in-stock limited prize only recolors the stock text.
            if (item.isLimitInventory()){ //限库存&&价格不足
                if (item.getInventory()>0){ //价格不足&&限库存&&有货
                    inventory.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                }else { //价格不足&&限库存&&缺货

                    inventory.setTextColor((ContextCompat.getColor(context,R.color.colorText)));

                    prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                    prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                    originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                    cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));
                    cash.setText("兑换");


                }
            }

        }else { //金币足

            // In this branch the label is always the redeem text; only colors and background vary
            // below.
            cash.setText("兑换");
            // With enough coins the orange button appears only when the prize is not expired and
            // either has no stock limit or has stock above zero; every other case gets the dark
            // gray button and a dimmed title, price and original value.
            if (item.isLimitInventory()) { //限库存&&金币充足

                if (item.getInventory()>0){ //金币充足&&限库存&&有货
                    if (!item.isIsExpire()) { //金币充足&&限库存&&有货&&未过期
                        prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorText)));
                        prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorOrange)));
                        originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                        effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                        inventory.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                        cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_orange));
                    } else { //金币充足&&限库存&&有货&&过期
                        prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                        prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                        originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                        cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));

                        if (item.isIsExpire()){
                            effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorText)));
                            cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));
                        } else {
                            effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                        }
                        inventory.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));

                    }
                }else { //金币充足&&限库存&&缺货
                    // A sold-out prize is dimmed whether or not it is expired; expiry only picks
                    // the validity text color.
                    if (!item.isIsExpire()) { //金币充足&&限库存&&缺货&&未过期
                        prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                        prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                        originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                        effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                        cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));

                    } else { //金币充足&&限库存&&缺货&&过期
                        prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                        prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                        originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                        cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));
                        effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorText)));

                    }

                    if (item.getInventory()<=0){
                        inventory.setTextColor((ContextCompat.getColor(context,R.color.colorText)));
                        cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));

                    }else {
                        inventory.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                    }

                }
            }else {//金币充足&&无库存限制
                // Without a stock limit the stock view is hidden, so expiry alone decides the
                // styling.
                if (!item.isIsExpire()) { //金币充足&&无库存限制&&未过期
                    prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorText)));
                    prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorOrange)));
                    originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                    effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                    inventory.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                    cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_orange));

                } else { //金币充足&&无库存限制&&过期
                    prizeTitle.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                    prizeCost.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                    originalPrice.setTextColor((ContextCompat.getColor(context,R.color.colorSignBtnGray)));
                    cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));
                    if (item.isIsExpire()){
                        effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorText)));
                        cash.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_bg_310_dark_gray));
                    } else {
                        effectiveText.setTextColor((ContextCompat.getColor(context,R.color.colorPrimary)));
                    }
                }
            }

        }

    }

}

package com.lemon.acctoutiao.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.AddedTax;

import java.util.ArrayList;

/**
 * 车船税 / 船舶吨税 (TaxCarAndShipActivity). A vehicle or vessel row gives the unit (shuilv), the
 * yearly amount range (shuie) and a remark (kcs). A tonnage-tax row (one with child entries) gives
 * for each term (year) the ordinary rate (pushuilv) and the preferential rate (youshuilv), in yuan
 * per net ton, and its remark (beizhu). Rows use the rate-table row of AddedTaxAdapter.
 */
public class TaxCarAndShipAdapter extends RecyclerView.Adapter<AddedTaxAdapter.ViewHolder> {

    private ArrayList<AddedTax> mData;

    public void setData(ArrayList<AddedTax> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public AddedTaxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tax_rate, parent, false);
        return new AddedTaxAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddedTaxAdapter.ViewHolder holder, int position) {
        AddedTax addedTax = mData.get(position);
        holder.tvName.setText(addedTax.shuimu);
        if (addedTax.child != null && addedTax.child.size() > 0) {
            StringBuilder rates = new StringBuilder();
            for (AddedTax.Child child : addedTax.child) {
                if (rates.length() > 0) {
                    rates.append('\n');
                }
                rates.append(child.year).append("：普通税率").append(child.pushuilv)
                        .append("元/净吨，优惠税率").append(child.youshuilv).append("元/净吨");
            }
            holder.setLine(holder.tvLine1, rates);
            holder.setLine(holder.tvLine2, null);
            holder.setLine(holder.tvLine3, TextUtils.isEmpty(addedTax.beizhu) ? null : "备注：" + addedTax.beizhu);
        } else {
            holder.setLine(holder.tvLine1, TextUtils.isEmpty(addedTax.shuie) ? null : "年基准税额：" + addedTax.shuie);
            holder.setLine(holder.tvLine2, TextUtils.isEmpty(addedTax.shuilv) ? null : "计税单位：" + addedTax.shuilv);
            holder.setLine(holder.tvLine3, TextUtils.isEmpty(addedTax.kcs) ? null : "备注：" + addedTax.kcs);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}

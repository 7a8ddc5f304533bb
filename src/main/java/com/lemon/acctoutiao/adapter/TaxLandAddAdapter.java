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
 * 土地增值税 (TaxLandAddActivity): the brackets of the land value-added tax, each with its rate and
 * quick deduction coefficient (kcs). Rows use the rate-table row of AddedTaxAdapter.
 */
public class TaxLandAddAdapter extends RecyclerView.Adapter<AddedTaxAdapter.ViewHolder> {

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
        // Brackets are listed in order, so position 0 is the first bracket.
        holder.tvName.setText("第" + (position + 1) + "级：" + addedTax.shuimu);
        holder.setLine(holder.tvLine1, TextUtils.isEmpty(addedTax.shuilv) ? null : "税率：" + addedTax.shuilv);
        holder.setLine(holder.tvLine2, TextUtils.isEmpty(addedTax.kcs) ? null : "速算扣除系数：" + addedTax.kcs);
        holder.setLine(holder.tvLine3, TextUtils.isEmpty(addedTax.beizhu) ? null : "备注：" + addedTax.beizhu);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}

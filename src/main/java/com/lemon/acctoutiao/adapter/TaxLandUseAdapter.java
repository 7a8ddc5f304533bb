/*
 * Fills AddedTaxAdapter's rate-table row with one place kind per row. setData swaps in a new list
 * by reference and redraws every row. Each value is turned into null when empty, so the shared row
 * treats a missing value the same way in every position.
 */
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
 * 城镇土地使用税 (TaxLandUseActivity): one row per kind of place, with the tax per unit (shuilv
 * names the unit, shuie the amount range). Rows use the rate-table row of AddedTaxAdapter.
 */
public class TaxLandUseAdapter extends RecyclerView.Adapter<AddedTaxAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount then reports no rows.
     */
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
        // The unit and amount join with a colon, e.g. shuilv "每平方米" and shuie "1.5-30元" give
        // "每平方米：1.5-30元". An empty shuilv leaves shuie alone.
        String amount = TextUtils.isEmpty(addedTax.shuilv) ? addedTax.shuie : addedTax.shuilv + "：" + addedTax.shuie;
        holder.setLine(holder.tvLine1, TextUtils.isEmpty(amount) ? null : amount);
        holder.setLine(holder.tvLine2, TextUtils.isEmpty(addedTax.beizhu) ? null : "备注：" + addedTax.beizhu);
        // The third line is always given null, so no row fills it, recycled or not.
        holder.setLine(holder.tvLine3, null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }
}

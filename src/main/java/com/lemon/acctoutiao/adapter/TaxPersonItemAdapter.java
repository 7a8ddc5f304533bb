/*
 * Lists an AddedTax's child entries. Each row shows a grade, an amount, a rate and a coefficient,
 * all as text. setData swaps in the data, stores taxId and refreshes the list. The count stays
 * zero until data has been set. onCreateViewHolder builds only ViewHolder rows; ViewHeaderHolder
 * holds a single paid-amount view.
 */
package com.lemon.acctoutiao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.AddedTax;

/**
 *
 * 个税summary列表适配器
 */

public class TaxPersonItemAdapter extends RecyclerView.Adapter<TaxPersonItemAdapter.ViewHolder> {
    private AddedTax mData;
    private String TAG = "TaxPersonItemAdapter";

    private int taxId;

    public void setData(AddedTax data, int taxId) {
        mData = data;
        this.taxId = taxId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tax_pearson_content, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHeaderHolder extends RecyclerView.ViewHolder {
        TextView tvPaid;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            tvPaid = itemView.findViewById(R.id.tv_paid);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGrade, tvPaid, tvRate, tvCoefficient;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGrade = itemView.findViewById(R.id.tv_grade);
            tvPaid = itemView.findViewById(R.id.tv_paid);
            tvRate = itemView.findViewById(R.id.tv_tax_rate);
            tvCoefficient = itemView.findViewById(R.id.tv_coefficient);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first child.size() positions show hanyns, the tax-inclusive amount. Positions past
        // that map back to a child offset by child.size() and show buhanyns instead. For example,
        // with 3 children, position 4 would read child 1.
        if (position < mData.child.size()) {
            AddedTax.Child child = mData.child.get(position);
            holder.tvGrade.setText(child.jiesuh);
            holder.tvPaid.setText(child.hanyns);
            holder.tvRate.setText(child.shuilv);
            holder.tvCoefficient.setText(child.kcs);
        } else {
            AddedTax.Child child = mData.child.get(position - mData.child.size());
            holder.tvGrade.setText(child.jiesuh);
            holder.tvPaid.setText("" + child.buhanyns);//不含增值税
            holder.tvRate.setText(child.shuilv);
            holder.tvCoefficient.setText(child.kcs);
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty list. Once data is set, child must be non-null because its size
        // is read.
        return mData == null ? 0 : mData.child.size();
    }
}

/*
 * A RecyclerView adapter whose list arrives through setData after construction. Each row shows one
 * category's dalei in item_entry_info. Each bind installs a click listener capturing that row's
 * TaxPre, and a tap starts TaxPreChildActivity. Until setData is called, the list is null and the
 * view shows no rows.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.TaxPreChildActivity;
import com.lemon.acctoutiao.beans.TaxPre;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;

import java.util.List;

/**
 * 税收优惠: the top-level categories (dalei). Tapping a row opens TaxPreChildActivity with that
 * category under Constants.taxPre.
 */
public class TaxPreAdapter extends RecyclerView.Adapter<TaxPreAdapter.ViewHolder> {

    /**
     * Tag under which failed launches are logged.
     */
    private String TAG = "TaxPreAdapter";
    private List<TaxPre> mData;
    private Context context;

    /**
     * Only the context is taken here; rows appear once setData supplies a list.
     */
    public TaxPreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row. A null list gives no rows.
     */
    public void setData(List<TaxPre> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same single-text row layout as SubCategoryAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can capture this row's category.
        final TaxPre taxPre = mData.get(position);
        holder.tvEntryCategory.setText(taxPre.dalei);
        // Replaced on every bind, so a recycled row opens the category now shown in it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure to build or start the intent is logged under TAG and swallowed,
                // leaving the tap without effect.
                try {
                    Intent intent = new Intent(context, TaxPreChildActivity.class);
                    intent.putExtra(Constants.taxPre, taxPre);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(TAG, "", e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEntryCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEntryCategory = (TextView) itemView.findViewById(R.id.tv_entry_category);
        }
    }
}

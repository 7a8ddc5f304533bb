/*
 * A RecyclerView adapter over a list fixed at construction. It shows one item_entry_info text per
 * row, the item's zilei. Each bind installs a fresh click listener that captures that row's item.
 * There is no setter, so a change to the list shows only after a notify call on this adapter.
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
import com.lemon.acctoutiao.activity.SubActivity;
import com.lemon.acctoutiao.beans.TaxBookData;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;

import java.util.ArrayList;

/**
 * 二级分录大全: the sub-categories (zilei) of one category of entries. Tapping a row opens
 * SubActivity with that item under Constants.EXTRE_SUB.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    /**
     * Tag under which failed launches are logged.
     */
    private String TAG = "SubCategoryAdapter";
    private ArrayList<TaxBookData.Item> mData;
    private Context context;

    public SubCategoryAdapter(Context context, ArrayList<TaxBookData.Item> data) {
        this.context = context;
        // Kept by reference; a null list gives no rows through getItemCount.
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context is used only to start the
        // activity.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TaxBookData.Item item = mData.get(position);
        holder.tvEntryCategory.setText(item.zilei);
        // The listener is rebuilt on every bind so a recycled row opens its current item, not an
        // earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure to build or start the intent is logged under TAG and swallowed, so the
                // tap simply does nothing.
                try {
                    Intent intent = new Intent(context, SubActivity.class);
                    intent.putExtra(Constants.EXTRE_SUB, item);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(TAG, "", e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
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

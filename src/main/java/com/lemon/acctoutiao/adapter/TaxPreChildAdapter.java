/*
 * Shows TaxPre children as a list of their xiaolei names. The list comes from the constructor or
 * is replaced through setData. Tapping a row opens TaxPreDetailActivity with the tapped child
 * passed as an extra under Constants.taxPreChild.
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
import com.lemon.acctoutiao.activity.TaxPreDetailActivity;
import com.lemon.acctoutiao.beans.TaxPre;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 税务预缴适配器
 *
 */

public class TaxPreChildAdapter extends RecyclerView.Adapter<TaxPreChildAdapter.ViewHolder> {
    private List<TaxPre.Child> mData;
    private Context context;
    private String TAG = "TaxPreChildAdapter";

    /**
     * The list is kept by reference. Later changes to it appear only after a notify call or
     * setData.
     */
    public TaxPreChildAdapter(Context context, ArrayList<TaxPre.Child> child) {
        this.context = context;
        mData = child;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEntryCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEntryCategory = itemView.findViewById(R.id.tv_entry_category);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_info, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setData(List<TaxPre.Child> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures this child. Since each bind sets a new listener, a recycled row
        // opens the item it currently shows.
        TaxPre.Child taxPreChild = mData.get(position);
        holder.tvEntryCategory.setText(taxPreChild.xiaolei);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If starting the activity fails, the error is logged and the tap has no other
                // effect.
                try {
                    Intent intent = new Intent(context, TaxPreDetailActivity.class);
                    intent.putExtra(Constants.taxPreChild, taxPreChild);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(TAG, "", e);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }
}

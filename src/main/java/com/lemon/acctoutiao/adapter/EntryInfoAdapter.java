/*
 * Lists the child categories of a TaxBookData as text rows, and tapping a row opens
 * SubCategoryActivity with that category as an extra under Constants.CATEGORY. Data arrives only
 * through setData, which replaces the whole set and redraws it; until then the list has no rows.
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
import com.lemon.acctoutiao.activity.SubCategoryActivity;
import com.lemon.acctoutiao.beans.TaxBookData;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;

public class EntryInfoAdapter extends RecyclerView.Adapter<EntryInfoAdapter.ViewHolder> {

    private String TAG = "EntryInfoAdapter";

    /**
     * Null until setData is called. getItemCount reports zero rows while it is null, so
     * onBindViewHolder only runs once data exists.
     */
    private TaxBookData mData;

    private Context context;

    public EntryInfoAdapter(Context context) {
        this.context = context;
    }

    public void setData(TaxBookData data) {
        mData = data;
        // The whole object is replaced, so every row is redrawn rather than individual changes
        // being signalled.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_info, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.children.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener captures this row's category.
        final TaxBookData.Category category = mData.children.get(position);
        holder.tvEntryCategory.setText(category.leibie);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the intent or starting the activity is logged under
                // TAG and swallowed, so the tap then has no visible effect.
                try {
                    Intent intent = new Intent(context, SubCategoryActivity.class);
                    intent.putExtra(Constants.CATEGORY, category);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(TAG, "", e);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEntryCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEntryCategory = (TextView) itemView.findViewById(R.id.tv_entry_category);
        }
    }
}

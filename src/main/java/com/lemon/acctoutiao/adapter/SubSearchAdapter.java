/*
 * Shows keyword search results as one list with two sections: category items first, then entry
 * items. setData stores both lists and the keyword, then refreshes the list. setNoData hides every
 * row but keeps the stored lists. getItemCount adds up the sections that are not empty, and
 * onBindViewHolder maps each position to its section. A section header shows only on the first row
 * of each section, and tapping any row opens SubActivity with that row's item as an extra.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.SubActivity;
import com.lemon.acctoutiao.beans.TaxBookData;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;

import java.util.ArrayList;

/**
 * 搜索结果适配器
 *
 *
 */

public class SubSearchAdapter extends RecyclerView.Adapter<SubSearchAdapter.ViewHolder> {
    private ArrayList<TaxBookData.Item> subCateList;
    private ArrayList<TaxBookData.Item> subList;
    private String keyWord;
    /**
     * While true, getItemCount reports zero whatever lists are stored. The constructor sets it to
     * true, so the list stays empty until setData is called.
     */
    private boolean isNoData = false;
    private Context context;
    private static final String TAG = "SubSearchAdapter";

    public SubSearchAdapter(Context context) {
        this.context = context;
        isNoData = true;
    }

    /**
     * Both lists are kept by reference and must be non-null for rows to appear, because
     * getItemCount returns 0 if either is null.
     */
    public void setData(ArrayList<TaxBookData.Item> subCateList, ArrayList<TaxBookData.Item> subList, String keyWord) {
        this.subCateList = subCateList;
        this.subList = subList;
        this.keyWord = keyWord;
        isNoData = false;
        this.notifyDataSetChanged();
    }

    /**
     * The lists and keyword are kept, so a later setData call brings rows back with fresh data.
     */
    public void setNoData() {
        isNoData = true;
        this.notifyDataSetChanged();
    }

    /**
     * llItem takes the tap, and llContain holds the keyword line that only entry rows show.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubcateTtitle, tvSubTitle, tvContain;
        LinearLayout llContain, llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvSubcateTtitle = itemView.findViewById(R.id.tv_subcate_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvContain = itemView.findViewById(R.id.tv_contain);
            llContain = itemView.findViewById(R.id.ll_contain);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaxBookData.Item item = null;
        // Both views default to GONE and their visibility is applied on every bind. A recycled row
        // therefore never keeps a header or keyword line from its previous position.
        int tvSubcateTtitle = View.GONE;
        int llContain = View.GONE;
        // With both sections present, positions below subCateList.size() are categories and later
        // positions are entries offset by that size. For example, with 3 categories and 2 entries
        // the count is 5: position 3 reads subList.get(0) under the "分录" header, and position 4
        // reads subList.get(1).
        if (subCateList.size() > 0 && subList.size() > 0) {
            Logger.i(TAG, "position:" + position + "  subCateList.size()  " + subCateList.size() + " subList.size() " + subList.size());
            if (position == 0) {
                item = subCateList.get(position);
                holder.tvSubcateTtitle.setText("科目");
                // Category titles get the keyword highlighted by CommonUtils.getTextHighLight.
                // Entry titles stay plain and show the keyword separately in tvContain.
                holder.tvSubTitle.setText(CommonUtils.getTextHighLight(item.zilei, keyWord));
                tvSubcateTtitle = View.VISIBLE;
                llContain = View.GONE;
            } else if (position > 0 && position < subCateList.size()) {
                item = subCateList.get(position);
                holder.tvSubTitle.setText(CommonUtils.getTextHighLight(item.zilei, keyWord));
                tvSubcateTtitle = View.GONE;
                llContain = View.GONE;
            } else if (position == subCateList.size()) {
                item = subList.get(position - subCateList.size());
                holder.tvSubcateTtitle.setText("分录");
                holder.tvSubTitle.setText(item.zilei);
                holder.tvContain.setText(keyWord);
                tvSubcateTtitle = View.VISIBLE;
                llContain = View.VISIBLE;
            } else {
                item = subList.get(position - subCateList.size());
                holder.tvSubTitle.setText(item.zilei);
                holder.tvContain.setText(keyWord);
                tvSubcateTtitle = View.GONE;
                llContain = View.VISIBLE;
            }
        } else if (subCateList.size() == 0 && subList.size() > 0) {
            item = subList.get(position);
            if (position == 0) {
                holder.tvSubcateTtitle.setText("分录");
                holder.tvSubTitle.setText(item.zilei);
                holder.tvContain.setText(keyWord);
                tvSubcateTtitle = View.VISIBLE;
                llContain = View.VISIBLE;
            } else {
                holder.tvSubTitle.setText(item.zilei);
                holder.tvContain.setText(keyWord);
                tvSubcateTtitle = View.GONE;
                llContain = View.VISIBLE;
            }
        } else if (subCateList.size() > 0 && subList.size() == 0) {
            item = subCateList.get(position);
            if (position == 0) {
                holder.tvSubcateTtitle.setText("科目");
                holder.tvSubTitle.setText(CommonUtils.getTextHighLight(item.zilei, keyWord));
                tvSubcateTtitle = View.VISIBLE;
                llContain = View.GONE;
            } else {
                holder.tvSubTitle.setText(CommonUtils.getTextHighLight(item.zilei, keyWord));
                tvSubcateTtitle = View.GONE;
                llContain = View.GONE;
            }
        }
        holder.tvSubcateTtitle.setVisibility(tvSubcateTtitle);
        holder.llContain.setVisibility(llContain);
        // The listener captures the item bound at this moment. Because each bind installs a new
        // listener, a tap always opens the row's current item.
        TaxBookData.Item finalItem = item;
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubActivity.class);
                intent.putExtra(Constants.EXTRE_SUB, finalItem);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The count matches the section rules used in onBindViewHolder: both sizes added up, or
        // just the one section that is not empty.
        if (isNoData || subCateList == null || subList == null) {
            count = 0;
        } else {
            if (subCateList.size() > 0 && subList.size() > 0) {
                count = subCateList.size() + subList.size();
            } else if (subCateList.size() == 0 && subList.size() > 0) {
                count = subList.size();
            } else if (subCateList.size() > 0 && subList.size() == 0) {
                count = subCateList.size();
            }
        }
        return count;
    }
}

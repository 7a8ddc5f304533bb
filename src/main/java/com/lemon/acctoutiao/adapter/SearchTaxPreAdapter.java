/*
 * Shows tax search results as one list with two sections: parent categories first, then child
 * entries. setData replaces both lists and the keyword and refreshes everything. getItemViewType
 * splits positions at the parent count, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder maps each position back into the right list. Parent titles get the keyword
 * highlighted, and each child row shows the keyword beside it. Tapping a parent opens
 * TaxPreChildActivity and tapping a child opens TaxPreDetailActivity, each with the tapped object
 * as an intent extra.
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
import com.lemon.acctoutiao.activity.TaxPreDetailActivity;
import com.lemon.acctoutiao.beans.TaxPre;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;

import java.util.List;

public class SearchTaxPreAdapter extends RecyclerView.Adapter {

    public static final int TYPE_TAXPRE = 0;
    public static final int TYPE_TAXPRECHILD = 1;
    /**
     * Either list may be null; getItemCount and getItemViewType treat a null list as empty.
     */
    private List<TaxPre> mTaxPreList;
    private  List<TaxPre.Child> mTaxPreChildList;
    private String keyWord;
    private Context mContext;

    public SearchTaxPreAdapter(Context context){
        this.mContext = context;
    }


    /**
     * Both lists are kept by reference, so later changes to them appear at the next refresh.
     */
    public void setData(List<TaxPre> taxPreList,List<TaxPre.Child> taxPreChildList,String keyWord){
        this.keyWord = keyWord;
        this.mTaxPreList = taxPreList;
        this.mTaxPreChildList = taxPreChildList;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_TAXPRE gets the child layout.
        if(viewType==TYPE_TAXPRE){
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tax_pre, parent, false);
            holder = new TexPreViewHolder(item);
        }else{
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tax_pre_child, parent, false);
            holder = new TexPreChildViewHolder(item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==TYPE_TAXPRE){
            // Parents occupy positions 0 to size-1, so the position indexes mTaxPreList directly.
            final TaxPre taxPre = mTaxPreList.get(position);
            TexPreViewHolder texPreViewHolder = (TexPreViewHolder) holder;
            texPreViewHolder.tvPre.setText(CommonUtils.getTextHighLight(taxPre.dalei,keyWord));
            // The divider is hidden on the last parent row; for example, with 3 parents, position
            // 2 has no line.
            texPreViewHolder.vLine.setVisibility(position==(mTaxPreList.size()-1)?View.GONE:View.VISIBLE);
            // The listener is set again on every bind, and it captures the final local, so a
            // recycled row opens the item bound to it now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TaxPreChildActivity.class);
                    intent.putExtra(Constants.taxPre,taxPre);

                    mContext.startActivity(intent);
                }
            });
        }else{
            // Child index is the position minus the parent count, 0 for a null parent list. For
            // example, with 3 parents, position 4 is child 1.
            int parentCount = mTaxPreList==null?0:mTaxPreList.size();
            final TaxPre.Child taxChild = mTaxPreChildList.get(position-parentCount);
            TexPreChildViewHolder texPreChildViewHolder = (TexPreChildViewHolder) holder;
            // The spacer shows only on the first child row when parents come before it. With 3
            // parents, position 3 shows it; with no parents, position 0 does not.
            texPreChildViewHolder.vEmpt.setVisibility(position==parentCount&&position!=0?View.VISIBLE:View.GONE);
            texPreChildViewHolder.tvPreChild.setText(taxChild.xiaolei);
            // Every child row shows the search keyword itself rather than text from the child.
            texPreChildViewHolder.tvPreContain.setText(keyWord);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TaxPreDetailActivity.class);
                    intent.putExtra(Constants.taxPreChild,taxChild);

                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the sum of both sizes, with a null list counting as zero; for example, 3
        // parents and a null child list give 3.
        return mTaxPreList==null&& mTaxPreChildList==null?0:
                ((mTaxPreList==null&& mTaxPreChildList!=null)?mTaxPreChildList.size():
                        ((mTaxPreList!=null&& mTaxPreChildList==null)?mTaxPreList.size():
                                (mTaxPreChildList.size()+mTaxPreList.size())));
    }

    /**
     * Positions below the parent list size are parents; with a null parent list every row is a
     * child.
     */
    @Override
    public int getItemViewType(int position) {
        return mTaxPreList!=null&&position<mTaxPreList.size()?TYPE_TAXPRE:TYPE_TAXPRECHILD;
    }


    /**
     * Caches the title and divider views of a parent row so binding does not look them up again.
     */
    public static class TexPreViewHolder extends RecyclerView.ViewHolder{
        public TextView tvPre;
        public View vLine;

        public TexPreViewHolder(View itemView) {
            super(itemView);
            tvPre = itemView.findViewById(R.id.tv_pre);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }
    /**
     * Caches the spacer, child title and keyword views of a child row.
     */
    public static class TexPreChildViewHolder extends RecyclerView.ViewHolder{
        public TextView tvPreChild,tvPreContain;
        public View vEmpt;

        public TexPreChildViewHolder(View itemView) {
            super(itemView);
            vEmpt = itemView.findViewById(R.id.v_empty);
            tvPreChild = itemView.findViewById(R.id.tv_pre_child);
            tvPreContain = itemView.findViewById(R.id.tv_pre_contain);
        }
    }


}

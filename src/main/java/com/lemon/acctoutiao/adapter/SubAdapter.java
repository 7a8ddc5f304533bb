/*
 * Shows tax book entries in a RecyclerView as one card per detail: its shumu title and two text
 * blocks built by joining the detail's jie and dai lines. setData swaps the list by reference and
 * refreshes every row. Margins are set at each bind so that only the last row gets extra bottom
 * space.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TaxBookData;
import com.lemon.acctoutiao.tools.DisplayUtil;

import java.util.ArrayList;

public class SubAdapter extends RecyclerView.Adapter<SubAdapter.ViewHolder>{

    /**
     * These fields only hold scratch text for the row being bound; onBindViewHolder resets them
     * each time.
     */
    private String borrowDesc="";
    String loadDesc="";
    private Context mContext;
    private ArrayList<TaxBookData.Detail> mData;

    public SubAdapter(ArrayList<TaxBookData.Detail> data,Context context){
        this.mContext = context;
        this.mData = data;
    }

    public void setData(ArrayList<TaxBookData.Detail> searchAddedTaxList){
        this.mData = searchAddedTaxList;
        notifyDataSetChanged();
    }

    @Override
    public SubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub, parent, false);
        ViewHolder viewHolder = new ViewHolder(item);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SubAdapter.ViewHolder holder, int position) {
        TaxBookData.Detail detail = mData.get(position);
        holder.tvTitle.setText(detail.shumu);
        // The reset runs before building, so a detail with no lines shows empty text instead of
        // the previous row's.
        borrowDesc="";
        loadDesc="";
        // Joins the j values with newlines and no trailing one, so ["a","b","c"] gives "a\nb\nc";
        // a null or empty list leaves the text empty.
        if (detail.jie!=null&&detail.jie.size()>0){
            borrowDesc=detail.jie.get(0).j;
            for (int i=1;i<detail.jie.size();i++){
                borrowDesc=borrowDesc+"\n"+detail.jie.get(i).j;
            }
        }
        // Builds the dai text the same way from the d values.
        if (detail.dai!=null&&detail.dai.size()>0){
            loadDesc=detail.dai.get(0).d;
            for (int i=1;i<detail.dai.size();i++){
                loadDesc=loadDesc+"\n"+detail.dai.get(i).d;
            }
        }
        holder.tvBorrow.setText(borrowDesc);
        holder.tvLoan.setText(loadDesc);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Left, top and right margins are 10dp. The bottom is 15dp on the last row and 0 on the
        // rest, so a recycled last row loses its extra space.
        layoutParams.setMargins(DisplayUtil.dip2px(mContext,10),DisplayUtil.dip2px(mContext,10),
                DisplayUtil.dip2px(mContext,10),position==(mData.size()-1)?DisplayUtil.dip2px(mContext,15):0);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData==null?0:mData.size();
    }


    /**
     * Caches the title and the two line-block text views of one card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvBorrow;
        TextView tvLoan;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvBorrow = itemView.findViewById(R.id.tv_borrow);
            tvLoan = itemView.findViewById(R.id.tv_loan);
        }
    }
}

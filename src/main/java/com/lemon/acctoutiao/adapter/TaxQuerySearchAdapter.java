package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.SearchTaxQuery;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of SearchTaxQueryActivity. Each SearchTaxQuery row belongs to the tax at inPosition of
 * the full list: the first row of a tax (state 0) shows the tax's name; a row with an item
 * (addedTax) shows the item and its rate; a tax with a page of its own (type 1) that matched inside
 * (count 1) shows the keyword it contains. The keyword is highlighted. A tap opens the tax's page,
 * as in TaxQueryAdapter.
 */
public class TaxQuerySearchAdapter extends RecyclerView.Adapter<TaxQuerySearchAdapter.ViewHolder> {

    private Context context;
    private List<TaxQuery> taxQueryList;
    private ArrayList<SearchTaxQuery> mData;
    private String keyWord;

    public TaxQuerySearchAdapter(Context context, List<TaxQuery> taxQueryList) {
        this.context = context;
        this.taxQueryList = taxQueryList;
    }

    /**
     * Shows these results for keyWord; a null list empties the screen.
     */
    public void setData(ArrayList<SearchTaxQuery> data, String keyWord) {
        this.mData = data;
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_query_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchTaxQuery item = mData.get(position);
        TaxQuery taxQuery = taxQueryList.get(item.inPosition);
        holder.tvName.setText(CommonUtils.getTextHighLight(taxQuery.shuizhong, keyWord));
        holder.tvName.setVisibility(item.state == 0 ? View.VISIBLE : View.GONE);
        holder.llContain.setVisibility(item.type == 1 && item.count == 1 ? View.VISIBLE : View.GONE);
        holder.tvContain.setText(keyWord);
        if (item.addedTax != null) {
            holder.llChild.setVisibility(View.VISIBLE);
            holder.tvItem.setText(CommonUtils.getTextHighLight(item.addedTax.shuimu, keyWord));
            holder.tvRate.setText(TextUtils.isEmpty(item.addedTax.shuilv) ? ""
                    : new SpannableStringBuilder("税率：").append(CommonUtils.getTextHighLight(item.addedTax.shuilv, keyWord)));
            holder.tvRate.setVisibility(TextUtils.isEmpty(item.addedTax.shuilv) ? View.GONE : View.VISIBLE);
        } else {
            holder.llChild.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaxQueryAdapter.openTaxQuery(context, taxQueryList, item.inPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvContain, tvItem, tvRate;
        LinearLayout llContain, llChild;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_tax_name);
            llContain = (LinearLayout) itemView.findViewById(R.id.ll_tax_contain);
            tvContain = (TextView) itemView.findViewById(R.id.tv_tax_contain);
            llChild = (LinearLayout) itemView.findViewById(R.id.ll_tax_child);
            tvItem = (TextView) itemView.findViewById(R.id.tv_tax_item);
            tvRate = (TextView) itemView.findViewById(R.id.tv_tax_rate);
        }
    }
}

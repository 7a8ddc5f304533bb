package com.lemon.acctoutiao.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.AddedTax;
import com.lemon.acctoutiao.tools.CommonUtils;

import java.util.ArrayList;

/**
 * 税负参考 (TaxItemActivity): the VAT or corporate income tax rate table, one row per item with
 * its rate and remark. While searching, the keyword is highlighted in the item and the rate.
 */
public class AddedTaxAdapter extends RecyclerView.Adapter<AddedTaxAdapter.ViewHolder> {

    private ArrayList<AddedTax> mData;
    private String keyWord;

    public AddedTaxAdapter(ArrayList<AddedTax> data) {
        this.mData = data;
    }

    /**
     * Shows the whole table again, without highlighting.
     */
    public void setData(ArrayList<AddedTax> data) {
        setData(data, null);
    }

    /**
     * Shows the rows found for keyWord, which is highlighted in them.
     */
    public void setData(ArrayList<AddedTax> data, String keyWord) {
        this.mData = data;
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tax_rate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddedTax addedTax = mData.get(position);
        holder.tvName.setText(CommonUtils.getTextHighLight(addedTax.shuimu, keyWord));
        holder.setLine(holder.tvLine1, TextUtils.isEmpty(addedTax.shuilv) ? null
                : new SpannableStringBuilder("税率：").append(CommonUtils.getTextHighLight(addedTax.shuilv, keyWord)));
        holder.setLine(holder.tvLine2, TextUtils.isEmpty(addedTax.beizhu) ? null : "备注：" + addedTax.beizhu);
        holder.setLine(holder.tvLine3, null);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvLine1, tvLine2, tvLine3;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_tax_name);
            tvLine1 = (TextView) itemView.findViewById(R.id.tv_tax_line1);
            tvLine2 = (TextView) itemView.findViewById(R.id.tv_tax_line2);
            tvLine3 = (TextView) itemView.findViewById(R.id.tv_tax_line3);
        }

        /**
         * A null line is hidden; rows are recycled, so every line is set on every bind.
         */
        void setLine(TextView line, CharSequence text) {
            line.setText(text);
            line.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }
}

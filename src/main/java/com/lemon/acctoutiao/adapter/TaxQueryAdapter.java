package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.TaxCarAndShipActivity;
import com.lemon.acctoutiao.activity.TaxLandAddActivity;
import com.lemon.acctoutiao.activity.TaxLandUseActivity;
import com.lemon.acctoutiao.activity.TaxPersonActivity;
import com.lemon.acctoutiao.activity.TaxQueryItemActivity;
import com.lemon.acctoutiao.beans.TaxQuery;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;

import java.util.List;

/**
 * 税率查询: one row per tax (shuizhong). A tap opens the tax's rate page (see openTaxQuery).
 */
public class TaxQueryAdapter extends RecyclerView.Adapter<TaxQueryAdapter.ViewHolder> {

    private static final String TAG = "TaxQueryAdapter";
    /**
     * Shown on the personal income tax page as its third entry, next to the two brackets tables.
     */
    private static final String TAX_OTHER = "其他所得项目";
    private List<TaxQuery> mData;
    private Context context;

    public TaxQueryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row. A null list gives no rows.
     */
    public void setData(List<TaxQuery> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvEntryCategory.setText(mData.get(position).shuizhong);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTaxQuery(context, mData, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Opens the rate page of list[position], passed under Constants.taxQueryItem: the personal
     * income tax (with the "其他所得项目" entry under Constants.taxOtherItem), the land value-added
     * tax, the urban land use tax, and the vehicle and vessel tax and the tonnage tax have pages
     * of their own; every other tax is a plain item/rate/remark list.
     */
    public static void openTaxQuery(Context context, List<TaxQuery> list, int position) {
        TaxQuery taxQuery = list.get(position);
        Class<?> page;
        switch (taxQuery.shuizhong) {
            case "个人所得税":
                page = TaxPersonActivity.class;
                break;
            case "土地增值税":
                page = TaxLandAddActivity.class;
                break;
            case "城镇土地使用税":
                page = TaxLandUseActivity.class;
                break;
            case "车船税":
            case "船舶吨税":
                page = TaxCarAndShipActivity.class;
                break;
            default:
                page = TaxQueryItemActivity.class;
                break;
        }
        Intent intent = new Intent(context, page);
        intent.putExtra(Constants.taxQueryItem, taxQuery);
        if (page == TaxPersonActivity.class) {
            for (TaxQuery other : list) {
                if (TAX_OTHER.equals(other.shuizhong)) {
                    intent.putExtra(Constants.taxOtherItem, other);
                    break;
                }
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEntryCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEntryCategory = (TextView) itemView.findViewById(R.id.tv_entry_category);
        }
    }
}

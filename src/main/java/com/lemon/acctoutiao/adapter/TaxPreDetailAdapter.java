/*
 * Binds each preference detail into AddedTaxAdapter's rate-table row. The title is the number and
 * name. The three lines are the relief method, a composed tax/code/link line and the policy name.
 * Each line is given null when its source is empty. The list is fixed at construction and kept by
 * reference.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TaxPre;

import java.util.ArrayList;

/**
 * 税收优惠 (TaxPreDetailActivity): the preferences of one sub-category (xiaoleicode), one row each
 * with its number and name, the way of relief, the tax and code, and the policy it rests on.
 * Rows use the rate-table row of AddedTaxAdapter.
 */
public class TaxPreDetailAdapter extends RecyclerView.Adapter<AddedTaxAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TaxPre.Detail> mData;
    private String xiaoleicode;

    public TaxPreDetailAdapter(Context context, ArrayList<TaxPre.Detail> data, String xiaoleicode) {
        this.context = context;
        this.mData = data;
        this.xiaoleicode = xiaoleicode;
    }

    @Override
    public AddedTaxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_rate, parent, false);
        return new AddedTaxAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddedTaxAdapter.ViewHolder holder, int position) {
        TaxPre.Detail detail = mData.get(position);
        // Number and name join with "、", e.g. xuhao 3 and name "X" give "3、X".
        holder.tvName.setText(detail.xuhao + "、" + detail.xiangmumingcheng);
        holder.setLine(holder.tvLine1, TextUtils.isEmpty(detail.youhui) ? null : "优惠方式：" + detail.youhui);
        // Up to three labelled parts, each added only when its value is non-empty.
        StringBuilder kind = new StringBuilder();
        if (!TextUtils.isEmpty(detail.zhonglei)) {
            kind.append("税种：").append(detail.zhonglei);
        }
        if (!TextUtils.isEmpty(detail.daima)) {
            kind.append(kind.length() > 0 ? "　" : "").append("代码：").append(detail.daima);
        }
        if (!TextUtils.isEmpty(detail.guanlian)) {
            kind.append(kind.length() > 0 ? "　" : "").append("关联：").append(detail.guanlian);
        }
        // If all three parts are empty, null is passed in place of the empty builder.
        holder.setLine(holder.tvLine2, kind.length() == 0 ? null : kind);
        holder.setLine(holder.tvLine3, TextUtils.isEmpty(detail.zhengcemingcheng) ? null
                : "政策依据：" + detail.zhengcemingcheng);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }
}

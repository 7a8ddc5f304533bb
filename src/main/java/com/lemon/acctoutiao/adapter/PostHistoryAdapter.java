/*
 * Pairs a list of BaseBean items with the post_history_item layout by passing both to the
 * SingleAdapter constructor. bindData is the per-position hook that it overrides.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

public class PostHistoryAdapter extends SingleAdapter<BaseBean> {

    public PostHistoryAdapter(Context context, List<BaseBean> mDatas) {
        super(context, mDatas, R.layout.post_history_item);
    }

    @Override
    protected void bindData(ViewHolder holder, BaseBean data, int position) {

    }
}

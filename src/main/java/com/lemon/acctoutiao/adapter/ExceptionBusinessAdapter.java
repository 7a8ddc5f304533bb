/*
 * Binds a company's business-abnormality records into rows with five fields: entry date, reason,
 * department, removal date and removal reason. TextUtils.isEmpty counts both null and "" as empty,
 * so either shows "-". The last row gets a bottom margin of dp30 and every other row is reset to
 * zero.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CompanyDetailBean;

import java.util.List;

/**
 * 经营异常
 */

public class ExceptionBusinessAdapter extends BaseQuickAdapter<CompanyDetailBean.CompanyInfoBean.AbnormalItem,BaseViewHolder>{
    public ExceptionBusinessAdapter(@Nullable List<CompanyDetailBean.CompanyInfoBean.AbnormalItem> data) {
        super(R.layout.exception_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailBean.CompanyInfoBean.AbnormalItem item) {
        // Each field is written in both branches so a recycled row never keeps text from an
        // earlier record.
        if (!TextUtils.isEmpty(item.getInDate())){
            helper.setText(R.id.exception_creat_time,item.getInDate());
        }else {
            helper.setText(R.id.exception_creat_time,"-");
        }
        if (!TextUtils.isEmpty(item.getInReason())){
            helper.setText(R.id.exception_reason,item.getInReason());
        }else {
            helper.setText(R.id.exception_reason,"-");
        }
        if (!TextUtils.isEmpty(item.getDepartment())){
            helper.setText(R.id.exception_unit,item.getDepartment());
        }else {
            helper.setText(R.id.exception_unit,"-");
        }
        if (!TextUtils.isEmpty(item.getOutDate())){
            helper.setText(R.id.exception_remove_time,item.getOutDate());
        }else {
            helper.setText(R.id.exception_remove_time,"-");
        }

        if (!TextUtils.isEmpty(item.getOutReason())){
            helper.setText(R.id.exception_remove_reason,item.getOutReason());
        }else {
            helper.setText(R.id.exception_remove_reason,"-");
        }

        // Only the last position gets the bottom margin. With 3 items, position 2 gets dp30 and
        // positions 0 and 1 get 0. The reset in the else branch keeps a recycled former last row
        // from carrying its margin elsewhere.
        if (mData.size() > 0 && helper.getLayoutPosition() == mData.size() - 1) {
            LinearLayout view = (LinearLayout) helper.getView(R.id.exception_item_ll);
            // The cast to RecyclerView.LayoutParams requires exception_item_ll to be the row's
            // root inside the RecyclerView. The margin is changed on the existing params object in
            // place.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view
                    .getLayoutParams();
            params.setMargins(0, 0, 0,
                    (int) mContext.getResources().getDimension(R.dimen.dp30));
        } else {
            LinearLayout view = (LinearLayout) helper.getView(R.id.exception_item_ll);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view
                    .getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
    }
}

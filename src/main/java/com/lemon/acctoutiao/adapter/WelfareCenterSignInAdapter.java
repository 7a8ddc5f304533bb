/*
 * Binds sign-in entries to cells showing a weekday label and a red-packet icon. Signed-in days get
 * darker text and the first icon; other days get lighter text and the second icon.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.SignInHistoryBean;

import java.util.List;

public class WelfareCenterSignInAdapter extends BaseQuickAdapter<SignInHistoryBean.DataEntity, BaseViewHolder> {
    public WelfareCenterSignInAdapter(@Nullable List<SignInHistoryBean.DataEntity> data) {
        super(R.layout.welfare_center_signin_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInHistoryBean.DataEntity item) {
        // Values 1 to 7 map Monday through Sunday. Any other value leaves the label untouched, so
        // a recycled cell would keep the previous day's text.
        switch (item.getDayOfWeek()) {
            case 1:
                helper.setText(R.id.tv_dayofweek, "周一");
                break;
            case 2:
                helper.setText(R.id.tv_dayofweek, "周二");
                break;
            case 3:
                helper.setText(R.id.tv_dayofweek, "周三");
                break;
            case 4:
                helper.setText(R.id.tv_dayofweek, "周四");
                break;
            case 5:
                helper.setText(R.id.tv_dayofweek, "周五");
                break;
            case 6:
                helper.setText(R.id.tv_dayofweek, "周六");
                break;
            case 7:
                helper.setText(R.id.tv_dayofweek, "周日");
                break;
        }
        // Both branches set the text colour and the icon, so a reused cell always matches this
        // day's sign-in state.
        if (item.isSignIn()) {
            helper.setTextColor(R.id.tv_dayofweek, ContextCompat.getColor(mContext,R.color.black33))
                    .setImageDrawable(R.id.iv_signin, ContextCompat.getDrawable(mContext, R.drawable.icon_red_packet1));
        } else {
            helper.setTextColor(R.id.tv_dayofweek, ContextCompat.getColor(mContext,R.color.blackCC))
                    .setImageDrawable(R.id.iv_signin, ContextCompat.getDrawable(mContext, R.drawable.icon_red_packet2));
        }
    }
}

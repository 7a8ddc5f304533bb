/*
 * Binds one author row per V3AuthorBean: the nickname, verification text, round avatar, a badge
 * for role 2010, and a follow button styled by follow state. Clicks on the follow button are
 * registered as child clicks, so the host's item-child listener handles following, not this
 * adapter.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CircleImageView;

import java.util.List;

/**
 * 全部作者适配器
 */

public class OriginalAuthorMoreAllAuthorAdapter extends BaseQuickAdapter<V3AuthorBean, BaseViewHolder> {
    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    /**
     * Written only through setTag and read only through isTag. convert does not use it.
     */
    private boolean tag;
    public OriginalAuthorMoreAllAuthorAdapter(@Nullable List<V3AuthorBean> data) {

        super(R.layout.originalauthor_more_allauthor_item_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V3AuthorBean item) {
        if (item != null) {

            helper.setText(R.id.tv_authorname, item.getNickName())
                    .setText(R.id.tv_authentication, "认证：" + item.getVeriInfo());

            CircleImageView headView = helper.getView(R.id.author_head_img);
            CacheManager.loadImage(mContext,"" + item.getHeadPortrait(),headView);

            ImageView iv_icon=helper.getView(R.id.iv_icon);
            // Role 2010 is the only value that shows the badge icon.
            if(item.getRole()==2010){
                iv_icon.setVisibility(View.VISIBLE);
            }else {
                iv_icon.setVisibility(View.GONE);
            }
            final TextView tv_attention = helper.getView(R.id.tv_attention);
            // Both branches set text, color and background together, so a recycled row switches
            // style completely.
            if (item.isFollowed()) {//已关注
                tv_attention.setText("已关注");
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.calorItemText));
                tv_attention.setBackgroundResource(R.drawable.btn_graydf_50);
            } else {
                tv_attention.setText("关注");
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_attention.setBackgroundResource(R.drawable.btn_bg_red);
            }

            // The tap is reported through the adapter's item-child click callback, with the row
            // position, to whoever registered it.
            helper.addOnClickListener(R.id.tv_attention);// 二级点击事件
        }

    }
}

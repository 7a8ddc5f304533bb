/*
 * Binds each author record into a row of a quick-adapter list: name, a prefixed summary, a round
 * head image, a role badge, a follow button styled by follow state, and an optional top label for
 * hot entries. The follow button is registered as a child click target, so its taps reach the
 * adapter's child-click listener rather than the row click. The tag flag and key string are only
 * held for callers and are not read while binding.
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

public class SearchAuthorAdapter extends BaseQuickAdapter<V3AuthorBean, BaseViewHolder> {


    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    private boolean tag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private String key;

    public SearchAuthorAdapter(@Nullable List<V3AuthorBean> data) {
        super(R.layout.layout_search_author, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V3AuthorBean item) {
        // A null item binds nothing, so a recycled row keeps whatever the previous item put into
        // it.
        if(item!=null){
            // The empty-string prefix turns a null name into the text "null" instead of passing
            // null to setText.
            helper.setText(R.id.authorName, "" + item.getNickName())
                    .setText(R.id.authorSummary, "简介：" + item.getSummary());
            CircleImageView headView = helper.getView(R.id.author_head_img);
            CacheManager.loadImage(mContext, "" + item.getHeadPortrait(), headView);
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // The badge shows only for role 2010, and both branches set visibility so a reused row
            // never keeps a stale badge.
            if(item.getRole()==2010){
                iv_icon.setVisibility(View.VISIBLE);
            }else {
                iv_icon.setVisibility(View.GONE);
            }
            TextView tv_attention = helper.getView(R.id.attention_root_view);
            // Both branches set text, text color and background together, so a recycled button
            // always matches the current follow state.
            if(item.isFollowed()){
                tv_attention.setText("已关注");
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.calorItemText));
                tv_attention.setBackgroundResource(R.drawable.btn_graydf_50);
            }else{
                tv_attention.setText("关注");
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_attention.setBackgroundResource(R.drawable.btn_bg_red);
            }
            helper.addOnClickListener(R.id.attention_root_view);
            // The top label is visible only when the item is hot and sits at layout position 0;
            // every other row hides it.
            if(item.isHot()){
                helper.setGone(R.id.topName,helper.getLayoutPosition()==0);
            }else{
                helper.setGone(R.id.topName,false);
            }
        }
    }
}

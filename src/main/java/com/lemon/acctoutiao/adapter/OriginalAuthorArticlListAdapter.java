/*
 * Binds each related-article row from an author's news item: the title, an edit-date label in the
 * top slot, the comment count and an optional share picture. The author views in the shared layout
 * are hidden. BaseQuickAdapter calls convert once for each row it shows.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.OriginalAuthorResponseAuthorNews;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class OriginalAuthorArticlListAdapter extends BaseQuickAdapter<OriginalAuthorResponseAuthorNews.DataBean,BaseViewHolder> {

    public OriginalAuthorArticlListAdapter(@Nullable List<OriginalAuthorResponseAuthorNews.DataBean> data) {
        super(R.layout.article_related_mode_1, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OriginalAuthorResponseAuthorNews.DataBean dataBean) {
        // Null entries leave the recycled row exactly as it was.
        if (dataBean != null){

            baseViewHolder.setGone(R.id.article_list_item_author,false);
            baseViewHolder.setGone(R.id.article_mode1_author_name,false);
            final TextView timeTv = baseViewHolder.getView(R.id.article_mode1_comment_time);
            // Made visible first, so the comment-count rule in the chain below decides the final
            // state.
            timeTv.setVisibility(View.VISIBLE);

            // getAppNews() must be non-null. In the chain, setGone takes a visible flag, so the
            // count view is hidden only when getCmtTimes() equals "0", and a null count throws
            // there.
            OriginalAuthorResponseAuthorNews.DataBean.AppNewsBean bean = dataBean.getAppNews();
            // The top label is the edit date turned into a number by timeToNum(..., 1), then
            // passed to getTime(..., TimeUtil.TYPE6) as a string.
            baseViewHolder.setText(R.id.article_mode1_title, bean.getTitle())
                    .setVisible(R.id.article_mode1_top,true)
                    .setText(R.id.article_mode1_top, TimeUtil.getTime(""+TimeUtil.timeToNum(bean.getEditDate(),1),TimeUtil.TYPE6))
                    .setTextColor(R.id.article_mode1_top,mContext.getResources().getColor(R.color.colorHomeHeaderText))
                    .setText(R.id.article_mode1_comment_time, bean.getCmtTimes() + " 评论")
                    .setGone(R.id.article_mode1_comment_time,!bean.getCmtTimes().equals("0")?true:false);
            Logger.i("wuhan","appNews.getpics="+bean.getPicShare());
            // The image view is shown only for a non-null, non-empty share URL and hidden
            // otherwise, so a recycled row does not keep an old picture slot showing.
            if (bean.getPicShare() != null && bean.getPicShare().length() != 0) {
                baseViewHolder.getView(R.id.article_mode1_img).setVisibility(View.VISIBLE);

                CacheManager.loadImage(mContext,bean.getPicShare() + "", (ImageView) baseViewHolder.getView(R.id.article_mode1_img));

            } else {
                baseViewHolder.getView(R.id.article_mode1_img).setVisibility(View.GONE);
            }
        }

    }
}

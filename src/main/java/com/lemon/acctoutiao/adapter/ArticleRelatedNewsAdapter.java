/*
 * Binds related-article entries to list rows and chooses the row layout from each item's type:
 * 1001, 1002 and 1003 share one layout and 1004 uses another. For each row, convert reads the
 * item's news and author sub-objects and fills in the title, the "原创" tag, one optional picture,
 * the author name, the formatted edit date and the comment count. The private setText helper hides
 * an empty author name and shortens a long one. Both branches of convert also hide the top marker.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.RecommendArticleBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class ArticleRelatedNewsAdapter extends BaseMultiItemQuickAdapter<RecommendArticleBean.RecommendBean, BaseViewHolder> {

    /**
     * The base class inflates a layout by matching each bean's getItemType against these
     * registrations, so a bean whose type is not registered here has no layout.
     */
    public ArticleRelatedNewsAdapter(@Nullable List<RecommendArticleBean.RecommendBean> data) {
        super(data);
        addItemType(1001, R.layout.article_related_mode_1);
        addItemType(1002, R.layout.article_related_mode_1);
        addItemType(1003, R.layout.article_related_mode_1);
        addItemType(1004, R.layout.article_related_mode_4);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendArticleBean.RecommendBean item) {
        // Any other item type matches neither branch, so nothing is bound for it.
        if (item.getItemType() == 1001 ||
                item.getItemType() == 1002 ||
                item.getItemType() == 1003) {
            RecommendArticleBean.RecommendBean.AppNewsBean newsBean = item.getAppNews();
            if (item.getAppNews().isIsOriginal()) {
                // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes it
                // GONE. Rows are recycled, so each branch sets the tag's visibility explicitly.
                helper.setGone(R.id.article_item_mode_1_tag, true)
                        .setTextColor(R.id.article_item_mode_1_tag, ContextCompat.getColor(mContext, R.color.red6))
                        .setText(R.id.article_item_mode_1_tag, "原创")
                        .setBackgroundRes(R.id.article_item_mode_1_tag, R.drawable.shape_solid_white_out_red6_corner_8)
                        .setText(R.id.article_mode1_title, "　　  " + item.getAppNews().getTitle());
            } else {
                helper.setGone(R.id.article_item_mode_1_tag, false)
                        .setText(R.id.article_mode1_title, "" + item.getAppNews().getTitle());
            }
            // Only the first picture is used. A null list, an empty list, or a null or empty first
            // entry all hide the image view.
            String pic = null;
            List<String> pics = newsBean.getPics();
            if (pics != null && pics.size() > 0) {
                pic = pics.get(0);
            }
            if (TextUtils.isEmpty(pic)) {
                helper.setGone(R.id.article_mode1_img, false);
            } else {
                helper.setGone(R.id.article_mode1_img, true);
                CacheManager.loadConcerImage(mContext, pic, (ImageView) helper.getView(R.id.article_mode1_img));
            }
            // The author bean is dereferenced without a check, so getAutherInfo() must be non-null
            // for these item types.
            RecommendArticleBean.RecommendBean.AutherInfoBean auther = item.getAutherInfo();
            setText((TextView) helper.getView(R.id.article_mode1_author_name), auther.getNickName());
            // The edit-date string is parsed to a long by timeStrtoLong and turned back into
            // decimal text. getTime then formats it with the TYPE19 pattern.
            helper.setText(R.id.article_mode1_publish_time, TimeUtil.getTime("" + TimeUtil.timeStrtoLong(newsBean.getEditDate()), TimeUtil.TYPE19));
            // The count is shown only when it is positive, e.g. 12 gives "12 评论". Zero or a
            // negative value hides the view.
            if (newsBean.getCmtTimes() > 0) {
                helper.setText(R.id.article_mode1_comment_time, newsBean.getCmtTimes() + " 评论")
                        .setGone(R.id.article_mode1_comment_time, true);
            } else {
                helper.setGone(R.id.article_mode1_comment_time, false);
            }
            helper.setGone(R.id.article_mode1_top, false);
        } else if (item.getItemType() == 1004) {
            // Same binding as above with the mode-4 view ids. The one difference is that the
            // publish time is also forced visible with setVisible, which switches between VISIBLE
            // and INVISIBLE.
            RecommendArticleBean.RecommendBean.AppNewsBean newsBean = item.getAppNews();
            if (newsBean.isIsOriginal()) {
                helper.setText(R.id.article_mode4_title, "　　  " + newsBean.getTitle())
                        .setTextColor(R.id.article_item_mode_4_tag, ContextCompat.getColor(mContext, R.color.red6))
                        .setBackgroundRes(R.id.article_item_mode_4_tag, R.drawable.shape_solid_white_out_red6_corner_8)
                        .setText(R.id.article_item_mode_4_tag, "原创")
                        .setGone(R.id.article_item_mode_4_tag, true);
            } else {
                helper.setText(R.id.article_mode4_title, "" + newsBean.getTitle())
                        .setGone(R.id.article_item_mode_4_tag, false);
            }
            RecommendArticleBean.RecommendBean.AutherInfoBean auther = item.getAutherInfo();
            setText((TextView) helper.getView(R.id.article_mode4_author_name), auther.getNickName());
            helper.setText(R.id.article_mode4_publish_time, TimeUtil.getTime("" + TimeUtil.timeStrtoLong(newsBean.getEditDate()), TimeUtil.TYPE19))
                    .setVisible(R.id.article_mode4_publish_time, true);
            if (newsBean.getCmtTimes() > 0) {
                helper.setText(R.id.article_mode4_comment_time, newsBean.getCmtTimes() + " 评论")
                        .setGone(R.id.article_mode4_comment_time, true);
            } else {
                helper.setGone(R.id.article_mode4_comment_time, false);
            }
            helper.setGone(R.id.article_mode4_top, false);
        }
    }

    /**
     * Hides the view for a null or empty name. Otherwise it shows at most 8 UTF-16 chars, adding
     * "..." when the name is longer. For example, "abcdefghij" (10 chars) becomes "abcdefgh...",
     * while an 8-char name is shown whole.
     */
    private void setText(TextView textView, String data) {
        if (TextUtils.isEmpty(data)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (data.length() <= 8) {
                textView.setText("" + data);
            } else {
                textView.setText(data.substring(0, 8) + "...");
            }
        }
    }
}

/*
 * Renders TopicBean posts in a multi-type list, where each item's getItemType picks one of three
 * layouts: 1001 shows a single picture, 1002 a row of pictures, and 1003 text only. convert first
 * binds the parts that every layout shares: teacher answer box, author head and name, summary,
 * time, top and elite badges, and comment and like counters. It then binds the type-specific title
 * and pictures. Visibility is set in both branches throughout, because holders are recycled
 * between items. Taps on the author area and on the share, comment and like areas are registered
 * as child clicks for the hosting screen.
 */
package com.lemon.acctoutiao.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class PostListAdapter extends BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder> {
    public PostListAdapter(List<TopicBean> data) {
        super(data);
        // These keys must equal the values TopicBean.getItemType returns, since
        // BaseMultiItemQuickAdapter picks the layout by that value.
        addItemType(1001, R.layout.topic_item_1);
        addItemType(1002, R.layout.topic_item_2);
        addItemType(1003, R.layout.topic_item_3);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicBean item) {
        // The teacher answer box shows only when an answer exists. A reply role of 6 adds a red
        // "官方老师" (official teacher) badge; any other role hides the badge.
        if (item.getTeacherAnswer() != null) {
            helper.setGone(R.id.ll_teacheranswer, true);
            helper.setText(R.id.tv_teachername, "" + item.getTeacherAnswer().getUser().getNickName());
            TextView tvTeacherrole = helper.getView(R.id.tv_teacherrole);
            if (item.getTeacherAnswer().getUser().getReplyRole() == 6) {
                tvTeacherrole.setVisibility(View.VISIBLE);
                tvTeacherrole.setText("官方老师");
                tvTeacherrole.setTextColor(mContext.getResources().getColor(R.color.redFF2));
                tvTeacherrole.setBackgroundResource(R.drawable.btn_bg_red_ff3);
            } else {
                tvTeacherrole.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_teacheranswer, item.getTeacherAnswer().getComment());
        } else {
            helper.setGone(R.id.ll_teacheranswer, false);
        }
        final ImageView headImg = helper.getView(R.id.topic_item1_head_img);
        // With no author, the head image is cleared and the placeholder name "贴吧会员" (forum member)
        // appears in the normal text colour. An author with role 1010 gets the main colour
        // instead.
        if (item.getAuthor() != null) {
            CacheManager.loadNoImage(mContext, item.getAuthor().getHeadPortrait(), headImg, R.color.colorF6);
            helper.setText(R.id.topic_item1_head_name, "" + item.getAuthor().getNickName())
                    .setTextColor(R.id.topic_item1_head_name, item.getAuthor().getRole() == 1010 ?
                            ContextCompat.getColor(mContext, R.color.colorMain) : ContextCompat.getColor(mContext, R.color.colorText));
        } else {
            headImg.setImageDrawable(null);
            helper.setText(R.id.topic_item1_head_name, "贴吧会员")
                    .setTextColor(R.id.topic_item1_head_name, ContextCompat.getColor(mContext, R.color.colorText));
        }
        // topCareV needs a non-null author with role 2010. The null check runs first, so a missing
        // author simply hides the mark. Taps on rl_top go to the item-child click listener.
        helper.setGone(R.id.topCareV, item.getAuthor() != null && item.getAuthor().getRole() == 2010)
                .addOnClickListener(R.id.rl_top);
        //显示简介
        String summary = item.getAuthor() != null ? item.getAuthor().getSummary() : null;
        // The summary row is shown only for a non-null, non-empty string. A null author yields
        // null here, which hides the row.
        if (summary != null && summary.length() > 0) {
            helper.setGone(R.id.ll_info, true).setText(R.id.tv_info, summary);
        } else {
            helper.setGone(R.id.ll_info, false);
        }
        // replyDate is turned into a string before TimeUtil formats it in its TYPE6 style.
        helper.setText(R.id.topic_item1_time, "" + TimeUtil.getTime(item.getReplyDate() + "", TimeUtil.TYPE6));
        // Pinned posts show the top badge and never the elite badge. Other posts show the elite
        // badge only when getIsElite returns 1.
        if (item.isTop()) {
            helper.setVisible(R.id.topic_item1_istoday_img, false)
                    .setVisible(R.id.item_topic_is_top1, true);

        } else {
            helper.setVisible(R.id.topic_item1_istoday_img, item.getIsElite() == 1)
                    .setVisible(R.id.item_topic_is_top1, false);
        }

        // A zero count shows the word "评论" (comment) or "点赞" (like) in place of the number. For
        // example, 0 comments shows "评论" and 12 shows "12".
        helper.setText(R.id.topic_item1_comment_time, item.getCmtTimes() == 0 ? "评论" : item.getCmtTimes() + "")
                .setText(R.id.topic_item1_good_time, item.getLikeTimes() == 0 ? "点赞" : item.getLikeTimes() + "")
                .addOnClickListener(R.id.topic_item1_share_time_ll)
                .addOnClickListener(R.id.topic_item1_comment_time_ll)
                .addOnClickListener(R.id.topic_item1_good_time_ll);

        ImageView goodImg = helper.getView(R.id.topic_item1_good_img);
        // Both branches set the colour and the icon, so a holder recycled from a liked item does
        // not keep the red state.
        if (item.isIsLiked()) {
            helper.setTextColor(R.id.topic_item1_good_time, ContextCompat.getColor(mContext, R.color.colorRed));
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        } else {
            helper.setTextColor(R.id.topic_item1_good_time, ContextCompat.getColor(mContext, R.color.calorItemText));
            goodImg.setImageResource(R.drawable.video_good_bottom);
        }

        // The title falls back to R.string.post_title when it is null or empty. The trim comes
        // after the fallback, so it never runs on null.
        if (item.getItemType() == 1001) {
            String titleData = item.getTitle();
            if (TextUtils.isEmpty(titleData)) {
                titleData = mContext.getString(R.string.post_title);
            }
            titleData = titleData.trim();
            helper.setText(R.id.topic_item1_title, titleData);
            // Takes the first non-empty value of pic01, pic02 and pic03. For example, pic01 empty,
            // pic02 "a.gif" and pic03 "b.gif" gives "a.gif". If all three are empty, the picture
            // block is gone.
            String imgUrl = null;
            if (!TextUtils.isEmpty(item.getPic01())) {
                imgUrl = item.getPic01();
            } else if (!TextUtils.isEmpty(item.getPic02())) {
                imgUrl = item.getPic02();
            } else if (!TextUtils.isEmpty(item.getPic03())) {
                imgUrl = item.getPic03();
            }
            if (TextUtils.isEmpty(imgUrl)) {
                helper.setGone(R.id.top_itme_1_pic_ll, false);
            } else {
                helper.setGone(R.id.top_itme_1_pic_ll, true);
                ImageView imageView = helper.getView(R.id.topic_item1_Img);
                CacheManager.loadCornerGifImage(mContext, imgUrl, imageView);
            }
        } else if (item.getItemType() == 1002) {
            String titleData = item.getTitle();
            if (TextUtils.isEmpty(titleData)) {
                titleData = mContext.getString(R.string.post_title);
            }
            titleData = titleData.trim();
            helper.setText(R.id.topic_item2_title, titleData);
            // Slots 3 and 2 use setVisible, which makes an empty slot INVISIBLE rather than GONE,
            // so it keeps its space. Example: pic01 and pic03 set with pic02 empty gives a shown
            // row with a blank middle slot.
            if (TextUtils.isEmpty(item.getPic03())) {
                helper.setVisible(R.id.top_itme_2_pic_3, false);
            } else {
                ImageView pic3 = helper.getView(R.id.top_itme_2_pic_3);
                helper.setVisible(R.id.top_itme_2_pic_3, true);
                CacheManager.loadCornerGifImage(mContext, item.getPic03(), pic3);
            }
            if (TextUtils.isEmpty(item.getPic02())) {
                helper.setVisible(R.id.top_itme_2_pic_2, false);
            } else {
                ImageView pic2 = helper.getView(R.id.top_itme_2_pic_2);
                helper.setVisible(R.id.top_itme_2_pic_2, true);
                CacheManager.loadCornerGifImage(mContext, item.getPic02(), pic2);
            }
            // Whether the whole picture row shows depends on pic01 alone. With pic01 empty, the
            // row is gone even if pic02 or pic03 were loaded above.
            if (TextUtils.isEmpty(item.getPic01())) {
                helper.setGone(R.id.top_itme_2_pic_ll, false);
            } else {
                helper.setGone(R.id.top_itme_2_pic_ll, true);
                ImageView pic1 = helper.getView(R.id.top_itme_2_pic_1);
                helper.setVisible(R.id.top_itme_2_pic_1, true);
                CacheManager.loadCornerGifImage(mContext, item.getPic01(), pic1);
            }
        } else if (item.getItemType() == 1003) {
            // The text-only layout binds only the title, with the same fallback and trim.
            String titleData = item.getTitle();
            if (TextUtils.isEmpty(titleData)) {
                titleData = mContext.getString(R.string.post_title);
            }
            titleData = titleData.trim();
            helper.setText(R.id.topic_item3_title, titleData);
        }
    }

}

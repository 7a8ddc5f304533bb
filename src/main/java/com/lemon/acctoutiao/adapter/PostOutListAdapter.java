/*
 * Renders TopicBean posts, both ordinary and Q&A, in a multi-type list whose layouts are keyed
 * 1001, 1002 and 1003 by getItemType. convert binds the type-specific title and pictures first. It
 * then binds the shared author header, time, badges, counters, and the forum or Q&A tag. The type
 * given to the constructor sets the screen mode: 0 shows the top and elite badges and hides the
 * delete button, while 1 shows the delete button. Share, comment, like, tag and delete taps are
 * registered as child clicks, so the hosting screen decides what they do.
 */
package com.lemon.acctoutiao.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

public class PostOutListAdapter extends BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder> {

    /**
     * The screen mode is fixed at construction. convert handles only 0 and 1, so any other value
     * leaves the badges and delete button as the layout or a recycled holder left them.
     */
    private int type;

    public PostOutListAdapter(List<TopicBean> data, int type) {
        super(data);
        this.type = type;
        addItemType(1001, R.layout.topic_out_item_1);
        addItemType(1002, R.layout.topic_out_item_2);
        addItemType(1003, R.layout.topic_out_item_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        if (item.getItemType() == 1001) {
            String titleData = item.getTitle();
            if (TextUtils.isEmpty(titleData)) {
                // An empty title falls back to R.string.qa_title for Q&A posts and to
                // R.string.post_title otherwise, and the result is then trimmed.
                if (item.isIsQA()) {
                    titleData = mContext.getString(R.string.qa_title);
                } else {
                    titleData = mContext.getString(R.string.post_title);
                }
            }
            titleData = titleData.trim();
            helper.setText(R.id.topic_item1_title, titleData);
            // Picks the first non-empty value of pic01, pic02 and pic03, so at most one picture
            // appears here. With none set, the block is gone.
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
                if (item.isIsQA()) {
                    titleData = mContext.getString(R.string.qa_title);
                } else {
                    titleData = mContext.getString(R.string.post_title);
                }
            }
            titleData = titleData.trim();
            helper.setText(R.id.topic_item2_title, titleData);
            // Slots 3 and 2 go INVISIBLE when empty, so they keep their width. The row as a whole
            // is gone only when pic01 is empty.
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
            if (TextUtils.isEmpty(item.getPic01())) {
                helper.setGone(R.id.top_itme_2_pic_ll, false);
            } else {
                helper.setGone(R.id.top_itme_2_pic_ll, true);
                ImageView pic1 = helper.getView(R.id.top_itme_2_pic_1);
                helper.setVisible(R.id.top_itme_2_pic_1, true);
                CacheManager.loadCornerGifImage(mContext, item.getPic01(), pic1);
            }
        } else if (item.getItemType() == 1003) {
            // The text-only layout has no fallback title: a null title is shown as "" and an empty
            // one stays empty.
            String titleData = item.getTitle();
            if (!TextUtils.isEmpty(titleData)) {
                titleData = titleData.trim();
            }
            helper.setText(R.id.topic_item3_title, titleData == null ? "" : titleData);
        }
        final ImageView headImg = helper.getView(R.id.topic_item1_head_img);
        CacheManager.loadNoImage(mContext, item.getAuthor().getHeadPortrait(), headImg, R.color.colorF6);
        // topCareV is shown only for author role 2010. Taps on rl_top go to the item-child click
        // listener.
        helper.setGone(R.id.topCareV, item.getAuthor().getRole() == 2010).addOnClickListener(R.id.rl_top);
        //显示简介
        String summary = item.getAuthor().getSummary();
        // The summary row shows only for a non-null, non-empty summary.
        if (summary != null && summary.length() > 0) {
            helper.setGone(R.id.ll_info, true);
            helper.setText(R.id.tv_info, summary);
        } else {
            helper.setGone(R.id.ll_info, false);
        }
        // Names of authors with role 1010 are drawn in colorMain; all others use colorText.
        helper.setText(R.id.topic_item1_head_name, "" + item.getAuthor().getNickName())
                .setTextColor(R.id.topic_item1_head_name,item.getAuthor().getRole()==1010?ContextCompat.getColor(mContext, R.color.colorMain):ContextCompat.getColor(mContext, R.color.colorText));
        // The order type picks the time. Types 0 and 2000 show the formatted replyDate, and 1000
        // shows "发贴时间 " (post time) plus onLineDate. Any other order type leaves the time text
        // from the previous binding.
        if (item.getOrderType() == 0) {
            if (item.getCmtTimes() == 0) {
                helper.setText(R.id.topic_item1_time, "" + TimeUtil.getTime(item.getReplyDate() + "", TimeUtil.TYPE6));
            } else {
                helper.setText(R.id.topic_item1_time, "" + TimeUtil.getTime(item.getReplyDate() + "", TimeUtil.TYPE6));
            }
        } else if (item.getOrderType() == 1000) {
            helper.setText(R.id.topic_item1_time, "发贴时间 " + TimeUtil.getTime(item.getOnLineDate() + "", TimeUtil.TYPE6));
        } else if (item.getOrderType() == 2000) {
            helper.setText(R.id.topic_item1_time, "" + TimeUtil.getTime(item.getReplyDate() + "", TimeUtil.TYPE6));
        }
        // In mode 0, a pinned post shows the top badge and hides the elite badge, and an unpinned
        // post shows the elite badge when getIsElite returns 1. Mode 1 only shows the delete
        // button and leaves the badges untouched.
        if (type == 0) {
            if (item.isTop()) {
                helper.setVisible(R.id.topic_item1_istoday_img, false);
                helper.setVisible(R.id.item_topic_is_top1, true);
            } else {
                helper.setVisible(R.id.topic_item1_istoday_img, type != 2 && (item.getIsElite() == 1));
                helper.setVisible(R.id.item_topic_is_top1, false);
            }
            helper.setGone(R.id.topic_item_delete, false);
        } else if (type == 1) {
            helper.setGone(R.id.topic_item_delete, true);
        }
        // A zero count shows the words "评论" or "点赞" instead of 0; 3 likes shows "3".
        helper.setText(R.id.topic_item1_comment_time, item.getCmtTimes() == 0 ? "评论" : item.getCmtTimes() + "");
        helper.setText(R.id.topic_item1_good_time, item.getLikeTimes() == 0 ? "点赞" : item.getLikeTimes() + "");

        helper.addOnClickListener(R.id.topic_item1_share_time_ll)
                .addOnClickListener(R.id.topic_item1_comment_time_ll)
                .addOnClickListener(R.id.topic_item1_good_time_ll);
        // The tag row is always shown, and its taps are routed to child clicks along with the
        // delete button's.
        helper.setGone(R.id.rl_topicType1, true)
                .addOnClickListener(R.id.rl_topicType1)
                .addOnClickListener(R.id.topic_item_delete);

        ImageView goodImg = helper.getView(R.id.topic_item1_good_img);
        // Both branches set the colour and the icon, so a recycled holder never keeps the liked
        // look.
        if (item.isIsLiked()) {
            helper.setTextColor(R.id.topic_item1_good_time, ContextCompat.getColor(mContext, R.color.colorRed));
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        } else {
            helper.setTextColor(R.id.topic_item1_good_time, ContextCompat.getColor(mContext, R.color.calorItemText));
            goodImg.setImageResource(R.drawable.video_good_bottom);
        }
        // mutate so each item's tag gets its own colour instead of sharing one drawable state
        GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
        TextView topic = helper.getView(R.id.topicType1);
        // Q&A posts get a fixed red tag reading "会计问答" (accounting Q&A) and may show a teacher
        // answer box. Non-Q&A posts always hide that box.
        if (item.isIsQA()) {
            drawable.setColor(ContextCompat.getColor(mContext, R.color.redqabg));
            topic.setTextColor(ContextCompat.getColor(mContext, R.color.redqa));
            topic.setText("会计问答");
            if (item.getTeacherAnswer() != null) {
                helper.setGone(R.id.ll_teacheranswer, true);
                helper.setText(R.id.tv_teachername, item.getTeacherAnswer().getUser().getNickName());
                // The reply role sets the badge: 6 gives a red "官方老师" (official teacher), 1 an
                // orange "层主", and 2 a blue "提问者" (asker). Any other role hides the badge.
                int replyrole = item.getTeacherAnswer().getUser().getReplyRole();
                TextView tvTeacherRole = helper.getView(R.id.tv_teacherrole);
                if (replyrole==6){//官方老师
                    tvTeacherRole.setVisibility(View.VISIBLE);
                    tvTeacherRole.setText("官方老师");
                    tvTeacherRole.setTextColor(mContext.getResources().getColor(R.color.redFF2));
                    tvTeacherRole.setBackgroundResource(R.drawable.btn_bg_red_ff3);
                }else if (replyrole==1){
                    tvTeacherRole.setVisibility(View.VISIBLE);
                    tvTeacherRole.setText("层主");
                    tvTeacherRole.setTextColor(mContext.getResources().getColor(R.color.colorOrangeFD));
                    tvTeacherRole.setBackgroundResource(R.drawable.btn_bg_orange_fd);
                }else if (replyrole==2){
                    tvTeacherRole.setVisibility(View.VISIBLE);
                    tvTeacherRole.setText("提问者");
                    tvTeacherRole.setTextColor(mContext.getResources().getColor(R.color.blue1));
                    tvTeacherRole.setBackgroundResource(R.drawable.btn_bg_blue_18);
                }else{
                    tvTeacherRole.setVisibility(View.GONE);
                }

                helper.setText(R.id.tv_teacheranswer, item.getTeacherAnswer().getComment());
            } else {
                helper.setGone(R.id.ll_teacheranswer, false);
            }
        } else if (item.getForumBgColour() == null || item.getForumBgColour().length() == 0) {
            topic.setTextColor(ContextCompat.getColor(mContext, R.color.colorText));
            topic.setText(item.getForumName());
            helper.setGone(R.id.ll_teacheranswer, false);
        } else {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on anything it cannot parse. With "#3399FF", the text is solid #3399FF, while the
            // drawable is drawn at alpha 30 of 255, about 12% opaque.
            drawable.setColor(Color.parseColor(item.getForumBgColour()));
            drawable.setAlpha(30);
            topic.setTextColor(Color.parseColor(item.getForumBgColour()));
            topic.setText(item.getForumName());
            helper.setGone(R.id.ll_teacheranswer, false);
        }
        // The mutated drawable is applied after every branch, so each row's tag background is set
        // again on every bind.
        topic.setBackground(drawable);

    }

}

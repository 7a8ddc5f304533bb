/*
 * Binds TopicBean items to one of three row layouts, chosen by the item type 1001, 1002 or 1003.
 * convert first fills the parts every type shares: author avatar and name, online time, today
 * badge, comment and like counts with their click targets, and the like state. It then branches on
 * the type to fill that layout's title and pictures. Rows are recycled, so each setting is made in
 * both its branches; otherwise a row would keep what the previous item left in it.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class TopicAdapter extends BaseMultiItemQuickAdapter<TopicBean,BaseViewHolder> {

    /**
     * Each addItemType call maps a type value to a layout, and the value each bean returns from
     * getItemType picks the layout for its row. A bean reporting any other type has no layout
     * registered here.
     */
    public TopicAdapter(@Nullable List<TopicBean> data) {
        super(data);
        addItemType(1001, R.layout.topic_item_1);
        addItemType(1002, R.layout.topic_item_2);
        addItemType(1003, R.layout.topic_item_3);


    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        ImageView headImg = helper.getView(R.id.topic_item1_head_img);
        if (item.getAuthor() != null) {
            CacheManager.loadImage(mContext,item.getAuthor().getHeadPortrait(),headImg);
            // The "" + concatenation turns a null nickname into the text "null" instead of
            // throwing.
            helper.setText(R.id.topic_item1_head_name,""+item.getAuthor().getNickName());
        }else {
            // With no author, the avatar is cleared and the fallback nickname is set.
            headImg.setImageDrawable(null);
            helper.setText(R.id.topic_item1_head_name,"贴吧会员");
        }
        // The online date is turned into a string before TimeUtil formats it with the TYPE6
        // pattern.
        helper.setText(R.id.topic_item1_time,""+TimeUtil.getTime(""+item.getOnLineDate(),TimeUtil.TYPE6));
        // The badge is shown only for today's topics, but its text is set either way. setVisible
        // hides with INVISIBLE, so the badge's space is kept.
        helper.setVisible(R.id.topic_item1_istoday,item.isIsToday()).setText(R.id.topic_item1_istoday,"今日话题");
        // A zero count shows the label in place of "0". For example, cmtTimes 0 shows "评论" and
        // cmtTimes 5 shows "5". Clicks on the share, comment and like containers go to the
        // adapter's child-click listener.
        helper.setText(R.id.topic_item1_comment_time,item.getCmtTimes()==0 ? "评论":""+item.getCmtTimes())
                .setText(R.id.topic_item1_good_time,item.getLikeTimes()==0 ? "点赞":""+item.getLikeTimes()).addOnClickListener(R.id.topic_item1_share_time_ll)
                .addOnClickListener(R.id.topic_item1_comment_time_ll).addOnClickListener(R.id.topic_item1_good_time_ll);
        ImageView goodImg = helper.getView(R.id.topic_item1_good_img);
        // A liked topic gets a red count and the clicked icon. Both branches set colour and icon
        // so a recycled row never keeps the previous item's like state.
        if (item.isIsLiked()) {
            helper.setTextColor(R.id.topic_item1_good_time, ContextCompat.getColor(mContext,R.color.colorRed));
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        }else {
            helper.setTextColor(R.id.topic_item1_good_time, ContextCompat.getColor(mContext,R.color.calorItemText));
            goodImg.setImageResource(R.drawable.video_good_bottom);
        }

        if (item.getItemType() == 1001) {
            helper.setText(R.id.topic_item1_title, item.getTitle());
            // Only one picture is shown for type 1001: the first non-empty of pic01, pic02 and
            // pic03. For example, an empty pic01 with a non-empty pic02 shows pic02.
            String imgUrl = null;
            if (!TextUtils.isEmpty(item.getPic01())) {
                imgUrl = item.getPic01();
            } else if (!TextUtils.isEmpty(item.getPic02())) {
                imgUrl = item.getPic02();
            } else if (!TextUtils.isEmpty(item.getPic03())) {
                imgUrl = item.getPic03();
            }

            // setGone with false makes the picture area GONE, so a topic with no picture takes up
            // no space; true makes it visible again.
            if (TextUtils.isEmpty(imgUrl)) {
                helper.setGone(R.id.top_itme_1_pic_ll, false);
            } else {
                helper.setGone(R.id.top_itme_1_pic_ll, true);
                CacheManager.loadConcerImage(mContext, imgUrl, (ImageView) helper.getView(R.id.topic_item1_Img));
            }
        }else if (item.getItemType() == 1002) {
            helper.setText(R.id.topic_item2_title, item.getTitle());
            // For type 1002 each of the three picture slots is handled on its own. An empty slot
            // becomes INVISIBLE and keeps its space, so a topic with only pic01 shows its image in
            // the first slot and leaves two blank slots.
            if (TextUtils.isEmpty(item.getPic03())) {
                helper.setVisible(R.id.top_itme_2_pic_3, false);
            } else {
                helper.setVisible(R.id.top_itme_2_pic_3, true);
                CacheManager.loadConcerImage(mContext, item.getPic03(), (ImageView) helper.getView(R.id.top_itme_2_pic_3));
            }
            if (TextUtils.isEmpty(item.getPic02())) {
                helper.setVisible(R.id.top_itme_2_pic_2, false);
            } else {
                helper.setVisible(R.id.top_itme_2_pic_2, true);
                CacheManager.loadConcerImage(mContext, item.getPic02(), (ImageView) helper.getView(R.id.top_itme_2_pic_2));
            }

            if (TextUtils.isEmpty(item.getPic01())) {
                helper.setVisible(R.id.top_itme_2_pic_1, false);
            } else {
                helper.setVisible(R.id.top_itme_2_pic_1, true);
                CacheManager.loadConcerImage(mContext, item.getPic01(), (ImageView) helper.getView(R.id.top_itme_2_pic_1));
            }

            // The whole picture row is removed only when all three pictures are empty.
            if (TextUtils.isEmpty(item.getPic01()) && TextUtils.isEmpty(item.getPic02()) && TextUtils.isEmpty(item.getPic03())) {
                helper.setGone(R.id.top_itme_2_pic_ll, false);
            } else {
                helper.setGone(R.id.top_itme_2_pic_ll, true);
            }
        }else if (item.getItemType() ==1003) {
            // Type 1003 fills only the title; its layout gets no pictures.
            helper.setText(R.id.topic_item3_title, item.getTitle());

        }
    }
}

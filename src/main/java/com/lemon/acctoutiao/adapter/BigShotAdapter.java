/*
 * Binds topic posts to list rows, with the layout chosen by item type 1001, 1002 or 1003. Every
 * row first gets the author header, the publish time, the title, the HTML-derived body, the
 * comment and like counters with their click listeners, and the like state. When the body is
 * estimated to exceed four lines, it is cut and ends with a blue "全文". After that, type 1001 shows
 * a single picture and type 1002 shows up to three; type 1003 gets no picture binding. The screen
 * width passed at construction feeds the truncation estimate.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.FromHtmlUtil;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

/**
 * 功能:大神的adapter
 **/

public class BigShotAdapter extends BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder> {
    /**
     * Combined below with getDimension results, which are pixels, so the caller must pass the
     * width in pixels.
     */
    private int screenWidth;

    public BigShotAdapter(@Nullable List<TopicBean> data, int screenWidth) {
        super(data);
        addItemType(1001, R.layout.big_shot_item_1);
        addItemType(1002, R.layout.big_shot_item_2);
        addItemType(1003, R.layout.big_shot_item_3);
        this.screenWidth=screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // The header ids are read for every item type, so all three registered layouts must
        // contain them.
        ImageView headImg = helper.getView(R.id.topic_item1_head_img);
        if (item.getAuthor() != null) {
            CacheManager.loadNoImage(mContext, item.getAuthor().getHeadPortrait(), headImg, R.color.colorF6);
            helper.setText(R.id.topic_item1_head_name, "" + item.getAuthor().getNickName());
        } else {
            // With no author, the avatar drawable is cleared so a recycled row does not keep the
            // previous author's picture, and the fallback name is shown.
            headImg.setImageDrawable(null);
            helper.setText(R.id.topic_item1_head_name, "贴吧会员");
        }
        // The topCareV view is visible only when an author exists and has role 2010; otherwise it
        // is GONE.
        helper.setGone(R.id.topCareV, item.getAuthor() != null && item.getAuthor().getRole() == 2010);
        String summary = item.getAuthor() != null ? item.getAuthor().getSummary() : null;
        // A null or empty summary hides the whole ll_info block.
        if (summary != null && summary.length()>0) {
                helper.setGone(R.id.ll_info, true).setText(R.id.tv_info, summary);
        }else {
            helper.setGone(R.id.ll_info, false);
        }
        helper.setText(R.id.topic_item1_time,"" + TimeUtil.getTime("" + item.getOnLineDate(), TimeUtil.TYPE6));
        // setVisible uses INVISIBLE, so the today marker keeps its space when hidden.
        helper.setVisible(R.id.item_topic_is_top1, item.isIsToday());
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvContent = helper.getView(R.id.tv_content);
        // The full text is set first and replaced below only when it is judged too long.
        tvContent.setText(FromHtmlUtil.fromHtml(item.getBody()));
        String originalText = FromHtmlUtil.fromHtml(item.getBody());
        float textPadding = mContext.getResources().getDimension(R.dimen.dp30);
        float textSize = mContext.getResources().getDimension(R.dimen.sp16);
        int lightColor = ContextCompat.getColor(mContext, R.color.blue1);
        // Estimates characters per line by assuming each glyph is as wide as the text size. For
        // example, with a 1080 px screen, 90 px padding and 48 px text: (990/48)=20.6 truncates to
        // 20 per line, so totalSize=80, contentSize=75 and avail=3600 px.
        int lineSize = (int)((screenWidth-textPadding)/textSize);
        int totalSize=lineSize*4;
        int contentSize =totalSize-5;
        float avail = contentSize * textSize;
        // Only text longer than four estimated lines is cut. With the numbers above, an 81-char
        // body is ellipsized to fit 3600 px and an 80-char body stays whole.
        if (originalText.length() > totalSize) {
            String string = TextUtils.ellipsize(originalText, tvContent.getPaint(), avail, TextUtils.TruncateAt.END).toString();
            string=string+"全文";
            SpannableStringBuilder spannableStringBuilder =new SpannableStringBuilder(string);
            //字体颜色
            spannableStringBuilder.setSpan(new ForegroundColorSpan(lightColor), spannableStringBuilder.length()-2,spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableStringBuilder);
        }

        // A zero count shows the label words instead of a number. The four click listeners report
        // the taps on those views to the adapter's child-click listener.
        helper.setText(R.id.tv_big_shot_comment_time,item.getCmtTimes() == 0?"评论":item.getCmtTimes()+"")
                .setText(R.id.tv_big_shot_good_time, item.getLikeTimes() == 0?"点赞":item.getLikeTimes()+"")
        .addOnClickListener(R.id.ll_big_shot_share_time)
        .addOnClickListener(R.id.ll_big_shot_comment_time)
        .addOnClickListener(R.id.ll_big_shot_good_time)
        .addOnClickListener(R.id.rl_top);

        ImageView goodImg = helper.getView(R.id.iv_big_shot_good_img);
        // The color and icon are set in both branches, so a recycled row never keeps the previous
        // item's like state.
        if (item.isIsLiked()){
            helper.setTextColor(R.id.tv_big_shot_good_time, ContextCompat.getColor(mContext,R.color.colorRed));
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        }else {
            helper.setTextColor(R.id.tv_big_shot_good_time, ContextCompat.getColor(mContext,R.color.calorItemText));
            goodImg.setImageResource(R.drawable.video_good_bottom);
        }


        // Type 1001 shows the first non-empty of pic01, pic02 and pic03, and hides the picture
        // block when all three are empty.
        if (item.getItemType() == 1001) {
            //单张图片的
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
                CacheManager.loadConcerImage(mContext, imgUrl, (ImageView) helper.getView(R.id.topic_item1_Img));
            }
        } else if (item.getItemType() == 1002) {
            //3张图片
            if (TextUtils.isEmpty(item.getPic03())) {
                // Each slot is hidden with INVISIBLE, so the remaining pictures keep their
                // positions.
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
            // The container is removed only when all three pictures are empty. For example, with
            // only pic01 set, slots 2 and 3 are invisible and the container stays visible.
            if (TextUtils.isEmpty(item.getPic01()) && TextUtils.isEmpty(item.getPic02()) && TextUtils.isEmpty(item.getPic03())) {
                helper.setGone(R.id.top_itme_2_pic_ll, false);
            } else {
                helper.setGone(R.id.top_itme_2_pic_ll, true);
            }
        }
    }
}

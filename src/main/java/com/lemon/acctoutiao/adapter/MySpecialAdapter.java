/*
 * Fills each topic card from a TopicBean: author header, time, title, like and comment counters,
 * and a body cut to about four lines with a colored "全文" tail. Pictures are chosen by the item's
 * display type. The screen width passed to the constructor feeds only the body-length estimate.
 * Taps on like, share, comment, delete and avatar are registered as child clicks, so the host
 * handles them through the BaseQuickAdapter child-click callback rather than here.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.FromHtmlUtil;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class MySpecialAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {


    /**
     * Screen width in pixels. It is combined with the padding and text size dimensions to estimate
     * how many characters fit on one line.
     */
    private int screenWidth;


    public MySpecialAdapter(@Nullable List<TopicBean> data, int screenWidth) {
        super(R.layout.item_my_special_topic, data);
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {


        ImageView headImg = helper.getView(R.id.special_topic_head_img);
        CacheManager.loadNoImage(mContext, item.getAuthor().getHeadPortrait(), headImg, R.color.colorF6);
        // The V badge shows only when the author's role equals 2010. The summary row is gone
        // whenever the summary is null or empty.
        helper.setText(R.id.topic_item_head_name, item.getAuthor().getNickName())
                .setText(R.id.special_topic_item_time, TimeUtil.getTime(item.getOnLineDate() + "", TimeUtil.TYPE19))
                .setText(R.id.special_topic_item_title, item.getTitle() + "")
                .setVisible(R.id.special_topic_head_v, item.getAuthor().getRole() == 2010)//大v
                .addOnClickListener(R.id.special_topic_item_good)
                .addOnClickListener(R.id.special_topic_item_share)
                .addOnClickListener(R.id.special_topic_item_comment)
                .addOnClickListener(R.id.topic_item_delete)
                .addOnClickListener(R.id.special_topic_head_img)
                .setText(R.id.special_topic_item_info_tv, item.getAuthor().getSummary() + "")
                .setGone(R.id.special_topic_item_info_ll, !TextUtils.isEmpty(item.getAuthor().getSummary()));


        //展开收起
        TextView tvContent = helper.getView(R.id.special_topic_item_content);
        // Sets the full text first, so short bodies that skip the truncation below still replace
        // whatever text a reused view held.
        tvContent.setText(FromHtmlUtil.fromHtml(item.getBody()));
        String originalText = FromHtmlUtil.fromHtml(item.getBody());
        float textPadding = mContext.getResources().getDimension(R.dimen.dp30);//文本的padding值
        float textSize = mContext.getResources().getDimension(R.dimen.sp16);//文本的大小
        int lightColor = ContextCompat.getColor(mContext, R.color.blue1);//点击的小字

        // Treats every character as textSize wide. For example, width 1080, padding 90 and size 48
        // give 990 / 48 = 20 per line. Then totalSize is 80, contentSize 78, and avail is 78 × 48
        // = 3744 pixels.
        int lineSize = (int) ((screenWidth - textPadding) / textSize);

        int totalSize = lineSize * 4;//总共显示多少字
        int contentSize = totalSize - 2;//内容个数
        float avail = contentSize * textSize;//内容分配宽度
        // Only bodies longer than four estimated lines are cut. TextUtils.ellipsize fits the text
        // into avail pixels as if on one line, leaving two character slots for the appended label.
        if (originalText.length() > totalSize) {
            String string = TextUtils.ellipsize(originalText, tvContent.getPaint(), avail,
                    TextUtils.TruncateAt.END)
                    .toString();

            string += "全文";

            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(string);
            // Colors just the last two characters, which are the appended label.
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(lightColor),
                    spannableStringBuilder2.length() - 2, spannableStringBuilder2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableStringBuilder2);
        }

        // A zero count shows a label word instead of the number.
        helper.setText(R.id.special_topic_item_comment_time, item.getCmtTimes() == 0 ? "评论" : item.getCmtTimes() + "")
                .setText(R.id.special_topic_item_good_time, item.getLikeTimes() == 0 ? "点赞" : item.getLikeTimes() + "");
        ImageView goodImg = helper.getView(R.id.special_topic_item_good_img);
        // Liked items get the red counter color and the filled icon. Both branches set these
        // values because views are reused.
        if (item.isIsLiked()) {
            helper.setTextColor(R.id.special_topic_item_good_time, ContextCompat.getColor(mContext, R.color.colorRed));
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        } else {
            helper.setTextColor(R.id.special_topic_item_good_time, ContextCompat.getColor(mContext, R.color.calorItemText));
            goodImg.setImageResource(R.drawable.video_good_bottom);
        }
        // Types 1001 and 1003 show one large image: the first non-empty of pic01, pic02 and pic03,
        // then the first picList entry. Type 1004 hides both image areas. Any other type leaves
        // their visibility as it was.
        if (item.getDispType() == 1001 || item.getDispType() == 1003) {
            //仅加载一张大图


            String url = null;
            if (!TextUtils.isEmpty(item.getPic01())) {
                url = item.getPic01();
            } else if (!TextUtils.isEmpty(item.getPic02())) {
                url = item.getPic02();
            } else if (!TextUtils.isEmpty(item.getPic03())) {
                url = item.getPic03();
            } else if (item.getPicList() != null && item.getPicList().size() > 0) {
                url = item.getPicList().get(0);
            }

            if (TextUtils.isEmpty(url)) {
                // The multi-image row is hidden in both branches. Only the large image view
                // changes, depending on whether a url was found.
                helper.setGone(R.id.special_topic_item_img_ll, false)
                        .setGone(R.id.special_topic_item_Img1, false);
            } else {
                helper.setGone(R.id.special_topic_item_img_ll, false)
                        .setGone(R.id.special_topic_item_Img1, true);
                CacheManager.loadImage(mContext, url, (ImageView) helper.getView(R.id.special_topic_item_Img1));
            }

        } else if (item.getDispType() == 1002) {
            //加载图片集合
            if (item.getPicList() == null || item.getPicList().size() == 0) {
                // A null or empty picList hides both image areas.
                helper.setGone(R.id.special_topic_item_img_ll, false)
                        .setGone(R.id.special_topic_item_Img1, false);
            } else {
                helper.setGone(R.id.special_topic_item_Img1, false);
                // Fills up to three small views in list order, and entries past the third are not
                // shown. Small views left without an image are set gone, so a two-picture item
                // hides Img4.
                if (item.getPicList().size() >= 3) {
                    CacheManager.loadConcerImage(mContext, item.getPicList().get(0), (ImageView) helper.getView(R.id.special_topic_item_Img2));
                    CacheManager.loadConcerImage(mContext, item.getPicList().get(1), (ImageView) helper.getView(R.id.special_topic_item_Img3));
                    CacheManager.loadConcerImage(mContext, item.getPicList().get(2), (ImageView) helper.getView(R.id.special_topic_item_Img4));
                    helper.setGone(R.id.special_topic_item_Img2, true)
                            .setGone(R.id.special_topic_item_Img3, true)
                            .setGone(R.id.special_topic_item_Img4, true)
                            .setGone(R.id.special_topic_item_img_ll, true);
                } else if (item.getPicList().size() >= 2) {
                    CacheManager.loadConcerImage(mContext, item.getPicList().get(0), (ImageView) helper.getView(R.id.special_topic_item_Img2));
                    CacheManager.loadConcerImage(mContext, item.getPicList().get(1), (ImageView) helper.getView(R.id.special_topic_item_Img3));
                    helper.setGone(R.id.special_topic_item_Img2, true)
                            .setGone(R.id.special_topic_item_Img3, true)
                            .setGone(R.id.special_topic_item_Img4, false)
                            .setGone(R.id.special_topic_item_img_ll, true);
                } else if (item.getPicList().size() >= 1) {
                    CacheManager.loadConcerImage(mContext, item.getPicList().get(0), (ImageView) helper.getView(R.id.special_topic_item_Img2));
                    helper.setGone(R.id.special_topic_item_Img2, true)
                            .setGone(R.id.special_topic_item_Img3, false)
                            .setGone(R.id.special_topic_item_Img4, false)
                            .setGone(R.id.special_topic_item_img_ll, true);
                }
            }
        } else if (item.getDispType() == 1004) {
            //不展示图片
            helper.setGone(R.id.special_topic_item_img_ll, false)
                    .setGone(R.id.special_topic_item_Img1, false);
        }
    }
}

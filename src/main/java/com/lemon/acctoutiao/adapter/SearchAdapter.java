/*
 * Binds mixed search results to RecyclerView rows using the BaseMultiItemQuickAdapter multi-layout
 * adapter. The constructor maps each display type from 1 to 17 to a layout. The library inflates
 * the layout for each item's type and then calls convert, which switches on getDispType to fill in
 * titles, content, dates, authors, pictures, label chips and like state. Titles go through
 * returnTitleContent to drop <em> tags, and CommonUtils then highlights the search key set by
 * setKey. Hot-search rows also show the name set by setTypeName. Both setters only change fields
 * that convert reads, so they take effect on the next bind.
 */
package com.lemon.acctoutiao.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.SearchModelBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.FromHtmlUtil;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.ZCNumber;

import java.util.List;

/**
 * Each row is bound from a SearchModelBean.DataBean. The layout chosen by the library and the case
 * chosen in convert must match, because each case looks up view ids that only its own layout is
 * expected to contain.
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchModelBean.DataBean, BaseViewHolder> {

    /**
     * The search term that convert highlights in titles and content through
     * CommonUtils.getTextHighLight. It is read on every bind, so changing it changes only rows
     * bound afterwards.
     */
    private String key = "";
    /**
     * The heading text that only the hot-search case (type 10) shows, and only on the row at
     * layout position 1.
     */
    private String typeName;

    /**
     * The data list is handed to the superclass, which owns it. The addItemType calls then build
     * the type-to-layout table the library uses when it inflates rows.
     */
    public SearchAdapter(List<SearchModelBean.DataBean> data) {
        super(data);

        // Each key here is the item type the library reads from the bean, and convert switches on
        // the same numbers through getDispType. A new layout needs a matching case in convert, or
        // its views are never filled.
        addItemType(1, R.layout.layout_search_type_one);

        addItemType(2, R.layout.layout_search_type_two);

        addItemType(3, R.layout.layout_search_topic_one_pic);

        addItemType(4, R.layout.layout_search_topic_two_pic);

        addItemType(5, R.layout.layout_search_topic_no_pic);

        addItemType(6, R.layout.layout_search_video);

        addItemType(7, R.layout.layout_search_qa_no_pic);

        addItemType(8, R.layout.layout_search_qa_one_pic);

        addItemType(9, R.layout.layout_search_qa_more_pic);

        addItemType(10, R.layout.layout_search_hot);

        addItemType(11, R.layout.layout_search_author);

        addItemType(12, R.layout.layout_search_dk_one_pic);

        addItemType(13, R.layout.layout_search_dk_two_pic);

        addItemType(14, R.layout.layout_search_dk_no_pic);

        addItemType(15, R.layout.layout_search_dk_onepic);

        addItemType(16, R.layout.layout_search_dk_morepic);

        addItemType(17, R.layout.layout_search_dk_nopic);



    }


    /**
     * Runs once per bind, including when RecyclerView reuses a holder for a different item. For
     * that reason most cases set both states of a toggle, such as liked versus not liked or a
     * badge shown versus hidden, instead of only the non-default one.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchModelBean.DataBean item) {
        // Dispatches on the display type. Each case fills only the views its layout holds, and its
        // pictures, author and label rules differ as described per case.
        switch (item.getDispType()) {
            case 1:
                // Title and content are both highlighted against key. Content is first turned from
                // HTML by FromHtmlUtil, and the title first loses its <em> tags. The date is made
                // by converting onLineDate to a number with timeToNum, turning that number into a
                // string, and formatting it with TimeUtil.TYPE6. The same date recipe is used in
                // every case that shows a date. A null author gives an empty name.
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.content, CommonUtils.getTextHighLight(FromHtmlUtil.fromHtml(item.getContent()), key))
                        .setText(R.id.authorName, item.getAuther() == null ? "" : item.getAuther().getNickName())
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6));
                // Types 1 and 2 check for an empty picture list. Both hide the image view when
                // there is no picture.
                if (item.getPics().size() != 0) {
                    helper.setGone(R.id.img, true);
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.img));
                } else {
                    helper.setGone(R.id.img, false);
                }
                // No avatar request is made when the bean has no author.
                if (item.getAuther() != null)
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));
                break;

            case 2://图文
                // This layout shows the highlighted title in the content view and has no separate
                // title or body text.
                helper.setText(R.id.content, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6))
                        .setText(R.id.authorName, item.getAuther() == null ? "" : item.getAuther().getNickName() + "");
                helper.setGone(R.id.img, item.getPics().size() != 0);
                // Loading is guarded by the same size check as the visibility call above, because
                // get(0) needs at least one picture.
                if (item.getPics().size() != 0)
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.img));
                if (item.getAuther() != null)
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));
                break;

            case 3://单大图
                // mutate() gives this drawable its own state. Without it, setColor and setAlpha
                // would change the shared bg_custom_color state and recolour the label chips of
                // other rows.
                final GradientDrawable drawableOne = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
                final TextView topicOne = helper.getView(R.id.type);
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6));
                // Type 3 expects at least one picture and always loads the first one into img.
                CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.img));
                // Info type 1060 gets a fixed red label on a pale fill. Every other type takes
                // both text and fill from bgColur when it is a colour Color.parseColor accepts,
                // such as "#3A7BD5". An empty or bad bgColur leaves the label colours unchanged.
                if (item.getInfoType() == 1060) {
                    //会计问答
                    helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.redqa)).setText(R.id.type, "会计问答");
                    // This fixed fill skips the setAlpha(30) used in the else branch, so it is
                    // drawn at full opacity.
                    drawableOne.setColor(Color.parseColor("#FFF1EA"));

                } else {
                    if (item.getInfoType() == 1050) {//热议话题
                        helper.setText(R.id.type, "热议话题");

                    } else {
                        // For info types other than 1060 and 1050, the chip text is the forum
                        // name.
                        helper.setText(R.id.type, item.getForumName() + "");
                    }
                    // isColour is checked first because Color.parseColor throws
                    // IllegalArgumentException on a string it cannot read.
                    if (CommonUtils.isColour(item.getBgColur())) {
                        helper.setTextColor(R.id.type, Color.parseColor(item.getBgColur() + ""));
                        drawableOne.setColor(Color.parseColor(item.getBgColur()));
                    }
                    // The alpha is 30 out of 255, about 12 percent. With bgColur "#3A7BD5", the
                    // chip text is solid #3A7BD5 and its fill is a faint tint of the same colour.
                    // The alpha is applied even when bgColur did not parse, which fades the
                    // drawable's own colour.
                    drawableOne.setAlpha(30);
                }
                // The chip background is set once, after every colour change above has been made.
                topicOne.setBackground(drawableOne);
                break;

            case 4://三大图
                // This uses the same mutate() reason as type 3, and the label rules below repeat
                // type 3 exactly.
                final GradientDrawable drawableTwo = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
                final TextView topicTwo = helper.getView(R.id.type);
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6));
                // One picture fills imgOne and two fill imgOne and imgTwo. Any other count goes to
                // the last branch, which reads three entries, so it needs at least three. A fourth
                // or later picture is not shown.
                if (item.getPics().size() == 1) {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                } else if (item.getPics().size() == 2) {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.imgTwo));
                } else {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.imgTwo));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(2), (ImageView) helper.getView(R.id.imgThree));
                }
                // The 1060 style is fixed and drawn at full opacity. Other info types take the
                // bgColur tint at alpha 30, as in type 3.
                if (item.getInfoType() == 1060) {
                    //会计问答
                    helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.redqa)).setText(R.id.type, "会计问答");
                    drawableTwo.setColor(Color.parseColor("#FFF1EA"));

                } else {
                    if (item.getInfoType() == 1050) {//热议话题
                        helper.setText(R.id.type, "热议话题");

                    } else {
                        helper.setText(R.id.type, item.getForumName() + "");
                    }
                    if (CommonUtils.isColour(item.getBgColur())) {
                        helper.setTextColor(R.id.type, Color.parseColor(item.getBgColur() + ""));
                        drawableTwo.setColor(Color.parseColor(item.getBgColur()));
                    }
                    drawableTwo.setAlpha(30);
                }
                topicTwo.setBackground(drawableTwo);
                break;

            case 5://纯文本
                // The fill is set to colorMain before the info-type checks. That colour stays only
                // when the item is not 1060 and bgColur fails isColour, and it is then faded by
                // setAlpha(30).
                final GradientDrawable drawableThree = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
                final TextView topicThree = helper.getView(R.id.type);
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6));
                drawableThree.setColor(ContextCompat.getColor(mContext, R.color.colorMain));
                topicThree.setBackground(drawableThree);
                // Type 5 makes the same label choice as types 3 and 4, on top of the colorMain
                // default set above.
                if (item.getInfoType() == 1060) {
                    //会计问答
                    helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.redqa)).setText(R.id.type, "会计问答");
                    drawableThree.setColor(Color.parseColor("#FFF1EA"));
                } else {
                    if (item.getInfoType() == 1050) {//热议话题
                        helper.setText(R.id.type, "热议话题");
                    } else {
                        helper.setText(R.id.type, item.getForumName() + "");
                    }
                    if (CommonUtils.isColour(item.getBgColur())) {
                        helper.setTextColor(R.id.type, Color.parseColor(item.getBgColur() + ""));
                        drawableThree.setColor(Color.parseColor(item.getBgColur()));
                    }
                    drawableThree.setAlpha(30);

                }
                // This attaches the same drawable object a second time. By now it holds the final
                // colour and alpha.
                topicThree.setBackground(drawableThree);
                break;

            case 6://视频
                // The duration is multiplied by 1000, turned into a string and parsed back as a
                // long for ZCNumber.formatTime. For example, a duration of 95 is passed in as
                // 95000.
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.duration, ZCNumber.formatTime(Long.parseLong(item.getDuration() * 1000 + "")) + "")
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6));
                // The first picture is loaded twice: a blurred copy into img and a plain copy into
                // imgTop. Type 6 therefore needs at least one picture.
                CacheManager.loadBlurImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.img));
                //置顶
                CacheManager.loadImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgTop));

                break;

            case 7://会计问答  无图
                // Unlike types 3 to 5, this drawable is only attached as the chip background in
                // the 1040/1050 and 1060 branches below.
                final GradientDrawable drawableFour = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
                final TextView topicFour = helper.getView(R.id.type);
                // The chip text defaults to the forum name. The teacher's name and reply come from
                // teacherAnswer, and allReplay is shown only when a teacher answer exists. Comment
                // and like counts of 0 show a fixed placeholder word instead of the number. For
                // example, 0 comments shows the word and 12 shows "12".
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.type, item.getForumName() + "")
                        .setText(R.id.authorName, item.getAuther() == null ? "" : item.getAuther().getNickName() + "")
                        .setText(R.id.teacherName, item.getTeacherAnswer() == null ? "" : item.getTeacherAnswer().getUser().getNickName() + "")
                        .setText(R.id.replay, item.getTeacherAnswer() == null ? "" : item.getTeacherAnswer().getComment() + "")
                        .setText(R.id.shareTime, "分享")
                        .setText(R.id.commentTime, item.getCmtTimes() == 0 ? "评论" : item.getCmtTimes() + "")
                        .setText(R.id.goodTime, item.getLikeTimes() == 0 ? "点赞" : item.getLikeTimes() + "")
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6))
                        .setGone(R.id.allReplay, item.getTeacherAnswer() != null);
                //判断是否点赞
                if (item.isLiked()) {
                    // A liked item gets red count text and the clicked icon. The else branch
                    // restores the plain colour and icon, so a reused row does not keep a previous
                    // item's liked state.
                    helper.setTextColor(R.id.goodTime, ContextCompat.getColor(mContext, R.color.colorRed));
                    helper.setImageDrawable(R.id.goodImg, ContextCompat.getDrawable(mContext, R.drawable.video_good_click_bottom));
                } else {
                    helper.setTextColor(R.id.goodTime, ContextCompat.getColor(mContext, R.color.calorItemText));
                    helper.setImageDrawable(R.id.goodImg, ContextCompat.getDrawable(mContext, R.drawable.video_good_bottom));
                }

                // The avatar and the topCareV badge are only touched when an author exists.
                if (item.getAuther() != null) {
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));
                    // topCareV is shown only for author role 2010 and hidden for every other role.
                    // Both calls are needed because the view may be reused.
                    if (item.getAuther().getRole() == 2010) {
                        helper.setGone(R.id.topCareV, true);
                    } else {
                        helper.setGone(R.id.topCareV, false);
                    }
                }

                // Info types 1040 and 1050 tint the label text and fill from bgColur when it
                // parses as a colour. 1060 uses the fixed red style. Any other info type, or a
                // bgColur that does not parse, leaves the label's colour and background as they
                // already are.
                if ((item.getInfoType() == 1040 || item.getInfoType() == 1050) && CommonUtils.isColour(item.getBgColur())) {
                    helper.setTextColor(R.id.type, Color.parseColor(item.getBgColur()));
                    drawableFour.setColor(Color.parseColor(item.getBgColur()));
                    drawableFour.setAlpha(30);
                    topicFour.setBackground(drawableFour);
                }
                // Info type 1060 cannot also match the 1040/1050 check above, so at most one of
                // the two blocks runs for an item. This one also replaces the forum-name text with
                // a fixed label.
                if (item.getInfoType() == 1060) {
                    drawableFour.setColor(Color.parseColor("#FFF1EA"));
                    helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.redqa)).setText(R.id.type, "会计问答");
                    topicFour.setBackground(drawableFour);

                }

                break;

            case 8://会计问答有图    点赞时间等
                // Type 8 binds like type 7 and adds a single picture. Its label and like handling
                // match type 7.
                final GradientDrawable drawableFive = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
                final TextView topicFive = helper.getView(R.id.type);
                // The date is set twice in this chain, with the same value both times. The counts
                // and placeholders work as in type 7.
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.type, item.getForumName() + "")
                        .setText(R.id.authorName, item.getAuther() == null ? "" : item.getAuther().getNickName() + "")
                        .setText(R.id.teacherName, item.getTeacherAnswer() == null ? "" : item.getTeacherAnswer().getUser().getNickName() + "")
                        .setText(R.id.replay, item.getTeacherAnswer() == null ? "" : item.getTeacherAnswer().getComment() + "")
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6))
                        .setText(R.id.shareTime, "分享")
                        .setText(R.id.commentTime, item.getCmtTimes() == 0 ? "评论" : item.getCmtTimes() + "")
                        .setText(R.id.goodTime, item.getLikeTimes() == 0 ? "点赞" : item.getLikeTimes() + "")
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6))
                        .setGone(R.id.allReplay, item.getTeacherAnswer() != null);
                if (item.getAuther() != null) {
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));
                    if (item.getAuther().getRole() == 2010) {
                        helper.setGone(R.id.topCareV, true);
                    } else {
                        helper.setGone(R.id.topCareV, false);
                    }
                }

                // Type 8 expects at least one picture.
                CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.img));//单图

                // Only info types 1040 and 1050 with a parseable bgColur get the tinted chip, at
                // alpha 30. Other non-1060 types keep the chip as it was.
                if ((item.getInfoType() == 1040 || item.getInfoType() == 1050) && CommonUtils.isColour(item.getBgColur())) {
                    helper.setTextColor(R.id.type, Color.parseColor(item.getBgColur()));
                    drawableFive.setColor(Color.parseColor(item.getBgColur()));
                    drawableFive.setAlpha(30);
                    topicFive.setBackground(drawableFive);
                }
                if (item.getInfoType() == 1060) {
                    drawableFive.setColor(Color.parseColor("#FFF1EA"));
                    helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.redqa)).setText(R.id.type, "会计问答");
                    topicFive.setBackground(drawableFive);

                }
                // Both liked branches are set so the state is right after reuse, as in type 7.
                if (item.isLiked()) {
                    helper.setTextColor(R.id.goodTime, ContextCompat.getColor(mContext, R.color.colorRed));
                    helper.setImageDrawable(R.id.goodImg, ContextCompat.getDrawable(mContext, R.drawable.video_good_click_bottom));
                } else {
                    helper.setTextColor(R.id.goodTime, ContextCompat.getColor(mContext, R.color.calorItemText));
                    helper.setImageDrawable(R.id.goodImg, ContextCompat.getDrawable(mContext, R.drawable.video_good_bottom));
                }

                break;

            case 9://会计问答多图
                // Type 9 binds like type 8, but shows up to three pictures instead of one.
                final GradientDrawable drawableSix = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
                final TextView topicSix = helper.getView(R.id.type);
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.type, item.getForumName() + "")
                        .setText(R.id.authorName, item.getAuther() == null ? "" : item.getAuther().getNickName() + "")
                        .setText(R.id.teacherName, item.getTeacherAnswer() == null ? "" : item.getTeacherAnswer().getUser().getNickName() + "")
                        .setText(R.id.replay, item.getTeacherAnswer() == null ? "" : item.getTeacherAnswer().getComment() + "")
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6))
                        .setText(R.id.shareTime, "分享")
                        .setText(R.id.commentTime, item.getCmtTimes() == 0 ? "评论" : item.getCmtTimes() + "")
                        .setText(R.id.goodTime, item.getLikeTimes() == 0 ? "点赞" : item.getLikeTimes() + "")
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6))
                        .setGone(R.id.allReplay, item.getTeacherAnswer() != null);
                if (item.getAuther() != null) {
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));
                    if (item.getAuther().getRole() == 2010) {
                        helper.setGone(R.id.topCareV, true);
                    } else {
                        helper.setGone(R.id.topCareV, false);
                    }
                }
                // This uses the same picture-count rule as type 4. A count other than 1 or 2 must
                // be at least 3.
                if (item.getPics().size() == 1) {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                } else if (item.getPics().size() == 2) {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.imgTwo));
                } else {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.imgTwo));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(2), (ImageView) helper.getView(R.id.imgThree));
                }

                // The avatar is requested a second time here, with the same author and target view
                // as in the block above.
                if (item.getAuther() != null)
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));

                // The chip rules are the same as in types 7 and 8. The 1040/1050 tint applies only
                // when bgColur parses, and 1060 gets the fixed style.
                if ((item.getInfoType() == 1040 || item.getInfoType() == 1050) && CommonUtils.isColour(item.getBgColur())) {
                    helper.setTextColor(R.id.type, Color.parseColor(item.getBgColur()));
                    drawableSix.setColor(Color.parseColor(item.getBgColur()));
                    drawableSix.setAlpha(30);
                    topicSix.setBackground(drawableSix);
                }
                if (item.getInfoType() == 1060) {

                    drawableSix.setColor(Color.parseColor("#FFF1EA"));
                    helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, R.color.redqa)).setText(R.id.type, "会计问答");
                    topicSix.setBackground(drawableSix);
                }
                //判断是否点赞

                if (item.isLiked()) {
                    // The liked state colours the like count and swaps the icon, with the else
                    // branch resetting both.
                    helper.setTextColor(R.id.goodTime, ContextCompat.getColor(mContext, R.color.colorRed));
                    helper.setImageDrawable(R.id.goodImg, ContextCompat.getDrawable(mContext, R.drawable.video_good_click_bottom));
                } else {
                    helper.setTextColor(R.id.goodTime, ContextCompat.getColor(mContext, R.color.calorItemText));
                    helper.setImageDrawable(R.id.goodImg, ContextCompat.getDrawable(mContext, R.drawable.video_good_bottom));
                }
                Log.e(TAG, "convert: " + item.getTitle());
                break;

            case 10://热门搜索
                // Hot-search rows show the raw title with no tag stripping or key highlight.
                // typeName appears as a heading only on the row at layout position 1.
                helper.setText(R.id.title, item.getTitle())
                        .setText(R.id.topName, typeName)
                        .setGone(R.id.topName, helper.getLayoutPosition() == 1);
                // The layout position sets the rank colour: positions below 4 use colorMain and
                // the rest use shopText. For example, position 3 is coloured and position 4 is
                // not.
                helper.setTextColor(R.id.num, helper.getLayoutPosition() < 4 ? ContextCompat.getColor(mContext, R.color.colorMain) :
                        ContextCompat.getColor(mContext, R.color.shopText));
                // The rank text is the layout position followed by ". ", so position 2 shows "2.
                // ".
                helper.setText(R.id.num, helper.getLayoutPosition() + ". ");
                // The video icon is shown only for info type 1030 and hidden for every other type.
                helper.setGone(R.id.videoIcon, item.getInfoType() == 1030);
                break;

            case 12://党课单图
                // Types 12 to 14 share one text binding: a highlighted title plus content
                // converted from HTML, then highlighted. They differ only in how many pictures
                // they load.
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.content_tv, CommonUtils.getTextHighLight(FromHtmlUtil.fromHtml(item.getContent()), key));
                // Type 12 expects at least one picture.
                CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.img));
                break;

            case 13://党课多图
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.content_tv, CommonUtils.getTextHighLight(FromHtmlUtil.fromHtml(item.getContent()), key));
                // This uses the same picture-count rule as types 4 and 9, with at least three
                // needed whenever the count is not 1 or 2.
                if (item.getPics().size() == 1) {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                } else if (item.getPics().size() == 2) {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.imgTwo));
                } else {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.imgTwo));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(2), (ImageView) helper.getView(R.id.imgThree));
                }
                break;

            case 14://党课无图
                // Type 14 binds text only. It loads no pictures and no author.
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.content_tv, CommonUtils.getTextHighLight(FromHtmlUtil.fromHtml(item.getContent()), key));
                break;

            case 15://"dispType":15,党课有图有作者有时间
                // Types 15 to 17 add the author name and formatted date to the type 12 to 14 text
                // binding. A null author gives an empty name.
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.content_tv, CommonUtils.getTextHighLight(FromHtmlUtil.fromHtml(item.getContent()), key))
                        .setText(R.id.authorName, item.getAuther() == null ? "" : item.getAuther().getNickName())
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6));
                // Type 15 expects at least one picture.
                CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.img));

                if (item.getAuther() != null) {
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));

                    // The badge rule is the same as in types 7 to 9: only role 2010 shows
                    // topCareV, and the check is skipped when there is no author.
                    if (item.getAuther().getRole() == 2010) {
                        helper.setGone(R.id.topCareV, true);
                    } else {
                        helper.setGone(R.id.topCareV, false);
                    }
                }

                break;
            case 16:   //"dispType":16,
                // Type 16 is type 15 with up to three pictures.
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.content_tv, CommonUtils.getTextHighLight(FromHtmlUtil.fromHtml(item.getContent()), key))
                        .setText(R.id.authorName, item.getAuther() == null ? "" : item.getAuther().getNickName())
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6));

                if (item.getAuther() != null) {
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));
                    if (item.getAuther().getRole() == 2010) {
                        helper.setGone(R.id.topCareV, true);
                    } else {
                        helper.setGone(R.id.topCareV, false);
                    }
                }

                // The picture-count rule matches type 13, so a count other than 1 or 2 must be at
                // least 3.
                if (item.getPics().size() == 1) {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                } else if (item.getPics().size() == 2) {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.imgTwo));
                } else {
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.imgOne));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.imgTwo));
                    CacheManager.loadCornerGifImage(mContext, item.getPics().get(2), (ImageView) helper.getView(R.id.imgThree));
                }
                break;

            case 17://"dispType":17,
                // Type 17 is type 15 without any picture.
                helper.setText(R.id.title, CommonUtils.getTextHighLight(returnTitleContent(item.getTitle()), key))
                        .setText(R.id.content_tv, CommonUtils.getTextHighLight(FromHtmlUtil.fromHtml(item.getContent()), key))
                        .setText(R.id.authorName, item.getAuther() == null ? "" : item.getAuther().getNickName())
                        .setText(R.id.date, TimeUtil.getTime(TimeUtil.timeToNum(item.getOnLineDate(), 1) + "", TimeUtil.TYPE6));

                if (item.getAuther() != null) {
                    CacheManager.loadImage(mContext, item.getAuther().getHeadPortrait(), (ImageView) helper.getView(R.id.authorImg));
                    if (item.getAuther().getRole() == 2010) {
                        helper.setGone(R.id.topCareV, true);
                    } else {
                        helper.setGone(R.id.topCareV, false);
                    }
                }
                break;
            // Any dispType without a case above binds nothing, so its row shows whatever its
            // inflated or reused views already hold.
            default:
                break;
        }
    }


    /**
     * Removes <em> and </em> markers so that convert can apply its own highlight for key. For
     * example, "Tax <em>rate</em>" becomes "Tax rate". The input must not be null, since
     * replaceAll is called on it directly.
     */
    public String returnTitleContent(String content) {
        // replaceAll takes a regular expression, but these two patterns contain no special
        // characters, so they match literally. Every occurrence is removed.
        String two = content.replaceAll("<em>", "").replaceAll("</em>", "");

        return two;

    }


    /**
     * Only rows bound after this call use the new key. Refreshing the adapter rebinds visible rows
     * with the new highlight.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Read only by the hot-search case, so it affects type 10 rows only, on their next bind.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}

/*
 * Binds TopicBean items into one of three row layouts chosen by the item's type code, then fills
 * the header, time, counters, like state and category badge that every layout shares. The
 * constructor registers the layouts and stores a mode flag. convert first fills the title and
 * pictures for that layout, then always runs the common part. The mode flag decides whether the
 * pinned and elite markers or the delete button show. Clicks are only registered on child view
 * ids, so whoever listens for item child clicks on the adapter handles them.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.wta.NewCloudApp.toutiao.GlideApp;

import java.util.List;

public class PostOutListTwoAdapter extends BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder> {

    /**
     * Mode set once in the constructor. 0 shows the pinned and elite markers and hides delete, and
     * 1 shows delete. Any other value leaves these views as the recycled row had them.
     */
    private int type;

    public PostOutListTwoAdapter(List<TopicBean> data, int type) {
        super(data);
        this.type = type;
        // getItemType on each TopicBean must return one of these three codes. An item with any
        // other code skips the layout-specific part of convert.
        addItemType(1001, R.layout.topic_out_item_1);
        addItemType(1002, R.layout.topic_out_item_2);
        addItemType(1003, R.layout.topic_out_item_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // Layout 1001 has a title and at most one thumbnail.
        if (item.getItemType()==1001){
            String titleData=item.getTitle();
            // A null or empty title falls back to a string resource picked by isIsQA, so trim()
            // below never sees null.
            if (TextUtils.isEmpty(titleData)){
                if (item.isIsQA()){
                    titleData=mContext.getString(R.string.qa_title);
                }else {
                    titleData=mContext.getString(R.string.post_title);
                }
            }
            titleData=titleData.trim();
            helper.setText(R.id.topic_item1_title,titleData);
            //显示标题
            String imgUrl=null;
            // The first non-empty picture wins. For example, if pic01 is empty and pic02 is
            // "a.gif", imgUrl is pic02 and pic03 is ignored.
            if (!TextUtils.isEmpty(item.getPic01())){
                imgUrl=item.getPic01();
            }else if (!TextUtils.isEmpty(item.getPic02())){
                imgUrl=item.getPic02();
            }else if (!TextUtils.isEmpty(item.getPic03())){
                imgUrl=item.getPic03();
            }
            // setGone(id, false) hides the whole picture container, so a row with no picture takes
            // no space for it.
            if (TextUtils.isEmpty(imgUrl)){
                helper.setGone(R.id.top_itme_1_pic_ll,false);
            }else {
                helper.setGone(R.id.top_itme_1_pic_ll,true);
                CacheManager.loadCornerGifImage(mContext,imgUrl,(ImageView) helper.getView(R.id.topic_item1_Img));
            }
        }else if (item.getItemType()==1002){
            // Layout 1002 has a title and a row of up to three pictures.
            String titleData=item.getTitle();
            if (TextUtils.isEmpty(titleData)){
                if (item.isIsQA()){
                    titleData=mContext.getString(R.string.qa_title);
                }else {
                    titleData=mContext.getString(R.string.post_title);
                }
            }
            titleData=titleData.trim();
            helper.setText(R.id.topic_item2_title,titleData);
            // setVisible(false) makes a slot invisible but keeps its space, so the remaining
            // pictures keep their positions.
            if (TextUtils.isEmpty(item.getPic03())){
                helper.setVisible(R.id.top_itme_2_pic_3,false);
            }else {
                ImageView view3 = helper.getView(R.id.top_itme_2_pic_3);
                helper.setVisible(R.id.top_itme_2_pic_3,true);
                CacheManager.loadCornerGifImage(mContext,item.getPic03(),view3);
            }

            if (TextUtils.isEmpty(item.getPic02())){
                helper.setVisible(R.id.top_itme_2_pic_2,false);
            }else {
                ImageView view2 = helper.getView(R.id.top_itme_2_pic_2);
                helper.setVisible(R.id.top_itme_2_pic_2,true);
                CacheManager.loadCornerGifImage(mContext,item.getPic02(),view2);
            }

            // pic01 alone decides whether the picture row shows. If pic01 is empty the row is
            // gone, even when pic02 or pic03 were loaded above.
            if (TextUtils.isEmpty(item.getPic01())){
                helper.setGone(R.id.top_itme_2_pic_ll,false);
            }else {
                helper.setGone(R.id.top_itme_2_pic_ll,true);
                ImageView view1 = helper.getView(R.id.top_itme_2_pic_1);
                helper.setVisible(R.id.top_itme_2_pic_1,true);
                CacheManager.loadCornerGifImage(mContext,item.getPic01(),view1);
            }
        }else if (item.getItemType()==1003){
            // Layout 1003 has only a title, with the same fallback written as one expression.
            String titleData=item.getTitle();
            if (TextUtils.isEmpty(titleData)){
                titleData=mContext.getString(item.isIsQA()?R.string.qa_title:R.string.post_title);
            }
            titleData=titleData.trim();
            helper.setText(R.id.topic_item3_title,""+titleData);
        }

        //headImg
        //auth用户名和版
        ImageView headImg=helper.getView(R.id.topic_item1_head_img);
        // Everything from here runs for every item type, so all three layouts must contain these
        // ids. getAuthor() must not be null.
        CacheManager.loadNoImage(mContext,item.getAuthor().getHeadPortrait(),headImg,R.color.colorF6);
        // topCareV shows only for author role 2010. rl_top clicks go to the child click listener.
        helper.setGone(R.id.topCareV,item.getAuthor().getRole()==2010).addOnClickListener(R.id.rl_top);
        helper.setGone(R.id.ll_info,false);
        // The nickname uses the main colour for role 1010 and the normal text colour for any other
        // role. The ""+ prefix turns a null nickname into the text "null".
        helper.setText(R.id.topic_item1_head_name,""+item.getAuthor().getNickName())
                .setTextColor(R.id.topic_item1_head_name,item.getAuthor().getRole()==1010?ContextCompat.getColor(mContext,R.color.colorMain):ContextCompat.getColor(mContext,R.color.colorText))
                ;
        // Order types 0 and 2000 show the reply date, and 1000 shows the online date with a
        // prefix. Any other order type leaves the time text from the recycled row.
        if (item.getOrderType()==0){
            //评论时间，没有评论时间，读帖时间；
            if (item.getCmtTimes() != 0){
                helper.setText(R.id.topic_item1_time,""+TimeUtil.getTime(""+item.getReplyDate(), TimeUtil.TYPE6));
            } else {
                helper.setText(R.id.topic_item1_time,""+TimeUtil.getTime(""+item.getReplyDate(), TimeUtil.TYPE6));
            }
        }else if (item.getOrderType()==1000){
            //显示上线时间
            helper.setText(R.id.topic_item1_time,"发贴时间 "+TimeUtil.getTime(""+item.getOnLineDate(), TimeUtil.TYPE6));
        }else if (item.getOrderType()==2000){
            //评论时间，没有评论时间，读帖时间；
            helper.setText(R.id.topic_item1_time,""+TimeUtil.getTime(""+item.getReplyDate(), TimeUtil.TYPE6));
        }
        // In mode 0 a pinned item shows the top badge and hides the elite icon. Otherwise the
        // elite icon shows only when getIsElite() is 1.
        if (0==type){
            if (item.isTop()){
                //显示置顶
                helper.setVisible(R.id.topic_item1_istoday_img,false);
                helper.setVisible(R.id.item_topic_is_top1,true);
            }else {
                //显示今日话题
                helper.setVisible(R.id.topic_item1_istoday_img,item.getIsElite()==1);
                helper.setVisible(R.id.item_topic_is_top1,false);
            }
            helper.setGone(R.id.topic_item_delete,false);
        }else if (1==type){
            helper.setGone(R.id.topic_item_delete,true);
        }
        //评论分享点赞
        helper
                .setText(R.id.topic_item1_comment_time, item.getCmtTimes() == 0?"评论":""+item.getCmtTimes())
                .setText(R.id.topic_item1_good_time, item.getLikeTimes() == 0?"点赞":""+item.getLikeTimes())
                .addOnClickListener(R.id.topic_item1_share_time_ll)
                .addOnClickListener(R.id.topic_item1_comment_time_ll)
                .addOnClickListener(R.id.topic_item1_good_time_ll)
                .setGone(R.id.rl_topicType1,true)
                .addOnClickListener(R.id.rl_topicType1)
                .addOnClickListener(R.id.topic_item_delete)
        ;
        // Both the colour and the icon are set in each branch, so a recycled row never keeps the
        // previous item's like state.
        ImageView goodImg=helper.getView(R.id.topic_item1_good_img);
        if (item.isIsLiked()){
            helper.setTextColor(R.id.topic_item1_good_time,ContextCompat.getColor(mContext,R.color.colorRed));
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        }else {
            helper.setTextColor(R.id.topic_item1_good_time,ContextCompat.getColor(mContext,R.color.calorItemText));
            goodImg.setImageResource(R.drawable.video_good_bottom);
        }
        //设置帖子类型
        GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_custom_color).mutate();
        // The drawable above is mutate()d, so setColor and setAlpha on it change only this row's
        // badge and not the shared resource.
        TextView topic=helper.getView(R.id.topicType1);
        // QA items get fixed badge colours and label. The teacher-answer block shows only when
        // getTeacherAnswer() is not null.
        if (item.isIsQA()){
            drawable.setColor(ContextCompat.getColor(mContext,R.color.redqabg));
            topic.setTextColor(ContextCompat.getColor(mContext,R.color.redqa));
            topic.setText("会计问答");
            //显示老师答案
            if(item.getTeacherAnswer()!=null){
                helper.setGone(R.id.ll_teacheranswer,true);
                helper.setText(R.id.tv_teachername,item.getTeacherAnswer().getUser().getNickName());
                //判断老师类型
                int replyrole = item.getTeacherAnswer().getUser().getReplyRole();
                TextView tvTeacherRole=helper.getView(R.id.tv_teacherrole);

                // Reply roles 6, 1 and 2 each get their own label, text colour and background. Any
                // other role hides the role tag.
                if (replyrole==6){
                    //官方老师
                    tvTeacherRole.setVisibility(View.VISIBLE);
                    tvTeacherRole.setText("官方老师");
                    tvTeacherRole.setTextColor(mContext.getResources().getColor(R.color.redFF2));
                    tvTeacherRole.setBackgroundResource(R.drawable.btn_bg_red_ff3);
                }else if (replyrole==1){
                    //层主
                    tvTeacherRole.setVisibility(View.VISIBLE);
                    tvTeacherRole.setText("层主");
                    tvTeacherRole.setTextColor(mContext.getResources().getColor(R.color.colorOrangeFD));
                    tvTeacherRole.setBackgroundResource(R.drawable.btn_bg_orange_fd);
                }else if (replyrole==2){
                    //提问者
                    tvTeacherRole.setVisibility(View.VISIBLE);
                    tvTeacherRole.setText("提问者");
                    tvTeacherRole.setTextColor(mContext.getResources().getColor(R.color.blue1));
                    tvTeacherRole.setBackgroundResource(R.drawable.btn_bg_blue_18);
                }else {
                    tvTeacherRole.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_teacheranswer,item.getTeacherAnswer().getComment());
            }else {
                helper.setGone(R.id.ll_teacheranswer,false);
            }
        }else {
            //获取版块颜色字段
            if (item.getForumBgColour()!=null&& item.getForumBgColour().length()!=0) {
                drawable.setColor(Color.parseColor(item.getForumBgColour()));
                // An alpha of 30 out of 255 gives the badge a light tint, while the text uses the
                // same colour at full strength.
                drawable.setAlpha(30);
                topic.setTextColor(Color.parseColor(item.getForumBgColour()));
                topic.setText(item.getForumName());
                helper.setGone(R.id.ll_teacheranswer,false);
            }else {
                // With no forum colour, the drawable keeps its resource colour and only the text
                // colour is reset.
                topic.setTextColor(ContextCompat.getColor(mContext,R.color.colorText));
                topic.setText(item.getForumName());
                helper.setGone(R.id.ll_teacheranswer,false);
            }
        }
        // This runs after either branch, so every row gets its own mutated drawable.
        topic.setBackground(drawable);
    }
    /**
     * Glide shows the placeholder resource until the load finishes. DiskCacheStrategy.NONE neither
     * reads nor writes the disk cache, so each call fetches the image again.
     */
    public void loadNoImage(Context context, Object url, ImageView img, int placeDrawableRes) {
        GlideApp
                .with(context)
                .load(url)
                .placeholder(placeDrawableRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img);
    }
}

/*
 * Binds one comment per row of a BaseQuickAdapter list using the comment_item layout, and takes
 * everything it shows from the bean's layer-master record. convert first fills the author block:
 * name, avatar, summary and V badge. It then builds the comment text, adding a coloured
 * "//@nick:reply" tail when a reply is attached, and picks a role tag whose labels and colours
 * depend on the itemType fixed at construction. It finishes with the like count and icon, the
 * reply count, and a time string whose parsing also depends on itemType. It also sets the delete
 * button and registers child clicks, which the host receives through the library's
 * item-child-click callback.
 */
package com.lemon.acctoutiao.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CommentListBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.ZCNumber;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean.CommentBean,BaseViewHolder> {

    //itemType
    private int itemType;

    /**
     * itemType never changes after construction. convert compares it against 1060, 1070, 1071,
     * 2002, 2003 and 2004; any other value leaves the role tag visibility and the time text as
     * they were.
     */
    public CommentAdapter(@Nullable List<CommentListBean.CommentBean> data,int itemType) {
        super(R.layout.comment_item, data);

        this.itemType=itemType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.CommentBean bean) {
        //头像
        ImageView headImg=helper.getView(R.id.comment_item_img);
        //名称
        TextView headName=helper.getView(R.id.comment_item_name);
        //简介
        TextView headInfo=helper.getView(R.id.comment_item_info);
        //v标志
        ImageView vipImg=helper.getView(R.id.comment_item_v);
        //层主
        RelativeLayout view=helper.getView(R.id.comment_item_author_ll);

        TextView authorTag=helper.getView(R.id.comment_item_author_tag);

        //评论的内容
        TextView commentContent=helper.getView(R.id.comment_item_content);

        // This is the placeholder shown when the bean has no user. It reaches headName because the
        // name is set after both branches.
        String nickName="用户昵称";

        // The colour is reset on every bind because type 2002 with replyRole 5 turns the name red
        // further down, and a recycled row would otherwise keep that colour.
        headName.setTextColor(mContext.getResources().getColor(R.color.colorText));

        // getCmtLayerMaster() is dereferenced without a check throughout convert, so every bean
        // must carry one. Only its user may be null, which the else branch handles.
        CommentListBean.CommentBean.UserBean userBean = bean.getCmtLayerMaster().getUser();

        if (userBean!=null){
            //用户名称
            nickName=userBean.getNickName();
            //用户头像
            CacheManager.loadImage(mContext,userBean.getHeadPortrait(),headImg);
            //用户简介
            if (!TextUtils.isEmpty(userBean.getSummary())){
                // The ""+ prefix only turns the summary into a String; emptiness was already
                // checked, so an empty summary hides the line instead.
                headInfo.setText(""+userBean.getSummary());
                headInfo.setVisibility(View.VISIBLE);
            }else {
                headInfo.setVisibility(View.GONE);
            }
            //是否是V
            if (userBean.getRole()==2010){
                // Role 2010 is the only value that shows the V badge; every other role hides it,
                // so a recycled row does not keep a stale badge.
                vipImg.setVisibility(View.VISIBLE);
            }else {
                vipImg.setVisibility(View.GONE);
            }
            //内容
            if (bean.getReply()!=null){
                String content="";
                if (bean.getReply().getUser()!=null){
                    // For example, master comment "hi", reply user "Tom" and reply "ok" give
                    // "hi//@Tom:ok".
                    content=bean.getCmtLayerMaster().getComment()+"//@"+bean.getReply().getUser().getNickName()+":"+bean.getReply().getComment();
                }else {
                    // A reply with no user gets the same shape, with the placeholder nickname in
                    // the @ part.
                    content=bean.getCmtLayerMaster().getComment()+"//@"+"用户昵称"+":"+bean.getReply().getComment();
                }
                SpannableString spannableString=new SpannableString(content);
                // colour the "@nick" part that follows the master comment text
                int spanStart=String.valueOf(bean.getCmtLayerMaster().getComment()).length()+2;
                // The start skips the master text and the two slashes, so it lands on '@'. The end
                // is the first ':' after it and is exclusive. For "hi//@Tom:ok" the start is 2+2=4
                // and the end is 8, colouring "@Tom". String.valueOf gives "null" for a null
                // comment, the same text the concatenation wrote, so the offsets still line up. A
                // nickname containing ':' ends the span at that colon.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#73000000")),
                        spanStart,
                        spannableString.toString().indexOf(":",spanStart),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentContent.setText(spannableString);
            }else {
                // Without a reply the whole text is the master comment in colorText, with no span.
                commentContent.setTextColor(mContext.getResources().getColor(R.color.colorText));
                commentContent.setText(bean.getCmtLayerMaster().getComment());
            }
            // Type 1060 tags replyRole 1, 3 and 4, each with its own label, text colour and
            // bordered background. Every other role hides the tag.
            if (itemType==1060){
                if (userBean.getReplyRole()==1){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("层主");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorOrangeFD));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
                }else if (userBean.getReplyRole()==3){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("作者");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_red_corner_2);
                }else if (userBean.getReplyRole()==4){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("编辑");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                }else {
                    authorTag.setVisibility(View.GONE);
                }
            }else if (itemType==2003){
                // Type 2003 tags replyRole 1, 2 and 5. Role 1 uses orange1 here, where 1060 uses
                // colorOrangeFD for the same label.
                if (userBean.getReplyRole()==1){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("层主");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.orange1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
                }else if (userBean.getReplyRole()==2){
                    authorTag.setText("楼主");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.blue1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_blue1_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                }else if (userBean.getReplyRole()==5) {
                    authorTag.setText("论坛管理员");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                    authorTag.setVisibility(View.VISIBLE);} else {
                    authorTag.setVisibility(View.GONE);
                }
            }else if (itemType==2002){
                // Types 2002 and 2004 read the role through getCmtLayerMaster().getUser(), which
                // is the same object as userBean, so the null check above already covers them.
                if (bean.getCmtLayerMaster().getUser().getReplyRole()==1){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("层主");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.orange1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
                }else if (bean.getCmtLayerMaster().getUser().getReplyRole()==5){
                    // Under 2002, role 5 shows no tag and marks the name in colorRed instead. The
                    // reset at the top of convert clears this for the next row bound into the
                    // view.
                    authorTag.setVisibility(View.GONE);
                    headName.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                }else {
                    authorTag.setVisibility(View.GONE);
                }
            }else if(itemType==1070){
                // Type 1070 never shows a role tag.
                authorTag.setVisibility(View.GONE);
            }else if (itemType == 1071){
                // Type 1071 tags only replyRole 1.
                if (userBean.getReplyRole()==1){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("层主");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.orange1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
                }else {
                    authorTag.setVisibility(View.GONE);
                }
            }else if (itemType==2004){
                // Type 2004 tags replyRole 1, 2 and 6, with labels distinct from the other types.
                if (bean.getCmtLayerMaster().getUser().getReplyRole()==1){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("层主");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.orange1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
                }else if (bean.getCmtLayerMaster().getUser().getReplyRole()==2){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("提问者");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.blue1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_blue1_corner_2);
                }else if (bean.getCmtLayerMaster().getUser().getReplyRole()==6){
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("官方老师");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_red_corner_2);
                }else {
                    authorTag.setVisibility(View.GONE);
                }
            }

        }else {
            // With no user, the row hides the tag, summary and badge and shows the default avatar.
            // It shows only the master comment, even if a reply exists, and the name stays the
            // placeholder.
            authorTag.setVisibility(View.GONE);
            headInfo.setVisibility(View.GONE);
            vipImg.setVisibility(View.GONE);
            headImg.setImageResource(R.drawable.mine_header_view);
            commentContent.setText(bean.getCmtLayerMaster().getComment());
        }
        headName.setText(nickName);

        // Counts of 10000 and above go through ZCNumber.formatNum, zero or less shows the "点赞"
        // label, and anything between is printed raw. For example, 12345 is formatted, 0 shows the
        // label and 37 shows "37".
        if (bean.getCmtLayerMaster().getLikeCount()>=10000){
            helper.setText(R.id.comment_item_good_text,(ZCNumber.formatNum(""+bean.getCmtLayerMaster().getLikeCount())));
        }else if(bean.getCmtLayerMaster().getLikeCount()<=0){
            helper.setText(R.id.comment_item_good_text,"点赞");
        } else {
            helper.setText(R.id.comment_item_good_text,""+bean.getCmtLayerMaster().getLikeCount());
        }

        ImageView goodImg=helper.getView(R.id.comment_item_good_img);
        // isIsLike picks the highlighted or plain like icon on every bind, so recycled rows never
        // keep the previous state.
        if (bean.getCmtLayerMaster().isIsLike()){
            goodImg.setImageResource(R.drawable.video_good_click_bottom);
        }else {
            goodImg.setImageResource(R.drawable.video_good_bottom);
        }
        TextView tv_writeback=((TextView)helper.getView(R.id.comment_item_replay));

        // A positive count is prefixed, so 3 gives "3 回复". A zero count yields the empty string,
        // which leaves " 回复" with a leading space.
        helper.setText(R.id.comment_item_replay,(bean.getCmtLayerMaster().getReplyCount()>0?bean.getCmtLayerMaster().getReplyCount():"")+" 回复");
        tv_writeback.setVisibility(View.VISIBLE);
        if (itemType==1060||
                itemType==1070||
                itemType==1071){
            // Types 1060, 1070 and 1071 first convert the create date with TimeUtil.timeToNum(...,
            // 1) and pass the result as a string. The 2002–2004 types hand the raw create date
            // straight to TimeUtil.getTime.
            helper.setText(R.id.comment_item_time,TimeUtil.getTime(""+TimeUtil.timeToNum(bean.getCmtLayerMaster().getCreateDate(),1),TimeUtil.TYPE6));
        } else if (itemType==2003||
                itemType == 2002||
                itemType==2004){
            helper.setText(R.id.comment_item_time,TimeUtil.getTime(bean.getCmtLayerMaster().getCreateDate(), TimeUtil.TYPE6));
        }
        helper.addOnClickListener(R.id.comment_item_goodLL);

        // setVisible(true) shows the delete button. setGone with false sets it to GONE, so it
        // takes no space when the comment cannot be deleted.
        if (bean.getCmtLayerMaster().isIsDel()){
            helper.setVisible(R.id.comment_item_delete,true);
        }else {
            helper.setGone(R.id.comment_item_delete,false);
        }

        // These child clicks are delivered to the adapter's item-child-click listener, where the
        // host tells them apart by view id.
        helper.addOnClickListener(R.id.comment_item_replay)
                .addOnClickListener(R.id.comment_item_delete)
                .addOnClickListener(R.id.comment_item_goodLL)
                .addOnClickListener(R.id.comment_item_img);
    }
}

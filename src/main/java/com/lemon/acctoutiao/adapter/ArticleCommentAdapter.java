/*
 * Fills comment_item_layout for each comment entry with the following: the commenter's nickname,
 * avatar, summary and VIP icon; a role tag; a preview of the first reply with its own tag; like
 * state and count; the content, reply count, delete button and time. The itemType given to the
 * constructor chooses which reply-role numbers get which tag: 1060, 2004, 2003 and 2002 each have
 * their own table. itemType also chooses how the creation date is read. Clicks on the like area,
 * the delete area and the avatar are registered as child clicks, so they reach the adapter's
 * child-click listener and do not act here.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CommentListBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class ArticleCommentAdapter extends BaseQuickAdapter<CommentListBean.CommentBean,BaseViewHolder> {

    /**
     * Chooses the role-tag table and the date handling in convert. A value other than the four
     * handled ones sets no tag visibility, so a reused row keeps its previous tag state.
     */
    private int itemType;

    public ArticleCommentAdapter(@Nullable List<CommentListBean.CommentBean> data,int itemType) {
        super(R.layout.comment_item_layout, data);
        this.itemType = itemType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.CommentBean item) {
        // getCmtLayerMaster is used without a null check here and below, so every item must carry
        // it; only its user may be null.
        CommentListBean.CommentBean.UserBean userTemp = item.getCmtLayerMaster().getUser();
        ImageView headImg = helper.getView(R.id.comment_item_head_img);
        if (userTemp != null) {
            if (!TextUtils.isEmpty(userTemp.getNickName()))
                helper.setText(R.id.comment_item_nickname,""+userTemp.getNickName());
            else
                helper.setText(R.id.comment_item_nickname,"");
            CacheManager.loadImage(mContext, userTemp.getHeadPortrait(), headImg);
            // setGone(id, true) shows a view and false hides it. The summary is therefore visible
            // only when it is non-empty, and the VIP icon only when role is 2010. A null summary
            // sets the text "null", but that text is hidden because isEmpty is true for null.
            helper.setText(R.id.user_verify_info,""+userTemp.getSummary())
                    .setGone(R.id.user_verify_info,!TextUtils.isEmpty(userTemp.getSummary()))
                    .setGone(R.id.comment_item_vip_img, userTemp.getRole() == 2010);

            TextView authorTag = helper.getView(R.id.comment_item_author);
            // Article-style table: role 3 gets the red author tag (作者) and role 4 the green editor
            // tag (编辑). Any other role hides the tag.
            if(itemType == 1060) {
                if(userTemp.getReplyRole() == 3) { //作者
                    authorTag.setText("作者");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_red_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                }
                else if(userTemp.getReplyRole() == 4) { //编辑
                    authorTag.setText("编辑");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                }
                else
                    authorTag.setVisibility(View.GONE);
            }
            else if (itemType == 2004) {
                if(userTemp.getReplyRole() == 6) { //官方老师
                    authorTag.setText("官方老师");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.redFF2));
                    authorTag.setBackgroundResource(R.drawable.btn_bg_red_ff3);
                    authorTag.setVisibility(View.VISIBLE);
                }
                else if(userTemp.getReplyRole() == 2) { //提问者
                    authorTag.setText("提问者");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.blue1));
                    authorTag.setBackgroundResource(R.drawable.btn_bg_blue_18);
                    authorTag.setVisibility(View.VISIBLE);
                }
                else
                    authorTag.setVisibility(View.GONE);
            }
            else if(itemType == 2003) {
                if(userTemp.getReplyRole() == 2) { //楼主
                    authorTag.setText("楼主");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.blue1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_blue1_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                }
                else if(userTemp.getReplyRole() == 4) { //编辑
                    authorTag.setText("编辑");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                }
                else if(userTemp.getReplyRole() == 5) { //论坛管理员
                    authorTag.setText("论坛管理员");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                }
                else
                    authorTag.setVisibility(View.GONE);
            }
            else if(itemType == 2002) {
                authorTag.setVisibility(View.GONE);
            }
        }
        else {
            // With no user, a placeholder nickname (用户昵称) and the default avatar are shown.
            // Summary, VIP icon and role tag are all hidden.
            helper.setText(R.id.comment_item_nickname, "用户昵称");
            headImg.setImageResource(R.drawable.mine_header_view);
            helper.setGone(R.id.user_verify_info, false)
                    .setGone(R.id.comment_item_vip_img, false)
                    .setGone(R.id.comment_item_author, false);
        }

        // At most one reply is previewed under the comment.
        CommentListBean.CommentBean.CmtBean replyTemp = item.getReply();
        if (replyTemp != null) {
            CommentListBean.CommentBean.UserBean userTemp1 = replyTemp.getUser();
            // The reply's user is used without a null check, so a reply must carry a user. The
            // view-all link (查看全部N条评论) appears only when replyCount is above 1. For example, a
            // count of 1 hides it because that one reply is already shown, and 3 gives "查看全部3条评论".
            helper.setGone(R.id.comment_item_answer_layout,true)
                    .setText(R.id.comment_item_answer_name,userTemp1.getNickName())
                    .setText(R.id.comment_item_answer_content,""+replyTemp.getComment())
                    .setText(R.id.comment_item_answer_comment,"查看全部"+item.getCmtLayerMaster().getReplyCount()+"条评论")
                    .setGone(R.id.comment_item_answer_comment,item.getCmtLayerMaster().getReplyCount() > 1);
            TextView authorTag = helper.getView(R.id.comment_item_answer_auther);
            if(itemType == 1060) {
                if (userTemp1.getReplyRole() == 3) { //作者
                    authorTag.setText("作者");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_red_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                } else if (userTemp1.getReplyRole() == 4) { //编辑
                    authorTag.setText("编辑");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                } else
                    authorTag.setVisibility(View.GONE);
            } else if(itemType == 2004) {
                // Same roles as the commenter's 2004 table, but the reply tags use the outlined
                // red and blue shapes rather than the commenter tag's backgrounds.
                if (userTemp1.getReplyRole() == 6) { //官方老师
                    authorTag.setText("官方老师");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_red_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                } else if (userTemp1.getReplyRole() == 2) { //提问者
                    authorTag.setText("提问者");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.blue1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_blue1_corner_2);
                    authorTag.setVisibility(View.VISIBLE);
                } else
                    authorTag.setVisibility(View.GONE);
            } else if(itemType == 2003) {
                if (userTemp1.getReplyRole() == 2) { //楼主
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("楼主");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.blue1));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_blue1_corner_2);
                } else if (userTemp1.getReplyRole() == 4) { //编辑
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("编辑");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                } else if (userTemp1.getReplyRole() == 5) { //论坛管理员
                    authorTag.setVisibility(View.VISIBLE);
                    authorTag.setText("论坛管理员");
                    authorTag.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                    authorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                } else
                    authorTag.setVisibility(View.GONE);
            } else if (itemType == 2002) {
                // Type 2002 shows no reply tag. Instead, the reply author's name turns red for
                // role 5 and gray-black for every other role.
                if(userTemp1.getReplyRole() == 5)
                    helper.setTextColor(R.id.comment_item_answer_name, ContextCompat.getColor(mContext, R.color.colorRed));
                else
                    helper.setTextColor(R.id.comment_item_answer_name, ContextCompat.getColor(mContext, R.color.black99));
                authorTag.setVisibility(View.GONE);
            }
        } else {
            // Without a reply, the whole preview block is hidden, so stale reply text from a
            // reused row is not seen.
            helper.setGone(R.id.comment_item_answer_layout,false);
        }
        // A like count of 0 shows the word 点赞 (like) and 12 shows "12". The reply label is "回复"
        // for 0 and "5回复" for 5. The delete area is visible only when isIsDel is true, and the
        // like icon switches on isIsLike.
        helper.setText(R.id.comment_item_good_text,item.getCmtLayerMaster().getLikeCount() > 0 ? ""+item.getCmtLayerMaster().getLikeCount() : "点赞")
                .setImageResource(R.id.comment_item_good_img,item.getCmtLayerMaster().isIsLike() ? R.drawable.video_good_click_bottom : R.drawable.video_good_bottom)
                .setText(R.id.cmt_content,""+item.getCmtLayerMaster().getComment())
                .setText(R.id.tv_writeback1,""+ (item.getCmtLayerMaster().getReplyCount() > 0 ? item.getCmtLayerMaster().getReplyCount() : "") +"回复")
                .setGone(R.id.comment_item_deleteLL,item.getCmtLayerMaster().isIsDel()) //是否显示删除
                .addOnClickListener(R.id.comment_item_goodLL)
                .addOnClickListener(R.id.comment_item_deleteLL)
                .addOnClickListener(R.id.comment_item_head_img);
        // For 1060 the creation date is first turned into a long by timeStrtoLong and then
        // formatted. The other types pass the stored value straight to getTime, so it must already
        // be in the form getTime reads.
        if(itemType == 1060)
            helper.setText(R.id.tv_comment_time, TimeUtil.getTime(""+TimeUtil.timeStrtoLong(item.getCmtLayerMaster().getCreateDate()), TimeUtil.TYPE19));
        else
            helper.setText(R.id.tv_comment_time, TimeUtil.getTime(""+item.getCmtLayerMaster().getCreateDate(), TimeUtil.TYPE19));
    }

}

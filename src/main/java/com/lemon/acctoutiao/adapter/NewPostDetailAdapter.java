/*
 * Binds the comment list under a post. Each row may carry a section header, the comment itself and
 * a quoted reply. The host marks which layout positions start the hot and all-comment sections,
 * and which sort arrow to show, through the setters. These setters do not refresh rows, so changes
 * appear only when rows are bound again. Taps on the sort row, like, delete, content and reply are
 * registered as child clicks for the host.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CommentHotBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class NewPostDetailAdapter extends BaseQuickAdapter<CommentHotBean.DataBean.Item1Bean, BaseViewHolder> {


    /**
     * Layout positions of the hot and all-comment headers. The default -1 matches no bound row, so
     * no header shows until one is set. They are compared with getLayoutPosition, so they must
     * count any header views ahead of the data.
     */
    private int hotTag = -1;
    private int newTag = -1;
    /**
     * 1000 shows the down arrow and -1000 the up arrow. Other values leave the arrow image
     * untouched.
     */
    private int orderMethod = -1;

    /**
     * When this equals 2002, the headers read as comments; otherwise they read as follow-up posts.
     */
    private int detailType;


    public NewPostDetailAdapter(@Nullable List<CommentHotBean.DataBean.Item1Bean> data, int detailType) {
        super(R.layout.new_post_detail_item, data);
        this.detailType = detailType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentHotBean.DataBean.Item1Bean item) {
        // Hides the sort row first, so only the row matching newTag turns it on.
        helper.setGone(R.id.post_detail_item_order_ll, false);
        int position = helper.getLayoutPosition();
        // The divider is hidden only when the layout position equals mData.size(). For example,
        // with one header view ahead of five comments, the fifth comment sits at position 5 and
        // loses its line.
        helper.setGone(R.id.post_comment_item_line, position != mData.size());

        if (position == hotTag) {
            helper.setVisible(R.id.post_detail_item_title, true)
                    .setText(R.id.post_detail_item_title, detailType == 2002 ? "热门评论" : "热门跟贴");
        } else if (position == newTag) {
            helper.setVisible(R.id.post_detail_item_title, true)
                    .setText(R.id.post_detail_item_title, detailType == 2002 ? "所有评论" : "所有跟贴");

            helper.setVisible(R.id.post_detail_item_order_ll, true)
                    .addOnClickListener(R.id.post_detail_item_order_ll);
            ImageView img = helper.getView(R.id.post_detail_item_order_img);
            if (orderMethod == 1000) {
                //正序
                img.setImageResource(R.drawable.arrow_gray_down);
            } else if (orderMethod == -1000) {
                img.setImageResource(R.drawable.arrow_gray_up);
            }
        } else {
            helper.setGone(R.id.post_detail_item_title, false)
                    .setGone(R.id.post_detail_item_order_ll, false);
        }

        if (item.getCmt() != null) {
            CacheManager.loadImage(mContext, item.getCmt().getAuthor().getHeadPortrait(), (ImageView) helper.getView(R.id.post_comment_item_head_img));
            // Author names of type 0 or 1 are drawn red, and all others use the shop text color.
            helper.setVisible(R.id.new_post_detail_item_ll, true)
                    .setText(R.id.post_comment_item_head_name, item.getCmt().getAuthor().getNickName())
                    .setTextColor(R.id.post_comment_item_head_name, ContextCompat.getColor(mContext, (item.getCmt().getAuthor().getType() == 0 || item.getCmt().getAuthor().getType() == 1) ? R.color.colorRed : R.color.shopText))
                    //点赞
                    .setImageResource(R.id.post_comment_item_good_time_img, item.isIsLiked() ? R.drawable.good : R.drawable.good_icon)
                    .setText(R.id.post_comment_item_content, item.getCmt().getMessage())
                    .setText(R.id.post_comment_item_time, TimeUtil.getTime(item.getCmt().getReplyDate() + "", TimeUtil.TYPE18))
                    .addOnClickListener(R.id.post_comment_item_good_ll)
                    .setVisible(R.id.post_comment_item_delete, item.isIsDelete())
                    .addOnClickListener(R.id.post_comment_item_delete)
                    .addOnClickListener(R.id.post_comment_item_content)
                    .addOnClickListener(R.id.post_detail_reply);
            int goodTime = item.getCmt().getLikeAmount();
            // A zero like count shows the word "赞" instead of 0.
            if (goodTime == 0) {
                helper.setText(R.id.post_comment_item_good_time, "赞");
            } else {
                helper.setText(R.id.post_comment_item_good_time, item.getCmt().getLikeAmount() + "");
            }
        } else {
            // Without a comment, both the comment block and the sort row are hidden, even on the
            // newTag row.
            helper.setGone(R.id.new_post_detail_item_ll, false);
            helper.setGone(R.id.post_detail_item_order_ll, false);

        }

        //是否有回复 没有就不显示
        if (item.getReply() == null) {
            // A null reply hides the quoted block.
            helper.setGone(R.id.post_comment_item_reply_ll, false);
        } else {
            //回复
            helper.setGone(R.id.post_comment_item_reply_ll, true);
            // Shows the replier's nickname. If the reply is flagged deleted, a fixed notice
            // replaces its message.
            helper.setText(R.id.post_comment_item_reply_name, item.getReply().getAuthor().getNickName())
                    .setText(R.id.post_comment_item_reply_content, item.isReplyDeleted() ? "原评论已删除" : item.getReply().getMessage());
        }
    }

    public int getHotTag() {
        return hotTag;
    }

    public void setHotTag(int hotTag) {
        this.hotTag = hotTag;
    }

    public int getNewTag() {
        return newTag;
    }

    public void setNewTag(int newTag) {
        this.newTag = newTag;
    }

    public int getOrderMethod() {
        return orderMethod;
    }

    public void setOrderMethod(int orderMethod) {
        this.orderMethod = orderMethod;
    }
}

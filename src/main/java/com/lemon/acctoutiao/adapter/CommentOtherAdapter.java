/*
 * Binds list rows in which another author's comment (cmt) is shown above the stored user's earlier
 * comment (reply) that it answers, plus the source title and date. Author avatar, name, V badge
 * and like state come from cmt. The "@nickname" line comes from the "lemonNewsSpName" preferences.
 * The reply, like and header clicks call CommentPostActivity methods, so the Context must be that
 * activity.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.BigShotActivity;
import com.lemon.acctoutiao.activity.CommentPostActivity;
import com.lemon.acctoutiao.beans.CommentOtherModel;
import com.lemon.acctoutiao.tools.CircleImageView;
import com.lemon.acctoutiao.tools.DateUtils;

import java.util.List;

public class CommentOtherAdapter extends SingleAdapter<CommentOtherModel.DataBean> {
    private static final String TAG = "CommentOtherAdapter";
    private Context context;
    /**
     * This is reassigned on every bind and used only within bindData.
     */
    private SharedPreferences shared;

    public CommentOtherAdapter(Context context, List<CommentOtherModel.DataBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
    }

    @Override
    protected void bindData(ViewHolder holder, final CommentOtherModel.DataBean item, final int position) {


        CircleImageView replayImg = (CircleImageView) holder.getView(R.id.other_comment_img);
        ImageView goodImg = (ImageView) holder.getView(R.id.goodImg);
        TextView replayNick = (TextView) holder.getView(R.id.other_comment_nickname);
        TextView replayGood = (TextView) holder.getView(R.id.other_comment_good_num);
        TextView replayContent = (TextView) holder.getView(R.id.other_comment_data);
        TextView cmtNick = (TextView) holder.getView(R.id.other_comment_my_name);
        TextView cmtContent = (TextView) holder.getView(R.id.other_comment_my_comment);
        TextView articleUrl = (TextView) holder.getView(R.id.other_comment_artical_name);
        TextView replayTime = (TextView) holder.getView(R.id.other_comment_time);
        TextView replayButton = (TextView) holder.getView(R.id.other_comment_answer);
        LinearLayout goodL = (LinearLayout) holder.getView(R.id.goodL);
        LinearLayout view = (LinearLayout) holder.getView(R.id.link);
        RelativeLayout top = (RelativeLayout) holder.getView(R.id.rl_top);
        TextView qaTag = (TextView) holder.getView(R.id.qaTag);
        if (item.isQa()) {
            qaTag.setVisibility(View.VISIBLE);
        } else {
            qaTag.setVisibility(View.GONE);
        }
        if (item.isIsLiked()) {
            goodImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.has_good_icon));
        } else {
            goodImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.good_icon));
        }
        // The author's head portrait is loaded into the circular avatar through setImageBitmap.
        setImageBitmap(replayImg, item.getCmt().getAuthor().getHeadPortrait());
        replayNick.setText(item.getCmt().getAuthor().getNickName());
        // A like amount of zero leaves the count blank.
        if (item.getCmt().getLikeAmount() != 0) {
            replayGood.setText(item.getCmt().getLikeAmount() + "");
        } else {
            replayGood.setText("");
        }
        // Role 2010 shows the topCareV badge; every other role hides it.
        if (item.getCmt().getAuthor().getRole() == 2010) {
            holder.getView(R.id.topCareV).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.topCareV).setVisibility(View.GONE);
        }
        replayContent.setText(item.getCmt().getMessage());
        shared = context.getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        String nickname = shared.getString("nickname", null);
        // Without a stored nickname, the "@" line is not set during this bind.
        if (nickname != null) {
            cmtNick.setText("@" + nickname);
        }
        // The reply text is set only when both reply and message exist. Otherwise the view is
        // cleared.
        cmtContent.setText("");
        if (item.getReply() != null) {
            if (item.getReply().getMessage() != null) {
                cmtContent.setText(item.getReply().getMessage());
            }
        }
        articleUrl.setText(item.getOriginalTitle());
        replayTime.setText(DateUtils.getMonthDayHourMin(item.getCmt().getReplyDate()));

        // This runs after the reply text, so it overrides whatever the reply held.
        if (item.isOriginalDeleted()) {
            cmtContent.setText("原评论已被删除");
        }

        // The reply button hands the whole item to the host, which opens its input for answering
        // it.
        replayButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ((CommentPostActivity) context).showInput(item);
            }
        });
        // The second argument is 1 here, where CommentMeAdapter passes 2. The position identifies
        // the row for the host to update.
        goodL.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ((CommentPostActivity) context).good(item, 1, position);
            }
        });
        // Unlike CommentMeAdapter, this opens BigShotActivity for any author, with no role check.
        top.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                //跳转大咖主页
                Intent intent = new Intent(context, BigShotActivity.class);
                intent.putExtra("authorId", Long.parseLong("" + item.getCmt().getAuthor().getAuthorId()));
                context.startActivity(intent);

            }
        });
    }

}

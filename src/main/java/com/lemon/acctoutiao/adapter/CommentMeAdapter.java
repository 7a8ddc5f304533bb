/*
 * Binds list rows for comments written by the user whose nickname and avatar are stored in the
 * "lemonNewsSpName" preferences; each row is a CommentOtherModel.DataBean. bindData shows the Q&A
 * tag, like state and count, that stored identity, the comment, the quoted reply, the source title
 * and the date. The like, delete and header clicks call back into the host, so the Context must be
 * a CommentPostActivity. Deleting first asks for confirmation in a CommenDialog and then routes by
 * comment type.
 */
package com.lemon.acctoutiao.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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
import com.lemon.acctoutiao.tools.CommenDialog;
import com.lemon.acctoutiao.tools.DateUtils;
import com.lemon.acctoutiao.tools.SPUtil;

import java.util.List;

public class CommentMeAdapter extends SingleAdapter<CommentOtherModel.DataBean> {
    private static final String TAG = "CommentMeAdapter";
    /**
     * The context is kept for loading drawables and preferences and for casting to the host
     * activity inside click handlers.
     */
    private Context context;

    /**
     * layoutResId must be a layout containing every view id that bindData looks up.
     */
    public CommentMeAdapter(Context context, List<CommentOtherModel.DataBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
    }

    @Override
    protected void bindData(ViewHolder holder, final CommentOtherModel.DataBean item, final int position) {

        TextView cmtContent = (TextView) holder.getView(R.id.cmt_content);
        TextView replayNick = (TextView) holder.getView(R.id.other_comment_my_name);
        TextView replayContent = (TextView) holder.getView(R.id.other_comment_my_comment);
        TextView link = (TextView) holder.getView(R.id.other_comment_artical_name);
        TextView cmtDate = (TextView) holder.getView(R.id.other_comment_time);
        TextView deleteButton = (TextView) holder.getView(R.id.deleteButton);
        LinearLayout replay = (LinearLayout) holder.getView(R.id.replay);
        LinearLayout view1 = (LinearLayout) holder.getView(R.id.link);
        LinearLayout goodL = (LinearLayout) holder.getView(R.id.goodL);
        TextView replayGood = (TextView) holder.getView(R.id.other_comment_good_num);
        ImageView goodImg = (ImageView) holder.getView(R.id.goodImg);
        TextView qaTag = (TextView) holder.getView(R.id.qaTag);
        RelativeLayout top = (RelativeLayout) holder.getView(R.id.rl_top);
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
        // A like amount of zero leaves the count text blank instead of showing "0".
        if (item.getCmt().getLikeAmount() != 0) {
            replayGood.setText(item.getCmt().getLikeAmount() + "");
        } else {
            replayGood.setText("");
        }

        // The second argument is 2 here, where CommentOtherAdapter passes 1. The position lets the
        // host locate the row to refresh.
        goodL.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ((CommentPostActivity) context).good(item, 2, position);
            }
        });

        CircleImageView other_comment_img = (CircleImageView) holder.getView(R.id.other_comment_img);
        TextView other_comment_nickname = (TextView) holder.getView(R.id.other_comment_nickname);
        // Preferences are read on every bind, so a changed nickname or avatar appears the next
        // time a row is bound.
        SharedPreferences shared = context.getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        String nickname = shared.getString("nickname", null);
        other_comment_nickname.setText(nickname);
        // The cached avatar key is "header" followed by usersn; Java string concatenation turns a
        // missing usersn into "headernull". Without a cached bitmap, the default header drawable
        // is shown.
        Bitmap bitmap = SPUtil.getBitmap(context, "header" + shared.getString("usersn", null), null);
        if (bitmap != null) {
            other_comment_img.setImageBitmap(bitmap);
        } else {
            other_comment_img.setImageResource(R.drawable.mine_header_view);
        }

        cmtContent.setText(item.getCmt().getMessage());
        // The quoted block appears only when a reply is attached, showing "@" plus the reply
        // author's nickname and the reply text.
        if (item.getReply() != null) {
            replay.setVisibility(View.VISIBLE);
            replayNick.setText("@" + item.getReply().getAuthor().getNickName());
            replayContent.setText(item.getReply().getMessage());
        } else {
            replay.setVisibility(View.GONE);
        }
        link.setText(item.getOriginalTitle());
        cmtDate.setText(DateUtils.getMonthDayHourMin(item.getCmt().getReplyDate()));

        // This runs after the reply text is set, so it overwrites that text. It applies even when
        // the reply block is hidden.
        if (item.isOriginalDeleted()) {
            replayContent.setText("原评论已被删除");
        }

        deleteButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // A new dialog is built on each tap, and the context is cast to Activity to host
                // it.
                final CommenDialog commenDialog = new CommenDialog((Activity) context, R.layout.dialog_acc_has_voucher);
                final Dialog dialog = commenDialog.getDialog();
                dialog.show();
                TextView textView = (TextView) commenDialog.getView(R.id.message);
                textView.setText("确定删除吗？");
                commenDialog.getView(R.id.sure).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        Log.e(TAG, "onClick: " + item.getCommentType());
                        // Type 2001 calls commentDelete with the fixed code 1060 plus the
                        // comment's rootId and reId. Type 2007 calls requestDeleteComment, and
                        // every other type calls delete; each branch passes this row's item.
                        if (item.getCommentType() == 2001) {
                            ((CommentPostActivity) context).commentDelete(1060, item.getCmt().getRootId(), item.getCmt().getReId());
                        } else if (item.getCommentType() == 2007) {
                            ((CommentPostActivity) context).requestDeleteComment(item);
                        } else {
                            ((CommentPostActivity) context).delete(item);
                        }
                        // The dialog is dismissed right after the host call in every branch,
                        // regardless of how the deletion turns out.
                        dialog.dismiss();
                    }
                });
                commenDialog.getView(R.id.cancel).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The same role check, 2010, drives both the topCareV badge and whether a header tap
        // navigates.
        if (item.getCmt().getAuthor().getRole() == 2010) {
            holder.getView(R.id.topCareV).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.topCareV).setVisibility(View.GONE);
        }
        top.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (item.getCmt().getAuthor().getRole() == 2010) {
                    //跳转大咖主页
                    Intent intent = new Intent(context, BigShotActivity.class);
                    // authorId is turned into text and parsed back as a long before being passed
                    // to BigShotActivity.
                    intent.putExtra("authorId", Long.parseLong("" + item.getCmt().getAuthor().getAuthorId()));
                    context.startActivity(intent);
                }
            }
        });

    }

}

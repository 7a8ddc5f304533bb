/*
 * Binds one row of a user's comment list, showing either a reply together with the comment it
 * answers or a single comment, plus its author, like count, article title and trimmed time. Taps
 * on reply, like and delete send the row position and an action code (1, 2 or 3) through
 * ShoppingCarIface, which setListener must provide before any tap. Colors and drawables come from
 * the context saved by the constructor.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.MyCommentModel;
import com.lemon.acctoutiao.tools.CircleImageView;

import java.util.List;

public class MyCommentAdapter extends SingleAdapter<MyCommentModel.DataBean> {

    public MyCommentAdapter(Context context, List<MyCommentModel.DataBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
    }

    public ShoppingCarIface shoppingCarIface;

    public void setListener(ShoppingCarIface shoppingCarIface) {
        this.shoppingCarIface = shoppingCarIface;
    }

    /**
     * Action codes passed as the second argument of getPosition, so the listener can tell which
     * control was tapped.
     */
    private int REPLAY = 1;
    private int GOOD = 2;
    private int DELETE = 3;
    private Context context;

    @Override
    protected void bindData(ViewHolder holder, MyCommentModel.DataBean item, final int position) {
        CircleImageView myImg = holder.getView(R.id.author_img);
        TextView myName = holder.getView(R.id.author_name);
        TextView goodNum = holder.getView(R.id.goodNum);
        TextView content = holder.getView(R.id.content);
        TextView otherName = holder.getView(R.id.otherName);
        TextView otherContent = holder.getView(R.id.otherContent);
        TextView linkT = holder.getView(R.id.linkT);
        TextView date = holder.getView(R.id.date);
        TextView delete = holder.getView(R.id.delete);
        TextView replay = holder.getView(R.id.replay);
        LinearLayout otherComment = holder.getView(R.id.otherComment);
        RelativeLayout view = holder.getView(R.id.linkR);
        LinearLayout good = holder.getView(R.id.one);
        ImageView goodImg = holder.getView(R.id.goodImg);

        // Author replies get the orange author color on the name; other rows use the primary
        // color.
        if (item.isIsAuthorReply()) {
            myName.setTextColor(ContextCompat.getColor(context, R.color.colorOrangeAuthor));
        } else {
            myName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        if (item.isIsDel()) {
            delete.setVisibility(View.VISIBLE);
        } else delete.setVisibility(View.GONE);
        // With a reply present, the main area shows the reply's avatar, name, likes and text, and
        // the otherComment block shows the comment being answered.
        if (item.getReply().getComment() != null) {
            otherComment.setVisibility(View.VISIBLE);
            setImageBitmap(myImg, item.getReply().getHeadImgLink());
            myName.setText(item.getReply().getComment().getPaUser().getNickName());
            goodNum.setText("" + item.getReply().getComment().getLikeCount());
            content.setText(item.getReply().getComment().getComment());

            otherName.setText(item.getComment().getComment().getPaUser().getNickName());
            linkT.setText("原文：" + item.getTitle());
            otherContent.setText(item.getComment().getComment().getComment());
            // Drops the first 5 and the last 3 characters, so a "YYYY-MM-DD hh:mm:ss" string
            // becomes "MM-DD hh:mm". The string must have at least 8 characters or substring
            // throws.
            String firstDate = item.getReply().getComment().getCreateDate().substring(5, item.getReply().getComment().getCreateDate().length());
            String secondDate = firstDate.substring(0, firstDate.length() - 3);
            date.setText(new StringBuilder().append("").append(secondDate).toString());
        } else {
            // Without a reply, the quoted block is hidden and the comment itself fills the main
            // area.
            otherComment.setVisibility(View.GONE);
            setImageBitmap(myImg, item.getComment().getHeadImgLink());
            myName.setText("" + item.getComment().getComment().getPaUser().getNickName());
            goodNum.setText("" + item.getComment().getComment().getLikeCount());
            content.setText(item.getComment().getComment().getComment());
            linkT.setText("原文：" + item.getTitle());
            String firstDate = item.getComment().getComment().getCreateDate().substring(5, item.getComment().getComment().getCreateDate().length());
            String secondDate = firstDate.substring(0, firstDate.length() - 3);
            date.setText(new StringBuilder().append("").append(secondDate).toString());
        }

        // The heart drawable marks a comment the user has liked, and heart2 marks one they have
        // not.
        if (item.isIsLike()) {
            goodImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.heart));
        } else {
            goodImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.heart2));
        }
        // Runs after both branches, so it overwrites the quoted text with the fixed notice
        // whenever the original comment is deleted.
        if (item.isIsCmtDel()) {
            otherContent.setText("原评论已删除");
        }

        // Each listener captures the final position from this bind, so a recycled view reports the
        // row it now shows.
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCarIface.getPosition(position, REPLAY);
            }
        });
        good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCarIface.getPosition(position, GOOD);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCarIface.getPosition(position, DELETE);
            }
        });
    }

    /**
     * num is one of REPLAY, GOOD or DELETE (1, 2 or 3).
     */
    public interface ShoppingCarIface {
        void getPosition(int position, int num);
    }

}

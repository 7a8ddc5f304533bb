/*
 * Binds task rows for a BaseQuickAdapter. Each row shows an icon chosen by sub number, the title,
 * progress text, a reward amount, and either a go button or a done mark depending on status. Taps
 * on task_item_rl are registered as child clicks, so the owner of the adapter handles them.
 * getInviteObtainCoinNum scans the loaded tasks for the invite-friend task to report its coin
 * reward.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TaskListBean;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;

import java.util.List;

/**
 * 任务页面Adapter
 */
public class TaskAdapter extends BaseQuickAdapter<TaskListBean.DataBean.TaskBean, BaseViewHolder> {
    //新手任务
    private int newTag = -1;
    //评价任务
    private int commentTag = -1;

    public TaskAdapter(@Nullable List<TaskListBean.DataBean.TaskBean> data) {
        super(R.layout.task_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.TaskBean item) {
        // The position is used only in the log line below.
        int position =helper.getLayoutPosition();
        Logger.i(TAG,"position:"+position+"  ："+item.getTitle());
        // subNo picks the task icon. 5008 and 5009 share one image, and any code not listed here
        // clears the image on this bind.
        if (item.getSubNo() ==Constants.COIN_NEW_PEOPLE) {
            helper.setImageResource(R.id.task_item_img, R.drawable.one_cash_packet);
        }else  if (item.getSubNo() ==Constants.COIN_NEW_COIN) {
            helper.setImageResource(R.id.task_item_img, R.drawable.one_cash_packet);
        } else if (item.getSubNo() ==5010) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_two);
        } else if (item.getSubNo() ==Constants.COIN_INVITE_FRIEND) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_three);
        } else if (item.getSubNo() ==Constants.COIN_READ) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_four);
        } else if (item.getSubNo() ==Constants.COIN_SHARE) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_five);
        } else if (item.getSubNo() ==Constants.COIN_COMMENT_ARTICLE) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_six);
        } else if (item.getSubNo() ==Constants.COIN_COMMENT_POST) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_seven);
        } else if (item.getSubNo() ==Constants.COIN_READ_PUSH_ARTICLE) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_eight);
        } else if (item.getSubNo() ==Constants.COIN_GIVE_GOOD) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_nine);
        }   else if (item.getSubNo() ==Constants.COIN_SIGN) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_ten);
        }else if (item.getSubNo() ==5091) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_twelve);
        }else if (item.getSubNo() ==5092) {
            helper.setImageResource(R.id.task_item_img, R.drawable.task_eleven);
        } else {
            helper.setImageDrawable(R.id.task_item_img, null);
        }

        // Concatenating with "" makes a null title display as the text "null" rather than throw.
        helper.setText(R.id.task_item_content, "" + item.getTitle())
                .addOnClickListener(R.id.task_item_rl);

        int completTimes = item.getRecivedTimes();//最多领取奖励次数，（-1表示无限）
        // Type 1010 hides the progress text. Otherwise the text reads "(不限次数)" when the limit is
        // -1, or "(completed/limit)" in other cases; for example, 2 done out of 5 shows "(2/5)".
        if (item.getType() == 1010) {
            helper.setGone(R.id.task_item_desc, false);
        } else {
            helper.setText(R.id.task_item_desc, completTimes == -1 ? "(不限次数)" : ("(" + item.getCompletedTimes() + "/" + completTimes + ")"))
                    .setGone(R.id.task_item_desc, true);
        }
        // The total reward is shown with a leading "+", for example "+50".
        helper.setText(R.id.tv_amount, "+" + item.getRecivedTotalAmount());
        //0未完成 1完成
        if (item.getStatus() == 0) {
            helper.setGone(R.id.task_item_btn, true)//前往
                    .setGone(R.id.task_item_over, false);//已完成
        } else if (item.getStatus() == 1) {
            helper.setGone(R.id.task_item_btn, false)
                    .setGone(R.id.task_item_over, true);
        }

    }

    public void setNewTag(int newTag) {
        this.newTag = newTag;
    }

    public void setCommentTag(int commentTag) {
        this.commentTag = commentTag;
    }
    /**
     * 获取邀请任务金币数
     */
    public int getInviteObtainCoinNum() {
        // Returns the amount of the first task whose sub number is the invite-friend code. That
        // amount falls back to 100 when it is 0, and 100 is also returned when the data is null or
        // no such task exists.
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getSubNo() == Constants.COIN_INVITE_FRIEND) {//邀请好友
                    int number=mData.get(i).getAmount();
                    if (number == 0) {
                        number=100;
                    }
                    return number;
                }
            }
        }
        return 100;
    }
}

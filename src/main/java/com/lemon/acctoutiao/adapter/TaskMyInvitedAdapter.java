/*
 * Binds rows of invited friends. Each row shows the friend's avatar loaded through CacheManager,
 * their nickname, the invite date formatted with TimeUtil.TYPE8, and the coin amount as a whole
 * number prefixed with "+".
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TaskInvitedFriendsResponseBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

/**
 * 已邀请好友列表Adapter
 */
public class TaskMyInvitedAdapter extends BaseQuickAdapter<TaskInvitedFriendsResponseBean.DataBean.InvitedFriendsBean, BaseViewHolder> {


    public TaskMyInvitedAdapter(@Nullable List<TaskInvitedFriendsResponseBean.DataBean.InvitedFriendsBean> invitedFriendsList) {
        super(R.layout.task_myinvited_item, invitedFriendsList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInvitedFriendsResponseBean.DataBean.InvitedFriendsBean item) {
        helper.getLayoutPosition();
        CacheManager.loadImage(mContext, item.getAuthor() .getHeadPortrait(), (ImageView) helper.getView(R.id.task_item_img));
        if (item != null) {
            helper.setText(R.id.task_item_content, item.getAuthor().getNickName())
                    .setText(R.id.task_item_time, TimeUtil.getTime("" + item.getInvitedDate(), TimeUtil.TYPE8));
            // The amount is cut at the first dot instead of rounded. So 12.5 shows "+12", 9.9
            // shows "+9", and 30 shows "+30".
            if (("" + item.getGoldCoinAmount()).contains(".")) {
                helper.setText(R.id.task_item_pointnum, "+" + ("" + item.getGoldCoinAmount()).substring(0, ("" + item.getGoldCoinAmount()).indexOf(".")));
            } else {
                helper.setText(R.id.task_item_pointnum, "+" + item.getGoldCoinAmount());
            }
        }

    }


}

/*
 * Supplies page views to a banner widget through ImageLoaderInterface. createImageView inflates
 * the page layout, and displayImage fills it from a task bean. The banner image is chosen by sub
 * number, and only the invite-friend page shows the text overlay with its coin amount.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.TaskListBean;
import com.lemon.acctoutiao.tools.Constants;
import com.youth.banner.loader.ImageLoaderInterface;

public class TaskBannerAdapter implements ImageLoaderInterface<View> {


    @Override
    public void displayImage(Context context, Object path, View view) {
        // Objects that are not task beans leave the page as it is. A task with any other sub
        // number also keeps its previous image and overlay state.
        if (path instanceof TaskListBean.DataBean.TaskBean) {
            TaskListBean.DataBean.TaskBean bannerBean = (TaskListBean.DataBean.TaskBean) path;
            ImageView img = (ImageView) view.findViewById(R.id.task_banner_img);
            LinearLayout textLL = (LinearLayout) view.findViewById(R.id.task_banner_text_ll);
            if (bannerBean.getSubNo() == Constants.COIN_NEW_COIN) {
                img.setImageResource(R.drawable.task_banner_img_two);
                textLL.setVisibility(View.GONE);
            } else if (bannerBean.getSubNo() == Constants.COIN_NEW_PEOPLE) {
                img.setImageResource(R.drawable.task_banner_new_people);
                textLL.setVisibility(View.GONE);
            } else if (bannerBean.getSubNo() == Constants.COIN_INVITE_FRIEND) {
                img.setImageResource(R.drawable.task_banner_invite);
                TextView text1 = (TextView) textLL.findViewById(R.id.task_banner_text_1);
                TextView text2 = (TextView) textLL.findViewById(R.id.task_banner_text_2);
                text1.setText("邀请好友");
                // For example, an amount of 100 shows "赚取100金币" under the "邀请好友" line.
                text2.setText("赚取"+  bannerBean.getAmount() +  "金币");
                textLL.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public View createImageView(Context context) {
        // Inflated without a parent, so no container supplies layout params here.
        View view = LayoutInflater.from(context).inflate(R.layout.task_banner_view, null);
        return view;
    }
}

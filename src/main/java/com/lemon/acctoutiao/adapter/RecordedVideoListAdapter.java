/*
 * Binds one chapter's videos. The numeric status of each video drives three things: the title
 * colour, an optional time line, and a live icon. Every branch sets its view explicitly, so a
 * recycled row never keeps the previous video's colour or visibility.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.VideoChapter;
import com.lemon.acctoutiao.tools.DateUtils;

import java.util.List;

/**
 * 具体课程列表适配器
 */

public class RecordedVideoListAdapter extends BaseQuickAdapter<VideoChapter.Video,BaseViewHolder> {

    public RecordedVideoListAdapter(@Nullable List<VideoChapter.Video> data) {
        super(R.layout.item_recorded_videolist,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoChapter.Video item) {
        helper.setText(R.id.tv_videoname,item.getTitle());

        int status = item.getStatus();

        // 直播中或正在播放的变颜色
        if (status == 1 || (status == 4 && item.isLiveing())){
            helper.setTextColor(R.id.tv_videoname,ContextCompat.getColor(mContext,R.color.colorGreen));
        }else if (status == 4 && item.getIsPlayed() == 1 ){
            // 观看过
            helper.setTextColor(R.id.tv_videoname,ContextCompat.getColor(mContext,R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_videoname,ContextCompat.getColor(mContext,R.color.colorText));
        }
        TextView tvMsg = helper.getView(R.id.tv_video_msg);
        // Only statuses 1 and 2 show the line, built as the start date from getLiveDate, "~", then
        // the end time from getEndTime. The two statuses differ only in their closing text and
        // colour.
        if (status == 1){
            helper.setGone(R.id.ll_video_msg,true);
            tvMsg.setText(DateUtils.longToDate(item.getLiveDate()) + "~" +
                    DateUtils.longToTime(item.getEndTime()) + " 直播中");
            tvMsg.setTextColor(ContextCompat.getColor(mContext,R.color.colorGreen));
        }else if (status == 2){
            helper.setGone(R.id.ll_video_msg,true);
            tvMsg.setText(DateUtils.longToDate(item.getLiveDate()) + "~" +
                    DateUtils.longToTime(item.getEndTime()) + " 敬请期待");
            tvMsg.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }else {
            helper.setGone(R.id.ll_video_msg,false);
        }

        // The live icon appears only for status 1. The else branch is needed to hide it again on
        // recycled rows.
        if (status == 1){
            helper.setGone(R.id.iv_live,true);
        }else {
            helper.setGone(R.id.iv_live,false);
        }
    }
}

/*
 * Binds video list entries to rows showing title, comment count, duration, and a blurred and a
 * sharp copy of the cover. It also registers click targets for play, the two share buttons,
 * comments and the content area. Rows are recycled, so any player view left in a row's container
 * from earlier playback is stopped and removed, and the container is hidden while the info block
 * is shown. playPos is only stored and returned here; other code decides what it means.
 */
package com.lemon.acctoutiao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.video.VideoListBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoListBean.DataBean.VideoBean, BaseViewHolder> {

    private String TAG = "NewVideoFragment";
    /**
     * -1 means no position has been set.
     */
    private int playPos = -1;

    public VideoAdapter(List<VideoListBean.DataBean.VideoBean> data) {
        super(R.layout.fragment_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.DataBean.VideoBean item) {

        helper.addOnClickListener(R.id.video_item_play).addOnClickListener(R.id.video_item_share_wx)
                .addOnClickListener(R.id.video_item_share_friend).addOnClickListener(R.id.video_item_talk_ll)
                .addOnClickListener(R.id.video_item_talk_more).addOnClickListener(R.id.video_item_content_view)
        .setText(R.id.video_item_title,""+item.getTitle()).setText(R.id.video_item_talk_tv,item.getCmtTimes() == 0 ? "评论" : ""+item.getCmtTimes())
        .setText(R.id.video_item_time, TimeUtil.formatSecondTime(item.getDuration(),0));

        ImageView bgImg = helper.getView(R.id.video_item_bg);
        // The same cover is loaded twice: blurred into the background and normally into the
        // foreground image.
        CacheManager.loadBlurImage(mContext,item.getCover(),bgImg);
        ImageView imgView = helper.getView(R.id.video_item_bg_img);
        CacheManager.loadImage(mContext,item.getCover(),imgView);
        FrameLayout videoContainer = helper.getView(R.id.video_item_player_container);

        // Only a player view sitting as the first child is stopped before removal. Any other child
        // is simply removed below.
        if (videoContainer.getChildCount() > 0 && videoContainer.getChildAt(0) instanceof AliyunVodPlayerView) {
            AliyunVodPlayerView playerView = (AliyunVodPlayerView) videoContainer.getChildAt(0);
            playerView.stopPlay();
            Logger.i(TAG, "适配器中检查出播放器，停止，移除");
        }
        // Clearing and hiding the container on every bind returns a reused row to its idle state,
        // whatever it held before.
        videoContainer.removeAllViews();
        videoContainer.setVisibility(View.GONE);
        helper.setGone(R.id.video_item_info_container, true);

    }

    public int getPlayPos() {
        return playPos;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }
}

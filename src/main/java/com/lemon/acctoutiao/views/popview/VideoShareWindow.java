/*
 * Shows a bottom-anchored share popup for one video and turns taps into calls on a
 * VideoShareCallback, each carrying the list position and video id stored by show(int, long). The
 * three share actions and copy link close the popup after the callback, while collect and like
 * leave it open. setIsCollect, setIsLike and hindGoodBtn change those two items. getContentView
 * fills the views, so those setters need it to have run first.
 */
package com.lemon.acctoutiao.views.popview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.Logger;
import com.selritra.popwindow.PopWindow;

public class VideoShareWindow extends PopWindow.Builder {
    @Bind(R.id.video_share_friend)
    LinearLayout videoShareFriend;
    @Bind(R.id.video_share_wx)
    LinearLayout videoShareWx;
    @Bind(R.id.video_share_qq)
    LinearLayout videoShareQq;
    @Bind(R.id.video_share_copy)
    LinearLayout videoShareCopy;
    @Bind(R.id.video_share_collect)
    LinearLayout videoShareCollect;
    @Bind(R.id.collectImg)
    ImageView collectImg;
    @Bind(R.id.video_share_good)
    LinearLayout videoShareGood;
    @Bind(R.id.goodImg)
    ImageView goodImg;
    /**
     * May be null, and then every tap except cancel only logs an error.
     */
    private VideoShareCallback shareCallback;
    /**
     * Position and id of the video the popup was last opened for. Both stay 0 until show(int,
     * long) is called, and plain show() reuses the last pair.
     */
    private int clickPos;
    private long videoId;
    private String TAG = VideoShareWindow.class.getSimpleName();
    private View rootView;

    public VideoShareWindow(Context context, VideoShareCallback shareCallback) {
        super(context);
        this.shareCallback = shareCallback;
        setControlViewAnim(rootView, R.anim.push_bottom_in, R.anim.push_bottom_out, true);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View getContentView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.window_video_share, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public PopWindow.PopWindowStyle getStyle() {
        return PopWindow.PopWindowStyle.PopAlert;
    }

    @OnClick({R.id.video_share_friend, R.id.video_share_wx, R.id.video_share_qq, R.id.video_share_copy, R.id.video_share_collect,
            R.id.video_share_good, R.id.video_share_cancel})
    public void onClick(View v) {
        // Cancel is checked before the callback, so the popup can be closed even without a
        // callback.
        if (v.getId() == R.id.video_share_cancel) {
            VideoShareWindow.this.dismiss();
            return;
        }
        if (shareCallback == null) {
            Logger.e(TAG, "分享回调为null，请检查配置");
            return;
        }
        switch (v.getId()) {
            case R.id.video_share_friend:
                shareCallback.shareToFriends(clickPos, videoId);
                VideoShareWindow.this.dismiss();
                break;
            case R.id.video_share_wx:
                shareCallback.shareToWX(clickPos, videoId);
                VideoShareWindow.this.dismiss();

                break;
            case R.id.video_share_qq:
                shareCallback.shareToQQ(clickPos, videoId);
                VideoShareWindow.this.dismiss();

                break;
            case R.id.video_share_copy:
                shareCallback.copyLink(clickPos, videoId);
                VideoShareWindow.this.dismiss();

                break;
            // Collect and like do not dismiss, so the popup stays open and its icons can be
            // refreshed through setIsCollect or setIsLike.
            case R.id.video_share_collect:
                shareCallback.collect(clickPos, videoId);
                break;
            case R.id.video_share_good:
                shareCallback.good(clickPos, videoId);
                break;
        }
    }

    /**
     * 展示分享界面
     *
     * @param position 点击的item位置
     * @param videoId  点击的视频id
     */
    public void show(int position, long videoId) {
        // The pair is stored before show(), so every later tap in this opening carries it.
        this.clickPos = position;
        this.videoId = videoId;
        show();
    }


    /**
     * 设置收藏
     */
    public void setIsCollect(boolean isCollect) {
        // Only the icon changes and no flag is kept, so the display reflects whatever the last
        // call passed.
        if (isCollect) {
            collectImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zc_has_collect));
        } else {
            collectImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zc_collect));
        }
    }

    /**
     * 是否已经点过赞
     */
    public void setIsLike(boolean isLike) {
        if (isLike) {
            goodImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.topic_has_good));
        } else {
            goodImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.zc_good));
        }
    }

    /**
     * 隐藏点赞按钮
     */
    public void hindGoodBtn(){
        // INVISIBLE keeps the item's space in the layout, so the remaining items do not shift.
        // Nothing in this class shows the item again.
        videoShareGood.setVisibility(View.INVISIBLE);
    }

    /**
     * Every method receives the clickPos and videoId captured by show(int, long).
     */
    public interface VideoShareCallback {
        void shareToFriends(int clickPos, long videoId);

        void shareToWX(int clickPos, long videoId);

        void shareToQQ(int clickPos, long videoId);

        void copyLink(int clickPos, long videoId);

        void collect(int clickPos, long videoId);

        void good(int clickPos, long videoId);

    }
}

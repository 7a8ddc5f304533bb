/*
 * Binds recommended videos to rows showing title, cover, a blurred copy of the cover as backdrop,
 * and duration. The comment count and sub-info area are hidden in every row.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.video.VideoListBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class VideoRecommendAdapter extends BaseQuickAdapter<VideoListBean.DataBean.VideoBean,BaseViewHolder> {

    public VideoRecommendAdapter(@Nullable List<VideoListBean.DataBean.VideoBean> recommendList) {
        super(R.layout.video_recommend_item_layout,recommendList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoListBean.DataBean.VideoBean bean) {
        // A null bean leaves the recycled row showing whatever it last held.
        if (bean != null) {
            baseViewHolder.setText(R.id.tv_videotitle,bean.getTitle());
            ((TextView)baseViewHolder.getView(R.id.tv_commentnum)).setVisibility(View.GONE);
            ImageView img = ((ImageView)baseViewHolder.getView(R.id.img_video));
            // With a cover, both images are loaded from it. Without one, the main image gets a
            // plain colour and the backdrop is cleared, so a reused row shows no earlier video's
            // pictures.
            if (!TextUtils.isEmpty(bean.getCover())){
                CacheManager.loadImage(mContext,bean.getCover(), img);
                ImageView bgImg = baseViewHolder.getView(R.id.img_videot);
                CacheManager.loadBlurImage(mContext,bean.getCover(), bgImg);
            }else {
                img.setImageResource(R.color.colorF6);
                ((ImageView) baseViewHolder.getView(R.id.img_videot)).setImageDrawable(null);
            }
            baseViewHolder.setGone(R.id.article_mode1_sub_info, false);
            // Duration is given in seconds and formatted by TimeUtil.
            baseViewHolder.setText(R.id.tv_sumtime, TimeUtil.formatSecondTime(bean.getDuration(),0));

        }
    }
}

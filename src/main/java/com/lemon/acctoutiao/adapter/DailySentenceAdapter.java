/*
 * Binds daily aphorism items into list rows: day and month labels taken from the item date, the
 * aphorism text, a like count with a red or gray heart, a background image, and a download icon
 * that turns into an animated GIF while the item's downloading flag is set. Like and download taps
 * are registered as child clicks through the base adapter, so the host's child-click listener
 * handles them. Share taps bypass that route and go straight to the callback given to the
 * constructor, passing the row's layout position.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.DailySentenceBeans;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.DateUtil;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 描述：每日一句列表
 */

public class DailySentenceAdapter extends BaseQuickAdapter<DailySentenceBeans.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Host callback for share taps. It is set once in the constructor and called from the click
     * listener of every bound row.
     */
    private likeInterface likeInterface;

    public DailySentenceAdapter(@Nullable List<DailySentenceBeans.DataBeanX.DataBean> data, DailySentenceAdapter.likeInterface likeInterface) {
        super(R.layout.layout_item_daily_sentence, data);
        this.likeInterface = likeInterface;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DailySentenceBeans.DataBeanX.DataBean item) {
        // The day label is the "dd" part of the date and the month label reads "/MM月". The like
        // label shows 点赞 for a count of 0 and otherwise the count, so 12 gives "12". The ""
        // concatenation makes setText receive text rather than an int.
        helper.setText(R.id.day_tv, DateUtil.getDay(item.getDate(), "dd"))
                .setText(R.id.month_tv, "/" + DateUtil.getDay(item.getDate(), "MM") + "月")
                .setText(R.id.content_tv, item.getAphorism())
                .addOnClickListener(R.id.like_ll)
                .addOnClickListener(R.id.dowm_ll)
                .setText(R.id.like_tv, item.getLikeCount() == 0 ? "点赞" : item.getLikeCount() + "");
        CacheManager.loadConcerImage(mContext, item.getBackgroundImage(), (ImageView) helper.getView(R.id.image_iv));
        // The heart is set in both branches because rows are recycled and would otherwise keep the
        // previous item's icon.
        if (item.isLiked()) {
            helper.setImageDrawable(R.id.like_iv, ContextCompat.getDrawable(mContext, R.drawable.image_red_heart));
        } else {
            helper.setImageDrawable(R.id.like_iv, ContextCompat.getDrawable(mContext, R.drawable.image_gray_heart));
        }
        GifImageView gifImageView = (GifImageView) helper.getView(R.id.down_giv);
        if (item.isDownloading()) {
            try {
                // A new GifDrawable is built each time a downloading row binds. If reading the
                // resource throws IOException, the trace is printed and the image is not replaced.
                GifDrawable gifDrawable = new GifDrawable(mContext.getResources(), R.drawable.load_image);
                gifImageView.setPadding(10, 10, 10, 10);
                gifImageView.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Padding is 10 while the GIF shows and is reset to 0 here, so a recycled row does not
            // keep the loading padding.
            gifImageView.setPadding(0, 0, 0, 0);
            helper.setImageDrawable(R.id.down_giv, ContextCompat.getDrawable(mContext, R.drawable.image_download));
        }
        helper.getView(R.id.share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the click happens, so it gives the row's current
                // position rather than its position at bind time.
                likeInterface.share(helper.getLayoutPosition());
            }
        });
    }

    public interface likeInterface {
        void share(int position);
    }
}

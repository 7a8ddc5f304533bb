/*
 * Binds news entries to a single row layout. The first picture is optional, and whether it is
 * present also moves a divider line's top margin. Original articles get a title that starts with a
 * small rounded "原创" badge, and each row also shows the formatted edit date and a comment count.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.BigShotNews;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.RoundBackgroundColorSpan;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class BigShotNewsAdapter extends BaseQuickAdapter<BigShotNews.DataEntityX.DataEntity, BaseViewHolder> {

    public BigShotNewsAdapter(@Nullable List<BigShotNews.DataEntityX.DataEntity> data) {
        super(R.layout.big_shot_news_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigShotNews.DataEntityX.DataEntity item) {
        BigShotNews.DataEntityX.DataEntity.AppNewsEntity appNews = item.getAppNews();
        List<String> pics = appNews.getPics();
        View line = helper.getView(R.id.line);
        // The cast requires the divider's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) line.getLayoutParams();
        if (pics != null && pics.size() > 0) {
            String url = pics.get(0);
            helper.setGone(R.id.imageView,true);
            CacheManager.loadImage(mContext, url, (ImageView) helper.getView(R.id.imageView));

            // The divider sits lower (dp106) when a picture is shown and higher (dp92) when it is
            // not. Calling setLayoutParams afterwards applies the changed margin.
            linearParams.topMargin = (int)mContext.getResources().getDimension(R.dimen.dp106);
        }else {
            helper.setGone(R.id.imageView,false);
            linearParams.topMargin = (int)mContext.getResources().getDimension(R.dimen.dp92);
        }
        line.setLayoutParams(linearParams);
        if (appNews.isIsOriginal()) {
            // The badge text makes up the first two characters. Both spans cover [0,2):
            // RelativeSizeSpan draws them at 62.5% size, and RoundBackgroundColorSpan gets the red
            // color twice, the padding values and the corner radius.
            SpannableString spannableString = new SpannableString("原创"+appNews.getTitle());
            int color = ContextCompat.getColor(mContext, R.color.red6);
            int bgWidthPadding = (int)mContext.getResources().getDimension(R.dimen.dp07);
            int bgheightPadding = (int)mContext.getResources().getDimension(R.dimen.dp02);
            int radius = (int)mContext.getResources().getDimension(R.dimen.dp09);
            RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(color,bgWidthPadding,bgheightPadding,color,radius);
            spannableString.setSpan(new RelativeSizeSpan(0.625f), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span,0,2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_title,spannableString);
        }else {
            helper.setText(R.id.tv_title,""+appNews.getTitle());
        }
        // The edit date is parsed to a long, turned into text, and formatted with TYPE19.
        helper.setText(R.id.tv_date, TimeUtil.getTime(""+ TimeUtil.timeStrtoLong(appNews.getEditDate()),TimeUtil.TYPE19));
        int cmtTimes = appNews.getCmtTimes();
        String s ="";
        // A positive count gives e.g. "3评论". Zero or a negative value leaves the text empty while
        // the view itself stays visible.
        if (cmtTimes>0){
            s=cmtTimes+"评论";
        }
        helper.setText(R.id.tv_cmttimes,s);


    }
}

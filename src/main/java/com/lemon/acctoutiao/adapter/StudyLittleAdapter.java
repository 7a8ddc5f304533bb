/*
 * Binds article beans into a multi-type list where types 1001 to 1003 share one layout and 1004
 * uses another. Each bean's getItemType picks both the layout and the branch in convert. Both
 * branches set the title, a comment count that is hidden when it is zero, and a formatted edit
 * date. The first layout also shows a cover picture when one exists. A background image, in
 * layouts that contain it, is shown only at layout position 1.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.StudyLittleBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.List;

public class StudyLittleAdapter extends BaseMultiItemQuickAdapter<StudyLittleBean.ArticleBean, BaseViewHolder> {


    public StudyLittleAdapter(@Nullable List<StudyLittleBean.ArticleBean> data) {
        super(data);
        // Every type code a bean reports must be registered here; the first three share a layout,
        // so they also share one bind branch below.
        addItemType(1001, R.layout.item_study_every_day_mode1);
        addItemType(1002, R.layout.item_study_every_day_mode1);
        addItemType(1003, R.layout.item_study_every_day_mode1);
        addItemType(1004, R.layout.item_study_every_day_mode2);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyLittleBean.ArticleBean item) {
        StudyLittleBean.ArticleBean.AppNewsBean newsBean = item.getAppNews();
        item.getAutherInfo();
        switch (item.getItemType()) {
            case 1001:
            case 1002:
            case 1003:
                // The edit date string is turned into milliseconds and then formatted with TYPE1;
                // the comment count shows only when it is above 0.
                helper.setText(R.id.article_mode1_title, "" + newsBean.getTitle())
                        .setText(R.id.article_mode1_comment_time, item.getAppNews().getCmtTimes() + " 评论")
                        .setGone(R.id.article_mode1_comment_time, item.getAppNews().getCmtTimes() > 0)
                        .setGone(R.id.article_mode1_publish_time, true)
                        .setText(R.id.article_mode1_publish_time, TimeUtil.getTime("" + TimeUtil.timeStrtoLong(item.getAppNews().getEditDate()), TimeUtil.TYPE1));
                String pic ;
                // The first picture in the list wins, and picShare is used only when the list is
                // null or empty; for example, an empty list with picShare "x" gives "x".
                if (newsBean.getPics()!=null&&newsBean.getPics().size()>0){
                    pic= newsBean.getPics().get(0);
                }else{
                    pic=newsBean.getPicShare();
                }
                // Both branches set visibility so a recycled row never keeps an old picture when
                // the new item has none.
                if (TextUtils.isEmpty(pic)) {
                    helper.setGone(R.id.article_mode1_img, false);
                } else {
                    helper.setGone(R.id.article_mode1_img, true);
                    CacheManager.loadConcerImage(mContext, pic, (ImageView) helper.getView(R.id.article_mode1_img));
                }
                break;
            case 1004:
                // This layout binds no picture, only the title, comment count and date.
                helper.setText(R.id.article_mode4_title, "" + newsBean.getTitle())
                        .setText(R.id.article_mode4_comment_time, item.getAppNews().getCmtTimes() + " 评论")
                        .setGone(R.id.article_mode4_comment_time, item.getAppNews().getCmtTimes() > 0)
                        .setGone(R.id.article_mode4_publish_time, true)
                        .setText(R.id.article_mode4_publish_time, TimeUtil.getTime("" + TimeUtil.timeStrtoLong(item.getAppNews().getEditDate()), TimeUtil.TYPE1));

                break;

        }
        //复用时两种情况都要设置，防止错位
        ImageView pinkView=helper.getView(R.id.pink_bg_bottom);
        // Layouts without this view skip the step.
        if (pinkView!=null){
            if ((helper.getLayoutPosition()==1)){
                pinkView.setVisibility(View.VISIBLE);
            }else{
                pinkView.setVisibility(View.GONE);
            }
        }
    }
}

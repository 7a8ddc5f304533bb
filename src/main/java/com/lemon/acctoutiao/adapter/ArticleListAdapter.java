/*
 * Binds article summaries to a RecyclerView through the multi-type quick adapter, choosing one of
 * four row layouts (types 1001 to 1004) per item and filling title, tag, pictures, time, author
 * and comment count. setNewData normalises display types for the author and recommend pages, then
 * seeds the shared commentSet map from the items' own counts. setNewComment later merges fresh
 * counts into that map, and changeShowComment redraws only the comment labels of rows already on
 * screen without a full rebind. convert reads commentSet on every bind, so counts stay consistent
 * across scrolling and view recycling.
 */
package com.lemon.acctoutiao.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.news.ArticleId;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相关文章列表
 */

public class ArticleListAdapter extends BaseMultiItemQuickAdapter<V3NewsBean, BaseViewHolder> {

    /**
     * Article ID to comment count, filled by setNewData and both setNewComment overloads and read
     * by convert and changeShowComment. It is never cleared, so counts from earlier lists remain
     * until the same ID is written again.
     */
    private Map<Long, Integer> commentSet;
    //是否是作者页显示
    private boolean isAuthor;
    //推荐页面
    private boolean isRecommend;

    /**
     * When isAuthor is true, the author header is shown on every row and the publish-time view is
     * reused for the comment count. isRecommend only changes how setNewData remaps display types,
     * and isAuthor takes precedence when both are true.
     */
    public ArticleListAdapter(List<V3NewsBean> data, boolean isAuthor, boolean isRecommend) {
        super(data);
        // Each display type is registered with its own row layout; an item whose type matches none
        // of these four gets no layout from this adapter.
        addItemType(1001, R.layout.article_related_mode_1);
        addItemType(1002, R.layout.article_related_mode_2);
        addItemType(1003, R.layout.article_related_mode_3);
        addItemType(1004, R.layout.article_related_mode_4);
        commentSet = new HashMap<>();
        this.isAuthor = isAuthor;
        this.isRecommend = isRecommend;
    }

    /**
     * Rewrites display types in the caller's list before handing it to the base class, then
     * records each item's comment count.
     */
    @Override
    public void setNewData(List<V3NewsBean> data) {
        // On the author page, items of type 1003 are switched to 1001, so both share the first
        // layout.
        if (isAuthor) {
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getDispType() == 1003) {
                        data.get(i).setDispType(1001);
                    }
                }
            }
        } else if (isRecommend) {
            // On the recommend page it is type 1002 that is switched to 1001 instead; other pages
            // keep the types as received.
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getDispType() == 1002) {
                        data.get(i).setDispType(1001);
                    }
                }
            }
        }
        // The list passes to the base adapter only after the types are rewritten, so the new types
        // are already in place when the rows are bound.
        super.setNewData(data);
        // Zero counts are skipped, so an article with 0 comments either has no entry or keeps an
        // older count left from a previous list or a setNewComment call.
        for (int i = 0; data != null && i < data.size(); i++) {
            if( data.get(i).getCmtTimes()!=0){
                commentSet.put(data.get(i).getArticleID(), data.get(i).getCmtTimes());
            }
        }
    }

    /**
     * Merges a batch of refreshed counts, replacing any older value for the same ID; a count of 0
     * is stored here, and the display code then hides the label because it needs a count above 0.
     */
    public void setNewComment(List<ArticleId> articleIds) {
        if (articleIds != null) {
            for (ArticleId articleId : articleIds) {
                commentSet.put(articleId.getId(), articleId.getCmtCount());
            }
        }
    }

    /**
     * Single-article variant of the batch merge, ignored when the argument is null. It only
     * updates the map, so call changeShowComment or notify the adapter to show the new count.
     */
    public void setNewComment(ArticleId articleId) {
        if (articleId != null) {
            commentSet.put(articleId.getId(), articleId.getCmtCount());
        }
    }

    /**
     * Refreshes the comment label for every adapter position from firstPos to lastPos inclusive,
     * usually the visible range, without rebinding the rows. isHasHead says a header occupies
     * adapter position 0, so data indices are shifted down by one.
     */
    public void changeShowComment(int firstPos, int lastPos, boolean isHasHead) {
        for (int i = firstPos; i <= lastPos; i++) {
            TextView commentView = null;
            // getViewByPosition finds the label only when the row at that position is currently
            // attached. For the header position the view type matches none of the cases, so
            // commentView stays null.
            switch (getItemViewType(i)) {
                case 1001:
                    if (isAuthor) {
                        commentView = (TextView) getViewByPosition(getRecyclerView(), i, R.id.article_mode1_publish_time);
                    } else {
                        commentView = (TextView) getViewByPosition(getRecyclerView(), i, R.id.article_mode1_comment_time);
                    }
                    break;
                case 1002:
                    if (isAuthor) {
                        commentView = (TextView) getViewByPosition(getRecyclerView(), i, R.id.article_mode2_publish_time);
                    } else {
                        commentView = (TextView) getViewByPosition(getRecyclerView(), i, R.id.article_mode2_comment_time);
                    }
                    break;
                case 1003:
                    if (isAuthor) {
                        commentView = (TextView) getViewByPosition(getRecyclerView(), i, R.id.article_mode3_publish_time);
                    } else {
                        commentView = (TextView) getViewByPosition(getRecyclerView(), i, R.id.article_mode3_comment_time);
                    }
                    break;
                case 1004:
                    if (isAuthor) {
                        commentView = (TextView) getViewByPosition(getRecyclerView(), i, R.id.article_mode4_publish_time);
                    } else {
                        commentView = (TextView) getViewByPosition(getRecyclerView(), i, R.id.article_mode4_comment_time);
                    }
                    break;

            }

            // A null label, whether from an unmatched type, a detached row or a layout without
            // that view, is only logged and the loop carries on with the next position.
            if (commentView != null) {
                if (commentSet != null) {
                    int index;
                    // With a header, adapter position 3 maps to mData index 2; without one, the
                    // two are the same.
                    if (isHasHead) {
                        index = i - 1;
                    } else {
                        index = i;
                    }
                    Long id = mData.get(index).getArticleID();
                    // articles without comments have no entry
                    Integer commentNum = commentSet.get(id);
                    // Same rule as convert: the label is shown only for a count above 0, written
                    // as the number followed by 评论, for example 12 评论; otherwise it is hidden.
                    if (commentNum != null && commentNum > 0) {
                        commentView.setText(commentNum + " 评论");
                        commentView.setVisibility(View.VISIBLE);
                    } else {
                        commentView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Logged for positions that have no label to update, including the header row.
                Logger.i(TAG, i + ": view null");
            }

        }
    }

    /**
     * Fills one recycled row. Every view whose visibility depends on the item is set explicitly in
     * both branches, because the holder may still show the state of an item bound to it before.
     */
    @Override
    protected void convert(BaseViewHolder helper, V3NewsBean item) {
        // Items without an article ID are skipped completely, so the recycled row keeps whatever
        // it showed for its previous item.
        if (item.getArticleID() == null) {
            return;
        }
        // The read flag is stored per article under a "newsread" key plus the ID and defaults to
        // false. Read articles get the colorHomeHeaderText title colour, unread ones colorText.
        boolean isHasRead = SpUtils.getBoolean("newsread" + item.getArticleID(), false);
        //是否进入已读了
        int textcolor = mContext.getResources().getColor(isHasRead ? R.color.colorHomeHeaderText : R.color.colorText);
        // The author block is hidden outside the author page; the null check lets layouts that
        // lack that block pass through.
        if (!isAuthor) {
            if (helper.getView(R.id.article_list_item_author) != null) {
                helper.setGone(R.id.article_list_item_author, false);
            }
        } else {
            // Clicks on the avatar and the follow button are registered as child clicks, so they
            // reach the host's item-child click listener rather than the row's click handler.
            helper.setGone(R.id.article_list_item_author, true)
                    .addOnClickListener(R.id.author_head_img)
                    .addOnClickListener(R.id.tv_attention);

            TextView attention = (TextView) helper.getView(R.id.tv_attention);

            // Prefers the author record held in the V3AuthorList singleton, looked up by author
            // serial number, over the author fields carried on the article itself.
            int authorId = item.getAuthorSn();
            V3AuthorBean authorBean = V3AuthorList.getInstance().getAuthor(authorId);
            //如果本地没有数据 就显示网络的
            if (authorBean == null) {
                // Fallback branch: name, summary and avatar come from the article. The follow
                // button is always offered here and the badge view is always hidden, because no
                // follow state or role is known.
                helper.setText(R.id.tv_authorname, item.getAuthorName())
                        .setText(R.id.tv_time, TimeUtil.getTime("" + TimeUtil.timeToNum(item.getEditDate(), 1), TimeUtil.TYPE6));
                if (TextUtils.isEmpty(item.getAuthorInfo())) {
                    helper.setGone(R.id.tv_point, false)
                            .setGone(R.id.tv_info, false);
                } else {
                    helper.setGone(R.id.tv_point, true)
                            .setGone(R.id.tv_info, true);
                    String info = item.getAuthorInfo();
                    // Summaries longer than 14 characters are cut; a 20-character summary shows
                    // its first 14 characters followed by "...". The cached branch below uses
                    // "···" instead.
                    if (info.length() > 14) {
                        info = info.substring(0, 14) + "...";
                    }
                    helper.setText(R.id.tv_info, info);
                }

                // The avatar loads with colorF6 as its placeholder, in both branches.
                CacheManager.loadImage(mContext,item.getAuthorHeadPic(),(ImageView) helper.getView(R.id.author_head_img),R.color.colorF6);
                attention.setText("关注");
                helper.setGone(R.id.tv_attention, true)
                        .setGone(R.id.author_head_v, false);
            } else {
                // The badge view author_head_v is shown only when the cached author's role equals
                // 2010.
                helper.setText(R.id.tv_authorname, authorBean.getNickName())
                        .setText(R.id.tv_time, TimeUtil.getTime("" + TimeUtil.timeToNum(item.getEditDate(), 1), TimeUtil.TYPE6))
                        .setGone(R.id.author_head_v, authorBean.getRole() == 2010);

                if (TextUtils.isEmpty(authorBean.getSummary())) {
                    helper.setGone(R.id.tv_point, false)
                            .setGone(R.id.tv_info, false);
                } else {
                    helper.setGone(R.id.tv_point, true)
                            .setGone(R.id.tv_info, true);
                    String info = authorBean.getSummary();
                    if (info.length() > 14) {
                        info = info.substring(0, 14) + "···";
                    }
                    helper.setText(R.id.tv_info, info);
                }

                CacheManager.loadImage(mContext,authorBean.getHeadPortrait(),(ImageView) helper.getView(R.id.author_head_img),R.color.colorF6);
                // An author the user already follows has the follow button removed; otherwise it
                // is shown again and its text reset, since a recycled row may have hidden it.
                if (authorBean.isFollowed()) {
                    helper.setGone(R.id.tv_attention,false);
                } else {
                    helper.setGone(R.id.tv_attention,true).setText(R.id.tv_attention,"关注");
                }
            }
        }
        // Layout 1001: title, optional tag and at most one picture.
        if (item.getItemType() == 1001) {
            helper.setTextColor(R.id.article_mode1_title, textcolor)
                    .setGone(R.id.article_mode1_top, item.isTop());
            // The special-topic tag takes precedence over the original tag when both flags are
            // set. Whenever a tag is shown, the title gets the same leading run of full-width and
            // normal spaces, which is also used in the other three layouts.
            if (item.isEnterSpecial()) {
                //专题处理
                helper.setGone(R.id.article_item_mode_1_tag, true)
                        .setTextColor(R.id.article_item_mode_1_tag, ContextCompat.getColor(mContext, R.color.white))
                        .setBackgroundRes(R.id.article_item_mode_1_tag, R.drawable.shape_solid_red_corner8)
                        .setText(R.id.article_item_mode_1_tag, "专题")
                        .setText(R.id.article_mode1_title, "　　  " + item.getTitle());
            } else if (item.isOriginal()) {
                //原创处理
                helper.setGone(R.id.article_item_mode_1_tag, true)
                        .setTextColor(R.id.article_item_mode_1_tag, ContextCompat.getColor(mContext, R.color.red6))
                        .setText(R.id.article_item_mode_1_tag, "原创")
                        .setBackgroundRes(R.id.article_item_mode_1_tag, R.drawable.shape_solid_white_out_red6_corner_8)
                        .setText(R.id.article_mode1_title, "　　  " + item.getTitle());
            } else {
                // With no tag, the title is written as a plain string; the "" + prefix turns a
                // null title into the text "null" rather than passing null on.
                helper.setGone(R.id.article_item_mode_1_tag, false)
                        .setText(R.id.article_mode1_title, "" + item.getTitle());
            }
            // Only the first picture is used in this layout, and the image view is hidden when the
            // list is null or empty.
            if (item.getPics() != null && item.getPics().size() > 0) {
                CacheManager.loadConcerImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.article_mode1_img));
                helper.setGone(R.id.article_mode1_img, true);
            } else {
                helper.setGone(R.id.article_mode1_img, false);
            }

            // Outside the author page, pinned (top) items hide the publish time. Other items show
            // the edit date converted by timeStrtoLong and formatted with TYPE19.
            if (!isAuthor) {
                if (item.isTop()) {
                    helper.setGone(R.id.article_mode1_publish_time, false);
                } else {
                    helper.setText(R.id.article_mode1_publish_time, TimeUtil.getTime("" + TimeUtil.timeStrtoLong(item.getEditDate()), TimeUtil.TYPE19))
                            .setGone(R.id.article_mode1_publish_time, true);
                }
                // The author name goes through the local setText helper, which hides empty names
                // and shortens long ones.
                setText((TextView) helper.getView(R.id.article_mode1_author_name), item.getAuthorName());
                // Same count rule as changeShowComment, so a later partial refresh and a full
                // rebind show the same text.
                if (commentSet.containsKey(item.getArticleID()) && (commentSet.get(item.getArticleID()) > 0)) {
                    helper.setText(R.id.article_mode1_comment_time, commentSet.get(item.getArticleID()) + " 评论")
                            .setGone(R.id.article_mode1_comment_time, true);
                } else {
                    helper.setGone(R.id.article_mode1_comment_time, false);

                }
            } else {
                // On the author page the author name and the comment view are hidden, and the
                // publish-time view shows the comment count instead, which is why
                // changeShowComment targets the publish-time view in author mode.
                helper.setGone(R.id.article_mode1_author_name, false)
                        .setGone(R.id.article_mode1_comment_time, false);
                //作者页只显示评论数
                if (commentSet.containsKey(item.getArticleID()) && (commentSet.get(item.getArticleID()) > 0)) {
                    helper.setText(R.id.article_mode1_publish_time, commentSet.get(item.getArticleID()) + " 评论")
                            .setGone(R.id.article_mode1_publish_time, true);
                } else {
                    helper.setGone(R.id.article_mode1_publish_time, false);

                }
            }
        } else if (item.getItemType() == 1002) {
            // Layout 1002 follows the same title, tag, time and comment rules as 1001 and differs
            // only in its picture strip.
            helper.setGone(R.id.article_mode2_top, item.isTop())
                    .setTextColor(R.id.article_mode2_title, textcolor);
            if (item.isEnterSpecial()) {
                helper.setGone(R.id.article_item_mode_2_tag, true)
                        .setTextColor(R.id.article_item_mode_2_tag, ContextCompat.getColor(mContext, R.color.white))
                        .setBackgroundRes(R.id.article_item_mode_2_tag, R.drawable.shape_solid_red_corner8)
                        .setText(R.id.article_item_mode_2_tag, "专题")
                        .setText(R.id.article_mode2_title, "　　  " + item.getTitle());
            } else if (item.isOriginal()) {
                helper.setText(R.id.article_mode2_title, "　　  " + item.getTitle())
                        .setTextColor(R.id.article_item_mode_2_tag, ContextCompat.getColor(mContext, R.color.red6))
                        .setBackgroundRes(R.id.article_item_mode_2_tag, R.drawable.shape_solid_white_out_red6_corner_8)
                        .setText(R.id.article_item_mode_2_tag, "原创")
                        .setGone(R.id.article_item_mode_2_tag, true);
            } else {
                helper.setText(R.id.article_mode2_title, "" + item.getTitle())
                        .setGone(R.id.article_item_mode_2_tag, false);
            }

            if (!isAuthor) {
                if (item.isTop()) {
                    helper.setGone(R.id.article_mode2_publish_time, false);
                } else {
                    helper.setText(R.id.article_mode2_publish_time, TimeUtil.getTime("" + TimeUtil.timeStrtoLong(item.getEditDate()), TimeUtil.TYPE19))
                            .setGone(R.id.article_mode2_publish_time, true);
                }
                setText((TextView) helper.getView(R.id.article_mode2_author_name), item.getAuthorName());
                if (commentSet.containsKey(item.getArticleID()) && (commentSet.get(item.getArticleID()) > 0)) {
                    helper.setText(R.id.article_mode2_comment_time, commentSet.get(item.getArticleID()) + " 评论")
                            .setGone(R.id.article_mode2_comment_time, true);
                } else {
                    helper.setGone(R.id.article_mode2_comment_time, false);
                }
            } else {
                helper.setGone(R.id.article_mode2_author_name, false)
                        .setGone(R.id.article_mode2_comment_time, false);
                if (commentSet.containsKey(item.getArticleID()) && (commentSet.get(item.getArticleID()) > 0)) {
                    helper.setText(R.id.article_mode2_publish_time, commentSet.get(item.getArticleID()) + " 评论")
                            .setGone(R.id.article_mode2_publish_time, true);
                } else {
                    helper.setGone(R.id.article_mode2_publish_time, false);
                }
            }
            // The strip is hidden with no pictures; otherwise up to three pictures are shown in
            // order. For example, 5 pictures show the first three, and 2 pictures show two with
            // the third slot hidden.
            if (item.getPics() == null || item.getPics().size() == 0) {
                helper.setGone(R.id.article_mode2_img_ll, false);
            } else if (item.getPics().size() >= 3) {
                // Pictures past the third are ignored.
                CacheManager.loadConcerImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.article_mode2_img1));
                CacheManager.loadConcerImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.article_mode2_img2));
                CacheManager.loadConcerImage(mContext, item.getPics().get(2), (ImageView) helper.getView(R.id.article_mode2_img3));
                helper.setGone(R.id.article_mode2_img1, true)
                        .setGone(R.id.article_mode2_img2, true)
                        .setGone(R.id.article_mode2_img3, true)
                        .setGone(R.id.article_mode2_img_ll, true);
            } else if (item.getPics().size() >= 2) {
                // The third slot is hidden explicitly so a recycled row does not keep the image
                // from a previous item.
                CacheManager.loadConcerImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.article_mode2_img1));
                CacheManager.loadConcerImage(mContext, item.getPics().get(1), (ImageView) helper.getView(R.id.article_mode2_img2));
                helper.setGone(R.id.article_mode2_img1, true)
                        .setGone(R.id.article_mode2_img2, true)
                        .setGone(R.id.article_mode2_img3, false)
                        .setGone(R.id.article_mode2_img_ll, true);
            } else if (item.getPics().size() >= 1) {
                // With a single picture, slots two and three are hidden and the strip stays
                // visible.
                CacheManager.loadConcerImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.article_mode2_img1));
                helper.setGone(R.id.article_mode2_img1, true)
                        .setGone(R.id.article_mode2_img2, false)
                        .setGone(R.id.article_mode2_img3, false)
                        .setGone(R.id.article_mode2_img_ll, true);
            }

        } else if (item.getItemType() == 1003) {
            // Layout 1003 repeats the 1001 rules with its own view IDs. On the author page,
            // setNewData has already turned 1003 items into 1001, so this branch binds them only
            // on other pages.
            helper.setGone(R.id.article_mode3_top, item.isTop())
                    .setTextColor(R.id.article_mode3_title, textcolor);
            if (item.isEnterSpecial()) {
                helper.setGone(R.id.article_item_mode_3_tag, true)
                        .setTextColor(R.id.article_item_mode_3_tag, ContextCompat.getColor(mContext, R.color.white))
                        .setBackgroundRes(R.id.article_item_mode_3_tag, R.drawable.shape_solid_red_corner8)
                        .setText(R.id.article_item_mode_3_tag, "专题")
                        .setText(R.id.article_mode3_title, "　　  " + item.getTitle());
            } else if (item.isOriginal()) {
                helper.setText(R.id.article_mode3_title, "　　  " + item.getTitle())
                        .setTextColor(R.id.article_item_mode_3_tag, ContextCompat.getColor(mContext, R.color.red6))
                        .setBackgroundRes(R.id.article_item_mode_3_tag, R.drawable.shape_solid_white_out_red6_corner_8)
                        .setText(R.id.article_item_mode_3_tag, "原创")
                        .setGone(R.id.article_item_mode_3_tag, true);
            } else {
                helper.setText(R.id.article_mode3_title, "" + item.getTitle())
                        .setGone(R.id.article_item_mode_3_tag, false);
            }

            if (!isAuthor) {
                if (item.isTop()) {
                    helper.setGone(R.id.article_mode3_publish_time, false);
                } else {
                    helper.setText(R.id.article_mode3_publish_time, TimeUtil.getTime("" + TimeUtil.timeStrtoLong(item.getEditDate()), TimeUtil.TYPE19))
                            .setGone(R.id.article_mode3_publish_time, true);
                }
                setText((TextView) helper.getView(R.id.article_mode3_author_name), item.getAuthorName());
                if (commentSet.containsKey(item.getArticleID()) && (commentSet.get(item.getArticleID()) > 0)) {
                    helper.setText(R.id.article_mode3_comment_time, commentSet.get(item.getArticleID()) + " 评论")
                            .setGone(R.id.article_mode3_comment_time, true);
                } else {
                    helper.setGone(R.id.article_mode3_comment_time, false);
                }
            } else {
                helper.setGone(R.id.article_mode3_author_name, false)
                        .setGone(R.id.article_mode3_comment_time, false);
                if (commentSet.containsKey(item.getArticleID()) && (commentSet.get(item.getArticleID()) > 0)) {
                    helper.setText(R.id.article_mode3_publish_time, commentSet.get(item.getArticleID()) + " 评论")
                            .setGone(R.id.article_mode3_publish_time, true);
                } else {
                    helper.setGone(R.id.article_mode3_publish_time, false);
                }
            }
            // A single picture slot: the first picture fills it, and it is hidden when there are
            // none.
            if (item.getPics() == null || item.getPics().size() == 0) {
                helper.setGone(R.id.article_mode3_img, false);
            } else if (item.getPics().size() >= 1) {
                CacheManager.loadConcerImage(mContext, item.getPics().get(0), (ImageView) helper.getView(R.id.article_mode3_img));
                helper.setGone(R.id.article_mode3_img, true);
            }

        } else if (item.getItemType() == 1004) {
            // Layout 1004 uses the same title, tag, time and comment handling but has no picture
            // binding in this adapter.
            helper.setGone(R.id.article_mode4_top, item.isTop())
                    .setTextColor(R.id.article_mode4_title, textcolor);
            if (item.isEnterSpecial()) {
                helper.setGone(R.id.article_item_mode_4_tag, true)
                        .setTextColor(R.id.article_item_mode_4_tag, ContextCompat.getColor(mContext, R.color.white))
                        .setBackgroundRes(R.id.article_item_mode_4_tag, R.drawable.shape_solid_red_corner8)
                        .setText(R.id.article_item_mode_4_tag, "专题")
                        .setText(R.id.article_mode4_title, "　　  " + item.getTitle());
            } else if (item.isOriginal()) {
                helper.setText(R.id.article_mode4_title, "　　  " + item.getTitle())
                        .setTextColor(R.id.article_item_mode_4_tag, ContextCompat.getColor(mContext, R.color.red6))
                        .setBackgroundRes(R.id.article_item_mode_4_tag, R.drawable.shape_solid_white_out_red6_corner_8)
                        .setText(R.id.article_item_mode_4_tag, "原创")
                        .setGone(R.id.article_item_mode_4_tag, true);
            } else {
                helper.setText(R.id.article_mode4_title, "" + item.getTitle())
                        .setGone(R.id.article_item_mode_4_tag, false);
            }
            // Outside the author page, time and comment label follow the same rules as in the
            // other layouts.
            if (!isAuthor) {
                if (item.isTop()) {
                    helper.setGone(R.id.article_mode4_publish_time, false);
                } else {
                    helper.setText(R.id.article_mode4_publish_time, TimeUtil.getTime("" + TimeUtil.timeStrtoLong(item.getEditDate()), TimeUtil.TYPE19))
                            .setGone(R.id.article_mode4_publish_time, true);
                }
                setText((TextView) helper.getView(R.id.article_mode4_author_name), item.getAuthorName());
                if (commentSet.containsKey(item.getArticleID()) && (commentSet.get(item.getArticleID()) > 0)) {
                    helper.setText(R.id.article_mode4_comment_time, commentSet.get(item.getArticleID()) + " 评论")
                            .setGone(R.id.article_mode4_comment_time, true);
                } else {
                    helper.setGone(R.id.article_mode4_comment_time, false);
                }
            } else {
                // On the author page the comment count again takes over the publish-time view.
                helper.setGone(R.id.article_mode4_author_name, false)
                        .setGone(R.id.article_mode4_comment_time, false);
                if (commentSet.containsKey(item.getArticleID()) && (commentSet.get(item.getArticleID()) > 0)) {
                    helper.setText(R.id.article_mode4_publish_time, commentSet.get(item.getArticleID()) + " 评论")
                            .setGone(R.id.article_mode4_publish_time, true);
                } else {
                    helper.setGone(R.id.article_mode4_publish_time, false);
                }
            }
        }
    }

    /**
     * Hides the view for null or empty text. Text of up to 8 characters is shown as is, and longer
     * text is cut to 8 characters plus "...", so a 10-character name ABCDEFGHIJ shows as
     * ABCDEFGH...
     */
    private void setText(TextView textView, String data) {
        if (TextUtils.isEmpty(data)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Length counts UTF-16 units, so a character outside the Basic Multilingual Plane
            // counts as two toward the limit of 8.
            if (data.length() <= 8) {
                textView.setText("" + data);
            } else {
                textView.setText(data.substring(0, 8) + "...");
            }
        }
    }
}

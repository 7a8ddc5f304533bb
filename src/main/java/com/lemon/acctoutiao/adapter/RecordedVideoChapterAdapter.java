/*
 * Binds chapter data to rows that each hold a header and a collapsible nested list of that
 * chapter's videos. Each bind builds a new RecordedVideoListAdapter for the row. A tap on a nested
 * video goes to the listener given to setOnVideoItemClickListener as a chapter position and a
 * video position, so that listener must be set before any video can be tapped. refresh records
 * which chapter should bind expanded and then swaps in the data, and tapping a header toggles only
 * its own row.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.VideoChapter;

import java.util.List;

/**
 * 录播视频章节适配器(头)
 */

public class RecordedVideoChapterAdapter extends BaseQuickAdapter<VideoChapter,BaseViewHolder>{

    private OnVideoItemClickListener mListener;
    /**
     * Holds an adapter position or -1. Adapter positions start at 0, so -1 means no chapter binds
     * expanded.
     */
    private int openPos = -1;
    private int closePos = -1;
    private boolean isShowChapter = false;
    public RecordedVideoChapterAdapter(@Nullable List<VideoChapter> data) {
        super(R.layout.item_recorded_videochapter,data);
        // Decided once from the constructor data: headers show only for two or more chapters, and
        // a null or single-chapter list hides them.
        isShowChapter = data != null && data.size() > 1;
    }

    @Override
    protected void convert(final BaseViewHolder helper, VideoChapter item) {
        helper.setText(R.id.tv_chaptername,item.getTitle());
        // When the header is hidden it can't be tapped, so openPos alone decides whether that
        // row's videos show.
        helper.setGone(R.id.ll_videochapter,isShowChapter);
        List<VideoChapter.Video> videos = item.getVideos();

        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,false);

        RecyclerView rv = helper.getView(R.id.rv_video);
        rv.setLayoutManager(manager);

        // A fresh nested adapter on every bind keeps a recycled row from showing the previous
        // chapter's videos.
        RecordedVideoListAdapter adapter = new RecordedVideoListAdapter(videos);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is read at tap time rather than bind time, so it matches where
                // the chapter sits now.
                mListener.OnVideoItemClick(helper.getLayoutPosition(),position);
            }
        });

        final LinearLayout llVideo = helper.getView(R.id.ll_video);
        LinearLayout llVideoChapter = helper.getView(R.id.ll_videochapter);

        // 展开 openPos 指定的章节
        if (openPos == helper.getAdapterPosition()){
            helper.setImageDrawable(R.id.iv_videolist_expand, ContextCompat.getDrawable(mContext,R.drawable.arrow_gray_up));
            llVideo.setVisibility(View.VISIBLE);
        }else {
            helper.setImageDrawable(R.id.iv_videolist_expand, ContextCompat.getDrawable(mContext,R.drawable.arrow_gray_down));
            llVideo.setVisibility(View.GONE);
        }

        // Expanded or collapsed state lives only in this row's views. Apart from openPos, which is
        // cleared when that chapter is collapsed, the adapter keeps no record of it.
        llVideoChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llVideo.getVisibility() == View.GONE){
                    helper.setImageDrawable(R.id.iv_videolist_expand, ContextCompat.getDrawable(mContext,R.drawable.arrow_gray_up));
                    llVideo.setVisibility(View.VISIBLE);
                }else {
                    helper.setImageDrawable(R.id.iv_videolist_expand, ContextCompat.getDrawable(mContext,R.drawable.arrow_gray_down));
                    llVideo.setVisibility(View.GONE);
                    // Collapsing any other chapter leaves openPos as it is. Collapsing the open
                    // one clears it, so a later rebind doesn't reopen it.
                    if (openPos == helper.getAdapterPosition()){
                        openPos = -1;
                    }
                }
            }
        });

    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnVideoItemClickListener{
        /**
         * chapterPos is the outer row position and videoPos is the position inside that chapter's
         * nested list.
         */
        void OnVideoItemClick(int chapterPos,int videoPos);
    }

    public void refresh(List<VideoChapter> videochapterList,int openPos){
        // This is set before setNewData so the binds it triggers already see the new value. For
        // example, refresh(list, 2) binds the third chapter expanded and every other chapter
        // collapsed.
        this.openPos = openPos;
        setNewData(videochapterList);
    }
}

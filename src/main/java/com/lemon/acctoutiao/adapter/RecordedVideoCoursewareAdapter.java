/*
 * Lists courseware files. Each row shows the file name, a line made of the upper-cased extension
 * plus the size, and an icon picked from that extension. While isShowDownLoad is true, which is
 * the default, each bind sets a marker's visibility from whether SDCardHelper reports the file as
 * present. While it is false, bind leaves that marker untouched.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.Courseware;
import com.lemon.acctoutiao.tools.SDCardHelper;

import java.util.List;

/**
 * 课件适配器
 */

public class RecordedVideoCoursewareAdapter extends BaseQuickAdapter<Courseware,BaseViewHolder> {

    private boolean isShowDownLoad = true;

    public RecordedVideoCoursewareAdapter(@Nullable List<Courseware> data) {
        super(R.layout.item_recorded_video_courseware,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Courseware item) {
        String filename = item.getFileName();
        helper.setText(R.id.tv_courseware_name,filename);
        // Takes the text after the last dot, so "notes.pdf" gives "pdf". With no dot, lastIndexOf
        // returns -1 and the whole name becomes the suffix, so "README" falls to the default icon.
        String suffix = filename.substring(filename.lastIndexOf(".")+1);
        helper.setText(R.id.tv_courseware_msg,suffix.toUpperCase() + " " + item.getFileSize());

        ImageView iv = helper.getView(R.id.iv_courseware_icon);
        // The check runs on the upper-cased suffix, so "Report.Docx" and "report.docx" both get
        // the Word icon.
        if ("DOC".equals(suffix.toUpperCase()) || "DOCX".equals(suffix.toUpperCase())){
            iv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.word));
        }else if ("XLS".equals(suffix.toUpperCase()) || "XLSX".equals(suffix.toUpperCase())){
            iv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.excel));
        }else if ("PDF".equals(suffix.toUpperCase())){
            iv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pdf));
        }else if ("PPT".equals(suffix.toUpperCase()) || "PPTX".equals(suffix.toUpperCase())){
            iv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ppt));
        }else {
            iv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.default_file));
        }

        if (isShowDownLoad){
            // setGone shows the marker when its flag is true, so the marker is visible only when
            // isExists finds a file by this name.
            helper.setGone(R.id.tv_courseware_uploaded, SDCardHelper.isExists(filename));
        }

    }

    public void setShowDownLoad(boolean isShow){
        this.isShowDownLoad = isShow;
    }
}

/*
 * Renders each announcement string as HTML and shows the resulting text in a post_list_top_item
 * row.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.text.Html;

import com.lemon.acctoutiao.R;

import java.util.List;

/**
 * 公告信息
 *
 */
public class PostListAnouncementAdapter extends CommonAdapter<String> {
    public PostListAnouncementAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.post_list_top_item);
    }

    @Override
    public void convert(int pos, CommonViewHolder holder, String item) {
        // The "" + concatenation turns the Spanned result into a plain String, so styling such as
        // bold is dropped.
        holder.setText(R.id.top_item_content, "" + Html.fromHtml(item));

    }

}

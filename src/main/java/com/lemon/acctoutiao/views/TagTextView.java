package com.lemon.acctoutiao.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lemon.acctoutiao.tools.RoundBackgroundColorSpan;

import java.util.List;

/**
 * A title led by small framed tags, e.g. "[专题] 标题". The caller leaves room for the tags with
 * leading spaces in the content; each tag is drawn over the start of the text in the tag colour,
 * and occurrences of the search key in the title are highlighted.
 */
public class TagTextView extends AppCompatTextView {

    private static final int TAG_COLOR = Color.parseColor("#F21707");

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param content the title, led by the room left for the tags
     * @param tags    tag words shown in front, in order
     * @param key     search key to highlight in the title; empty for none
     */
    public void setContentAndTag(String content, List<String> tags, String key) {
        String title = content == null ? "" : content.trim();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        if (tags != null) {
            for (String tag : tags) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                int start = builder.length();
                builder.append(tag);
                builder.setSpan(new RoundBackgroundColorSpan(TAG_COLOR, padding, 0, TAG_COLOR, radius),
                        start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(' ');
            }
        }
        int titleStart = builder.length();
        builder.append(title);
        if (!TextUtils.isEmpty(key)) {
            int from = title.indexOf(key);
            while (from >= 0) {
                builder.setSpan(new ForegroundColorSpan(TAG_COLOR), titleStart + from, titleStart + from + key.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = title.indexOf(key, from + key.length());
            }
        }
        setText(builder);
    }
}

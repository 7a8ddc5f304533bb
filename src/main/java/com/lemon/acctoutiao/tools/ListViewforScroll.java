package com.lemon.acctoutiao.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that is as tall as all its rows, for use inside a scrolling parent (it never scrolls by
 * itself).
 */
public class ListViewforScroll extends ListView {

    public ListViewforScroll(Context context) {
        super(context);
    }

    public ListViewforScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewforScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}

package com.lemon.acctoutiao.views;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The pull-to-refresh layout of a list under a collapsing bar: the list screen moves its header
 * down with setHeaderInsetStart (pixels below the bar) as the bar collapses, and it uses the app's
 * default refresh header (BaseApplication sets the creator).
 */
public class RefreshHeadLayout extends SmartRefreshLayout {

    public RefreshHeadLayout(Context context) {
        super(context);
    }

    public RefreshHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.lemon.acctoutiao.tools;

import android.content.Context;

/**
 * Pixel to dp conversion with the context's screen density.
 */
public class ChangeSize {

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}

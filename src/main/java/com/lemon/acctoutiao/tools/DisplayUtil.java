package com.lemon.acctoutiao.tools;

import android.content.Context;

/**
 * dp to pixel conversion with the context's screen density.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}

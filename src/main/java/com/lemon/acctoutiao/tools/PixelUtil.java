package com.lemon.acctoutiao.tools;

import android.content.res.Resources;

/**
 * Pixel to dp conversion with the system's screen density, for APIs that take sizes in dp.
 */
public class PixelUtil {

    public static int px2dp(float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}

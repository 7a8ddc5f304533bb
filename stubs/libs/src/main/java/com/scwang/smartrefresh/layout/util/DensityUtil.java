// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/** dp and px conversions with the screen's density. */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float px2dp(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}

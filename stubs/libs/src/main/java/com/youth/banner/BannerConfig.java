// Replaces Banner 1.4 (com.youth.banner): own code, written from its callers in the app.
package com.youth.banner;

/** Banner settings. */
public class BannerConfig {
    /** No page indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, the current page's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Default auto-play delay, ms. */
    public static final int TIME = 2000;
}

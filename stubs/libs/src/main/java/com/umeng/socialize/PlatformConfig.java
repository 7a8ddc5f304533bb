// Stand-in for UMeng share (com.umeng.socialize): keeps the platform keys and the FileProvider authorities
// that the share stand-in uses to hand a local image to the receiving app.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {
    private static String weixinId;
    private static String qqId;
    private static String wxFileProvider;
    private static String qqFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqId = appId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    /** The app id set for a platform, or null. */
    static String appId(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.QQ ? qqId : weixinId;
    }

    /** The FileProvider authority set for a platform, or null. */
    static String fileProvider(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.QQ ? qqFileProvider : wxFileProvider;
    }
}

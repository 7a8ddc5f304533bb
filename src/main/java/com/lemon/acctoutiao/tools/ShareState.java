package com.lemon.acctoutiao.tools;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Receives the result of a share together with the platform it went to.
 */
public interface ShareState {
    /**
     * 分享状态回调
     *
     * @param signal     分享状态
     * @param shareMedia 分享平台
     */
    void getShareState(int signal, SHARE_MEDIA shareMedia);
}

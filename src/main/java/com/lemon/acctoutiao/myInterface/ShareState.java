/*
 * Callback reporting an int state for a Umeng SHARE_MEDIA target.
 */
package com.lemon.acctoutiao.myInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareState {
    void getShareState(int state, SHARE_MEDIA share_media);
}

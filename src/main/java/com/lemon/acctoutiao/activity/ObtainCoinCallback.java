/*
 * Adapts a WelfareCenterActivity to the ConfigUtils.requestResult callback. When setResult fires,
 * it calls obtainSignInCoin, which claims the sign-in coin and reloads the history only while the
 * login flag is set.
 */
package com.lemon.acctoutiao.activity;

import com.lemon.acctoutiao.tools.ConfigUtils;

final class ObtainCoinCallback implements ConfigUtils.requestResult {
    private final WelfareCenterActivity activity;
    private ObtainCoinCallback(WelfareCenterActivity activity){
        this.activity = activity;
    }
    public static ConfigUtils.requestResult create(WelfareCenterActivity activity) {
        return new ObtainCoinCallback(activity);
    }
    public void setResult() {
        activity.obtainSignInCoin();
    }
}

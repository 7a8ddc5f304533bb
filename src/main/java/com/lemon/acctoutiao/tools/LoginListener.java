/*
 * Lazily keeps one shared subscriber to the RxBus "log_state" channel of String events; callers
 * attach actions with register, and unRegister detaches it from the bus and drops the instance.
 */
package com.lemon.acctoutiao.tools;

import com.lemon.acctoutiao.RxJava.RxBus;

import rx.Observable;
import rx.functions.Action1;

/**
 * @des 登录状态检测
 */

public class LoginListener {

    private static LoginListener loginListener;
    private Observable<String> loginState;

    public static LoginListener getInstance() {
        if (loginListener == null) {
            loginListener = new LoginListener();
        }
        return loginListener;
    }

    private LoginListener() {
        loginState = RxBus.get().register("log_state", String.class);
    }

    // 解绑
    public void unRegister() {
        RxBus.get().unregister("log_state", loginState);
        loginListener = null;
        loginState = null;
    }

    public void register(Action1<String> action){
        // Each call adds another subscriber; after unRegister loginState is null, so register must
        // go through a fresh getInstance.
        loginState.subscribe(action);
    }

}

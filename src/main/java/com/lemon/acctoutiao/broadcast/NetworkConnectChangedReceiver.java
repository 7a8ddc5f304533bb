/*
 * Listens for broadcasts and, on each CONNECTIVITY_ACTION intent, posts the current connected flag
 * from NetWorkUtils to RxBus under Constants.NET_CONNECT_TAG; intents with other actions are
 * ignored.
 */
package com.lemon.acctoutiao.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.NetWorkUtils;

/**
 * 网络变化监听的广播
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver{
    private String TAG = "NetworkConnectChangedReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            Logger.i(TAG,"监听网络状态改变："+NetWorkUtils.isNetworkConnected(context));

            boolean isEnable = NetWorkUtils.isNetworkConnected(context);
            // Subscribers on NET_CONNECT_TAG receive a boolean: true when NetWorkUtils reports a
            // connection, false otherwise.
            RxBus.get().post(Constants.NET_CONNECT_TAG,isEnable);
        }
    }
}

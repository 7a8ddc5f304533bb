package com.wta.NewCloudApp.toutiao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Where WeChat answers a payment request: the app's wxapi package, by the SDK's convention. The
 * answer is handed through the IWXAPI to WXPayManager, which tells the screen that paid; this
 * screen shows nothing and closes.
 */
public class WXPayEntryActivity extends Activity {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), WXPayManager.getInstance());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, WXPayManager.getInstance());
        finish();
    }
}

package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 22: a web page shares through the app's JS bridge; the share is logged with the page's address. */
public class DetailActivityTest extends AppTestBase {

    @Test
    public void aPageSharesThroughTheBridgeAndTheShareIsLogged() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("titlestyle", 1).putExtra("title", "用户协议").putExtra("url", Config.agreementHtml);
        Activity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.web_news_detail);
        android.webkit.WebView web = (android.webkit.WebView) x5.getView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(Config.agreementHtml));

        // What the page's script does: android.postToNativeMessage("callNativeWebShare", {...}).
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("postToNativeMessage", String.class, String.class).invoke(bridge, "callNativeWebShare",
                "{\"url\":\"http://mtest.vendor-two.example/agreement\",\"title\":\"用户协议\",\"descr\":\"会计头条\",\"thumbURL\":\"\",\"type\":1}");
        waitFor(() -> server.store().shareLog.contains(shadowOf(web).getLastLoadedUrl()), 5000);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://mtest.vendor-two.example/agreement"));
    }
}

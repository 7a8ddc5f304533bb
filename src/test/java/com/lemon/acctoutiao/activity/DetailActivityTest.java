/*
 * Opens DetailActivity on a course page or a plain web page and drives the Java object the WebView
 * registers under "android", calling postToNativeMessage with a function name and its JSON
 * arguments. tap posts one message, waits for the screen it starts and consumes that intent, so
 * later taps on the same page see only their own. The tests cover a bought course opening its
 * lessons, an unbought one opening its order or the free sign-up, the login prompt, the buy and
 * study buttons, a share that the server logs, an image save, and the access token being given
 * only to the app's own pages.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.tools.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * Web pages and a course's page. No page script runs here, so the tests call the
 * page's bridge with what the page's buttons hand it.
 */
public class DetailActivityTest extends AppTestBase {

    /** Opens the course as the course lists do and gives the purchase check time to answer. */
    private static Activity open(int productId) {
        // Type 2 with prodId and the course page url built as CourseDetailUrl followed by the
        // product id is how the course lists open a course.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("type", 2)
                .putExtra("prodId", productId).putExtra("url", Config.CourseDetailUrl + productId).putExtra("titlestyle", 2);
        Activity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        settle(1500);
        return page;
    }

    private static DetailActivity.JsInteration bridge(Activity page) {
        // Looks up the object the page's WebView registered under the name "android" and casts it
        // to JsInteration.
        return (DetailActivity.JsInteration) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("android");
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        // The instanceof check in the loop condition makes a plain View skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** What the course page's buy or sign-up button hands to callNativeProduct. */
    private static String product(int productId) {
        // The price is cast to int before it is quoted, so a price of 0.0 is sent as "0"; prodType
        // is always 2010 and isNeedAddress is always "0".
        Store.Course c = server.store().course(productId);
        return "{\"prodId\":" + productId + ",\"prodKind\":" + c.kind + ",\"prodType\":2010,\"price\":\"" + (int) c.price
                + "\",\"title\":\"" + c.title + "\",\"imageUrl\":\"" + c.cover + "\",\"isNeedAddress\":\"0\",\"isInvoice\":true}";
    }

    private static Intent tap(Activity page, String funcName, String args) throws Exception {
        bridge(page).postToNativeMessage(funcName, args);
        // Waits up to 6000 ms, then consumes the intent, so a leftover intent cannot answer the
        // next tap on the same page.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null, 6000);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aBoughtCourseOpensItsLessons() throws Exception {
        signIn("13800000001");
        // User 20001 already holds order 70001 for course 60001, so the lessons open with that
        // order's number.
        Intent next = tap(open(60001), "callNativeProduct", product(60001));
        assertEquals(RecordedVideoCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(70001, next.getIntExtra("orderSn", 0));
        assertEquals(60001, next.getIntExtra("prodId", 0));
    }

    @Test
    public void aCourseNotBoughtLeadsToItsOrderOrToTheFreeSignUp() throws Exception {
        signIn("13800000002");
        // User 20002 has not bought 60002, so the same JSON is passed on to NewOrderDetailActivity
        // unchanged; 60001 leads this user to CourseApplyActivity instead.
        Intent order = tap(open(60002), "callNativeProduct", product(60002));
        assertEquals(NewOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(product(60002), order.getStringExtra("commandArgs"));
        Intent signUp = tap(open(60001), "callNativeProduct", product(60001));
        assertEquals(CourseApplyActivity.class.getName(), signUp.getComponent().getClassName());
    }

    @Test
    public void withoutLoginTheCourseAsksForOne() throws Exception {
        Intent next = tap(open(60002), "callNativeProduct", product(60002));
        assertEquals(FastLoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The user leaves the login screen, which lets the app offer it again.
        Robolectric.buildActivity(FastLoginPhoneActivity.class, next).setup().destroy();
    }

    @Test
    public void thePagesBuyAndStudyButtonsOpenThePaymentAndTheLessons() throws Exception {
        // This test never signs in, yet both buttons still start their screens.
        Activity page = open(60002);
        Intent pay = tap(page, "buyLesson", "{\"lessonId\":60002}");
        assertEquals(OrderPayDetailActivity.class.getName(), pay.getComponent().getClassName());
        // The lessonId from the JSON arrives as a long extra; for the study button, orderSn and
        // lessonId arrive as the int extras orderSn and prodid.
        assertEquals(60002L, pay.getLongExtra("lessonId", 0));
        Intent study = tap(page, "studyLesson", "{\"kind\":1030,\"lessonId\":60001,\"lessonName\":\"零基础会计入门28讲\",\"orderSn\":70001}");
        assertEquals(NewRecordVideoCourseActivity.class.getName(), study.getComponent().getClassName());
        assertTrue(study.getIntExtra("orderSn", 0) == 70001 && study.getIntExtra("prodid", 0) == 60001);
    }

    @Test
    public void aPageSharesThroughTheBridgeAndTheShareIsLogged() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("titlestyle", 1).putExtra("title", "用户协议").putExtra("url", Config.agreementHtml);
        Activity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The url that was loaded may carry more after agreementHtml; the share log is checked
        // against this url, not against the url in the share's JSON.
        String loaded = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(loaded.startsWith(Config.agreementHtml));

        bridge(page).postToNativeMessage("callNativeWebShare",
                "{\"url\":\"http://mtest.vendor-two.example/agreement\",\"title\":\"用户协议\",\"descr\":\"会计头条\",\"thumbURL\":\"\",\"type\":1}");
        waitFor(() -> server.store().shareLog.contains(loaded), 5000);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The share goes through the system chooser, and its inner intent's EXTRA_TEXT holds the
        // shared url.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://mtest.vendor-two.example/agreement"));
    }

    @Test
    public void aPagesPictureIsSavedToTheDevice() throws Exception {
        // Write permission is granted before the save, so the save is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("titlestyle", 1).putExtra("title", "用户协议").putExtra("url", Config.agreementHtml);
        Activity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        bridge(page).postToNativeMessage("saveImgToClient", "{\"imgUrl\":\"http://img.stub.example/poster_300x200.png\"}");
        waitFor(() -> "已保存".equals(latestToast()), 6000);
    }

    /**
     * Only the first url is one of the app's own pages: its load carries an Authorization header,
     * and getNativeAccessToken answers by loading callbackFromNative('cb1','1', …); the other page
     * gets neither.
     */
    @Test
    public void onlyTheAppsOwnPagesGetTheUsersToken() throws Exception {
        signIn("13800000001");
        String[] urls = {Config.agreementHtml, "http://pages.elsewhere.example/offer.html"};
        for (int i = 0; i < urls.length; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                    .putExtra("titlestyle", 1).putExtra("url", urls[i]);
            Activity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            WebView view = webView(page.getWindow().getDecorView());
            boolean own = i == 0;
            assertEquals(own, shadowOf(view).getLastAdditionalHttpHeaders().containsKey("Authorization"));
            bridge(page).postToNativeMessage("getNativeAccessToken", "{\"callbackId\":\"cb1\"}");
            // The 300 ms settle lets the callback's javascript: load happen before the last loaded
            // url is read.
            settle(300);
            assertEquals(own, shadowOf(view).getLastLoadedUrl().startsWith("javascript:callbackFromNative('cb1','1'"));
        }
    }
}

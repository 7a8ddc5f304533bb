/*
 * Both tests sign in with the mobile whose orders are looked up as user 20002, open a payment
 * screen for course 60002 and tap its pay button. pay waits for a new WeChat order of that course,
 * then answerUnpaid sends a cancelled PayResp to the app's entry activity and checks that it
 * finishes at once. Each test then waits for the store to mark the order cancelled and checks the
 * failure toast. The first also checks that the screen starts nothing further, and the second that
 * the user is not among the course's students.
 */
package com.wta.NewCloudApp.toutiao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.NewOrderDetailActivity;
import com.lemon.acctoutiao.activity.OrderPayDetailActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Paying with WeChat Pay from either payment screen. No WeChat is installed, so the test
 * plays its part: it answers the payment request with an unpaid PayResp, sent to the app's
 * wxapi.WXPayEntryActivity through the SDK's channel as WeChat does.
 */
public class WXPayEntryActivityTest extends AppTestBase {

    /** WeChat's answer that the user left the payment unpaid. */
    private static void answerUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // ERR_USER_CANCEL is the code for the user leaving the payment unpaid; toBundle then
        // writes it with the other response fields.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Aimed at the app's own wxapi.WXPayEntryActivity, the class the answer is delivered to.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp?errcode=-2";
        MMessageActV2.send(app, args);
        // Under Robolectric a started activity is only recorded, so the test takes its intent and
        // builds the entry activity from it.
        Intent answer = shadowOf(app).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
    }

    /** The user's newest WeChat order of the course. */
    private static Store.Order order(int userSn, int productId) {
        Store.Order newest = null;
        for (Store.Order order : server.store().db.orders)
            if (order.userSn == userSn && order.productId == productId && "wx".equals(order.payWay)) newest = order;
        return newest;
    }

    /** Taps the screen's pay button (WeChat is chosen at first) and waits until its order was placed. */
    private static Store.Order pay(Activity screen, int payButton) {
        Store.Order before = order(20002, 60002);
        click(screen.findViewById(payButton));
        // A different object means a new order, and before may be null; the enabled button shows
        // the screen has finished handling the tap.
        waitFor(() -> order(20002, 60002) != before && screen.findViewById(payButton).isEnabled(), 8000);
        return order(20002, 60002);
    }

    @Test
    public void anUnpaidAnswerCancelsTheOrderOfTheCurrentPaymentScreen() {
        signIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayDetailActivity.class).putExtra("lessonId", 60002L);
        Activity screen = Robolectric.buildActivity(OrderPayDetailActivity.class, intent).setup().get();
        waitFor(() -> visibleTexts(screen).contains(server.store().course(60002).title), 8000);
        Store.Order order = pay(screen, R.id.lyt_pay);
        answerUnpaid();
        waitFor(() -> order.cancelled, 5000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After the failure the payment screen has started no further activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theOlderOrderScreenReadsItsOwnShapeOfThePrepayAndTakesTheSamePath() {
        signIn("13800000002");
        // The older screen takes its product as a JSON string in commandArgs, with the price as
        // text.
        String args = "{\"prodId\":60002,\"prodKind\":1010,\"prodType\":2010,\"price\":\"199\",\"title\":\"企业所得税汇算清缴实战\","
                + "\"imageUrl\":\"\",\"isNeedAddress\":\"0\",\"isInvoice\":true}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailActivity.class).putExtra("commandArgs", args).putExtra("buyType", 2);
        Activity screen = Robolectric.buildActivity(NewOrderDetailActivity.class, intent).setup().get();
        Store.Order order = pay(screen, R.id.order_pay_btn);
        answerUnpaid();
        waitFor(() -> order.cancelled, 5000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.store().course(60002).students.contains(20002));
    }
}

/*
 * Opens the order screen with commandArgs JSON describing the course, then pays the ali way
 * through the stub server, which answers unpaid. A new ali order for the user and course must
 * appear and be marked cancelled. A failure toast must show, and no screen may be started.
 * OrderPayDetailActivityTest.order finds the newest matching order.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The older order screen, opened by a course page for a course not bought yet. */
public class NewOrderDetailActivityTest extends AppTestBase {

    @Test
    public void theOrderShowsTheCourseAndAlipayLeavesItUnpaid() {
        signIn("13800000002");
        // The price comes as the string 199, and the screen must show it with two decimals both in
        // the price and on the pay button.
        String args = "{\"prodId\":60002,\"prodKind\":1010,\"prodType\":2010,\"price\":\"199\",\"title\":\"企业所得税汇算清缴实战\","
                + "\"imageUrl\":\"\",\"isNeedAddress\":\"0\",\"isInvoice\":true}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailActivity.class).putExtra("commandArgs", args).putExtra("buyType", 2);
        Activity order = Robolectric.buildActivity(NewOrderDetailActivity.class, intent).setup().get();
        assertTrue(visibleTexts(order).containsAll(java.util.Arrays.asList("企业所得税汇算清缴实战", "￥199.00", "¥199.00  确认付款")));

        // The newest ali order before paying is kept; a different object afterwards proves a new
        // order was made, and a null here still works with !=.
        Store.Order before = OrderPayDetailActivityTest.order(20002, 60002, "ali");
        click(order.findViewById(R.id.order_pay_alipay));
        click(order.findViewById(R.id.order_pay_btn));
        waitFor(() -> OrderPayDetailActivityTest.order(20002, 60002, "ali") != before
                && OrderPayDetailActivityTest.order(20002, 60002, "ali").cancelled, 10000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // No started activity shows that a failed payment leaves the user on this screen.
        assertNull(shadowOf(order).getNextStartedActivity());
    }
}

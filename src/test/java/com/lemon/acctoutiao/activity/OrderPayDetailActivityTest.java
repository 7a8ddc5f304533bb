/*
 * Tests the payment screen opened with a lessonId. open starts it and waits for the course title
 * from the Store. order scans the Store's orders for a user, product and pay way and keeps the
 * last match as the newest. One test pays the ali way and sees a new order cancelled, a failure
 * toast and no enrolment. Another pays without a login and sees a toast with no order created. The
 * third fills invoice details whose tax number is validated before they are kept, returned to the
 * pay screen and sent with a wx order.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Paying for a course from the course page's buy button, with invoice details. */
public class OrderPayDetailActivityTest extends AppTestBase {

    /** Opens the payment as the course page's buyLesson does and waits for the course's details. */
    private static Activity open(long lessonId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayDetailActivity.class).putExtra("lessonId", lessonId);
        Activity pay = Robolectric.buildActivity(OrderPayDetailActivity.class, intent).setup().get();
        String title = server.store().course(lessonId).title;
        waitFor(() -> visibleTexts(pay).contains(title), 8000);
        return pay;
    }

    /** The user's newest order of the course to pay the given way, or null. */
    static Store.Order order(int userSn, int productId, String payWay) {
        Store.Order newest = null;
        // Later matches overwrite earlier ones, so the last matching order in the list wins; null
        // means none matched.
        for (Store.Order order : server.store().db.orders)
            if (order.userSn == userSn && order.productId == productId && payWay.equals(order.payWay)) newest = order;
        return newest;
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderIsCancelled() {
        signIn("13800000002");
        Activity pay = open(60002);
        assertTrue(visibleTexts(pay).contains("¥199.00  确认付款"));
        Store.Order before = order(20002, 60002, "ali");
        click(pay.findViewById(R.id.order_pay_alipay));
        click(pay.findViewById(R.id.lyt_pay));
        // Comparing identity with before detects a new order even when the older one was also
        // cancelled.
        waitFor(() -> order(20002, 60002, "ali") != before && order(20002, 60002, "ali").cancelled, 10000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The course's students must not include user 20002, so a cancelled order grants no
        // access.
        assertTrue(!server.store().course(60002).students.contains(20002));
    }

    @Test
    public void withoutLoginThePaymentFails() {
        Activity pay = open(60002);
        // The order count taken before paying shows afterwards that no order was created.
        int orders = server.store().db.orders.size();
        click(pay.findViewById(R.id.lyt_pay));
        // String.valueOf turns a missing toast into the text "null", so startsWith never throws
        // while the wait polls.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"), 8000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("请先登录"));
        assertEquals(orders, server.store().db.orders.size());
    }

    @Test
    public void invoiceDetailsAreCheckedKeptAndSentWithTheOrder() {
        signIn("13800000001");
        Activity pay = open(60002);
        click(pay.findViewById(R.id.order_invoice_rl));
        Activity invoice = follow(pay);
        click(invoice.findViewById(R.id.iv_oni_invoicetype1));
        ((EditText) invoice.findViewById(R.id.et_order_detail_invoice_title)).setText("某某财税咨询有限公司");
        ((EditText) invoice.findViewById(R.id.et_order_detail_invoice_code)).setText("91110000123");
        ((EditText) invoice.findViewById(R.id.et_order_detail_invoice_email)).setText("cw@example.com");
        click(invoice.findViewById(R.id.btn_oni_save));
        // The 11-character tax number is refused with a dialog and the invoice screen stays open;
        // the 18-character one below is accepted.
        assertEquals("纳税识别号格式不正确", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(!invoice.isFinishing());
        ((EditText) invoice.findViewById(R.id.et_order_detail_invoice_code)).setText("91110000123456789X");
        click(invoice.findViewById(R.id.btn_oni_save));
        assertTrue(invoice.isFinishing());

        // receiveResult hands the pay screen RESULT_OK with null data, so the name shown must come
        // from what the invoice screen kept, not from the result intent.
        shadowOf(pay).receiveResult(new Intent(pay, OrderNeedInvoiceActivity.class), Activity.RESULT_OK, null);
        assertEquals("某某财税咨询有限公司", ((TextView) pay.findViewById(R.id.order_invoice_name)).getText().toString());
        Store.Order before = order(20001, 60002, "wx");
        click(pay.findViewById(R.id.lyt_pay));
        waitFor(() -> order(20001, 60002, "wx") != before, 8000);
        // The invoice title must reach the order stored on the server.
        assertEquals("某某财税咨询有限公司", order(20001, 60002, "wx").invoiceTitle);
    }
}

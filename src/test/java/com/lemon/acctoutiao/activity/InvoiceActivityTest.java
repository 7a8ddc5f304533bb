/*
 * Exercises the my-invoices list against the stub store. One test walks the whole check path, from
 * the list through ScanActivity and InvoiceEditActivity and back, relaying each finished screen's
 * result by hand. The other two tests seed user 20002 with two invoices and check search,
 * select-all and delete. Invoices are kept in the store as code|number strings, so the tests
 * assert on those strings directly.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

/** 我的发票, the invoices the user has checked. */
public class InvoiceActivityTest extends AppTestBase {

    /**
     * Builds and fully starts a fresh InvoiceActivity. Each call is a new instance that loads its
     * list again.
     */
    private static Activity open() {
        return Robolectric.buildActivity(InvoiceActivity.class).setup().get();
    }

    @Test
    public void anInvoiceCheckedFromMyInvoicesIsListedThere() {
        signIn("13800000001");
        // The invoice is removed first, so the check must really add it rather than find it
        // already listed.
        server.store().user(20001).invoices.remove("031001900211|76543210");
        Activity invoices = open();
        // The scan button needs the camera permission. It is granted before the tap, so the tap
        // starts the scanner instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(invoices.findViewById(R.id.ibtn_invoice_scan));
        Intent scanIntent = shadowOf(invoices).getNextStartedActivity();
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup();
        Activity scanner = controller.get();
        click(scanner.findViewById(R.id.ll_edit));
        // The scanner is paused and stopped the way a device does when the edit screen covers it.
        controller.pause().stop();
        Intent editIntent = shadowOf(scanner).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(InvoiceEditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.et_invoice_code)).setText("031001900211");
        ((EditText) edit.findViewById(R.id.et_invoice_number)).setText("76543210");
        ((EditText) edit.findViewById(R.id.et_invoice_date)).setText("20250518");
        ((EditText) edit.findViewById(R.id.et_invoice_amount)).setText("300.00");
        click(edit.findViewById(R.id.btn_invoice_check));
        // The edit screen finishes once the check answer arrives, and its result is read only
        // after that.
        waitFor(edit::isFinishing, 6000);
        // Robolectric does not pass results between activities on its own. The edit screen's
        // result is therefore fed to the scanner first, and then the scanner's result to the list,
        // in back-stack order.
        shadowOf(scanner).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(invoices).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // Receiving the result makes the list start the detail screen, which is followed here to
        // read the seller name it shows.
        Activity detail = follow(invoices);
        assertTrue(visibleTexts(detail).contains("上海张江餐饮管理有限公司"));
        click(detail.findViewById(R.id.ibtn_invoicedetail_back));
        // Going back from the detail leads to a screen that, once loaded, lists the new invoice by
        // its number.
        Activity again = follow(detail);
        waitFor(() -> visibleTexts(again).contains("发票号：76543210"), 6000);
    }

    /** Signs in user 20002 with two invoices, one from 杭州文三 and one from 上海张江. */
    private static Store.User signedInWithTwoInvoices() {
        signIn("13800000002");
        Store.User user = server.store().user(20002);
        // Clearing before adding makes the list exactly these two entries, whatever the seed data
        // or an earlier test left.
        user.invoices.clear();
        user.invoices.addAll(Arrays.asList("3300193130|01234567", "031001900211|76543210"));
        return user;
    }

    @Test
    public void myInvoicesAreSearchedBySellerAndDeletedOnTheServer() {
        Store.User user = signedInWithTwoInvoices();
        Activity invoices = open();
        waitFor(() -> visibleTexts(invoices).containsAll(Arrays.asList("杭州文三办公用品有限公司", "上海张江餐饮管理有限公司")), 6000);
        // The list is loaded twice (onCreate and onResume), each answer showing all of it again.
        settle(1000);
        ((EditText) invoices.findViewById(R.id.et_collect_search)).setText("文三");
        // A short settle is enough after typing. The 上海张江 seller must drop out while the 文三 one
        // stays.
        settle(200);
        assertFalse(visibleTexts(invoices).contains("上海张江餐饮管理有限公司"));
        ((EditText) invoices.findViewById(R.id.et_collect_search)).setText("");

        // The first tap enters edit mode and the second selects every shown row, hence 已选中2个 with
        // both invoices.
        click(invoices.findViewById(R.id.tv_edit));
        click(invoices.findViewById(R.id.tv_edit));
        assertTrue(visibleTexts(invoices).contains("已选中2个"));
        click(invoices.findViewById(R.id.tv_delete));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Two conditions are awaited together: the store emptied by the delete, and the empty view
        // shown on screen.
        waitFor(() -> user.invoices.isEmpty() && invoices.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE, 6000);
        // A ListView count of 0 confirms that no old rows remain behind the empty view.
        assertEquals(0, ((ListView) invoices.findViewById(R.id.lv_invoice)).getCount());
    }

    /**
     * With the 文三 filter active, select-all counts only the one invoice shown. Deleting therefore
     * leaves the 上海张江 entry alone in the store.
     */
    @Test
    public void selectingAllWhileSearchingTakesOnlyTheInvoicesShown() {
        Store.User user = signedInWithTwoInvoices();
        Activity invoices = open();
        waitFor(() -> visibleTexts(invoices).contains("上海张江餐饮管理有限公司"), 6000);
        settle(1000);
        ((EditText) invoices.findViewById(R.id.et_collect_search)).setText("文三");
        click(invoices.findViewById(R.id.tv_edit));
        click(invoices.findViewById(R.id.tv_edit));
        assertTrue(visibleTexts(invoices).contains("已选中1个"));
        click(invoices.findViewById(R.id.tv_delete));
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Only one entry was removed. The one left is the second seeded string, which is now at
        // index 0.
        waitFor(() -> user.invoices.size() == 1, 6000);
        assertEquals("031001900211|76543210", user.invoices.get(0));
    }
}

/*
 * Drives the invoice scanner with synthetic camera frames and the manual entry screen, and checks
 * the answer of the stub server's check. `openScanner` grants the camera permission and picks
 * any-code or invoice mode. `scan` paints a QR code into a preview frame, waits for the screen the
 * scanner starts, stops the scanner and returns that intent. The store keeps a user's checked
 * invoices as "code|number", so tests remove the entry first when they need a fresh check. The
 * tests also cover links, an unknown invoice, duplicates, manual entry checks and the timeout that
 * reports a failed scan.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import stubserver.Store;

/** Checking an invoice by its QR code or by hand, and what the check answers. */
public class ScanActivityTest extends AppTestBase {

    /**
     * These are comma-separated QR fields. The third and fourth fields, 3300193130 and 01234567,
     * form the store key "3300193130|01234567", and the tests change the number to build an
     * unknown invoice.
     */
    static final String INVOICE = "01,04,3300193130,01234567,230.00,20250305,12345678901234567890,7C3A,";

    /**
     * The scanner as Mine opens it (QR codes of any kind), or as InvoiceActivity does (invoices),
     * once the user has let the app use the camera.
     */
    static ActivityController<ScanActivity> openScanner(boolean anyCode) {
        // The permission is granted before `setup`, so the scanner finds the camera allowed when
        // it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class);
        // Without the extra, the scanner runs in invoice mode.
        if (anyCode) intent.putExtra(Constants.ScanType, Constants.TypeScan);
        return Robolectric.buildActivity(ScanActivity.class, intent).setup();
    }

    /**
     * Shows the camera a frame with the QR code of the text and waits for what the scanner opens,
     * which then covers (stops) the scanner.
     */
    static Intent scan(ActivityController<ScanActivity> controller, String text) throws Exception {
        Activity scanner = controller.get();
        // The user points the camera while the invoices checked before are loaded.
        settle(500);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // This is an NV21 preview frame: 640×480 luma bytes plus half as many chroma bytes, which
        // gives 460800. Filling it with 255 makes the image white.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                if (code.get(x, y)) frame[(y + 90) * 640 + x + 170] = 0;
        ((QRCodeView) scanner.findViewById(R.id.zbarview)).onPreviewFrame(frame, null);
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null, 6000);
        // Stopping the scanner copies what happens when the started screen covers it, so a later
        // scan on a new scanner does not meet it still running.
        controller.pause().stop();
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void aScannedInvoiceIsCheckedShownAndKept() throws Exception {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        // Removing the key makes this scan a first check rather than a duplicate.
        user.invoices.remove("3300193130|01234567");
        Intent next = scan(openScanner(true), INVOICE);
        assertEquals(InvoiceDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, next).setup().get();
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("杭州文三办公用品有限公司", "合计（不含税，元）", "230.00", "01234567", "*纸制品*A4复印纸")));
        assertTrue(user.invoices.contains("3300193130|01234567"));
    }

    @Test
    public void aLinkOpensItsPageAnUnknownInvoiceTheNotFoundPageAndACheckedOneMyInvoices() throws Exception {
        signIn("13800000002");
        Store.User user = server.store().user(20002);
        Intent page = scan(openScanner(true), "http://apptest.ledgerhub.example/common/ServiceAgreements.html");
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://apptest.ledgerhub.example/common/ServiceAgreements.html", page.getStringExtra("url"));

        // Changing only the number gives an invoice the server cannot find, which opens the error
        // screen.
        Intent error = scan(openScanner(false), INVOICE.replace("01234567", "01234568"));
        Activity notFound = Robolectric.buildActivity(InvoiceErrorActivity.class, error).setup().get();
        assertTrue(visibleTexts(notFound).contains("查无此票，请核对发票信息后重新扫描"));

        user.invoices.remove("3300193130|01234567");
        // Two scans of the same invoice: the first opens the detail, and the second opens the
        // invoice list with the duplicate toast.
        assertEquals(InvoiceDetailActivity.class.getName(), scan(openScanner(false), INVOICE).getComponent().getClassName());
        assertEquals(InvoiceActivity.class.getName(), scan(openScanner(false), INVOICE).getComponent().getClassName());
        assertEquals("发票查验重复，已有发票记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvoiceTypedInIsCheckedOnceItsFieldsAreComplete() {
        signIn("13800000002");
        ActivityController<ScanActivity> controller = openScanner(false);
        Activity scanner = controller.get();
        click(scanner.findViewById(R.id.ll_edit));
        controller.pause().stop();
        Intent editIntent = shadowOf(scanner).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(InvoiceEditActivity.class, editIntent).setup().get();
        assertEquals(View.GONE, edit.findViewById(R.id.tv_invoice_edit_tip).getVisibility());

        ((EditText) edit.findViewById(R.id.et_invoice_code)).setText("03100190021");
        click(edit.findViewById(R.id.btn_invoice_check));
        assertEquals("请输入10位或12位发票代码", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_invoice_code)).setText("031001900211");
        ((EditText) edit.findViewById(R.id.et_invoice_number)).setText("76543210");
        ((EditText) edit.findViewById(R.id.et_invoice_date)).setText("20250518");
        click(edit.findViewById(R.id.btn_invoice_check));
        // With neither the amount nor the check code filled in, the next check is this toast.
        assertEquals("请输入不含税金额或校验码后6位", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_invoice_check_code)).setText("543210");
        click(edit.findViewById(R.id.btn_invoice_check));
        waitFor(edit::isFinishing, 6000);

        // The scanner hands the checked invoice on to the screen that opened it.
        shadowOf(scanner).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertTrue(shadowOf(scanner).getResultIntent().getStringExtra("result_string").contains("上海张江餐饮管理有限公司"));
        assertTrue(server.store().user(20002).invoices.contains("031001900211|76543210"));
    }

    @Test
    public void fifteenSecondsWithoutACodeOpenTheEntryAndReportTheFailedScan() {
        signIn("13800000001");
        int before = server.store().invoiceScanFailures.size();
        ActivityController<ScanActivity> controller = openScanner(false);
        Activity scanner = controller.get();
        // The 20 s wait covers the scanner's fifteen-second timeout, after which it opens manual
        // entry by itself.
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null, 20000);
        controller.pause().stop();
        Activity edit = follow(scanner);
        // The tip shows when entry was opened by the timeout, not by the user's tap.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_invoice_edit_tip).getVisibility());
        waitFor(() -> server.store().invoiceScanFailures.size() > before, 5000);
        // The failure is recorded against user 20001.
        assertTrue(server.store().invoiceScanFailures.contains(20001));
    }
}

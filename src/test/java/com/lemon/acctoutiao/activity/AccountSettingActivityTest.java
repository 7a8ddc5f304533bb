/*
 * Tests the account settings screen against the stub server of AppTestBase. Each test signs in its
 * own mobile with signIn, reaches AccountSettingActivity by tapping through SystemSettingActivity,
 * and then checks the outcome in two places: the login state the app keeps in SpUtils and the
 * users and push devices the server stores.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Logging out, other settings and the removal of the account. */
public class AccountSettingActivityTest extends AppTestBase {

    /** The account settings, reached from the system settings as a signed-in user does. */
    private static Activity accountSettings() {
        Activity system = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // The tap only asks Android to start the next activity, and follow builds that activity
        // from the recorded intent.
        click(system.findViewById(R.id.account_set_ll));
        return follow(system);
    }

    /** Confirms the dialog the screen shows. */
    private static void confirm() {
        // Takes the newest dialog, so it must run straight after the tap that opens the
        // confirmation.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }

    @Test
    public void loggingOutClearsTheLoginAndUnbindsTheDevice() {
        SpUtils.setString("UUID", "device66");   // as MainActivity's start saves it
        signIn("13800000001");
        // Waits until the server has bound device66 to user 20001, so that the unbinding checked
        // below can only come from the logout.
        waitFor(() -> server.store().pushDevices.getOrDefault("device66", "").endsWith(":20001"), 6000);
        Activity account = accountSettings();
        assertEquals(AccountSettingActivity.class, account.getClass());
        click(account.findViewById(R.id.account_setting_login_out));
        confirm();
        assertFalse(SpUtils.getBoolean("loginstate", true));
        waitFor(() -> !server.store().pushDevices.containsKey("device66"), 6000);
        // Runs the looper and timers a little longer, so the screen's finish after the logout has
        // happened before it is checked.
        settle(400);
        assertTrue(account.isFinishing());
    }

    @Test
    public void otherSettingsLeadToTheRemovalNotice() {
        signIn("13800000002");
        Activity account = accountSettings();
        click(account.findViewById(R.id.other_setting_ll));
        Activity other = follow(account);
        assertEquals(OtherSettingActivity.class, other.getClass());
        click(other.findViewById(R.id.logout_account_ll));
        Activity remind = follow(other);
        assertTrue(visibleTexts(remind).contains("账号注销"));
        click(remind.findViewById(R.id.cancel_stv));
        assertTrue(remind.isFinishing());
        // The server still holds user 20002, so cancelling removed no account.
        assertNotNull(server.store().user(20002));
    }

    @Test
    public void aCodeToTheMobileRemovesTheAccount() {
        signIn("13900000067");
        Activity account = accountSettings();
        click(account.findViewById(R.id.other_setting_ll));
        // Peeked before follow, which takes the intent off the queue; receiveResult needs this
        // same intent to match the request.
        Intent toOther = shadowOf(account).peekNextStartedActivity();
        Activity other = follow(account);
        click(other.findViewById(R.id.logout_account_ll));
        Intent toRemind = shadowOf(other).peekNextStartedActivity();
        Activity remind = follow(other);
        click(remind.findViewById(R.id.sure_stv));
        confirm();
        waitFor(() -> shadowOf(remind).peekNextStartedActivity() != null, 6000);
        Intent toCode = shadowOf(remind).peekNextStartedActivity();
        Activity code = follow(remind);

        // A wrong code first: the error shows and the account stays.
        EditText input = code.findViewById(R.id.et_reg_code1);
        input.setText("000000");
        click(code.findViewById(R.id.btn_reg));
        // Waits for the error view to become visible, since the server's answer to the wrong code
        // comes from another thread.
        waitFor(() -> code.findViewById(R.id.error_message).getVisibility() == View.VISIBLE, 6000);
        assertNotNull(server.store().userByMobile("13900000067"));

        input.setText(server.store().smsCodes.get("13900000067").code);
        click(code.findViewById(R.id.btn_reg));
        waitFor(code::isFinishing, 6000);
        assertNull(server.store().userByMobile("13900000067"));

        // Each screen hands the removal back, and the account settings clear the login.
        shadowOf(remind).receiveResult(toCode, Activity.RESULT_OK, null);
        // Robolectric passes no result back by itself, so each screen gets its child's RESULT_OK
        // in turn, innermost first, as Android would deliver them.
        shadowOf(other).receiveResult(toRemind, Activity.RESULT_OK, null);
        shadowOf(account).receiveResult(toOther, Activity.RESULT_OK, null);
        assertFalse(SpUtils.getBoolean("loginstate", true));
        // The account screen ends with REMOVE_ACCOUNT as the result code for the screen that
        // opened it.
        assertEquals(AccountSettingActivity.REMOVE_ACCOUNT, shadowOf(account).getResultCode());
    }
}

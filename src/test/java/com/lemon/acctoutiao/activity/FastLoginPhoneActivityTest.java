/*
 * Drives the login by code. FastLoginPhoneActivity takes a mobile number, has the server send a
 * code and opens RegisterCodeActivity with the stamp of that code; the code screen then checks the
 * typed code and signs the user in. codeScreenFor performs the first half and is shared by the
 * tests. The tests check the gated entry from settings, a wrong code and then the right one for a
 * new mobile, a resend replacing the stored code, and a number that is refused.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

/** The code login a login-gated tap opens when one-click is not offered. */
public class FastLoginPhoneActivityTest extends AppTestBase {

    /** The code screen FastLoginPhoneActivity opens for the mobile once the server sent a code. */
    private static Activity codeScreenFor(Activity phone, String mobile) {
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText(mobile);
        // The code screen is started only once the server has answered the send, so the wait
        // covers that request.
        click(phone.findViewById(R.id.btn_login_code));
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null, 6000);
        return follow(phone);
    }

    @Test
    public void aLoginGatedTapOpensTheCodeLoginWhichSendsACode() {
        // With nobody signed in, the settings' feedback row leads to the phone login instead of
        // the feedback screen.
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.give_idea_ll));
        Activity phone = follow(settings);
        assertEquals(FastLoginPhoneActivity.class, phone.getClass());

        Activity code = codeScreenFor(phone, "13800000001");
        assertEquals(RegisterCodeActivity.class, code.getClass());
        // The stamp extra equals the stamp the store saved with the code, and the number is shown
        // grouped 3-4-4.
        assertEquals(server.store().smsCodes.get("13800000001").stamp, code.getIntent().getStringExtra("stamp"));
        assertEquals("138 0000 0001", ((TextView) code.findViewById(R.id.tv_showphone)).getText().toString());
    }

    @Test
    public void theCodeSignsInANewMobileAndAWrongOneIsShown() {
        Activity phone = Robolectric.buildActivity(FastLoginPhoneActivity.class).setup().get();
        Activity code = codeScreenFor(phone, "13900000058");
        EditText input = code.findViewById(R.id.et_reg_code1);
        // The code "000000" is rejected here: error_message becomes visible and loginstate stays
        // false.
        input.setText("000000");
        click(code.findViewById(R.id.btn_reg));
        waitFor(() -> code.findViewById(R.id.error_message).getVisibility() == View.VISIBLE, 6000);
        assertFalse(SpUtils.getBoolean("loginstate", false));

        // The code the store actually issued for this mobile.
        input.setText(server.store().smsCodes.get("13900000058").code);
        click(code.findViewById(R.id.btn_reg));
        // On success the screen finishes with RESULT_OK, and SpUtils holds loginstate, the mobile
        // and an access_token that the store maps to the new mobile's user.
        waitFor(code::isFinishing, 6000);
        assertTrue(SpUtils.getBoolean("loginstate", false));
        assertEquals("13900000058", SpUtils.getString("mobile", ""));
        assertNotNull(server.store().tokens.get(SpUtils.getString("access_token", "")));
        assertEquals(server.store().userByMobile("13900000058").userSn, server.store().tokens.get(SpUtils.getString("access_token", "")).userSn);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
    }

    @Test
    public void aResentCodeReplacesTheFirst() {
        Activity phone = Robolectric.buildActivity(FastLoginPhoneActivity.class).setup().get();
        Activity code = codeScreenFor(phone, "13800000002");
        String first = server.store().smsCodes.get("13800000002").stamp;
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);   // the resend lock runs out
        // The resend changes the stamp stored for the mobile, which is how the wait knows a new
        // code was issued.
        click(code.findViewById(R.id.tv_reg_sendcode));
        waitFor(() -> !first.equals(server.store().smsCodes.get("13800000002").stamp), 6000);
        assertNotEquals(first, server.store().smsCodes.get("13800000002").stamp);
    }

    @Test
    public void aNumberThatIsNoMobileIsRefused() {
        Activity phone = Robolectric.buildActivity(FastLoginPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText("12345678901");
        // This number has eleven digits yet is refused with a toast, and no screen is started.
        click(phone.findViewById(R.id.btn_login_code));
        assertEquals("手机号有误", latestToast());
        assertEquals(null, shadowOf(phone).getNextStartedActivity());
    }
}

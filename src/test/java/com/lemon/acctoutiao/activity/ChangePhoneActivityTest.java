package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A new mobile for the account, from the account settings. Both screens first fetch the
 * site's registerToken cookie over https with the loopj client, which reaches the stub server
 * through the test JVM's host mapping, then ask for the code ten seconds later.
 */
public class ChangePhoneActivityTest extends AppTestBase {

    /** Taps the code button and waits for the code the server then sends to the mobile. */
    private static String codeTo(Activity screen, int button, String mobile) {
        click(screen.findViewById(button));
        waitFor(() -> server.store().smsCodes.containsKey(mobile), 20000);
        return server.store().smsCodes.get(mobile).code;
    }

    @Test
    public void theOldMobilesCodeThenTheNewOnesChangeTheAccountsMobile() {
        signIn("13900000063");
        Activity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        click(account.findViewById(R.id.change_phone_ll));
        Activity change = follow(account);
        assertEquals(ChangePhoneActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.et_change_verfication)).setText(codeTo(change, R.id.tv_changephone_code, "13900000063"));
        click(change.findViewById(R.id.btn_changephone_ok));
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null, 6000);
        Intent next = shadowOf(change).peekNextStartedActivity();
        Activity submit = follow(change);

        ((EditText) submit.findViewById(R.id.et_submitmobile_phone)).setText("13900000630");
        ((EditText) submit.findViewById(R.id.et_submitmobile_code)).setText(codeTo(submit, R.id.tv_submitmobile_code, "13900000630"));
        click(submit.findViewById(R.id.btn_submitmobile_ok));
        waitFor(submit::isFinishing, 6000);
        assertEquals("13900000630", server.store().userByMobile("13900000630").mobile);
        assertEquals(null, server.store().userByMobile("13900000063"));
        assertEquals("13900000630", SpUtils.getString("mobile", ""));

        shadowOf(change).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(change.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheMobile() {
        signIn("13800000001");
        Activity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        codeTo(change, R.id.tv_changephone_code, "13800000001");
        ((EditText) change.findViewById(R.id.et_change_verfication)).setText("000000x");
        click(change.findViewById(R.id.btn_changephone_ok));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 6000);
        assertEquals(null, shadowOf(change).getNextStartedActivity());
    }
}

/*
 * Drives the password screen of a signed-in user through both of its routes against the stub
 * server's store, which the tests read for the sent code and check for the saved password. The
 * first route asks for a code to the account's mobile, types the code the server recorded for that
 * number and finishes on the new-password screen. The second goes through the old-password form: a
 * mismatch is checked first, then a wrong old password, then the right one. Each test signs in
 * before calling fromAccountSettings, and the number the screen shows comes from that sign-in.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** A new password, with a code to the account's mobile or with the old password. */
public class SetPassWordActivityTest extends AppTestBase {

    /**
     * Opens account settings, taps the change-password row and returns the screen that tap
     * started, so the screen is reached by the same route the settings row takes.
     */
    private static Activity fromAccountSettings() {
        Activity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        click(account.findViewById(R.id.change_psd_ll));
        return follow(account);
    }

    @Test
    public void aCodeToTheMobileLetsANewPasswordBeSet() {
        signIn("13800000001");
        Activity setPassword = fromAccountSettings();
        assertEquals("13800000001", ((TextView) setPassword.findViewById(R.id.tv_setpsd_phone)).getText().toString());
        click(setPassword.findViewById(R.id.tv_setpsd_sendcode));
        // The code is sent asynchronously, so this polls for up to 6000 ms until the server has
        // stored a code for the number; the next line types that stored code.
        waitFor(() -> server.store().smsCodes.containsKey("13800000001"), 6000);
        ((EditText) setPassword.findViewById(R.id.et_setpsd_code)).setText(server.store().smsCodes.get("13800000001").code);
        click(setPassword.findViewById(R.id.btn_setpsd_next));
        // Next checks the code with the server before starting the new screen, so the test waits
        // for a started activity rather than following at once.
        waitFor(() -> shadowOf(setPassword).peekNextStartedActivity() != null, 6000);
        Activity newPassword = follow(setPassword);
        assertEquals(NewPwActivity.class, newPassword.getClass());

        ((EditText) newPassword.findViewById(R.id.cet_new_pw)).setText("newpass66");
        click(newPassword.findViewById(R.id.btn_new_pw_ok));
        // The new screen finishing marks the save; only then is the password stored for user
        // 20001, the account signed in above, compared.
        waitFor(newPassword::isFinishing, 6000);
        assertEquals("newpass66", server.store().user(20001).password);
    }

    @Test
    public void theOldPasswordMustBeRightToSetANewOne() {
        signIn("13800000002");
        Store.User user = server.store().user(20002);
        String old = user.password;
        Activity setPassword = fromAccountSettings();
        click(setPassword.findViewById(R.id.tv_setpsd_oldpsd));
        Activity change = follow(setPassword);
        ((EditText) change.findViewById(R.id.et_change_pw)).setText("wrong-one");
        ((EditText) change.findViewById(R.id.et_change_pw1)).setText("teacher2020");
        ((EditText) change.findViewById(R.id.et_change_pw2)).setText("teacher2021");
        // Here the old password is wrong and the two new ones differ; the error text is read right
        // after the click with no wait.
        click(change.findViewById(R.id.btn_changepwd_ok));
        TextView error = change.findViewById(R.id.tv_changepwd_error);
        // The mismatch message ("the two passwords entered differ") is the one shown, not the
        // wrong-old-password one.
        assertEquals("两次填写的密码不一致。", error.getText().toString());

        ((EditText) change.findViewById(R.id.et_change_pw2)).setText("teacher2020");
        click(change.findViewById(R.id.btn_changepwd_ok));
        // With the new passwords now equal, the wrong old password reaches the server, whose
        // refusal ("old password wrong") arrives asynchronously in the same error view.
        waitFor(() -> error.getText().toString().equals("原密码错误"), 6000);
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_changepwd_error).getVisibility());
        // The refused attempt leaves the stored password untouched.
        assertEquals(old, user.password);

        ((EditText) change.findViewById(R.id.et_change_pw)).setText(old);
        click(change.findViewById(R.id.btn_changepwd_ok));
        waitFor(change::isFinishing, 6000);
        assertEquals("teacher2020", user.password);
        // Success also saves the new password locally under the key "password", read back here
        // with an empty default.
        assertEquals("teacher2020", SpUtils.getString("password", ""));
    }
}

/*
 * Tests for binding the device's WeChat from the account settings, using the socials list in the
 * Store as the server's record. The open helper follows the settings tap and waits until the bind
 * button text matches the expected state. wechatOf then finds a user's WeChat record, or returns
 * null when there is none. The second test binds one device to user 20002 and then tries to bind
 * it to user 20001.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Binding this device's WeChat to the account and unbinding it. */
public class BindSocialAccountActivityTest extends AppTestBase {

    /** The screen, from the account settings, once it shows the server's state. */
    private static Activity open(String bindText) {
        // The settings screen is the real way in, so the test goes through its tap and follow
        // rather than building the bind screen directly.
        Activity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        click(account.findViewById(R.id.bind_social_account_ll));
        Activity bind = follow(account);
        // The button text comes from the server's answer, so matching it shows that the screen has
        // loaded the state.
        waitFor(() -> ((TextView) bind.findViewById(R.id.tv_wx_bind)).getText().toString().equals(bindText), 6000);
        return bind;
    }

    private static Store.Social wechatOf(int userSn) {
        for (Store.Social social : server.store().db.socials) {
            // A record matches only if it has both the user's serial and app id "1020".
            if (social.userSn == userSn && social.appId.equals("1020")) {
                return social;
            }
        }
        return null;
    }

    @Test
    public void weChatIsBoundThenUnbound() {
        signIn("13800000001");
        Activity bind = open("绑定");
        assertEquals("未绑定", ((TextView) bind.findViewById(R.id.tv_wx_state)).getText().toString());
        click(bind.findViewById(R.id.tv_wx_bind));
        TextView state = bind.findViewById(R.id.tv_wx_state);
        // The null check comes first because the second condition dereferences the record; once
        // bound, the state line shows the record's userName.
        waitFor(() -> wechatOf(20001) != null && state.getText().toString().equals(wechatOf(20001).userName), 6000);
        assertTrue(state.getText().toString().startsWith("微信用户"));

        click(bind.findViewById(R.id.tv_wx_bind));
        // Unbinding goes through a confirmation dialog whose OK button sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        waitFor(() -> wechatOf(20001) == null && state.getText().toString().equals("未绑定"), 6000);
    }

    @Test
    public void aWeChatOfAnotherAccountIsNotBound() {
        // Another phone, whose WeChat is not the one of the test above.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a6b7c8d9e0f1a2b");
        signIn("13800000002");
        // The ANDROID_ID set above is the one that user 20002's WeChat is bound from.
        click(open("绑定").findViewById(R.id.tv_wx_bind));
        waitFor(() -> wechatOf(20002) != null, 6000);

        signIn("13800000001");
        Activity bind = open("绑定");
        click(bind.findViewById(R.id.tv_wx_bind));
        // User 20001 gets a dialog with an unbind_ok button instead of a binding.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.unbind_ok) != null, 6000);
        // No record is created for 20001, and 20002's record stays.
        assertEquals(null, wechatOf(20001));
        assertNotNull(wechatOf(20002));
    }
}

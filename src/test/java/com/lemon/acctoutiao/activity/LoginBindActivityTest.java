package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * The WeChat icon of the one-click page. A WeChat bound to an account logs in; a new
 * one is asked for a mobile, which it is bound to. Each test plays another phone, so another WeChat.
 */
public class LoginBindActivityTest extends AppTestBase {

    /** Taps the WeChat icon of the one-click page a login-gated tap opens; returns the page. */
    private static Dialog weChatLogin(Activity from) {
        click(from.findViewById(R.id.give_idea_ll));
        Dialog page = ShadowDialog.getLatestDialog();
        click(page.findViewById(R.id.iv_login_wx));
        return page;
    }

    /** Binds the mobile on the screen the new WeChat was sent to, with the code it is sent. */
    private static void bind(Activity bind, String mobile, String code) {
        ((EditText) bind.findViewById(R.id.et_bind_phone)).setText(mobile);
        click(bind.findViewById(R.id.tv_bind_sendcode));
        waitFor(() -> "验证码已发送".equals(latestToast()), 6000);
        ((EditText) bind.findViewById(R.id.et_bind_code)).setText(code == null ? server.store().smsCodes.get(mobile).code : code);
        click(bind.findViewById(R.id.btn_bind));
    }

    /** Leaves the one-click page (back), which lets the login entries open it again. */
    private static void leave(Dialog page) {
        page.cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void phone(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        OneClickLoginTest.oneClickOffered("13800000001");
    }

    @Test
    public void aNewWeChatIsAskedForAMobileAndThenLogsInAtOnce() {
        phone("a1b2c3d4e5f60056");
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        Dialog page = weChatLogin(settings);
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, 6000);
        Intent toBind = shadowOf(settings).peekNextStartedActivity();
        assertEquals("WX", toBind.getStringExtra("provider"));
        assertTrue(toBind.getStringExtra("nick").startsWith("微信用户"));
        Activity bindScreen = follow(settings);
        bind(bindScreen, "13900000056", null);
        waitFor(bindScreen::isFinishing, 6000);
        leave(page);

        // Logged out, the same WeChat now logs in without being asked.
        Methods.delUserData();
        weChatLogin(settings);
        waitFor(() -> SpUtils.getBoolean("loginstate", false), 6000);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(server.store().userByMobile("13900000056").userSn,
                server.store().tokens.get(SpUtils.getString("access_token", "")).userSn);
    }

    @Test
    public void theMobileIsBoundOnlyWithItsCode() {
        phone("a1b2c3d4e5f60057");
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        Dialog page = weChatLogin(settings);
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, 6000);
        String openid = shadowOf(settings).peekNextStartedActivity().getStringExtra("openid");
        Activity bindScreen = follow(settings);
        bind(bindScreen, "13800000002", "000000");
        waitFor(() -> "验证码错误".equals(latestToast()), 6000);
        assertFalse(SpUtils.getBoolean("loginstate", false));

        bind(bindScreen, "13800000002", null);
        waitFor(bindScreen::isFinishing, 6000);
        assertEquals(Activity.RESULT_OK, shadowOf(bindScreen).getResultCode());
        assertTrue(SpUtils.getBoolean("loginstate", false));
        Store.Social social = null;
        for (Store.Social s : server.store().db.socials) {
            if (openid.equals(s.appUserSn)) {
                social = s;
            }
        }
        assertEquals(20002, social.userSn);
        leave(page);
    }
}

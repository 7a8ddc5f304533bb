package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.tools.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The one-click login with the device's number, which the app offers once its start found
 * the number with the carrier and the server's switch on.
 */
public class OneClickLoginTest extends AppTestBase {

    /** The device's line number, as the carrier knows it. */
    static void lineNumber(String number) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(number);
    }

    /**
     * One-click offered for the number without MainActivity, as its start leaves it: the carrier
     * SDK set up, the number found, the server's switch on.
     */
    static void oneClickOffered(String number) {
        lineNumber(number);
        OneKeyLoginManager.getInstance().init(RuntimeEnvironment.getApplication(), "YOUR_SHANYAN_APP_ID", null);
        BaseApplication.isMobile = true;
        BaseApplication.switchIsOpen = true;
    }

    /** Ticks the page's consent box and taps its login button. */
    static void agreeAndLogIn(Dialog page) {
        View root = page.getWindow().getDecorView();
        click(find(root, CheckBox.class, null));
        click(find(root, TextView.class, "一键登录"));
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMineTabLogsInWithTheDevicesNumber() {
        BaseApplication.isMobile = false;   // as at a fresh start, whatever a test before left
        BaseApplication.switchIsOpen = false;
        lineNumber("13900000054");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        MainActivity main = controller.get();
        waitFor(() -> BaseApplication.switchIsOpen, 6000);
        click(main.findViewById(R.id.main_tab_btn4));
        click(main.findViewById(R.id.no_login));
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(page).contains("139****0054"));
        agreeAndLogIn(page);
        waitFor(() -> SpUtils.getBoolean("loginstate", false), 6000);
        assertFalse(page.isShowing());
        assertEquals(server.store().userByMobile("13900000054").userSn,
                server.store().tokens.get(SpUtils.getString("access_token", "")).userSn);

        // On a device the carrier's page is an activity: the tab resumes as it closes.
        controller.pause().resume();
        waitFor(() -> visibleTexts(main).contains("用户0054"), 6000);
    }

    @Test
    public void aNumberTheServerRefusesFallsBackToTheCodeLogin() {
        oneClickOffered("02088886666");   // a landline
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.give_idea_ll));
        Dialog page = ShadowDialog.getLatestDialog();
        agreeAndLogIn(page);
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null, 6000);
        assertFalse(page.isShowing());
        assertFalse(SpUtils.getBoolean("loginstate", false));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FastLoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(FastLoginPhoneActivity.class, next).setup().destroy();   // and left
    }
}

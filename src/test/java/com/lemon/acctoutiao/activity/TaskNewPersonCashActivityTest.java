/*
 * Runs the new-user withdrawal three times against the stub server: a first success, a repeat that
 * is refused, and a second user whose WeChat binding is refused. withdraw builds the screen and
 * taps its withdraw button; dialogShows reports whether the latest dialog holds a given text.
 * Success is read from a popup window, refusals from dialogs, and each outcome from the store's
 * count of task 5009.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The new user's withdrawal binds their WeChat first; it is had once, and a WeChat bound to
 * another account is refused.
 */
public class TaskNewPersonCashActivityTest extends AppTestBase {

    private static Activity withdraw() {
        Activity cash = Robolectric.buildActivity(TaskNewPersonCashActivity.class).setup().get();
        click(cash.findViewById(R.id.btn_cashtowechat));
        return cash;
    }

    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    @Test
    public void theWithdrawalIsHadOnceAndOnlyWithTheUsersOwnWeChat() {
        signIn("13800000001");
        withdraw();
        // Success shows in a popup window rather than a dialog, found through the application's
        // shadow.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 8000);
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String paid = ((TextView) done.getContentView().findViewById(R.id.task_cash_nick)).getText().toString();
        // The message names the WeChat account paid, a nickname beginning 微信用户.
        assertTrue(paid.startsWith("提现成功，已发放到微信账户：微信用户"));
        assertEquals(1, server.store().timesDone(server.store().user(20001), 5009));

        withdraw();
        waitFor(() -> dialogShows("新人提现只能领取一次"), 8000);

        signIn("13800000002");
        withdraw();
        waitFor(() -> dialogShows("该微信已绑定过其他账号"), 8000);
        // The refused user's count for task 5009 stays 0.
        assertEquals(0, server.store().timesDone(server.store().user(20002), 5009));
    }
}

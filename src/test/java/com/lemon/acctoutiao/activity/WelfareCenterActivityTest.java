package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** Job 78: the welfare centre's coins, sign-in week, task rows and treasure box. */
public class WelfareCenterActivityTest extends AppTestBase {

    private static Activity centre() {
        Activity centre = Robolectric.buildActivity(WelfareCenterActivity.class).setup().get();
        waitFor(() -> visibleTexts(centre).contains("认真阅读文章"), 8000);
        return centre;
    }

    @Test
    public void signingInFromItsRowGivesTheDaysCoins() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        int before = user.coins;
        Activity centre = centre();
        TextView total = centre.findViewById(R.id.tv_coin_total);
        assertEquals("" + before, total.getText().toString());
        View read = row(centre.findViewById(R.id.rv_task), "认真阅读文章");
        assertEquals("(0/5)", ((TextView) read.findViewById(R.id.task_item_desc)).getText().toString());
        assertEquals("+10", ((TextView) read.findViewById(R.id.tv_amount)).getText().toString());

        click(row(centre.findViewById(R.id.rv_task), "每日签到").findViewById(R.id.task_item_rl));
        waitFor(() -> total.getText().toString().equals("" + (before + 20)), 5000);
        assertEquals(before + 20, user.coins);
        assertTrue(user.signDays.contains(Store.today()));
        assertTrue(row(centre.findViewById(R.id.rv_task), "每日签到").findViewById(R.id.task_item_over).isShown());
    }
}

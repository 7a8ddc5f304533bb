/*
 * Tests the welfare centre with a signed-in or signed-out user against the stub server: the coin
 * total, the task list, the daily sign-in, the timed treasure box and the course awards. centre()
 * opens a fresh WelfareCenterActivity and returns once the 认真阅读文章 task row shows, taking that as
 * the sign that the task list has loaded. Calling it again later gives a second instance that
 * reloads from the Store. Coin amounts are checked both in the user record and on screen: 20 for
 * signing in and 30 for the box.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The welfare centre's coins, sign-in week, task rows and treasure box; its course
 * awards and their list.
 */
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
        // The total shows the user's coins as a bare number.
        assertEquals("" + before, total.getText().toString());
        View read = row(centre.findViewById(R.id.rv_task), "认真阅读文章");
        // Before any reading, the row shows progress (0/5) and a reward of +10.
        assertEquals("(0/5)", ((TextView) read.findViewById(R.id.task_item_desc)).getText().toString());
        assertEquals("+10", ((TextView) read.findViewById(R.id.tv_amount)).getText().toString());

        click(row(centre.findViewById(R.id.rv_task), "每日签到").findViewById(R.id.task_item_rl));
        // The total rises by 20, from 100 to 120 for a user starting with 100, and the store must
        // agree.
        waitFor(() -> total.getText().toString().equals("" + (before + 20)), 5000);
        assertEquals(before + 20, user.coins);
        // Store.today() is the key the server files the day's sign-in under.
        assertTrue(user.signDays.contains(Store.today()));
        assertTrue(row(centre.findViewById(R.id.rv_task), "每日签到").findViewById(R.id.task_item_over).isShown());
        // The coin toast uses its own layout, so its text is read from obtain_coin_content instead
        // of the toast's plain text.
        assertEquals("签到成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.obtain_coin_content)).getText().toString());
        // A new instance reloads from the server, whose sign-in count must now read one day.
        TextView signed = centre().findViewById(R.id.tv_signin_count);
        waitFor(() -> "已签到 1 天".contentEquals(signed.getText()), 5000);
    }

    @Test
    public void theTreasureBoxOpensAndThenWaits() {
        signIn("13800000002");
        Store.User user = server.store().user(20002);
        int before = user.coins;
        Activity centre = centre();
        click(centre.findViewById(R.id.task_box_rl));
        waitFor(() -> user.coins == before + 30, 5000);
        // The reward appears in a popup window rather than a dialog or toast, so the application's
        // latest popup is polled.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        assertTrue(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "恭喜获得30金币") != null);
        assertEquals("" + (before + 30), ((TextView) centre.findViewById(R.id.tv_coin_total)).getText().toString());

        // The next box is hours away: the box tells so and asks the server nothing.
        Activity later = centre();
        // Waits until the box label leaves its ready text, which means the countdown to the next
        // box has been shown.
        waitFor(() -> !"开宝箱得金币".contentEquals(((TextView) later.findViewById(R.id.task_time_tv)).getText()), 5000);
        click(later.findViewById(R.id.task_box_rl));
        assertEquals("时间还没到哦", ShadowToast.getTextOfLatestToast());
        // The coins are unchanged, confirming the early tap never paid out.
        assertEquals(before + 30, user.coins);
    }

    @Test
    public void aSignedOutUserSeesTheTasksAndIsAskedToLogInForOne() {
        Activity centre = centre();
        // With no one signed in, the total starts at 0 and tapping a task leads to the login
        // screen.
        assertEquals("0", ((TextView) centre.findViewById(R.id.tv_coin_total)).getText().toString());
        click(row(centre.findViewById(R.id.rv_task), "每日签到").findViewById(R.id.task_item_rl));
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCourseAwardOpensItsCoursePageWithItsCoins() {
        signIn("13800000001");
        Activity centre = centre();
        // The seed course at index 1 is the one the award list is expected to show and open.
        String course = server.store().db.courses.get(1).title;
        waitFor(() -> visibleTexts(centre).contains(course), 5000);
        click(centre.findViewById(R.id.tv_award_special));
        Activity awards = follow(centre);
        assertEquals("专题课程", ((TextView) awards.findViewById(R.id.public_title)).getText().toString());
        waitFor(() -> visibleTexts(awards).contains(course), 5000);
        clickRow(awards.findViewById(R.id.recyclerview), course);
        Intent page = shadowOf(awards).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        // The detail URL carries the course id, 60002, and its coin award, 1500, as a query
        // parameter.
        assertTrue(page.getStringExtra("url").endsWith("/course/detail/60002?coin=1500"));
    }
}

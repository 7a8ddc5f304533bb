/*
 * Tests for the coin shop, entered from the welfare centre through shop, which waits for the prize
 * list. The first test redeems prize index 2 and compares coins, stock and the new order in the
 * Store against values read before, then finds the order in the history and its details. The
 * second test uses prize index 0, which the user cannot afford, so its button refuses. Each step
 * follows the intent that the previous tap queued.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * The coin shop, reached from the welfare centre: a prize redeemed for coins, the
 * order in the redemption history and its details; a prize dearer than the user's coins.
 */
public class CashActivityTest extends AppTestBase {

    private static Activity shop() {
        Activity centre = Robolectric.buildActivity(WelfareCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.cashTV));
        Activity shop = follow(centre);
        waitFor(() -> visibleTexts(shop).contains("实物奖品"), 8000);
        return shop;
    }

    @Test
    public void aPrizeIsRedeemedAndItsOrderShowsInTheHistory() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        // Index 2 must be a prize user 20001 can afford, while index 0 below must cost more than
        // they have.
        Store.Prize prize = server.store().db.prizes.get(2);
        // Coins and stock are copied before the redeem, so the change can be checked against them.
        int coins = user.coins;
        int stock = prize.stock;
        Activity shop = shop();
        clickText(shop.findViewById(R.id.listView), prize.name);
        Activity detail = follow(shop);
        TextView redeem = detail.findViewById(R.id.cash);
        // The detail screen shows the redeem label only after it has checked the prize and the
        // user's coins.
        waitFor(() -> "立即兑换".contentEquals(redeem.getText()), 8000);
        click(redeem);
        Activity confirm = follow(detail);
        click(confirm.findViewById(R.id.btn_prize_submit));
        // The confirm screen finishes only after the server's answer, so the Store has been
        // updated when the checks run.
        waitFor(confirm::isFinishing, 8000);
        assertEquals(coins - prize.coins, user.coins);
        assertEquals(stock - 1, prize.stock);
        // The new order is appended to the Store's orders, so the last one is this redeem.
        Store.AwardOrder order = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals(20001, order.userSn);

        click(shop.findViewById(R.id.cashHistory));
        Activity history = follow(shop);
        waitFor(() -> visibleTexts(history).contains(prize.name), 8000);
        // The history is a pull-to-refresh list, whose rows are in its inner ListView.
        ListView orders = ((PullToRefreshListView) history.findViewById(R.id.listView)).getRefreshableView();
        clickRow(orders, prize.name);
        Activity details = follow(history);
        waitFor(() -> visibleTexts(details).contains("订单编号：" + order.orderSn), 8000);
        // The cost text ends with a space, so the expected string adds one after "金币".
        assertTrue(visibleTexts(details).contains(prize.coins + "金币 "));
    }

    @Test
    public void aPrizeDearerThanTheUsersCoinsCannotBeRedeemed() {
        signIn("13800000001");
        Store.Prize prize = server.store().db.prizes.get(0);
        Activity shop = shop();
        clickText(shop.findViewById(R.id.listView), prize.name);
        Activity detail = follow(shop);
        TextView redeem = detail.findViewById(R.id.cash);
        // A user with fewer coins than the prize sees "金币不足" on the button instead of the redeem
        // label.
        waitFor(() -> "金币不足".contentEquals(redeem.getText()), 8000);
        click(redeem);
        // Tapping the refusing button starts no confirm screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}

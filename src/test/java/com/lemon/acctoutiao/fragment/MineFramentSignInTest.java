/*
 * Opens MainActivity signed in, switches to the Mine tab and checks the once-a-day sign-in. The
 * server records today and pays task 5080's amount, and a card quoting an aphorism from the seed
 * appears, which can be shared and then closed. A pause and resume then stands for coming back to
 * the tab the same day, after which no second card and no second payment may appear.
 */
package com.lemon.acctoutiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import stubserver.Store;

/** The daily sign-in of the Mine tab and its aphorism card, once a day. */
public class MineFramentSignInTest extends AppTestBase {

    @Test
    public void theFirstVisitOfTheDaySignsInAndShowsTheCardOnce() {
        signIn("13800000002");
        Store.User user = server.store().user(20002);
        int coins = user.coins;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.main_tab_btn4));

        // Formatted as yyyy-MM-dd to match the form in which the store's signDays are compared
        // here.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The aphorism card is told apart from other dialogs by its share_stv view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_stv) != null, 8000);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(server.store().db.aphorisms.contains(((TextView) card.findViewById(R.id.title_tv)).getText().toString()));
        assertTrue(user.signDays.contains(today));
        // Coins rise by exactly the amount of task 5080, once.
        assertEquals(coins + server.store().task(5080).amount, user.coins);

        // Shared to WeChat Moments through the share sheet, then closed.
        click(card.findViewById(R.id.share_stv));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        click(card.findViewById(R.id.refuse_tv));
        assertFalse(card.isShowing());

        // Back on the tab later the same day: signed in already, no card.
        controller.pause().resume();
        settle(1500);
        int cards = 0;
        // Counts shown dialogs that carry share_stv; the HashSet means a dialog listed twice
        // counts once, so exactly 1 proves no new card opened.
        for (Dialog dialog : new HashSet<>(ShadowDialog.getShownDialogs())) {
            cards += dialog.findViewById(R.id.share_stv) != null ? 1 : 0;
        }
        assertEquals(1, cards);
        assertEquals(coins + server.store().task(5080).amount, user.coins);
    }
}

/*
 * Checks the Q&A board's two pages and its ask button. The board is built with no extras. `page`
 * finds the view of the newest or the elite page among the activity's fragments by the boolean
 * argument "isSpeciall". The test expects question 31001 on both pages and question 31002 only on
 * the newest page.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.fragment.PostAskAnswerListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Q&A board with its newest and elite questions, as the forum list opens it. */
public class PostAskAnswerActivityTest extends AppTestBase {

    @Test
    public void theBoardShowsTheNewestQuestionsAndTheEliteOnesAndAsksOnTheQaBoard() {
        Activity board = Robolectric.buildActivity(PostAskAnswerActivity.class).setup().get();
        String elite = server.store().question(31001).title;
        String other = server.store().question(31002).title;
        View newest = page(board, false);
        View elites = page(board, true);
        // Both pages load on their own, so the test waits until each expected title is in place
        // before it checks what the elite page lacks.
        waitFor(() -> withText(newest, elite) != null && withText(newest, other) != null && withText(elites, elite) != null, 8000);
        assertNull(withText(elites, other));

        click(board.findViewById(R.id.post_bar_detail_publish));
        // `getNextStartedActivity` takes the intent off Robolectric's queue, so a second call
        // would not return it.
        Intent ask = shadowOf(board).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), ask.getComponent().getClassName());
        // barId must be a long extra; read with a default of 0, a missing or int-typed extra would
        // fail the check. Type 3 on bar 10008 is the question kind that PublishPostActivityTest
        // publishes.
        assertEquals(10008L, ask.getLongExtra("barId", 0));
        assertEquals(3, ask.getIntExtra("publishType", 0));
    }

    /** The view of the board's page: 最新 or 精华 (elite). */
    private static View page(Activity board, boolean elite) {
        // The first fragment that is a PostAskAnswerListFragment with a matching "isSpeciall" flag
        // supplies the view. Any other kind of fragment is skipped.
        for (Fragment page : ((FragmentActivity) board).getSupportFragmentManager().getFragments())
            if (page instanceof PostAskAnswerListFragment && page.getArguments().getBoolean("isSpeciall") == elite) return page.getView();
        // Failing here, rather than returning null, makes a missing page stop the test at once.
        throw new AssertionError("no page");
    }
}

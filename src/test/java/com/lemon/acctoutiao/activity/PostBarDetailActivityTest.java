/*
 * Checks one forum's pages: once opened by tapping its row in the full forum list, and once opened
 * directly by barId. `page` picks the "all" or the elite PostListFragment by its "isSpeciall"
 * argument. The first test checks that post 30004 is marked as pinned and sits above newest post
 * 30001. The second test checks that elite post 30002 appears without 30005, and that the list
 * starts just below the app bar.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.fragment.PostBarFragment;
import com.lemon.acctoutiao.fragment.PostListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** One forum, opened from the list of all forums, with its pinned, newest and elite threads. */
public class PostBarDetailActivityTest extends AppTestBase {

    @Test
    public void aForumFromTheListShowsItsPinnedThreadAboveTheOthers() {
        // A bare FragmentActivity hosts the forum list. `commitNow` adds the fragment at once, so
        // its view exists before the wait begins.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PostBarFragment()).commitNow();
        waitFor(() -> visibleTexts(host).contains("财会交流"), 8000);
        clickRow(host.getWindow().getDecorView(), "财会交流");
        // The tapped row must start the forum screen, and the next line checks its class.
        Activity forum = follow(host);
        assertEquals(PostBarDetailActivity.class, forum.getClass());

        String pinned = server.store().post(30004).title;
        String newest = server.store().post(30001).title;
        View all = page(forum, false);
        waitFor(() -> withText(all, pinned) != null && withText(all, newest) != null, 8000);
        // The pin marker is shown on the pinned row and hidden on the newest row. `isShown` also
        // requires every parent to be visible.
        assertTrue(row(all, pinned).findViewById(R.id.item_topic_is_top1).isShown());
        assertFalse(row(all, newest).findViewById(R.id.item_topic_is_top1).isShown());
        // Both rows sit in the same list, so comparing their tops checks their order. The smaller
        // top is the higher row.
        assertTrue(row(all, pinned).getTop() < row(all, newest).getTop());
    }

    @Test
    public void theEliteTabHoldsOnlyTheForumsEliteThreads() {
        Store.Post elite = server.store().post(30002);
        // barId is put as a long, the same type the board test reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostBarDetailActivity.class).putExtra("barId", 10020L);
        Activity forum = Robolectric.buildActivity(PostBarDetailActivity.class, intent).setup().get();
        View elitePage = page(forum, true);
        waitFor(() -> withText(elitePage, elite.title) != null, 8000);
        // Post 30005 belongs to the forum but is not elite, so no row may carry its title.
        assertNull(withText(elitePage, server.store().post(30005).title));
        assertTrue(visibleTexts(forum).contains("税务问答"));
        // The list lies under the bar and leaves room for it: its first thread starts where the bar ends.
        int[] bar = new int[2];
        int[] first = new int[2];
        forum.findViewById(R.id.post_bar_appbar).getLocationInWindow(bar);
        row(elitePage, elite.title).getLocationInWindow(first);
        // Window coordinates are used so the bar and the row can be compared. For example, a bar
        // at y 50 and 200 tall puts the first row at y 250.
        assertEquals(bar[1] + forum.findViewById(R.id.post_bar_appbar).getHeight(), first[1]);
    }

    /** The view of the forum's page: 全部 or 精华 (elite). */
    private static View page(Activity forum, boolean elite) {
        // This is the same search as on the Q&A board, but it looks for PostListFragment pages.
        for (Fragment page : ((FragmentActivity) forum).getSupportFragmentManager().getFragments())
            if (page instanceof PostListFragment && page.getArguments().getBoolean("isSpeciall") == elite) return page.getView();
        throw new AssertionError("no page");
    }
}

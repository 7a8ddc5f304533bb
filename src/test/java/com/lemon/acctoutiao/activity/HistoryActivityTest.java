/*
 * Drives the reading-history screen under Robolectric against the stub server's store. Each test
 * signs in a phone number, builds HistoryActivity and waits for server content to appear among the
 * visible texts. It then clicks the edit, check, delete or clear controls and checks the signed-in
 * user's history list held in the store. The titles the screen must show come from store lookups
 * (article 10005, post 30001, topic 40003), so the assertions follow the stub data rather than
 * fixed strings.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The reading history's tabs of articles, other items and topics; opening, deleting and clearing. */
public class HistoryActivityTest extends AppTestBase {

    /**
     * Deletes one article. Only the checked row's entry leaves the store, while the entry for
     * article 10003 stays, which shows that the delete works per row and does not clear the list.
     */
    @Test
    public void aReadArticleIsDeletedFromTheHistory() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        String title = server.store().article(10005).title;
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The list loads from the stub server asynchronously, so the test polls the visible texts
        // for up to 8 seconds before it edits anything.
        waitFor(() -> visibleTexts(history).contains(title), 8000);
        // Edit mode must be on before the row's check box and the delete button have any effect.
        click(history.findViewById(R.id.history_edit));
        click(row(history.findViewById(R.id.history_viewpager), title).findViewById(R.id.check));
        click(history.findViewById(R.id.history_delete));
        // The test waits for the row to vanish on screen before checking the store, so the
        // assertions run after the delete has gone through.
        waitFor(() -> !visibleTexts(history).contains(title), 5000);
        assertFalse(user.history.contains("1060:10005"));
        assertTrue(user.history.contains("1060:10003"));
    }

    /**
     * Covers two tabs in one activity. A row click on the 其他 tab starts PostDetailActivity with
     * the post id as a String extra. The clear on the 话题 tab removes both topic entries, while the
     * 2004:31002 entry, which has another prefix, survives.
     */
    @Test
    public void theOtherTabOpensAPostAndTheTopicTabIsCleared() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        clickText(history.findViewById(R.id.history_tabLayout), "其他");
        String post = server.store().post(30001).title;
        waitFor(() -> visibleTexts(history).contains(post), 8000);
        click(row(history.findViewById(R.id.history_viewpager), post).findViewById(R.id.rl_all));
        // getNextStartedActivity consumes the recorded intent, so it is read once here and both
        // assertions use that one copy.
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("30001", open.getStringExtra("id"));

        // Switching tabs loads that tab's list separately, hence another wait for the topic title.
        clickText(history.findViewById(R.id.history_tabLayout), "话题");
        String topic = server.store().topic(40003).title;
        waitFor(() -> visibleTexts(history).contains(topic), 8000);
        click(history.findViewById(R.id.history_edit));
        click(history.findViewById(R.id.history_clear));
        // Clearing asks for confirmation in a dialog, and nothing is removed until its btnOk
        // button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        waitFor(() -> visibleTexts(history).contains("暂无相关内容"), 5000);
        assertFalse(user.history.contains("2002:40003") || user.history.contains("2002:40001"));
        assertTrue(user.history.contains("2004:31002"));
    }

    /**
     * The second phone's history is empty. The edit tap only shows a toast, and history_bottom_rl
     * stays GONE instead of appearing.
     */
    @Test
    public void anEmptyHistoryHasNothingToEdit() {
        signIn("13800000002");
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        waitFor(() -> visibleTexts(history).contains("暂无相关内容"), 8000);
        click(history.findViewById(R.id.history_edit));
        assertEquals("暂无可编辑的文章历史", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, history.findViewById(R.id.history_bottom_rl).getVisibility());
    }
}

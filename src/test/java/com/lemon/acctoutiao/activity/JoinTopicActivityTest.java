/*
 * Covers the list of topics the user took part in, reached from the topic feed's title bar. A
 * shared opener signs in, clears the store's leftTopicReplies, follows the started
 * JoinTopicActivity and waits for topic 40002's title. Each test then deletes or clears through
 * edit mode and a confirm dialog, and waits for reply 80005 to be recorded in leftTopicReplies.
 * Finally a fresh JoinTopicActivity must show the empty-list text.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The topics I took part in, opened from the topic feed's title bar. */
public class JoinTopicActivityTest extends AppTestBase {

    /** Signs in and opens the list from the topic feed; the user's reply on topic 40002 is listed (again). */
    private static Activity openFromTheTopicFeed() {
        signIn("13800000001");
        // leftTopicReplies is cleared first, because a delete from an earlier test would otherwise
        // keep the reply off the list.
        server.store().user(20001).leftTopicReplies.clear();
        Activity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        clickText(topics.getWindow().getDecorView(), "参与话题");
        Activity joined = follow(topics);
        assertEquals(JoinTopicActivity.class, joined.getClass());
        String title = server.store().topic(40002).title;
        waitFor(() -> visibleTexts(joined).contains(title), 8000);
        return joined;
    }

    /**
     * A new instance is built instead of reusing the edited one, so the empty list has to come
     * from the server rather than from the old screen's adapter.
     */
    private static void assertEmptyOnTheServer() {
        Activity again = Robolectric.buildActivity(JoinTopicActivity.class).setup().get();
        waitFor(() -> visibleTexts(again).contains("你还没有参与任何话题哦"), 8000);
    }

    @Test
    public void aTopicTakenPartInOpensAndIsDeletedFromTheList() {
        Activity joined = openFromTheTopicFeed();
        Store.Topic topic = server.store().topic(40002);
        click(row(joined.getWindow().getDecorView(), topic.title).findViewById(R.id.rl_all));
        // peekNextStartedActivity leaves the intent queued, so follow() below can still start the
        // detail page from it.
        Intent detail = shadowOf(joined).peekNextStartedActivity();
        assertEquals("40002", detail.getStringExtra("id"));
        // The detail type arrives as an int extra; the default of 0 would show that it was
        // missing.
        assertEquals(2002, detail.getIntExtra("detailType", 0));
        Activity page = follow(joined);
        waitFor(() -> visibleTexts(page).contains(topic.body), 8000);

        // Back on the list, the reply is removed through edit, select, delete and the dialog's
        // sure button, in that order.
        click(joined.findViewById(R.id.topic_edit));
        click(joined.findViewById(R.id.topic_select));
        click(joined.findViewById(R.id.topic_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(() -> server.store().user(20001).leftTopicReplies.contains(80005L), 5000);
        assertEmptyOnTheServer();
    }

    @Test
    public void clearingEmptiesTheList() {
        Activity joined = openFromTheTopicFeed();
        click(joined.findViewById(R.id.topic_edit));
        // Clear needs no selection, yet it records the same reply 80005 as leaving.
        click(joined.findViewById(R.id.topic_clear));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(() -> server.store().user(20001).leftTopicReplies.contains(80005L), 5000);
        assertEmptyOnTheServer();
    }
}

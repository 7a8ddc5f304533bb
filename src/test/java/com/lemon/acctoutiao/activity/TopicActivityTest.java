/*
 * Drives the topic feed through Robolectric against the stub server's Store. One test reaches the
 * feed the way a user does, from the forum list hosted in a bare FragmentActivity, and the sharing
 * test opens TopicActivity directly. Each test reads a Store.Topic counter before acting and then
 * waits until the store reflects the tap, so the screen is checked against the server's own state.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.fragment.PostBarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The topic feed of the forum of topics (forumType 3), reached from the list of all forums; sharing a topic, which the server counts. */
public class TopicActivityTest extends AppTestBase {

    /**
     * Hosts PostBarFragment, waits for the 话题 row, taps it and follows the intent it starts; the
     * class check makes the test fail here if that row leads anywhere but TopicActivity.
     */
    private static Activity openFromTheForums() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before visibleTexts is
        // polled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PostBarFragment()).commitNow();
        waitFor(() -> visibleTexts(host).contains("话题"), 8000);
        clickRow(host.getWindow().getDecorView(), "话题");
        Activity topics = follow(host);
        assertEquals(TopicActivity.class, topics.getClass());
        return topics;
    }

    @Test
    public void theTopicFeedListsTheTopicsAndCountsALike() {
        Store.Topic topic = server.store().topic(40002);
        // The shown count is user likes plus guest likes. With, say, 3 user likes and 0 guest
        // likes it reads 3 before the tap and must read 4 after it.
        int likes = topic.likes.size() + topic.guestLikes;
        Activity topics = openFromTheForums();
        View root = topics.getWindow().getDecorView();
        waitFor(() -> visibleTexts(topics).contains(topic.title), 8000);
        click(row(root, topic.title).findViewById(R.id.topic_item1_good_time_ll));
        // No one is signed in, so the server books the tap as a guest like; waiting for exactly 1
        // relies on the seed giving this topic no guest likes.
        waitFor(() -> topic.guestLikes == 1, 5000);
        TextView count = row(root, topic.title).findViewById(R.id.topic_item1_good_time);
        assertEquals(String.valueOf(likes + 1), count.getText().toString());
    }

    @Test
    public void theTopicsTakenPartInNeedALogin() {
        Activity topics = openFromTheForums();
        clickText(topics.getWindow().getDecorView(), "参与话题");
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingATopicToWeChatIsCounted() {
        Store.Topic topic = server.store().topic(40001);
        int before = topic.shares;
        // Opened directly rather than through the forums, since only the share path is under test
        // here.
        Activity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        waitFor(() -> visibleTexts(topics).contains(topic.title), 6000);
        RecyclerView list = topics.findViewById(R.id.topic_recyclerview);
        View row = null;
        // Only rows the RecyclerView has laid out are scanned; if the title is not among them, row
        // stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(topic.title)) {
                row = list.getChildAt(i);
            }
        }
        click(row.findViewById(R.id.topic_item1_share_time_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.video_share_wx));
        waitFor(() -> topic.shares == before + 1, 6000);
        // The share is handed to the system chooser, which is why the next started intent carries
        // ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(topics).getNextStartedActivity().getAction());
    }
}

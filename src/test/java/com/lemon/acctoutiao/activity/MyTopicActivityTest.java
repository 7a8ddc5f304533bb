/*
 * Checks the topic owner's list. Only the second user's topic appears, and one tap each on its
 * share sheet collects it and counts one share on the server. A confirmed delete then removes the
 * topic from the Store and from the screen.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** A big shot's own 大咖说 topics, as the Mine tab's row opens them. */
public class MyTopicActivityTest extends AppTestBase {

    @Test
    public void myTopicsAreCollectedSharedAndDeletedOnTheServer() {
        signIn("13800000002");
        Store.Topic topic = server.store().topic(40003);
        // The share count is read before the screen opens, so the wait can expect exactly one
        // more.
        int shares = topic.shares;
        Activity mine = Robolectric.buildActivity(MyTopicActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        waitFor(() -> visibleTexts(mine).contains(topic.title), 8000);
        assertFalse(visibleTexts(mine).contains(server.store().topic(40001).title));

        click(row(root, topic.title).findViewById(R.id.special_topic_item_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Both buttons belong to the same sheet: collect is tapped first, then the same sheet's wx
        // share.
        click(sheet.findViewById(R.id.video_share_collect));
        click(sheet.findViewById(R.id.video_share_wx));
        waitFor(() -> topic.collects.contains(20002) && topic.shares == shares + 1, 5000);

        click(row(root, topic.title).findViewById(R.id.topic_item_delete));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Deleting a topic removes it from the Store, so topic(40003) returns null; posts instead
        // keep a deleted flag.
        waitFor(() -> server.store().topic(40003) == null, 5000);
        assertNull(withText(root, topic.title));
    }
}

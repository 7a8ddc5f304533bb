/*
 * Checks that the threads-and-questions screen lists only the signed-in user's own items. It also
 * checks that deleting a thread, confirmed in a dialog, sets the Store's deleted flag and removes
 * its row.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** My threads and questions, as the Mine tab's 帖子 opens them for a signed-in user. */
public class MyPostQActivityTest extends AppTestBase {

    @Test
    public void myThreadsAndQuestionsAreListedAndADeletedThreadIsGoneFromTheServer() {
        signIn("13800000001");
        Store.Post post = server.store().post(30001);
        String question = server.store().question(31001).title;
        Activity mine = Robolectric.buildActivity(MyPostQActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        waitFor(() -> visibleTexts(mine).contains(post.title) && visibleTexts(mine).contains(question), 8000);
        // Post 30002 must not appear, so the list is limited to this user's items.
        assertFalse(visibleTexts(mine).contains(server.store().post(30002).title));

        click(row(root, post.title).findViewById(R.id.topic_item_delete));
        // The delete asks for confirmation in a dialog; the request goes out only after its
        // confirm button is tapped.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> post.deleted, 5000);
        // withText returning null means no view in the window still shows the title.
        assertNull(withText(root, post.title));
    }
}

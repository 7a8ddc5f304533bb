/*
 * Tests the message list through two helpers. open starts the screen and waits for a known title;
 * row finds that message's list row after making the ListView build its children. One test opens
 * an unread message, checks the detail text, and waits until the server records the read and the
 * row's dot turns invisible. The other uses edit mode to mark all read, then selects all and
 * deletes, ending on the empty state. Both tests check the signed-in user's readMessages and
 * deletedMessages sets in the Store.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** My messages, opened from the Mine tab: read, mark read and delete. */
public class MyMessageActivityTest extends AppTestBase {

    /** The list as the Mine tab's mine_message_ll opens it, once the server's first message shows. */
    private static Activity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class).putExtra("articleId", 5813);
        Activity messages = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        waitFor(() -> visibleTexts(messages).contains(title), 6000);
        return messages;
    }

    /** The row of the list showing the title. */
    private static View row(Activity messages, String title) {
        ListView list = messages.findViewById(R.id.topic_listview);
        // populateItems makes the ListView create its child rows under the test runner; without it
        // getChildCount can stay 0 and every lookup fails.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.msg_time_title)).getText().toString().equals(title)) {
                return row;
            }
        }
        // Throwing here, instead of returning null, makes a missing row fail at the lookup rather
        // than as a NullPointerException later.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aMessageOpensAndCountsAsRead() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        Activity messages = open("金币到账");
        View row = row(messages, "金币到账");
        // The visible point marks the message as unread before it is opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.point).getVisibility());
        click(row.findViewById(R.id.rl_all));
        Activity detail = follow(messages);
        assertEquals(MsgNotificationDetailActivity.class, detail.getClass());
        assertTrue(visibleTexts(detail).contains("连续签到奖励的50金币已发放到您的账户，快去福利中心看看吧。"));
        // The read is checked on the server first. The row is then looked up afresh on each poll,
        // because the list may rebuild its views.
        waitFor(() -> user.readMessages.contains(90003), 6000);
        // The test expects INVISIBLE, not GONE, so a dot hidden by GONE would fail.
        waitFor(() -> row(messages, "金币到账").findViewById(R.id.point).getVisibility() == View.INVISIBLE, 6000);
    }

    @Test
    public void theEditModeMarksAllReadAndDeletesTheSelected() {
        signIn("13800000002");
        Store.User user = server.store().user(20002);
        Activity messages = open("服务升级公告");
        click(messages.findViewById(R.id.topic_edit));
        // In edit mode, topic_clear marks every message read; the wait needs both of this user's
        // messages in readMessages.
        click(messages.findViewById(R.id.topic_clear));
        waitFor(() -> user.readMessages.contains(90001) && user.readMessages.contains(90004), 6000);

        click(messages.findViewById(R.id.topic_edit));
        // The delete that follows must remove both messages, so the empty view can appear and both
        // ids land in deletedMessages.
        click(messages.findViewById(R.id.topic_select));
        click(messages.findViewById(R.id.topic_delete));
        waitFor(() -> messages.findViewById(R.id.noMessage).getVisibility() == View.VISIBLE, 6000);
        assertTrue(user.deletedMessages.contains(90001) && user.deletedMessages.contains(90004));
        assertTrue(visibleTexts(messages).contains("还没有收到消息哦"));
    }
}

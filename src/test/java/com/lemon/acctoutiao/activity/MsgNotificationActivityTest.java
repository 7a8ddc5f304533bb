/*
 * Opens the notification centre the way a tapped push does. A notification-opened intent with
 * msgsn extras goes to JgPushReceiver, and the activity it requests is then started. Helpers find
 * a row by its title, a bean in the adapter by announcement number, and this device's set in the
 * store's read and delete maps. The tests check that opening counts a click, that reading or
 * marking a row read reaches the server and hides its unread flag, and that a deleted row leaves
 * the list and is recorded.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.MsgNotifications;
import com.lemon.acctoutiao.push.JgPushReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

/**
 * The notification centre a push without a link opens. This device has no Wi-Fi MAC, so
 * the app names it with an empty AppUserId.
 */
public class MsgNotificationActivityTest extends AppTestBase {

    /** Opens a pushed notification as JPush hands it to the app's receiver; follows the screen. */
    private static Activity openNotification(String extras) {
        // EXTRA_EXTRA carries the push's extras JSON, and its msgsn names the message to show.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras);
        new JgPushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // The receiver starts the screen from the application context, so the started intent is
        // read from the application's shadow rather than from an activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgNotificationActivity.class.getName(), next.getComponent().getClassName());
        Activity centre = Robolectric.buildActivity(MsgNotificationActivity.class, next).setup().get();
        // Every open waits for the 服务升级公告 row, so the list has loaded from the server before any
        // test acts on it.
        waitFor(() -> visibleTexts(centre).contains("服务升级公告"), 6000);
        return centre;
    }

    private static View row(Activity centre, String title) {
        ListView list = centre.findViewById(R.id.msg_notification_lv);
        // populateItems makes the ListView build its child rows under Robolectric; without it
        // getChildCount could stay at zero.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_msgnotify_title)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        // Returns null when no row matches, which is the state the delete test waits for.
        return null;
    }

    private static MsgNotifications.DataBean bean(Activity centre, int ancmSn) {
        ListAdapter adapter = ((ListView) centre.findViewById(R.id.msg_notification_lv)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            MsgNotifications.DataBean bean = (MsgNotifications.DataBean) adapter.getItem(i);
            // Null items are skipped. The first bean whose announcement has this number is
            // returned, or null if none does.
            if (bean != null && bean.getAnnouncement().getAncmSn() == ancmSn) return bean;
        }
        return null;
    }

    private static Set<Integer> device(Map<String, Set<Integer>> states) {
        // A device with no records yet has no key in the map, so an empty set comes back and
        // contains() gives false instead of failing on null.
        return states.getOrDefault("", new HashSet<>());
    }

    @Test
    public void aNotificationWithoutLinkOpensAndCountsAsRead() {
        Store.Message message = null;
        // Every message is scanned and the one with id 90004 is kept, so the test does not depend
        // on list order.
        for (Store.Message m : server.store().db.messages) {
            message = m.id == 90004 ? m : message;
        }
        Store.Message pushed = message;
        // Clicks are read before opening, so the wait requires exactly one more.
        int clicks = pushed.clicks;
        Activity centre = openNotification("{\"msgsn\":\"90004\"}");
        waitFor(() -> pushed.clicks == clicks + 1, 6000);   // the opened push counted

        // The date is saved so the last assertion can show that reading leaves it unchanged.
        long date = bean(centre, 90004).getDate();
        click(row(centre, "服务升级公告").findViewById(R.id.iv_ll));
        Activity detail = follow(centre);
        assertEquals(MsgNotificationDetailActivity.class, detail.getClass());
        assertTrue(visibleTexts(detail).contains("本周六凌晨2点至4点系统升级，期间课程播放和发帖功能暂停使用。"));
        // Opening the detail records a read for this device on the server, and the row's unread
        // flag then turns INVISIBLE.
        waitFor(() -> device(server.store().deviceReads).contains(90004), 6000);
        waitFor(() -> row(centre, "服务升级公告").findViewById(R.id.iv_msgnotify_flag).getVisibility() == View.INVISIBLE, 6000);
        assertEquals(date, bean(centre, 90004).getDate());   // a later delete sends it
    }

    @Test
    public void theSelectedNotificationIsMarkedReadThenDeleted() {
        Activity centre = openNotification("{\"msgsn\":\"90001\"}");
        // The subtitle button turns on selection, which makes the check boxes usable.
        click(centre.findViewById(R.id.public_sub_title));
        click(row(centre, "系统通知").findViewById(R.id.check));
        click(centre.findViewById(R.id.msg_notification_read));
        waitFor(() -> device(server.store().deviceReads).contains(90001), 6000);
        // Only the checked 90001 is marked read. 90004 was not opened in this test, so it has no
        // read record.
        assertFalse(device(server.store().deviceReads).contains(90004));
        waitFor(() -> row(centre, "系统通知").findViewById(R.id.iv_msgnotify_flag).getVisibility() == View.INVISIBLE, 6000);

        // The row's own delete control removes it. The wait for a null row means the list was
        // rebuilt without it.
        click(row(centre, "系统通知").findViewById(R.id.delete));
        waitFor(() -> row(centre, "系统通知") == null, 6000);
        assertTrue(device(server.store().deviceDeletes).contains(90001));

        // Leaving opens the main screen, since none is behind it.
        centre.finish();
        assertEquals(MainActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}

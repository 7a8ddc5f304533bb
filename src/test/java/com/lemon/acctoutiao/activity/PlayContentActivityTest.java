/*
 * Checks the lesson list of a bought live course and the live room it leads to, with every screen
 * built by Robolectric against the stub server's data. `open` starts the list screen with the
 * extras the course page passes, and `setup()` takes it through create, start and resume. The
 * first test taps each row and reads the toast or the next screen. The second test opens the same
 * list with no user signed in.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The lessons of a bought live course and its live room, opened as the course page does. */
public class PlayContentActivityTest extends AppTestBase {

    private static Activity open() {
        // Both extras are put as int. Order 70002 and course 60003 must match the store's records,
        // because the room test later reads course 60003's summary and lesson list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayContentActivity.class).putExtra("orderSn", 70002).putExtra("id", 60003);
        return Robolectric.buildActivity(PlayContentActivity.class, intent).setup().get();
    }

    @Test
    public void theLessonLiveNowOpensTheRoomTheOthersSayWhen() {
        signIn("13800000001");
        Activity lessons = open();
        // The list is filled from the server, so the test waits until the live label shows before
        // it reads rows or taps them.
        waitFor(() -> visibleTexts(lessons).contains("直播中"), 8000);
        assertTrue(visibleTexts(lessons).containsAll(java.util.Arrays.asList("第1讲 综合所得的计算", "第3讲 汇算常见问题")));
        ListView list = lessons.findViewById(R.id.lv_play_content);
        // Row positions match child indexes only while all three rows are laid out on screen. Row
        // 0 is an ended lesson, so tapping it shows a toast and starts nothing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("直播未开始，敬请期待", ShadowToast.getTextOfLatestToast());

        // Row 1 is the lesson that is live now, and it is the only row here that starts another
        // screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity room = follow(lessons);
        assertEquals(LiveVhallActivity.class, room.getClass());
        waitFor(() -> visibleTexts(room).contains(server.store().course(60003).summary), 8000);
        // The room's WebView must load the playUrl that the store holds for the second lesson,
        // index 1, of course 60003.
        assertEquals(server.store().course(60003).lessons.get(1).playUrl, shadowOf((android.webkit.WebView) room.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void withoutLoginTheLessonsAreRefused() {
        Activity lessons = open();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // Without a user, the refusal toast shows and the adapter stays at zero rows.
        assertEquals(0, ((ListView) lessons.findViewById(R.id.lv_play_content)).getAdapter().getCount());
    }
}

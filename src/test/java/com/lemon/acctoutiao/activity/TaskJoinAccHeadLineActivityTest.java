/*
 * Checks the WeChat-group task: the screen loads the group's id, its button copies the id, and the
 * coins for task 5091 arrive only after a delay. The main looper is advanced by 61 seconds to pass
 * that delay without waiting in real time, after which the store must record the task done exactly
 * once.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.Store;

/** The WeChat group task shows the group's WeChat id, copies it and is checked a minute later for its coins. */
public class TaskJoinAccHeadLineActivityTest extends AppTestBase {

    @Test
    public void theGroupsIdIsCopiedAndTheTaskPaysAMinuteLater() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        int before = user.coins;
        Activity join = Robolectric.buildActivity(TaskJoinAccHeadLineActivity.class).setup().get();
        TextView account = join.findViewById(R.id.tv_wechat_account);
        // The id is loaded from the server and shown with a 微信号： prefix.
        waitFor(() -> "微信号：kjtt_helper".contentEquals(account.getText()), 8000);
        click(join.findViewById(R.id.btn_wechat_go));
        ClipboardManager clipboard = (ClipboardManager) join.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kjtt_helper", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // No coins yet right after the copy; the reward is deferred.
        assertEquals(before, user.coins);

        // 61 s is just past the minute the task waits before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(() -> user.coins == before + server.store().task(5091).amount, 8000);
        assertEquals(1, server.store().timesDone(user, 5091));
    }
}

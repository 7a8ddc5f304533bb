/*
 * Tests the push pop-up along two routes. One launches the app through splash, privacy consent and
 * splash again to MainActivity, then lets the main looper run 61 seconds so the current push
 * shows. The others hand a JPush custom message built from the store's push straight to
 * JgPushReceiver. Pop-ups are picked out by their content view, and the store's clicks and views
 * counters, read before a tap and compared after it, show what reached the server.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.push.JgPushReceiver;
import com.lemon.acctoutiao.push.PushUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

/** The current push, shown as a pop-up a minute after the start, and JPush's custom message. */
public class MainActivityPushTest extends AppTestBase {

    /** Runs a started activity; one that finishes goes through pause, stop and destroy, as on a device. */
    private static <T extends Activity> T run(Class<T> type, Intent intent) {
        // setup() runs create through resume. A screen that finished during that is walked down to
        // destroy, and its started intent can still be read by the caller.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
        return controller.get();
    }

    /** The push pop-ups shown so far. */
    private static Set<Dialog> popUps() {
        Set<Dialog> found = new HashSet<>();
        // Only dialogs carrying the push content view are counted. The Set keeps each dialog once,
        // so the size is the number of distinct push pop-ups shown so far.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_pub_dialog_content) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** The push as JPush hands a custom message to the app's receiver. */
    private static Intent customMessage(Store.Push push) {
        // The body is JSON with the push's taskId, title and link, placed under EXTRA_MESSAGE, the
        // extra that carries a JPush custom message.
        return new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE,
                "{\"taskId\":" + push.taskId + ",\"title\":\"" + push.title + "\",\"link\":\"" + push.link + "\"}");
    }

    @Test
    public void theCurrentPushPopsUpOnTheMainScreenAndItsLinkOpens() {
        Store.Push push = server.store().db.push;
        // The click counter is read before launch, so the later wait requires exactly one more
        // click.
        int clicks = push.clicks;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The splash's first start leads to the consent screen. Accepting consent starts the
        // splash again, which then moves on to the main screen.
        Activity privacy = run(PersonalPrivacyActivity.class, shadowOf(run(SplashActivity.class, launcher)).getNextStartedActivity());
        click(privacy.findViewById(R.id.know));
        Activity splash = run(SplashActivity.class, shadowOf(privacy).getNextStartedActivity());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 6000);
        Activity main = run(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        // Idling 61 seconds lets the one-minute delay before the pop-up pass.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);

        assertEquals(1, popUps().size());
        Dialog popUp = popUps().iterator().next();
        assertEquals(push.title, ((TextView) popUp.findViewById(R.id.tv_pub_dialog_content)).getText().toString());
        click(popUp.findViewById(R.id.tv_pub_dialog_ok));
        // Tapping ok is counted as a click on the server and closes the pop-up, and the link then
        // starts an activity from the main screen.
        waitFor(() -> push.clicks == clicks + 1, 6000);
        assertFalse(popUp.isShowing());
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCustomMessageShowsItsPushOnceOnTheScreenInFront() {
        Store.Push push = server.store().db.push;
        int views = push.views;
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        Intent message = customMessage(push);
        // The receiver is called directly with the settings screen as context, in place of a
        // system broadcast.
        new JgPushReceiver().onReceive(settings, message);
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals(1, popUps().size());
        Dialog popUp = popUps().iterator().next();
        assertTrue(popUp.isShowing());
        click(popUp.findViewById(R.id.tv_pub_dialog_cancle));
        waitFor(() -> push.views == views + 1, 6000);
        // The store keeps view records as strings, and the record this cancel tap produces for the
        // task is checked exactly as given.
        assertTrue(server.store().pushViews.contains(push.taskId + ":0:2"));

        // The same task again: it was shown once, so no pop-up.
        new JgPushReceiver().onReceive(settings, message);
        // The full minute is idled again, so a second pop-up would have had time to appear had one
        // been scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals(1, popUps().size());
    }

    @Test
    public void aPushThatArrivesOverTheSplashScreenShowsOnTheNextScreen() {
        Store.Push push = server.store().db.push;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The splash controller is kept so that it can be destroyed later.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent message = customMessage(push);
        new JgPushReceiver().onReceive(splash.get(), message);
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        // No pop-up appears while the splash is in front, even after the minute has passed.
        assertEquals(0, popUps().size());

        splash.pause().stop().destroy();
        // Another screen is brought to the front before checkState runs, and the held push then
        // shows on it.
        Robolectric.buildActivity(SystemSettingActivity.class).setup();
        PushUtil.checkState();   // as on the app's switch back to the foreground
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals(1, popUps().size());
    }
}

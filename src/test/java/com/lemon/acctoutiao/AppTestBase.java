package com.lemon.acctoutiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.acctoutiao.activity.FastLoginPhoneActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.tools.SpUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Common base of the start and the tests: before the Application exists it starts the stub server on
 * this machine, switches the app to its test environment (BaseApplication.DEBUG) and points the JVM's
 * HTTP proxies at the server, so every request of the app is answered here. Robolectric's Conscrypt
 * stays out: as the first security provider it breaks the JDK's TLS, which the server's https side
 * (the change of mobile's loopj requests) uses.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LoadingWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    protected static StubServer server;
    private static Path sharedStorage;
    private static final String TLS_KEYS = "src/test/resources/stubserver-tls.p12";

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
            // The loopj client (ChangePhoneActivity) and NUtils' Apache client ignore the proxies:
            // the JVM's host mapping (src/test/resources/hosts, pom.xml) sends the site hosts and
            // the picture host to this machine, where the server answers TLS on 443 under the test
            // key, which this JVM trusts, and plain HTTP on 80.
            InetAddress site = InetAddress.getByName("www.app-host.example");
            server.serveTls(new InetSocketAddress(site, 443), Paths.get(TLS_KEYS), "stubserver".toCharArray());
            server.serveDirect(new InetSocketAddress(InetAddress.getByName("img.stub.example"), 80));
            System.setProperty("javax.net.ssl.trustStore", TLS_KEYS);
            System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
        }
        BaseApplication.DEBUG = true;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // https too, so that no request of a served SDK leaves this machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
    }

    /**
     * The device's shared storage is mounted and stays at one path for the whole run, as on a device:
     * the app keeps paths under it in static fields (SDCardHelper).
     */
    @Before
    public void keepSharedStorage() throws IOException {
        if (sharedStorage == null) {
            sharedStorage = Files.createTempDirectory("shared-storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(sharedStorage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @AfterClass
    public static void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Runs the main looper, with short real pauses for the network threads, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps a view as a user does, then lets the main looper run: ButterKnife's click listeners
     * take no second tap until the main looper has run.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run for a while: its main looper, its timers and its network threads. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs in as the user of the mobile through the app's code login: FastLoginPhoneActivity asks
     * for a code, and RegisterCodeActivity is given the one the server sent.
     */
    protected static void signIn(String mobile) {
        Activity phone = Robolectric.buildActivity(FastLoginPhoneActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText(mobile);
        click(phone.findViewById(R.id.btn_login_code));
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null, 6000);
        Activity code = follow(phone);
        ((EditText) code.findViewById(R.id.et_reg_code1)).setText(server.store().smsCodes.get(mobile).code);
        click(code.findViewById(R.id.btn_reg));
        // Until the stored token is this user's: an earlier user's login state is still set.
        waitFor(() -> {
            Store.Token token = server.store().tokens.get(SpUtils.getString("access_token", ""));
            Store.User user = server.store().userByMobile(mobile);
            return SpUtils.getBoolean("loginstate", false) && token != null && user != null && token.userSn == user.userSn;
        }, 6000);
    }

    /** Launches the app as a new user does, accepts the privacy notice and returns the main screen. */
    protected static Activity launchToMain() {
        return start(mainIntent());
    }

    /** From the launcher through the privacy notice and the splash: the intent that starts the main screen. */
    protected static Intent mainIntent() {
        Activity privacy = follow(launch());
        click(privacy.findViewById(R.id.know));
        Activity splash = follow(privacy);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 6000);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Adds count comments of user 20002 on an item, the first the newest: 第1条评论, 第2条评论 … */
    protected static void addComments(int cmtType, long targetId, int count) {
        synchronized (server.store()) {
            for (int i = 1; i <= count; i++) {
                Store.Comment c = new Store.Comment();
                c.cmtSn = server.store().newId();
                c.cmtType = cmtType;
                c.targetId = targetId;
                c.userSn = 20002;
                c.content = "第" + i + "条评论";
                c.date = String.format("2025-01-01 10:%02d:00", 59 - i);
                server.store().db.comments.add(c);
            }
        }
    }

    /** Starts the manifest's launcher activity with the intent Android's launcher sends. */
    protected static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    /** The texts of the visible text views of the activity's window. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The text of the latest toast, also of the app's toasts that bring their own view. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(toast.getView(), texts);
        return String.join("", texts);
    }

    /** The texts of the visible text views of a dialog (or a pop-up shown as one). */
    protected static List<String> visibleTexts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** The texts of the visible text views in a view (a list row, say). */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first visible text view under root that shows exactly the text, or null. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text under root, as a finger does: the innermost clickable view holding it gets the tap. */
    protected static void clickText(View root, String text) {
        View target = withText(root, text);
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            throw new AssertionError("nothing clickable shows " + text);
        }
        click(target);
    }

    /** The row of a list (RecyclerView or ListView) under root that shows the text. */
    protected static View row(View root, String text) {
        View row = withText(root, text);
        while (row != null && !(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        return row;
    }

    /** Taps the row of a list under root that shows the text. */
    protected static void clickRow(View root, String text) {
        View row = row(root, text);
        if (row.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            click(row);
        }
    }

    /** Starts the activity that the given one asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(next);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent next) {
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

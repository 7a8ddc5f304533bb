package com.lemon.acctoutiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.acctoutiao.activity.FastLoginPhoneActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.tools.SpUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Common base of the start and the tests: before the Application exists it starts the stub server on
 * this machine, switches the app to its test environment (BaseApplication.DEBUG) and points the JVM's
 * HTTP proxies at the server, so every request of the app is answered here.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LoadingWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected static StubServer server;
    private static final String TLS_KEYS = "src/test/resources/stubserver-tls.p12";

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
            // The loopj client (ChangePhoneActivity) ignores the proxies: the JVM's host mapping
            // (src/test/resources/hosts, pom.xml) sends its site hosts to this machine, where the
            // server answers TLS on 443 under the test key, which this JVM trusts.
            InetAddress site = InetAddress.getByName("www.app-host.example");
            server.serveTls(new InetSocketAddress(site, 443), Paths.get(TLS_KEYS), "stubserver".toCharArray());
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
        waitFor(() -> SpUtils.getBoolean("loginstate", false), 6000);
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

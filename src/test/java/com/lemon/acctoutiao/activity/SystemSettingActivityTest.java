/*
 * Tests the settings screen's version check, its account row and the about-us pages. The update
 * test raises the stub server's published version to 4.1.0 with a new download link, registers an
 * installer activity that accepts APK content URIs, then follows the red point, the update dialog
 * and the download to the install intent. The published fields are put back in a finally block
 * because the store is shared between tests. The other tests check that the store's own version
 * shows as newest with no dialog, that a signed-in user's account row opens account settings, and
 * that about-us loads its two bundled agreement pages.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.SDCardHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import stubserver.Store;

/** The settings offer a newer version and install it; the account row; about-us. */
public class SystemSettingActivityTest extends AppTestBase {

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The version fields are changed in place, so their old values are kept here to restore
        // them.
        Store.Version published = server.store().db.version;
        String current = published.num;
        String currentURL = published.updateURL;
        published.num = "4.1.0";
        published.updateURL = "http://update.ledgerhub.example/android/acct-4.1.0.apk";
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The download is written to external storage, which needs this permission granted.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The device's package installer.
            ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
            // Registers an activity for ACTION_VIEW on an APK content URI, so the app's install
            // intent resolves to something it can start.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addDataScheme("content");
            filter.addDataType("application/vnd.android.package-archive");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);

            Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
            // The red point shows once the version check has seen 4.1.0 as newer than the app's
            // own version.
            waitFor(() -> settings.findViewById(R.id.update_red_point).isShown(), 5000);
            click(settings.findViewById(R.id.update_ll));
            // Confirms the update in the dialog that the row opened.
            click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新"));

            // The download runs in the background, so the test waits for an activity started from
            // the application.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 8000);
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
            // The saved file is opened as a zip; the version name in its manifest shows the 4.1.0
            // package was written there.
            try (ZipFile apk = new ZipFile(new File(SDCardHelper.filepath, "toutiao.apk"))) {
                String manifest = new String(apk.getInputStream(apk.getEntry("META-INF/MANIFEST.MF")).readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(manifest.contains("Version-Name: 4.1.0"));
            }
        } finally {
            published.num = current;
            published.updateURL = currentURL;
        }
    }

    @Test
    public void theCurrentVersionIsTheNewestAndTheAccountRowOpensForAUser() {
        Activity current = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // With the store's own version, the screen reports it is the newest.
        waitFor(() -> visibleTexts(current).contains("当前是最新版本"), 5000);
        click(current.findViewById(R.id.update_ll));
        // Tapping update then opens no dialog, or leaves none showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        signIn("13800000001");
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.account_set_ll));
        // After signIn, the account row starts account settings.
        assertEquals(AccountSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsTheVersionAndTheAgreements() {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.about_us_ll));
        Activity about = follow(settings);
        // The about page shows the running app's version name after 版本.
        assertTrue(visibleTexts(about).contains("版本 " + CommonUtils.getAppVersionName()));
        click(about.findViewById(R.id.about_us_agreement_ll));
        Activity agreement = follow(about);
        WebView page = agreement.findViewById(R.id.wv_about_useragreement);
        // Both agreement rows open a screen that loads a bundled asset into a WebView with the
        // same id.
        assertEquals("file:///android_asset/UserAgreement.html", shadowOf(page).getLastLoadedUrl());
        click(about.findViewById(R.id.about_us_privacy_ll));
        Activity privacy = follow(about);
        assertEquals("file:///android_asset/OtherAgreement.html",
                shadowOf((WebView) privacy.findViewById(R.id.wv_about_useragreement)).getLastLoadedUrl());
    }
}

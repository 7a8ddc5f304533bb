package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Jobs 68 and 70: the system settings (version check, account rows) and about-us. */
public class SystemSettingActivityTest extends AppTestBase {

    private static Activity open() {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.update_version).getVisibility() == View.VISIBLE
                || settings.findViewById(R.id.update_red_point).getVisibility() == View.VISIBLE, 6000);
        return settings;
    }

    @Test
    public void theVersionCheckTellsOfANewReleaseAndTheAccountRowOpensForAUser() {
        Store.Version version = server.store().db.version;
        assertEquals(CommonUtils.getAppVersionName(), version.num);
        assertEquals("当前是最新版本", ((TextView) open().findViewById(R.id.update_version)).getText().toString());

        String current = version.num;
        version.num = "4.1.0";   // a release the server has now
        try {
            Activity settings = open();
            assertEquals(View.VISIBLE, settings.findViewById(R.id.update_red_point).getVisibility());
            click(settings.findViewById(R.id.update_ll));
            assertTrue(visibleTexts(ShadowDialog.getLatestDialog()).contains("版本更新"));
        } finally {
            version.num = current;
        }

        signIn("13800000001");
        Activity settings = open();
        click(settings.findViewById(R.id.account_set_ll));
        assertEquals(AccountSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsTheVersionAndTheAgreements() {
        Activity settings = open();
        click(settings.findViewById(R.id.about_us_ll));
        Activity about = follow(settings);
        assertTrue(visibleTexts(about).contains("版本 " + CommonUtils.getAppVersionName()));
        click(about.findViewById(R.id.about_us_agreement_ll));
        Activity agreement = follow(about);
        WebView page = agreement.findViewById(R.id.wv_about_useragreement);
        assertEquals("file:///android_asset/UserAgreement.html", shadowOf(page).getLastLoadedUrl());
        click(about.findViewById(R.id.about_us_privacy_ll));
        Activity privacy = follow(about);
        assertEquals("file:///android_asset/OtherAgreement.html",
                shadowOf((WebView) privacy.findViewById(R.id.wv_about_useragreement)).getLastLoadedUrl());
    }
}

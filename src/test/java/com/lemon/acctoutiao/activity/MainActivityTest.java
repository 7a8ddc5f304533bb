/*
 * Checks the main screen after launch. The ad for the next start is prefetched into SpUtils, and
 * the pop-up ad shows its picture and, when closed, leaves a saved time stamp. Each of the four
 * tabs then shows content from the stub store. A second test shows MainDialogWindow directly over
 * a settings screen and waits for its image to load.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.views.MainDialogWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The main screen's daily pop-up ad and start-up prefetch, then its four tabs. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void thePopUpAdShowsOnceThenEachTabShowsItsServersContent() {
        Activity main = launchToMain();
        // The next start's ad is fetched and kept.
        Store.Ad startAd = server.store().db.ads.get(0);
        // The prefetch is a network call, so the stored id is polled for up to 8 seconds until it
        // matches the store's first ad.
        waitFor(() -> SpUtils.getInt(Constants.AdId, 0) == startAd.adId, 8000);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(ad.findViewById(R.id.imageView).isShown());
        click(ad.findViewById(R.id.cancel));
        assertFalse(ad.isShowing());
        // otherADTime is written when the ad is closed, and any positive value passes, so the
        // check does not depend on the clock.
        assertTrue(SpUtils.getLong("otherADTime", 0) > 0);

        click(main.findViewById(R.id.main_tab_btn2));
        // Each tab loads its content asynchronously, so every tab switch is followed by its own
        // wait.
        waitFor(() -> visibleTexts(main).contains(server.store().db.posts.get(0).title), 8000);
        click(main.findViewById(R.id.main_tab_btn3));
        waitFor(() -> visibleTexts(main).contains(server.store().topic(40001).title), 8000);
        click(main.findViewById(R.id.main_tab_btn4));
        // No user is signed in, so the fourth tab shows the 登录 / 注册 prompt.
        waitFor(() -> visibleTexts(main).contains("登录 / 注册"), 8000);
        click(main.findViewById(R.id.main_tab_btn1));
        assertTrue(visibleTexts(main).contains("推荐"));
    }

    @Test
    public void theHomePopUpWindowShowsItsPicture() {
        Activity screen = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        MainDialogWindow window = new MainDialogWindow(screen);
        window.setImageView("http://img.stub.example/poster_300x200.png");
        window.show();
        ImageView picture = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        // The picture loads asynchronously, so the test waits until the ImageView holds a
        // drawable.
        waitFor(() -> picture.getDrawable() != null, 6000);
    }
}

package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;

import stubserver.Store;

/** From the launcher, through the first-run privacy consent, to the news feed of the server. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherLeadsThroughConsentToTheFirstColumnsArticles() {
        Activity splash = launch();
        Activity privacy = follow(splash);
        assertEquals(PersonalPrivacyActivity.class, privacy.getClass());

        privacy.findViewById(R.id.know).performClick();
        Activity splashAgain = follow(privacy);
        waitFor(() -> shadowOf(splashAgain).peekNextStartedActivity() != null, 6000);
        Activity main = follow(splashAgain);
        assertEquals(MainActivity.class, main.getClass());

        // The newest article of the first column is one that only the server has.
        Store.Article newest = null;
        for (Store.Article article : server.store().db.articles) {
            if (article.columns.contains("2010") && (newest == null || article.articleID > newest.articleID)) {
                newest = article;
            }
        }
        String title = newest.title;
        waitFor(() -> visibleTexts(main).contains(title), 10000);
    }
}

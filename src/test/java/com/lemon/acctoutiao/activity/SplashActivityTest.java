/*
 * Checks how the splash screen routes a push link passed as its "url" extra once the app has
 * reached its main screen. opened builds the splash with that intent and returns the next activity
 * it started, or null when it started none. An article link passes its numeric id on, a post link
 * opens the post screen, and a plain page opens the web detail screen.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lemon.acctoutiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push's link, opened while the app runs, goes to the screen its text names. */
public class SplashActivityTest extends AppTestBase {

    private static Intent opened(String link) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("url", link);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheArticleThePostOrTheWebPageTheyName() {
        // launchToMain puts the app in the running state that this routing is tested in.
        launchToMain();
        Intent article = opened("http://mtest.vendor-two.example/newsdetail?articleid=10007");
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The articleid query value, 10007, is parsed to a long and passed as the articleId extra.
        assertEquals(10007L, article.getLongExtra("articleId", 0));

        Intent post = opened("http://mtest.vendor-two.example/tiezi?id=30001");
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // Post links open the post screen with detail type 2003.
        assertEquals(2003, post.getIntExtra("detailType", 0));

        Intent page = opened("http://mtest.vendor-two.example/activity/welfare.html");
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());

        // An article id that is no number opens nothing.
        assertNull(opened("http://mtest.vendor-two.example/newsdetail?articleid=abc"));
    }
}

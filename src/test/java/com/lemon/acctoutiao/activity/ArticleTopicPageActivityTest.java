/*
 * A signed-in reader goes from article 10006 to its special's page and collects the special. The
 * article page must first show the special's name before its entry is tapped, and follow then
 * starts the activity that the tap queued. The special's collects in the Store are checked after
 * each of the two taps on the same button.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** A special's page, reached from an article of it, lists its articles and is collected. */
public class ArticleTopicPageActivityTest extends AppTestBase {

    @Test
    public void anArticlesSpecialListsItsArticlesAndIsCollected() {
        signIn("13800000001");
        Store.Special special = server.store().special(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", 10006L);
        Activity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The special's name appears on the article once the article has loaded, which means the
        // entry below is ready to tap.
        waitFor(() -> visibleTexts(article).contains(special.specialName), 8000);
        click(article.findViewById(R.id.article_into_special));

        Activity topic = follow(article);
        assertEquals(ArticleTopicPageActivity.class, topic.getClass());
        // Article 10011 belongs to the same special, so its title must be on the topic page.
        String sibling = server.store().article(10011).title;
        waitFor(() -> String.join("|", visibleTexts(topic)).contains(sibling), 8000);
        assertTrue(visibleTexts(topic).contains(special.summary));

        // The first tap adds user 20001 to the special's collects, and the second tap removes
        // them.
        click(topic.findViewById(R.id.article_topic_title_collect));
        waitFor(() -> special.collects.contains(20001), 5000);
        click(topic.findViewById(R.id.article_topic_title_collect));
        waitFor(() -> special.collects.isEmpty(), 5000);
    }
}

/*
 * Tests for BigShotActivity reached by tapping the author header of an article. A helper waits
 * until the article has fully loaded, taps the header and follows the queued intent. One test
 * checks that the author's articles and only their topics are listed, and the other checks that a
 * follow needs a login before the server records it.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** An author's page, opened from an article's author, with its articles and topics, and a follow. */
public class BigShotActivityTest extends AppTestBase {

    /**
     * Opens the article, waits for the related-articles heading and for the loading cover to hide
     * so the header holds the author, then follows the tap into the author's page.
     */
    private static Activity authorPageFromArticle(long articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", articleId);
        Activity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        waitFor(() -> visibleTexts(article).contains("相关推荐") && !article.findViewById(R.id.pbulic_loading_ll).isShown(), 8000);
        click(article.findViewById(R.id.topAuthorInfoRl));
        Activity page = follow(article);
        assertEquals(BigShotActivity.class, page.getClass());
        return page;
    }

    @Test
    public void theAuthorsPageShowsTheirArticlesAndTopics() {
        Store.Author author = server.store().author(2);
        Activity page = authorPageFromArticle(10008);
        // The "文章" tab label and the nickname appear together once the author's data has arrived.
        waitFor(() -> visibleTexts(page).contains(author.nickName) && visibleTexts(page).contains("文章"), 8000);
        String article = server.store().article(10009).title;
        waitFor(() -> String.join("|", visibleTexts(page)).contains(article), 8000);
        // The 大咖说 tab holds the author's topics, and only theirs.
        String text = String.join("|", visibleTexts(page));
        assertTrue(text.contains(server.store().topic(40001).title));
        // Every topic in the Store by another author must be absent, not just one.
        for (Store.Topic topic : server.store().db.topics)
            if (topic.authorId != 2) assertFalse(text.contains(topic.title));
    }

    @Test
    public void followingFromTheAuthorsPageNeedsALogin() {
        Store.Author author = server.store().author(1);
        Activity page = authorPageFromArticle(10003);
        waitFor(() -> visibleTexts(page).contains(author.nickName), 8000);
        click(page.findViewById(R.id.tv_followed2));
        // Signed out, the follow button starts the phone login instead of following.
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000002");
        Activity signedIn = authorPageFromArticle(10003);
        TextView follow = signedIn.findViewById(R.id.tv_followed2);
        // The wait for the unfollowed label ensures the server's state has loaded, so the tap
        // below follows the author rather than unfollowing.
        waitFor(() -> "+关注".contentEquals(follow.getText()), 8000);
        click(follow);
        waitFor(() -> author.fans.contains(20002) && "已关注".contentEquals(follow.getText()), 5000);
    }
}

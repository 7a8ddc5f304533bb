/*
 * Likes a comment in ArticleDetailActivity and checks the coin award both in the server's store
 * and in the custom coin toast. The first test expects user 20001's coins to rise by exactly 5,
 * with a matching toast. The second presets today's count of task 5070 to 5, then expects the like
 * to go through while the count stays at 5 and no success toast appears.
 */
package com.lemon.acctoutiao.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.ArticleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Coins for the reader's actions, here a like of a comment under an article, up to the task's daily limit. */
public class CoinToolTest extends AppTestBase {

    /** Opens article 10001's comments and likes the first one. */
    private static void likeTheFirstComment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", 10001L);
        Activity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The comment count showing means the article has loaded, so the comment area can be
        // opened.
        waitFor(() -> article.findViewById(R.id.article_comment_num).isShown(), 8000);
        click(article.findViewById(R.id.article_comment_rl));
        String comment = server.store().db.comments.get(0).content;
        waitFor(() -> visibleTexts(article).contains(comment), 8000);
        // Taps the like area inside the row that holds the first stored comment's text.
        click(row(article.getWindow().getDecorView(), comment).findViewById(R.id.comment_item_goodLL));
    }

    @Test
    public void aLikeEarnsTheLikeCoins() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        int before = user.coins;
        likeTheFirstComment();
        waitFor(() -> user.coins == before + 5 && ShadowToast.getLatestToast() != null, 8000);
        // The toast carries its own layout, so its texts are read from its view by id.
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.obtain_coin_content);
        assertEquals("点赞成功", content.getText().toString());
        assertEquals("金币+5", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.obtain_coin_num)).getText().toString());
    }

    @Test
    public void aTaskDoneAsOftenAsItMayEarnsNothingMore() {
        signIn("13800000009");
        Store.User user = server.store().userByMobile("13800000009");
        user.taskTimes.put(Store.today() + ":5070", 5);
        likeTheFirstComment();
        // With no coin change to wait for, the wait is on the like reaching the store; the settle
        // then leaves time for any award before the count is checked.
        waitFor(() -> server.store().db.comments.get(0).likes.contains(user.userSn), 8000);
        settle(1500);
        assertEquals(5, (int) user.taskTimes.get(Store.today() + ":5070"));
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            assertNotEquals("点赞成功", ((TextView) toast.getView().findViewById(R.id.obtain_coin_content)).getText().toString());
    }
}

/*
 * Drives the favourites screen against the stub server's Store in three tests. In the first, one
 * user's topic, post and video favourites are listed, filtered by a typed keyword, opened and
 * deleted. In the second, an article collected on its own page shows at the top of the list and is
 * deleted there. In the third, a second user with no favourites sees the empty message with the
 * body hidden. Each test signs in first so the screen's requests carry that user, and polls with
 * waitFor because the list loads asynchronously. Deletions are checked in the Store's collects
 * sets as well as on screen.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.MyCollectModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** My favourites, collected in the other screens: the list, a keyword search, opening and deleting one. */
public class MyCollectActivityTest extends AppTestBase {

    @Test
    public void theFavouritesAreSearchedOpenedAndDeleted() {
        signIn("13800000001");
        Store st = server.store();
        Activity favourites = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        String topic = st.topic(40002).title;
        String post = st.post(30002).title;
        // Only the topic is awaited; once it shows, the post and video titles are asserted at once
        // rather than waited for.
        waitFor(() -> visibleTexts(favourites).contains(topic), 8000);
        assertTrue(visibleTexts(favourites).contains(post));
        assertTrue(visibleTexts(favourites).contains(st.video(50003).title));
        // The video's cover (640x360 on the picture host) comes through NUtils' own client.
        waitFor(() -> {
            Drawable cover = ((ImageView) row(favourites.findViewById(R.id.lv_mycollect), st.video(50003).title)
                    .findViewById(R.id.iv_collect_news)).getDrawable();
            // Only a bitmap exactly 640 pixels wide ends the wait, so any other drawable in the
            // cover view keeps the poll going.
            return cover instanceof BitmapDrawable && ((BitmapDrawable) cover).getBitmap().getWidth() == 640;
        }, 8000);

        ((EditText) favourites.findViewById(R.id.et_collect_search)).setText("财务总监");
        // The post disappearing is the sign that the typed keyword has filtered the list; the
        // topic must still match it.
        waitFor(() -> !visibleTexts(favourites).contains(post), 5000);
        assertTrue(visibleTexts(favourites).contains(topic));
        click(row(favourites.findViewById(R.id.lv_mycollect), topic).findViewById(R.id.rl_prod_item));
        // getNextStartedActivity takes the recorded intent off the queue, so the delete that
        // follows is checked only through the Store and the screen.
        Intent open = shadowOf(favourites).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 makes a missing detailType extra fail the assertion rather than pass
        // silently.
        assertEquals(2002, open.getIntExtra("detailType", 0));

        click(row(favourites.findViewById(R.id.lv_mycollect), topic).findViewById(R.id.rl_prod_delete));
        // User 20001 is the one signed in with this number, as MyMessageActivityTest pairs them;
        // the collect must leave the topic's server-side set.
        waitFor(() -> !st.topic(40002).collects.contains(20001), 5000);
        waitFor(() -> !visibleTexts(favourites).contains(topic), 5000);
    }

    @Test
    public void anArticleCollectedOnItsPageComesFirstAndIsDeleted() {
        signIn("13800000001");
        Store.Article article = server.store().article(10004);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", 10004L);
        Activity page = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // Waiting for the recommendations heading makes sure the article page has loaded before
        // its collect button is tapped.
        waitFor(() -> visibleTexts(page).contains("相关推荐"), 8000);
        click(page.findViewById(R.id.article_collect_ll1));
        waitFor(() -> article.collects.contains(20001), 5000);

        Activity favourites = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitFor(() -> visibleTexts(favourites).contains(article.title), 8000);
        ListView list = favourites.findViewById(R.id.lv_mycollect);
        // Position 0 must hold the just-collected article, so the test checks newest-first order;
        // getItemAtPosition returns the adapter's bean.
        assertEquals(article.title, ((MyCollectModel.DataBean) list.getItemAtPosition(0)).getTitle());
        // Article rows use their own delete view, rl_news_delete, where topic rows use
        // rl_prod_delete.
        click(row(list, article.title).findViewById(R.id.rl_news_delete));
        waitFor(() -> !article.collects.contains(20001), 5000);
    }

    @Test
    public void aUserWithoutFavouritesIsToldSo() {
        signIn("13800000002");
        Activity favourites = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitFor(() -> visibleTexts(favourites).contains("你还没有添加任何收藏哦"), 8000);
        // isShown is false when the body or any of its ancestors is not visible.
        assertFalse(favourites.findViewById(R.id.body).isShown());
    }
}

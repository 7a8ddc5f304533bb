/*
 * Checks the search screen opened on the all-content tab: the hot list before typing, mixed
 * results for "发票", the no-result page, and following an author from the author tab. `row` finds a
 * result row by the text of one of its views on whichever page is shown. Typing alone starts a
 * search, so the tests only set text and wait.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Searching content and authors, as the headline tab's search button opens it. */
public class SearchActivityTest extends AppTestBase {

    private static Activity open() {
        // The type extra picks the tab the screen starts on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", SearchActivity.TAB_ALL);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The row of the page shown whose view of the id reads the text. */
    private static View row(Activity search, int id, String text) {
        ViewPager pager = search.findViewById(R.id.search_viewpager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            RecyclerView list = pager.getChildAt(p).findViewById(R.id.all_search_recyclerview);
            if (list == null || !list.isShown()) continue;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && view.getText().toString().equals(text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theHotListShowsFirstThenTheWordsFindArticlesVideosAndTopics() {
        Activity search = open();
        // The hot list shows before any words are typed and includes article 10007.
        waitFor(() -> visibleTexts(search).contains("热门搜索"), 6000);
        assertTrue(visibleTexts(search).contains(server.store().article(10007).title));

        ((EditText) search.findViewById(R.id.search)).setText("发票");
        // The hot list disappears once the typed words have been searched.
        waitFor(() -> !visibleTexts(search).contains("热门搜索"), 6000);
        // Newest first: the topic, the video, then the articles.
        assertTrue(visibleTexts(search).containsAll(Arrays.asList("数电票时代，发票管理的三个变化", "热议话题", "三分钟看懂增值税发票勾选确认")));
        RecyclerView list = search.findViewById(R.id.all_search_recyclerview);
        // The wanted article is the last result and may be off screen. Scrolling plus a short
        // settle lets its row be laid out before `row` looks for it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(200);
        click(row(search, R.id.title, "发票开具与作废的操作规范"));
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // articleId is read as a long, and article 10005 is "发票开具与作废的操作规范".
        assertEquals(10005L, article.getLongExtra("articleId", 0));
    }

    @Test
    public void wordsNothingHoldsShowTheNoResultPage() {
        Activity search = open();
        ((EditText) search.findViewById(R.id.search)).setText("没有这样的内容");
        waitFor(() -> search.findViewById(R.id.noData).isShown(), 6000);
        // The no-result page repeats the words that were searched.
        assertTrue(visibleTexts(search).contains("没有这样的内容"));
    }

    @Test
    public void anAuthorFoundIsFollowedAndUnfollowedFromTheResult() {
        signIn("13800000002");
        Store.Author author = server.store().author(2);
        // Removing user 20002 first makes the first tap a follow and the second an unfollow.
        author.fans.remove(20002);
        Activity search = open();
        ((EditText) search.findViewById(R.id.search)).setText("税务");
        // Typing settles (400 ms) before the tab is switched, so that the tab searches the words.
        waitFor(() -> "税务".equals(SearchActivity.getKey()), 6000);
        ((ViewPager) search.findViewById(R.id.search_viewpager)).setCurrentItem(SearchActivity.TAB_AUTHOR);
        waitFor(() -> row(search, R.id.authorSummary, "简介：税务师，解读每一条新政") != null, 6000);

        // The same row is looked up again before each tap, because the list may rebuild after each
        // follow.
        click(row(search, R.id.authorSummary, "简介：税务师，解读每一条新政").findViewById(R.id.attention_root_view));
        waitFor(() -> author.fans.contains(20002), 5000);
        click(row(search, R.id.authorSummary, "简介：税务师，解读每一条新政").findViewById(R.id.attention_root_view));
        waitFor(() -> !author.fans.contains(20002), 5000);

        click(row(search, R.id.authorSummary, "简介：税务师，解读每一条新政"));
        Intent bigShot = shadowOf(search).getNextStartedActivity();
        assertEquals(BigShotActivity.class.getName(), bigShot.getComponent().getClassName());
        // Tapping the row itself opens the author's page with authorId 2 as a long.
        assertEquals(2L, bigShot.getLongExtra("authorId", 0));
    }
}

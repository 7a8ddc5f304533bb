/*
 * Launches the main screen as a signed-in user, closes the dialog that opens over it, and moves
 * the column pager two ways: by picking a column in InfoColumnEditActivity and by tapping the 关注
 * tab. Each way is checked by the title of the pager's current page, and the second also waits for
 * article 10016's title to show.
 */
package com.lemon.acctoutiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.InfoColumnEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The column grid jumps to a column; the 关注 column shows the followed authors' articles. */
public class TouTiaoFragmentTest extends AppTestBase {

    @Test
    public void theGridJumpsToAColumnAndTheFollowedColumnShowsFollowedAuthorsArticles() {
        signIn("13800000001");
        Activity main = launchToMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 8000);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        ViewPager columns = main.findViewById(R.id.vp_info);

        click(main.findViewById(R.id.iv_column_edit));
        // Peeked, not taken, so follow can still start it; the same intent is handed back with the
        // grid's result.
        Intent asked = shadowOf(main).peekNextStartedActivity();
        Activity grid = follow(main);
        assertEquals(InfoColumnEditActivity.class, grid.getClass());
        clickRow(grid.getWindow().getDecorView(), "财税资讯");
        // The grid's result is passed to the main screen by hand, paired with the intent that
        // started the grid.
        shadowOf(main).receiveResult(asked, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertEquals("财税资讯", columns.getAdapter().getPageTitle(columns.getCurrentItem()).toString());

        // The user follows authors 1 and 3: their newest articles come from the server.
        clickText(main.getWindow().getDecorView(), "关注");
        assertEquals("关注", columns.getAdapter().getPageTitle(columns.getCurrentItem()).toString());
        String followed = server.store().article(10016).title;
        waitFor(() -> String.join("|", visibleTexts(main)).contains(followed), 8000);
    }
}

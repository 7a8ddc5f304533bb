/*
 * Signs in and follows an author from the all-authors list, then opens the followed-authors
 * screen. There both the new author and the one already followed must show, and the earlier one is
 * unfollowed. The Store's fans sets are checked after each tap. Without a login, the
 * followed-authors button must start the phone login instead.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/** All authors to follow, then the authors followed, where one is unfollowed. */
public class OriginalAuthorMoreActivityTest extends AppTestBase {

    @Test
    public void anAuthorFollowedFromAllAuthorsShowsAmongThoseFollowed() {
        signIn("13800000001");
        Store.Author followed = server.store().author(3);
        Store.Author other = server.store().author(2);
        Activity all = Robolectric.buildActivity(OriginalAuthorMoreActivity.class).setup().get();
        View root = all.getWindow().getDecorView();
        waitFor(() -> visibleTexts(all).contains(other.nickName), 8000);
        // An author the user already follows is absent from the all-authors list.
        assertFalse(visibleTexts(all).contains(followed.nickName));
        click(row(root, other.nickName).findViewById(R.id.tv_attention));
        waitFor(() -> other.fans.contains(20001), 5000);

        click(all.findViewById(R.id.tv_myattention));
        Activity mine = follow(all);
        assertEquals(OriginalAuthorMyAttentionActivity.class, mine.getClass());
        waitFor(() -> visibleTexts(mine).contains(other.nickName) && visibleTexts(mine).contains(followed.nickName), 8000);
        click(row(mine.getWindow().getDecorView(), followed.nickName).findViewById(R.id.tv_attention));
        waitFor(() -> !followed.fans.contains(20001), 5000);
        // The fans sets are put back by hand, so later tests start from the Store as it was.
        followed.fans.add(20001);
        other.fans.remove(20001);
    }

    @Test
    public void theAuthorsFollowedNeedALogin() {
        Activity all = Robolectric.buildActivity(OriginalAuthorMoreActivity.class).setup().get();
        click(all.findViewById(R.id.tv_myattention));
        // Without a login the button starts FastLoginPhoneActivity rather than the followed list.
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }
}

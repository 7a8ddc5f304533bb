/*
 * Exercises CommentPostActivity's two tabs, CommentOtherFragment for comments on the user and
 * CommentMeFragment for the user's own comments, by taking each fragment's view from the support
 * fragment manager and searching it for texts. One test replies from the on-me tab and finds the
 * reply in the mine tab, then likes the answer once both lists have reloaded. The other tests open
 * and delete the user's own comments, check the empty notice for a user with no comments, and
 * check the login redirect for a guest.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.fragment.CommentMeFragment;
import com.lemon.acctoutiao.fragment.CommentOtherFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The comments on me (评论我的) and my comments (我评论的), with reply, like and delete. */
public class CommentPostActivityTest extends AppTestBase {

    /**
     * Finds a seeded comment by its number, or fails the test naming the number that is missing.
     */
    private static Store.Comment comment(long cmtSn) {
        for (Store.Comment c : server.store().db.comments) if (c.cmtSn == cmtSn) return c;
        throw new AssertionError("no comment " + cmtSn);
    }

    /** Opens the screen as Mine's row does (no extras) or as a link does (commenttype). */
    private static Activity open(String commentType) {
        // A null type leaves the extra out entirely, which is how the screen is opened from Mine's
        // row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentPostActivity.class);
        if (commentType != null) intent.putExtra("commenttype", commentType);
        return Robolectric.buildActivity(CommentPostActivity.class, intent).setup().get();
    }

    /** The list of one tab. */
    private static View tab(Activity screen, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given class; the fragment has to
        // be attached already, otherwise the test fails with the class's name.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * True when withText finds a view with exactly this text anywhere under the given list view.
     */
    private static boolean shows(View list, String text) {
        return withText(list, text) != null;
    }

    @Test
    public void aReplyToACommentOnMeIsKeptAndShowsAmongMyComments() {
        signIn("13800000001");
        Activity screen = open(null);
        View onMe = tab(screen, CommentOtherFragment.class);
        Store.Comment answer = comment(80002);
        waitFor(() -> shows(onMe, answer.content), 8000);
        // The row shows whom it answered: the user's own comment, and the article's title.
        assertTrue(shows(onMe, comment(80001).content));
        assertTrue(shows(onMe, server.store().article(10001).title));

        // The answer's reply button opens the screen's shared input (abcEdit), and send posts the
        // reply to that answer.
        click(row(onMe, answer.content).findViewById(R.id.other_comment_answer));
        ((EditText) screen.findViewById(R.id.abcEdit)).setText("谢谢提醒，已改正");
        click(screen.findViewById(R.id.send));
        View mine = tab(screen, CommentMeFragment.class);
        waitFor(() -> shows(mine, "谢谢提醒，已改正"), 8000);
        // The last stored comment is the reply: it answers 80002, and its type 1060 and target
        // 10001 come from the article that 80002 is on.
        Store.Comment reply = server.store().db.comments.get(server.store().db.comments.size() - 1);
        assertEquals(80002, reply.replyTo);
        assertEquals(1060, reply.cmtType);
        assertEquals(10001, reply.targetId);

        // The send reloads both lists; the like waits until the list of comments on me is back too.
        settle(1500);
        // The count is checked with a wait rather than at once, because it changes only after the
        // like request returns.
        click(row(onMe, answer.content).findViewById(R.id.goodL));
        waitFor(() -> answer.likes.contains(20001), 5000);
        waitFor(() -> "1".equals(((TextView) row(onMe, answer.content).findViewById(R.id.other_comment_good_num)).getText().toString()), 5000);
    }

    /**
     * Rows in the mine tab open their host: a topic comment opens PostDetailActivity with the id
     * as the string "40002" and detailType 2002, and an article comment opens DetailActivity with
     * a url ending in articleid=10007.
     */
    @Test
    public void myCommentsOpenWhatTheyAreOnAndTheirWriterDeletesThem() {
        signIn("13800000001");
        Activity screen = open("myComment");
        View mine = tab(screen, CommentMeFragment.class);
        Store.Comment onArticle = comment(80003);
        Store.Comment onTopic = comment(80005);
        waitFor(() -> shows(mine, onTopic.content), 8000);

        clickRow(mine, onTopic.content);
        // getNextStartedActivity consumes the intent, so the second clickRow below is read on its
        // own.
        Intent topic = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("40002", topic.getStringExtra("id"));
        assertEquals(2002, topic.getIntExtra("detailType", 0));
        clickRow(mine, onArticle.content);
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("url").endsWith("articleid=10007"));

        // An article comment and a topic comment go by their own hosts' deletes.
        for (Store.Comment c : new Store.Comment[]{onArticle, onTopic}) {
            click(row(mine, c.content).findViewById(R.id.deleteButton));
            // The sure button of the confirm dialog; the wait then needs both the store's deleted
            // flag and the row gone from the list.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
            waitFor(() -> c.deleted && !shows(mine, c.content), 8000);
        }
    }

    @Test
    public void aNewUserSeesTheEmptyNoticeOnBothTabs() {
        // The wait needs the notice on both tabs at the same time.
        signIn("13800000009");
        Activity screen = open("commentMe");
        waitFor(() -> shows(tab(screen, CommentOtherFragment.class), "暂无相关内容")
                && shows(tab(screen, CommentMeFragment.class), "暂无相关内容"), 8000);
    }

    @Test
    public void loggedOutTheScreenAsksForALogin() {
        // No signIn here, so opening the screen at once starts FastLoginPhoneActivity.
        Activity screen = open(null);
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

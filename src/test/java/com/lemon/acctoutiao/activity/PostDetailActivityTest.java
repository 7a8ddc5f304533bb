/*
 * Opens threads and big-shot topics the way a link does, by a String id and a detailType code:
 * 2003 is a thread and 2002 is a topic. The tests check that a body and its replies load, that
 * guest likes and reply likes reach the store, and that an unknown id shows the no-data view. The
 * last test comes from the hot list instead: the visit must join the user's history, and the
 * follow button must add the user to author 4's fans.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.fragment.PostLeftFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** A thread or a big-shot topic with its replies, as opened from a link or from a list. */
public class PostDetailActivityTest extends AppTestBase {

    /** Opens the item as a link in a body does: by its id and type. */
    private static Activity open(String id, int detailType) {
        // The id is a String extra and detailType is an int. Both decide which record the screen
        // asks the server for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("id", id).putExtra("detailType", detailType);
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aThreadShowsItsBodyAndReplies() {
        Store.Post post = server.store().post(30001);
        Activity thread = open("30001", 2003);
        // Replies are keyed by the same type code as the detail, 2003 for threads.
        String reply = server.store().comments(2003, 30001).get(0).content;
        waitFor(() -> visibleTexts(thread).contains(reply), 8000);
        assertTrue(visibleTexts(thread).contains(post.body));
        // The end-of-list footer shows because the thread's few replies fit on one page.
        assertTrue(visibleTexts(thread).contains("暂无更多评论"));
    }

    @Test
    public void aTopicShowsItsTitleAndTheServerKeepsItsLike() {
        Store.Topic topic = server.store().topic(40002);
        // As on the question page, the count sums registered likes and guest likes, and the
        // guest's tap should raise it by exactly one.
        int likes = topic.likes.size() + topic.guestLikes;
        Activity page = open("40002", 2002);
        waitFor(() -> visibleTexts(page).contains(topic.title), 8000);
        click(page.findViewById(R.id.ll_big_shot_good_time));
        waitFor(() -> topic.guestLikes == 1, 5000);
        assertEquals(String.valueOf(likes + 1), ((TextView) page.findViewById(R.id.tv_big_shot_good_time)).getText().toString());
    }

    @Test
    public void aSignedInReaderLikesAReplyOnTheServer() {
        // This number signs in user 20002, the id that the wait below expects in the reply's
        // likes.
        signIn("13800000002");
        Store.Comment reply = server.store().comments(2003, 30001).get(0);
        Activity thread = open("30001", 2003);
        waitFor(() -> visibleTexts(thread).contains(reply.content), 8000);
        // The row is found by its text so that the like button belongs to that reply, not to the
        // first row by chance.
        click(row(thread.getWindow().getDecorView(), reply.content).findViewById(R.id.comment_item_goodLL));
        waitFor(() -> reply.likes.contains(20002), 5000);
    }

    @Test
    public void aThreadTheServerDoesNotHaveShowsTheNoDataView() {
        // The store has no post 39999, so the screen must fall back to its no-data layout.
        Activity thread = open("39999", 2003);
        waitFor(() -> thread.findViewById(R.id.public_no_data_ll).isShown(), 8000);
    }

    @Test
    public void aThreadReadFromTheHotListJoinsTheHistoryAndItsWriterIsFollowedAsTheirAuthor() {
        signIn("13800000001");
        Store.Author author = server.store().author(4);
        String title = server.store().post(30004).title;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `getInstance(true)` is the list the test treats as the hot list. Adding it with
        // `commitNow` makes its view exist before the wait.
        PostLeftFragment hot = PostLeftFragment.getInstance(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        waitFor(() -> visibleTexts(host).contains(title), 8000);
        clickRow(host.getWindow().getDecorView(), title);
        Activity thread = follow(host);
        assertEquals(PostDetailActivity.class, thread.getClass());
        // History entries read "type:id", so "2003:30004" records the thread just read for user
        // 20001.
        waitFor(() -> server.store().user(20001).history.contains("2003:30004"), 5000);

        TextView follow = thread.findViewById(R.id.tv_pay_attention);
        assertEquals("+ 关注", follow.getText().toString());
        click(follow);
        // Following must update both the server and the label, so the wait needs both to hold.
        waitFor(() -> author.fans.contains(20001) && "已关注".contentEquals(follow.getText()), 5000);
    }
}

/*
 * Exercises VideoDetailActivity against the stub server. It covers loading a video and its
 * recommendations; counting reads, plays, likes and shares; collecting only when signed in;
 * showing like counts in ten-thousands; and comments with replies, likes, deletion and paging.
 * open builds the activity from the extras a column row sends and returns only once the Store's
 * title is on screen, so each test starts from a loaded page. The comment tests use showComments
 * to bring comments into view and write to fill whichever dialog was shown last, so write must
 * follow the tap that opens a comment box.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** One video with its recommendations, opened from a row of the video column; its comments. */
public class VideoDetailActivityTest extends AppTestBase {

    /** Opens the video as the column's row does before any play address was fetched. */
    private static Activity open(long videoNum) {
        // Both flags are false: the page neither jumps to the comments nor continues a playback
        // started elsewhere.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("videoNum", videoNum).putExtra("isScrollToComment", false).putExtra("isContinuePlay", false);
        Activity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        String title = server.store().video(videoNum).title;
        waitFor(() -> title.equals(((TextView) page.findViewById(R.id.video_detail_title)).getText().toString()), 8000);
        return page;
    }

    @Test
    public void aVideoPlaysAndRecommendsTheOthersWhichOpenInPlace() {
        Store.Video video = server.store().video(50003);
        // Read before opening, since opening the page is what must raise the server's read count
        // by one.
        int reads = video.reads;
        Activity page = open(50003);
        String other = server.store().video(50001).title;
        waitFor(() -> visibleTexts(page).contains(other), 8000);
        assertTrue(visibleTexts(page).contains(server.store().video(50002).title));
        waitFor(() -> video.reads == reads + 1, 5000);

        RecyclerView recommended = page.findViewById(R.id.ryc_video_list);
        int plays = server.store().video(50001).plays;
        // In the seed, position 0 of the recommendations is video 50001. Tapping it must raise
        // that video's plays and put its title on this same page, with no new activity.
        click(recommended.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> server.store().video(50001).plays == plays + 1, 5000);
        assertEquals(other, ((TextView) page.findViewById(R.id.video_detail_title)).getText().toString());
    }

    @Test
    public void likesAndSharesCountWithoutLoginButCollectingNeedsOne() {
        Store.Video video = server.store().video(50002);
        // Likes shown are user likes plus guest likes; guest likes are also kept apart because the
        // tap below comes from a signed-out user.
        int likes = video.likes.size() + video.guestLikes;
        int guestLikes = video.guestLikes;
        int shares = video.shares;
        Activity page = open(50002);
        click(page.findViewById(R.id.lyt_video_good_bottom));
        waitFor(() -> video.guestLikes == guestLikes + 1, 5000);
        TextView count = page.findViewById(R.id.tv_videogood);
        assertEquals(String.valueOf(likes + 1), count.getText().toString());
        click(page.findViewById(R.id.lyt_video_friend));
        waitFor(() -> video.shares == shares + 1, 5000);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());

        click(page.findViewById(R.id.lyt_video_collect));
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(FastLoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        // The user leaves the login screen, which lets the app offer it again.
        Robolectric.buildActivity(FastLoginPhoneActivity.class, login).setup().destroy();
        signIn("13800000001");
        // A fresh page after signing in, so the collect button acts for user 20001.
        Activity signedIn = open(50002);
        click(signedIn.findViewById(R.id.lyt_video_collect));
        waitFor(() -> video.collects.contains(20001), 5000);
        click(signedIn.findViewById(R.id.lyt_video_collect));
        // A second tap undoes the collection; isEmpty holds only because no other user collected
        // this video in the seed.
        waitFor(() -> video.collects.isEmpty(), 5000);
    }

    @Test
    public void tenThousandLikesOrMoreShowInTenThousands() {
        Store.Video video = server.store().video(50001);
        int guestLikes = video.guestLikes;
        // Sets guest likes so that user and guest likes together make exactly 17000, which the
        // label shows as 17000 / 10000 = 1.7 with 万.
        video.guestLikes = 17000 - video.likes.size();
        Activity page = open(50001);
        assertEquals("1.7万", ((TextView) page.findViewById(R.id.tv_videogood)).getText().toString());
        // Puts the seed value back; if the assertion above fails, this line is not reached.
        video.guestLikes = guestLikes;
    }

    /**
     * The comment appended last to the store's list, which is the newest one written; it throws if
     * the list is empty.
     */
    private static Store.Comment newest() {
        return server.store().db.comments.get(server.store().db.comments.size() - 1);
    }

    /** Scrolls the page to its comments once they came. */
    private static void showComments(Activity page, String text) {
        RecyclerView list = page.findViewById(R.id.ryc_comment_list);
        // Waits until the adapter holds at least one comment before scrolling, because scrolling
        // an empty list would show nothing.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0, 8000);
        // Position 1 brings the comment rows into the laid-out area so visibleTexts can find them.
        list.scrollToPosition(1);
        waitFor(() -> visibleTexts(page).contains(text), 8000);
    }

    /** Writes in the comment box the screen opened. */
    private static void write(String text) {
        // Takes the latest dialog, so it relies on the tap just before having opened the comment
        // box.
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.comment_input)).setText(text);
        click(box.findViewById(R.id.comment_send));
    }

    @Test
    public void commentsAreWrittenAndAnsweredInTheirThread() {
        signIn("13800000001");
        Activity page = open(50003);
        View screen = page.getWindow().getDecorView();
        // The seed comment at index 6 belongs to video 50003; the reply below is expected to point
        // at it by id 80007.
        String first = server.store().db.comments.get(6).content;
        showComments(page, first);

        click(page.findViewById(R.id.video_detail_write_comment));
        write("结账顺序讲得很清楚");
        waitFor(() -> visibleTexts(page).contains("结账顺序讲得很清楚"), 8000);
        Store.Comment mine = newest();
        // A top-level comment on this video: type 1070, target 50003, and replyTo 0, where a reply
        // instead carries its parent's id.
        assertEquals(1070, mine.cmtType);
        assertEquals(50003, mine.targetId);
        assertEquals(0, mine.replyTo);

        // The reply button opens the comment's thread with the box for a reply.
        click(row(screen, first).findViewById(R.id.comment_item_replay));
        write("请问有配套的清单吗");
        waitFor(() -> newest().replyTo == 80007, 8000);
        TextView replies = page.findViewById(R.id.video_comment_sub_title);
        // The thread header counts the one reply just written.
        waitFor(() -> "1条回复".equals(replies.getText().toString()), 5000);
        // Opened again, the thread lists it from the server.
        click(page.findViewById(R.id.video_comment_close));
        // Tapping the comment row itself reopens the thread, which now loads the reply from the
        // server.
        click(row(screen, first));
        waitFor(() -> visibleTexts(page).contains("请问有配套的清单吗"), 8000);
    }

    @Test
    public void aCommentsLikeIsKeptAndItsWriterDeletesIt() {
        signIn("13800000001");
        Activity page = open(50003);
        View screen = page.getWindow().getDecorView();
        Store.Comment first = server.store().db.comments.get(6);
        showComments(page, first.content);
        click(row(screen, first.content).findViewById(R.id.comment_item_goodLL));
        // The like is stored on the comment under the signed-in user's id, 20001.
        waitFor(() -> first.likes.contains(20001), 5000);

        click(page.findViewById(R.id.video_detail_write_comment));
        write("先收藏，周末细看");
        waitFor(() -> visibleTexts(page).contains("先收藏，周末细看"), 8000);
        Store.Comment mine = newest();
        click(row(screen, "先收藏，周末细看").findViewById(R.id.comment_item_delete));
        // Deleting asks for confirmation first; the 确定 button accepts it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Both conditions must hold: the server marks the comment deleted, and the page drops its
        // row.
        waitFor(() -> mine.deleted && !visibleTexts(page).contains("先收藏，周末细看"), 5000);
    }

    @Test
    public void aFullPageOfCommentsLoadsTheNextPageOnScroll() {
        // Adds 21 comments to video 50001, one more than the 20 the first page is expected to
        // bring.
        addComments(1070, 50001, 21);
        Activity page = open(50001);
        RecyclerView list = page.findViewById(R.id.ryc_comment_list);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> comments.getData().size() == 20, 8000);
        // Scrolling to the last item is what asks for the next page.
        list.scrollToPosition(comments.getItemCount() - 1);
        waitFor(() -> comments.getData().size() == 21, 8000);
        // After a short settle the size is checked again, so a second or repeated load beyond 21
        // would fail the test.
        settle(500);
        assertEquals(21, comments.getData().size());
    }
}

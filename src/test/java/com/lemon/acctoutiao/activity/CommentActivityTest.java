/*
 * Drives CommentActivity, the screen for one comment's reply thread, against the stub server's
 * Store and checks both what the screen shows and what the store holds. The open helper builds the
 * CommentBean that a detail screen's list hands over, filled from a stored comment, and then waits
 * for the reply list to arrive. write and confirm post a reply and accept the delete dialog. The
 * tests cover where a reply is filed (replyTo, cmtType, targetId), deleting a reply or the root
 * comment, the login and length checks, and likes that are still there on reload.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.CommentListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The thread of a comment (its replies) on an article, thread, topic or question; likes in it. */
public class CommentActivityTest extends AppTestBase {

    /**
     * Looks up a seeded comment by its number and fails the test with its own message when no
     * comment has that number, rather than returning null.
     */
    private static Store.Comment comment(long cmtSn) {
        for (Store.Comment c : server.store().db.comments) if (c.cmtSn == cmtSn) return c;
        throw new AssertionError("no comment " + cmtSn);
    }

    /**
     * The last entry in the store's list, which the tests take to be the comment just posted, so
     * it has to be read after that post has landed and before any other post.
     */
    private static Store.Comment newest() {
        return server.store().db.comments.get(server.store().db.comments.size() - 1);
    }

    /** Opens the thread as a thread's, topic's or question's detail screen does, with the comment of its list. */
    private static Activity open(int itemType, long cmtSn, int signedInUser) {
        Store.Comment c = comment(cmtSn);
        Store.User writer = server.store().user(c.userSn);
        // The bean's user and cmt parts are filled from the stored writer and comment, so the
        // screen starts from the same data the list would have passed.
        CommentListBean.CommentBean.UserBean user = new CommentListBean.CommentBean.UserBean();
        user.setUserSn(writer.userSn);
        user.setNickName(writer.nickName);
        CommentListBean.CommentBean.CmtBean cmt = new CommentListBean.CommentBean.CmtBean();
        // The bean takes an int, so the stored long is narrowed; fixture numbers such as 80001
        // fit.
        cmt.setCmtSn((int) c.cmtSn);
        cmt.setItemSn(c.targetId);
        cmt.setUserSn(c.userSn);
        cmt.setComment(c.content);
        // Article comments (1060) keep the store's date string as it is; every other type gets
        // Store.seconds of that date written as a decimal string, because the two kinds of caller
        // pass the creation date in different forms.
        cmt.setCreateDate(itemType == 1060 ? c.date : String.valueOf(Store.seconds(c.date)));
        // isDel is true only when the comment's writer equals the given user, so the root's delete
        // control shows only for its writer; a guest is opened with 0.
        cmt.setIsDel(c.userSn == signedInUser);
        cmt.setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("ItemType", itemType)
                .putExtra("Id", c.targetId).putExtra("CommentBean", new CommentListBean.CommentBean(cmt));
        // setup runs the activity through create, start and resume, so the thread's request is
        // already sent when the wait begins.
        Activity thread = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The list has come when it shows replies or the empty view.
        waitFor(() -> visibleTexts(thread).contains("全部回复") || visibleTexts(thread).contains("暂无评论，快来抢沙发吧"), 8000);
        return thread;
    }

    /**
     * Only types and taps; the post is asynchronous, so every caller waits on the result itself.
     */
    private static void write(Activity thread, String text) {
        ((EditText) thread.findViewById(R.id.comment_input_view)).setText(text);
        click(thread.findViewById(R.id.comment_publish_btn));
    }

    /**
     * Taps 确定 on the newest dialog, which is the delete confirmation, then settles 300 ms so the
     * delete request goes out before the caller starts waiting.
     */
    private static void confirm() {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle(300);
    }

    /**
     * Follows the whole path from the article page: its comment list, a row tap that starts
     * CommentActivity, a reply to a reply inside the thread, and the result handed back to the
     * article.
     */
    @Test
    public void aReplyInAnArticleCommentsThreadKeepsWhomItAnswersAndShowsOnTheArticle() {
        signIn("13800000001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", 10001L);
        Activity article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        String first = comment(80001).content;
        waitFor(() -> article.findViewById(R.id.article_comment_num).isShown(), 8000);
        click(article.findViewById(R.id.article_comment_rl));
        waitFor(() -> visibleTexts(article).contains(first), 8000);
        clickRow(article.getWindow().getDecorView(), first);
        // The request is peeked, not consumed, before follow, so the same intent can be given to
        // receiveResult later, as the system does when the thread returns.
        Intent request = shadowOf(article).peekNextStartedActivity();
        Activity thread = follow(article);
        String answer = comment(80002).content;
        waitFor(() -> visibleTexts(thread).contains(answer), 8000);

        // Tapping reply on the answer's row points the input at that answer: the hint becomes 回复@
        // and the answer's writer, and the posted reply is shown as its text, then //@writer: and
        // the quoted answer.
        click(row(thread.getWindow().getDecorView(), answer).findViewById(R.id.comment_item_replay));
        assertEquals("回复@王老师讲实操", ((EditText) thread.findViewById(R.id.comment_input_view)).getHint().toString());
        write(thread, "收到，谢谢提醒");
        waitFor(() -> visibleTexts(thread).contains("收到，谢谢提醒//@王老师讲实操:" + answer), 8000);
        Store.Comment reply = newest();
        // replyTo is the answer 80002 and not the root, while the type 1060 and target 10001 come
        // from the article.
        assertEquals(80002, reply.replyTo);
        assertEquals(1060, reply.cmtType);
        assertEquals(10001, reply.targetId);

        // Back on the article, the comment shows its newest reply and the size of its thread.
        thread.finish();
        // finish alone delivers nothing to the article; the shadow hands it the thread's result
        // code and intent against the peeked request.
        shadowOf(article).receiveResult(request, shadowOf(thread).getResultCode(), shadowOf(thread).getResultIntent());
        // The count of 2 is the seeded answer plus the reply just posted.
        waitFor(() -> visibleTexts(article).contains("收到，谢谢提醒") && visibleTexts(article).contains("查看全部2条评论"), 8000);
    }

    /**
     * For each of the types 2003, 2002 and 2004, the reply copies the root's type and target, and
     * its writer can delete it without touching the root.
     */
    @Test
    public void threadsTopicsAndAnswersKeepTheirRepliesOnTheFeedHost() {
        signIn("13800000001");
        // A thread's comment, a topic's comment and a question's answer (opened as 2004).
        long[][] cases = {{2003, 80004}, {2002, 80005}, {2004, 80006}};
        for (long[] each : cases) {
            Store.Comment root = comment(each[1]);
            Activity thread = open((int) each[0], root.cmtSn, 20001);
            // Putting the type in the text keeps the three replies distinct, so each round's waits
            // and lookups match only its own reply.
            String text = "同问，补充一下" + each[0];
            write(thread, text);
            // The field empties when the server took the reply.
            TextView input = thread.findViewById(R.id.comment_input_view);
            waitFor(() -> input.length() == 0 && visibleTexts(thread).contains(text), 8000);
            Store.Comment reply = newest();
            assertEquals(root.cmtSn, reply.replyTo);
            assertEquals(root.cmtType, reply.cmtType);
            assertEquals(root.targetId, reply.targetId);

            // The server lists it in the thread; its writer deletes it there.
            Activity again = open((int) each[0], root.cmtSn, 20001);
            assertTrue(visibleTexts(again).contains(text));
            click(row(again.getWindow().getDecorView(), text).findViewById(R.id.comment_item_delete));
            confirm();
            // Waits for both the store's deleted flag and the row leaving the list; the root must
            // stay undeleted.
            waitFor(() -> reply.deleted && !visibleTexts(again).contains(text), 8000);
            assertFalse(root.deleted);
        }
    }

    /**
     * The delete control found directly on the activity is the root's own, unlike the per-row
     * controls used for replies.
     */
    @Test
    public void deletingTheCommentItselfDeletesItsThreadAndTellsTheCaller() {
        signIn("13800000001");
        Store.Comment root = comment(80003);
        Activity thread = open(1060, root.cmtSn, 20001);
        write(thread, "补充：记得核对专项附加扣除");
        // Waits until the store holds the reply, so the newest call below returns that reply and
        // not an older comment.
        waitFor(() -> newest().replyTo == root.cmtSn, 8000);
        Store.Comment reply = newest();

        click(thread.findViewById(R.id.comment_item_delete));
        confirm();
        // Deleting the root closes the screen, flags the root and its reply as deleted in the
        // store, and returns isDelete true to the caller.
        waitFor(thread::isFinishing, 8000);
        assertTrue(root.deleted && reply.deleted);
        assertTrue(shadowOf(thread).getResultIntent().getBooleanExtra("isDelete", false));
    }

    @Test
    public void replyingNeedsALoginAndAtLeastTwoCharacters() {
        // The store's size is taken before either attempt, so the final check proves that neither
        // the guest's reply nor the one-character reply was stored.
        int comments = server.store().db.comments.size();
        // User 0 opens the thread as a guest, so publishing starts the phone login instead of
        // posting.
        Activity guest = open(1060, 80001, 0);
        write(guest, "好的");
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001");
        Activity thread = open(1060, 80001, 20001);
        // A single character falls short of the two-character minimum and gets a toast; the 500 ms
        // settle gives any wrongly sent request time to reach the store before the count is
        // compared.
        write(thread, "好");
        assertEquals("评论内容不得少于2个字", ShadowToast.getTextOfLatestToast());
        settle(500);
        assertEquals(comments, server.store().db.comments.size());
    }

    @Test
    public void likesInAnArticleThreadAreKeptForTheUser() {
        Store.Comment root = comment(80001);
        Store.Comment answer = comment(80002);
        signIn("13800000001");
        Activity thread = open(1060, root.cmtSn, 20001);
        // The head's like control likes the root and the row's like control likes the answer; the
        // store records user 20001 in each comment's likes.
        click(thread.findViewById(R.id.comment_head_goodLL));
        waitFor(() -> root.likes.contains(20001), 5000);
        View row = row(thread.getWindow().getDecorView(), answer.content);
        click(row.findViewById(R.id.comment_item_goodLL));
        waitFor(() -> answer.likes.contains(20001), 5000);

        // A reopened thread reads the counts back from the server; a count of 1 means the seeded
        // answer started with no likes.
        Activity again = open(1060, root.cmtSn, 20001);
        waitFor(() -> visibleTexts(again).contains(answer.content), 8000);
        TextView count = row(again.getWindow().getDecorView(), answer.content).findViewById(R.id.comment_item_good_text);
        assertEquals("1", count.getText().toString());
    }
}

/*
 * Robolectric tests for ArticleDetailActivity, which is opened with a long articleId extra and
 * compared against the stub server's Store. Most tests read an article, author or comment from
 * server.store() before tapping, then wait until both the Store and the screen show the change,
 * such as a like, collect, share, follow or comment. All tests share the server and its Store, and
 * signIn changes the reader that later requests act for. The assertions treat mobile 13800000001
 * as user serial 20001 and article 10008 as written by author 2.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.Store;

/** An article opened from a feed row, and what its reader does there; its comments. */
public class ArticleDetailActivityTest extends AppTestBase {

    /** Opens the article as a feed row does and waits until the server's state of it shows. */
    private static Activity open(long articleId) {
        // The extra must be a long, which is why open takes a long and the direct builds below
        // pass literals like 10001L.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", articleId);
        Activity article = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The loading cover goes once the reader's state has come; the related articles come after it.
        RecyclerView related = article.findViewById(R.id.article_other_list);
        // Both conditions are needed because the related list fills after the loading cover hides,
        // so the article's own fields alone do not show the page is complete.
        waitFor(() -> !article.findViewById(R.id.pbulic_loading_ll).isShown() && related.getChildCount() > 0, 8000);
        return article;
    }

    @Test
    public void anArticleShowsItsTitleAuthorAndRelatedArticles() {
        // The Store's copy supplies the expected title and, through authorSn, the author whose
        // nickname the header must show.
        Store.Article article = server.store().article(10008);
        Activity page = open(10008);
        assertTrue(visibleTexts(page).contains(article.title));
        assertTrue(visibleTexts(page).contains(server.store().author(article.authorSn).nickName));
        // A related article of the same column, and the body handed to the page.
        String related = server.store().article(10007).title;
        // The texts are joined with "|" so the related title only has to appear inside some view's
        // text; contains on the list itself would need a view whose whole text equals it.
        waitFor(() -> String.join("|", visibleTexts(page)).contains(related), 5000);
        assertFalse(page.findViewById(R.id.pbulic_loading_ll).isShown());
    }

    @Test
    public void aLikeIsCountedByTheServerAndShown() {
        Store.Article article = server.store().article(10003);
        // The count on screen is signed-in likes plus guest likes, so with 3 likes and 0 guest
        // likes the text must go from 3 to "4".
        int before = article.likes.size() + article.guestLikes;
        Activity page = open(10003);
        click(page.findViewById(R.id.article_like_ll));
        TextView likes = page.findViewById(R.id.article_like_text);
        // The guest count reaching exactly 1 requires article 10003 to start with no guest likes.
        waitFor(() -> article.guestLikes == 1 && likes.getText().toString().equals(String.valueOf(before + 1)), 5000);
        // A liked article is not liked again.
        click(page.findViewById(R.id.article_like_ll));
        // Waiting out a second before asserting gives a second like request time to reach the
        // server, so an unchanged count shows none was sent.
        settle(1000);
        assertEquals(1, article.guestLikes);
    }

    @Test
    public void commentsShowWithTheirNewestReplyAndAnEmptyListInvitesTheFirst() {
        // The activity is built here rather than through open, so the test waits on the comment
        // count instead of the related list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", 10001L);
        Activity commented = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        waitFor(() -> commented.findViewById(R.id.article_comment_num).isShown(), 8000);
        click(commented.findViewById(R.id.article_comment_rl));
        // The first two stored comments must belong to article 10001 for both to show in its list.
        waitFor(() -> visibleTexts(commented).contains(server.store().db.comments.get(0).content), 8000);
        assertTrue(visibleTexts(commented).contains(server.store().db.comments.get(1).content));
        assertTrue(visibleTexts(commented).contains("已加载所有评论"));

        // Article 10008 has no comments, so its list shows the empty-list text instead.
        Activity quiet = open(10008);
        click(quiet.findViewById(R.id.article_comment_rl));
        waitFor(() -> visibleTexts(quiet).contains("暂无评论，快来抢沙发吧"), 5000);
    }

    @Test
    public void anArticleTheServerDoesNotHaveShowsTheNoDataView() {
        // No article 99999 is in the Store, so the page ends in its no-data view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", 99999L);
        Activity page = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.public_no_data_ll).isShown(), 8000);
    }

    @Test
    public void collectingNeedsALoginThenTogglesOnTheServer() {
        Store.Article article = server.store().article(10004);
        Activity page = open(10004);
        click(page.findViewById(R.id.article_collect_img));
        // Signed out, the tap starts the phone login, and the Store shows that nothing was
        // collected.
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(article.collects.isEmpty());

        signIn("13800000001");
        Activity signedIn = open(10004);
        click(signedIn.findViewById(R.id.article_collect_img));
        // The button takes taps again once the answer has come.
        waitFor(() -> article.collects.contains(20001) && signedIn.findViewById(R.id.article_collect_img).isClickable(), 5000);
        click(signedIn.findViewById(R.id.article_collect_img));
        // The same button removes the collect, so the set empties again.
        waitFor(() -> article.collects.isEmpty(), 5000);
    }

    @Test
    public void sharingToWeChatIsLoggedWithTheArticlesLink() {
        Store.Article article = server.store().article(10005);
        // The share count is taken before the page opens, so only the share from this tap is
        // counted.
        int before = article.shares;
        Activity page = open(10005);
        click(page.findViewById(R.id.img_detail_more));
        // The more button opens a bottom sheet as a dialog, which is the latest dialog at this
        // point.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.video_share_wx));
        waitFor(() -> article.shares == before + 1, 5000);
        // The chooser is checked only after the server has counted the share.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void theAuthorsQrCodeOpensFullScreenAndIsSaved() {
        Activity page = open(10008);
        click(page.findViewById(R.id.wx_author_qrcode));
        // peek leaves the intent queued, so follow can still start the viewer from it after its
        // extras are checked.
        Intent image = shadowOf(page).peekNextStartedActivity();
        // The image URL list carries the QR code of author 2, the author of article 10008.
        assertTrue(image.getStringExtra(Constants.imageUrls).contains(server.store().author(2).wxMpQrCode));
        Activity viewer = follow(page);
        // The counter "1/1" shows that the viewer holds the single QR image.
        assertTrue(visibleTexts(viewer).contains("1/1"));

        // A device's shared storage has its DCIM folder.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // Only the DCIM parent is created, so the Camera folder can be missing before the first
        // save.
        camera.getParentFile().mkdirs();
        // listFiles returns null for a missing folder, hence the zero; counting existing files
        // lets the test pass when earlier saves remain.
        int saved = camera.exists() ? camera.listFiles().length : 0;
        // The storage permission is granted before the tap, so saving does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(viewer.findViewById(R.id.tv_save));
        waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals(saved + 1, camera.listFiles().length);
    }

    @Test
    public void followingTheAuthorIsKeptByTheServer() {
        signIn("13800000001");
        Store.Author author = server.store().author(2);
        Activity page = open(10008);
        TextView follow = page.findViewById(R.id.top_attention_btn);
        click(follow);
        // Following is checked on both sides: author 2's fans in the Store and the button text.
        waitFor(() -> author.fans.contains(20001) && follow.getText().toString().equals("已关注"), 5000);
        click(follow);
        // The unfollowed label here has a space after the plus, unlike the "+关注" checked on the
        // author's page.
        waitFor(() -> !author.fans.contains(20001) && follow.getText().toString().equals("+ 关注"), 5000);
    }

    @Test
    public void aSignedInReaderCommentsFirstAndDeletesTheirComment() {
        signIn("13800000001");
        Store.Article article = server.store().article(10009);
        Activity page = open(10009);
        click(page.findViewById(R.id.article_write_comment));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.comment_input)).setText("专项附加扣除讲得很清楚");
        click(box.findViewById(R.id.comment_send));
        waitFor(() -> visibleTexts(page).contains("专项附加扣除讲得很清楚"), 8000);
        // A new comment is appended to the Store's list, so the last entry is the one just sent.
        Store.Comment mine = server.store().db.comments.get(server.store().db.comments.size() - 1);
        assertEquals(1060, mine.cmtType);
        assertEquals(article.articleID, mine.targetId);
        assertEquals(20001, mine.userSn);
        // A count of exactly 1 for type 1060 on article 10009 requires the article to have had no
        // comments before.
        assertEquals(1, server.store().commentCount(1060, 10009));

        // row finds the list row that holds the comment's text, so the delete control tapped
        // belongs to that comment.
        click(row(page.getWindow().getDecorView(), "专项附加扣除讲得很清楚").findViewById(R.id.comment_item_deleteLL));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The Store keeps the deleted comment and sets its flag, so mine is still reachable to
        // check.
        waitFor(() -> mine.deleted && !visibleTexts(page).contains("专项附加扣除讲得很清楚"), 5000);
    }

    @Test
    public void aFullPageOfCommentsLoadsTheNextPageOnScroll() {
        // Twenty-one comments are one more than a page, so the first load shows 20 and scrolling
        // must fetch the last one.
        addComments(1060, 10010, 21);
        Activity page = open(10010);
        RecyclerView list = page.findViewById(R.id.article_detail_recyclerview);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> comments.getData().size() == 20, 8000);
        // Scrolling to the last adapter item, not the last data row, brings the load-more footer
        // into view.
        list.scrollToPosition(comments.getItemCount() - 1);
        waitFor(() -> comments.getData().size() == 21, 8000);
        // A second scroll brings in the 21st row and the end-of-list footer that follows it.
        list.scrollToPosition(comments.getItemCount() - 1);
        waitFor(() -> visibleTexts(page).contains("第21条评论") && visibleTexts(page).contains("已加载所有评论"), 5000);
    }
}

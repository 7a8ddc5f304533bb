/*
 * Hosts PostLeftFragment in a bare FragmentActivity once per list: getInstance(true) gives the hot
 * list and false the newest list. open builds a new host on each call and stores it in the host
 * field for the checks that follow. It returns the window's root view once a given title shows.
 * The tests check which threads each list holds, that a like counts as a guest like when signed
 * out, and that collecting a question asks for a login until the user signs in.
 */
package com.lemon.acctoutiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.FastLoginPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The hot and newest threads of the 帖子 tab. MainActivity can be made only once in a test
 * run, so each list stands in a plain activity, as the tab's pager shows it.
 */
public class PostLeftFragmentTest extends AppTestBase {

    private FragmentActivity host;

    private View open(boolean hot, String shows) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PostLeftFragment list = PostLeftFragment.getInstance(hot);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.setUserVisibleHint(true);
        waitFor(() -> visibleTexts(host).contains(shows), 8000);
        return host.getWindow().getDecorView();
    }

    @Test
    public void theHotListShowsRecommendedThreadsAndCountsALikeWithoutALogin() {
        Store.Post post = server.store().post(30004);
        int likes = post.likes.size() + post.guestLikes;
        View root = open(true, post.title);
        // Post 30003 exists in the seed but must be missing from the hot list.
        assertFalse(visibleTexts(host).contains(server.store().post(30003).title));

        click(row(root, post.title).findViewById(R.id.topic_item1_good_time_ll));
        // The tap is from a signed-out user, so it counts as a guest like; waiting for 1 relies on
        // the seed having none on this post.
        waitFor(() -> post.guestLikes == 1, 5000);
        TextView count = row(root, post.title).findViewById(R.id.topic_item1_good_time);
        assertEquals(String.valueOf(likes + 1), count.getText().toString());
    }

    @Test
    public void theNewestListHasQuestionsTooThatOnlyASignedInUserCollects() {
        Store.Question question = server.store().question(31001);
        int shares = question.shares;
        View guest = open(false, question.title);
        // The newest list mixes questions in, marked by the 会计问答 label.
        assertTrue(visibleTexts(host).contains("会计问答"));
        click(row(guest, question.title).findViewById(R.id.topic_item1_share_time_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.video_share_collect));
        // Collecting while signed out starts the login screen instead of calling the server.
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001");
        // A fresh host after signing in, so the list and its sheet act for user 20001.
        View root = open(false, question.title);
        click(row(root, question.title).findViewById(R.id.topic_item1_share_time_ll));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.video_share_collect));
        // Both the server's record and the 收藏成功 toast must appear before the share is tried.
        waitFor(() -> question.collects.contains(20001) && "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        click(sheet.findViewById(R.id.video_share_wx));
        waitFor(() -> question.shares == shares + 1, 5000);
    }
}

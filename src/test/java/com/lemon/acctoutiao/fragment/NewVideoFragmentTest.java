/*
 * Hosts NewVideoFragment in a bare FragmentActivity and checks its list against the stub server.
 * Rows list the Store's videos, play in place and open the detail page, and the row's share sheet
 * likes, collects, uncollects and shares. openColumn fills the host and list fields, so it must
 * run before row, which looks rows up by adapter position. Positions follow the server's order,
 * with video 50001 at position 0 and 50002 at position 1.
 */
package com.lemon.acctoutiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * The video column of the headline tab. MainActivity can be made only once in a test run, so
 * the column stands in a plain activity, shown to the user as the tab's pager shows it.
 */
public class NewVideoFragmentTest extends AppTestBase {

    private FragmentActivity host;
    private RecyclerView list;

    private void openColumn() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewVideoFragment column = new NewVideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        // Tells the fragment it is the visible page, as the tab's pager would.
        column.setUserVisibleHint(true);
        list = host.findViewById(R.id.video_recycler_view);
        String newest = server.store().video(50001).title;
        // Video 50001 is the newest, so its title showing means the first page has arrived.
        waitFor(() -> visibleTexts(host).contains(newest), 8000);
    }

    private View row(int position) {
        // Throws if the position has not been laid out, since findViewHolderForAdapterPosition
        // then gives null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theColumnListsTheServersVideosAndPlaysOneInItsRow() {
        Store.Video video = server.store().video(50001);
        int plays = video.plays;
        openColumn();
        assertTrue(visibleTexts(host).contains(server.store().video(50003).title));

        click(row(0).findViewById(R.id.video_item_play));
        // The play tap must reach the server as a play.
        waitFor(() -> video.plays > plays, 5000);
        ViewGroup player = row(0).findViewById(R.id.video_item_player_container);
        // Playback happens inside the row: a player view is placed into the row's container
        // instead of opening a new screen.
        waitFor(() -> player.findViewById(R.id.player_view) != null, 5000);

        click(row(0).findViewById(R.id.video_item_talk_ll));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the video as a long extra, videoNum.
        assertEquals(50001L, detail.getLongExtra("videoNum", 0));
    }

    @Test
    public void theShareWindowLikesCollectsAndLogsSharesOnTheServer() {
        signIn("13800000001");
        Store.Video video = server.store().video(50002);
        int likes = video.likes.size() + video.guestLikes;
        int shares = video.shares;
        openColumn();
        click(row(1).findViewById(R.id.video_item_talk_more));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        click(sheet.findViewById(R.id.video_share_good));
        click(sheet.findViewById(R.id.video_share_collect));
        // Signed in, both the like and the collect are stored under user 20001 rather than as a
        // guest.
        waitFor(() -> video.likes.contains(20001) && video.collects.contains(20001), 5000);
        assertEquals(likes + 1, video.likes.size() + video.guestLikes);
        // The same sheet stays usable; a second collect tap removes the collection.
        click(sheet.findViewById(R.id.video_share_collect));
        waitFor(() -> !video.collects.contains(20001), 5000);

        click(sheet.findViewById(R.id.video_share_wx));
        waitFor(() -> video.shares == shares + 1, 5000);
    }
}

package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Job 24: one video with its recommendations, opened from a row of the video column. */
public class VideoDetailActivityTest extends AppTestBase {

    /** Opens the video as the column's row does before any play address was fetched. */
    private static Activity open(long videoNum) {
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
        int reads = video.reads;
        Activity page = open(50003);
        String other = server.store().video(50001).title;
        waitFor(() -> visibleTexts(page).contains(other), 8000);
        assertTrue(visibleTexts(page).contains(server.store().video(50002).title));
        waitFor(() -> video.reads == reads + 1, 5000);

        RecyclerView recommended = page.findViewById(R.id.ryc_video_list);
        int plays = server.store().video(50001).plays;
        click(recommended.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> server.store().video(50001).plays == plays + 1, 5000);
        assertEquals(other, ((TextView) page.findViewById(R.id.video_detail_title)).getText().toString());
    }

    @Test
    public void likesAndSharesCountWithoutLoginButCollectingNeedsOne() {
        Store.Video video = server.store().video(50002);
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
        Activity signedIn = open(50002);
        click(signedIn.findViewById(R.id.lyt_video_collect));
        waitFor(() -> video.collects.contains(20001), 5000);
        click(signedIn.findViewById(R.id.lyt_video_collect));
        waitFor(() -> video.collects.isEmpty(), 5000);
    }
}

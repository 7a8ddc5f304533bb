package com.lemon.acctoutiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;

/** The Mine tab of a signed-in user: the profile, the counts and the unread dot. */
public class MineFramentTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheUsersProfileCountsAndUnreadMessages() {
        signIn("13800000001");
        Activity main = launchToMain();
        click(main.findViewById(R.id.main_tab_btn4));
        waitFor(() -> text(main, R.id.mine_name).equals("会计小白") && text(main, R.id.mine_comment_num).equals("3"), 8000);

        // Three comments, three favourites (a video, a post, a topic), three posts and seven read items of the seed.
        assertEquals("3", text(main, R.id.mine_collect_num));
        assertEquals("3", text(main, R.id.mine_talk_num));
        assertEquals("7", text(main, R.id.mine_history_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pointNum).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.authorIcon).getVisibility());
        // The head portrait the server draws for the user (120 by 120).
        ImageView head = main.findViewById(R.id.mine_head_img);
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 120, 6000);
    }
}

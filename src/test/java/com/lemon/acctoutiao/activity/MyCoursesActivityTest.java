/*
 * Checks the bought-courses screen. For a signed-in user both courses load, and tapping the top
 * row, the newest purchase, starts the lesson screen with the product id and order number. Without
 * a login the no_message view becomes visible. Every check polls, because the list loads from the
 * stub server.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The user's bought courses, opened from the Mine tab. */
public class MyCoursesActivityTest extends AppTestBase {

    @Test
    public void theBoughtCoursesOpenTheirLessons() {
        signIn("13800000001");
        Activity mine = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        String live = server.store().course(60003).title;
        waitFor(() -> visibleTexts(mine).contains(live), 8000);
        assertTrue(visibleTexts(mine).contains(server.store().course(60001).title));
        RecyclerView rows = mine.findViewById(R.id.recyclerview);
        // Newest order first: the live course bought on 2025-06-03.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent study = shadowOf(mine).getNextStartedActivity();
        assertEquals(NewRecordVideoCourseActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(60003, study.getIntExtra("prodid", 0));
        // The intent must carry the order number beside the product id; 0 is the default if either
        // extra is missing.
        assertEquals(70002, study.getIntExtra("orderSn", 0));
    }

    @Test
    public void withoutLoginThereAreNoCourses() {
        Activity mine = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.no_message).getVisibility() == View.VISIBLE, 8000);
    }
}

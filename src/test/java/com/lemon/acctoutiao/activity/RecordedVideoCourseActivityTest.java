/*
 * Checks that the recorded-course player resumes at the lesson watched last. `open` starts the
 * player for order 70001 and course 60001 and waits until the resume label names a lesson, which
 * shows the order's progress has loaded. The test plays the second lesson, pauses and stops the
 * first player so it saves progress, then opens a new player and reads the label.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** The older player of a bought recorded course, opened from the course's page. */
public class RecordedVideoCourseActivityTest extends AppTestBase {

    private static ActivityController<RecordedVideoCourseActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordedVideoCourseActivity.class)
                .putExtra("orderSn", 70001).putExtra("prodId", 60001).putExtra("fromclass", 2);
        ActivityController<RecordedVideoCourseActivity> controller = Robolectric.buildActivity(RecordedVideoCourseActivity.class, intent).setup();
        TextView resume = controller.get().findViewById(R.id.tv_play_continue);
        // "第" appears only once a lesson name has been written into the label.
        waitFor(() -> resume.getText().toString().contains("第"), 8000);
        return controller;
    }

    @Test
    public void theLessonWatchedLastIsWhereTheCourseResumes() {
        signIn("13800000001");
        Store.Order order = server.store().paidOrder(20001, 60001);
        ActivityController<RecordedVideoCourseActivity> first = open();
        ListView lessons = first.get().findViewById(R.id.lv_alivc);
        // Index 1 is the second lesson, whose id is 2.
        lessons.performItemClick(lessons.getChildAt(1), 1, 1);
        waitFor(() -> order.played.contains(2), 5000);
        // The last lesson is stored only after pause and stop, so the test drives the lifecycle
        // and then waits for `lastLessonId`.
        first.pause().stop();
        waitFor(() -> order.lastLessonId == 2, 5000);

        TextView resume = open().get().findViewById(R.id.tv_play_continue);
        // The label puts "继续学习" and the lesson title on two lines.
        assertEquals("继续学习\n第2讲 借贷记账法", resume.getText().toString());
    }
}

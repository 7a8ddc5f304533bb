/*
 * Opens the study screen for a paid live course with its product id, name and order number, and
 * waits for the live banner. It then checks the lesson titles and the courseware tab, and taps a
 * live lesson and a recorded one. The live lesson starts LiveWebActivity with that lesson's
 * playUrl, and the recorded one is reported as played. Pausing and stopping the activity must then
 * store the last lesson and its progress on the server order. The ActivityController is kept so
 * the lifecycle can be driven after setup.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** Studying a bought course of recorded and live lessons, opened from My courses. */
public class NewRecordVideoCourseActivityTest extends AppTestBase {

    @Test
    public void theLiveLessonIsShownFirstOthersPlayAndTheProgressIsKept() {
        signIn("13800000001");
        // The Store's order supplies the orderSn for the intent, and its played, lastLessonId and
        // progress fields are watched later.
        Store.Order order = server.store().paidOrder(20001, 60003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRecordVideoCourseActivity.class)
                .putExtra("prodid", 60003).putExtra("prodname", "个税汇算清缴直播课").putExtra("orderSn", order.orderSn);
        ActivityController<NewRecordVideoCourseActivity> controller = Robolectric.buildActivity(NewRecordVideoCourseActivity.class, intent).setup();
        Activity study = controller.get();
        waitFor(() -> study.findViewById(R.id.rl_onlive1).getVisibility() == View.VISIBLE, 8000);
        assertTrue(visibleTexts(study).containsAll(java.util.Arrays.asList("1.1 第1讲 综合所得的计算", "1.2 第2讲 常驻答疑直播间")));
        click(study.findViewById(R.id.ll_video_courseware));
        assertTrue(visibleTexts(study).contains("专项附加扣除速查表.xlsx"));

        RecyclerView chapter = study.findViewById(R.id.rv_video_coursecatalog);
        // The lessons are a nested RecyclerView inside the first chapter's row.
        RecyclerView lessons = chapter.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_video);
        click(lessons.findViewHolderForAdapterPosition(1).itemView);
        // The lesson at position 1 is the live one, so it must open the web screen rather than
        // play.
        Intent live = shadowOf(study).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(server.store().course(60003).lessons.get(1).playUrl, live.getStringExtra("link"));

        click(lessons.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> order.played.contains(1), 5000);
        // The progress must be saved once the screen is paused and stopped; the wait needs lesson
        // 1 as the last lesson and in the progress map.
        controller.pause().stop();
        waitFor(() -> order.lastLessonId == 1 && order.progress.containsKey(1), 5000);
    }
}

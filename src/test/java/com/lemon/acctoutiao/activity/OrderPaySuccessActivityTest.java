/*
 * Opens the success screen with a course's kind, name, id and order number. Tapping start-study
 * must open the lesson screen with the order number, and tapping back must open the user's
 * courses. A fresh screen is opened for the back check.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** After paying, the success screen leads to the lessons or to the user's courses. */
public class OrderPaySuccessActivityTest extends AppTestBase {

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaySuccessActivity.class)
                .putExtra("kind", 1030).putExtra("prodname", "零基础会计入门28讲").putExtra("prodid", 60001).putExtra("orderSn", 70001);
        return Robolectric.buildActivity(OrderPaySuccessActivity.class, intent).setup().get();
    }

    @Test
    public void startStudyingOpensTheLessonsAndBackOpensMyCourses() {
        Activity success = open();
        click(success.findViewById(R.id.btn_startstudy));
        Intent lessons = shadowOf(success).getNextStartedActivity();
        assertEquals(NewRecordVideoCourseActivity.class.getName(), lessons.getComponent().getClassName());
        // The order number from the success screen's own intent must be passed on to the lessons.
        assertEquals(70001, lessons.getIntExtra("orderSn", 0));

        // A new instance gives the back check its own started-activity queue, apart from the first
        // click's intent.
        Activity again = open();
        click(again.findViewById(R.id.ibtn_back));
        assertEquals(MyCoursesActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

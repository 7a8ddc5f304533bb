/*
 * Opens CourseApplyActivity with the JSON commandArgs a course page passes for course 60004 at
 * price "0", and checks that the mobile field is filled from the signed-in user. Applying without
 * a name only shows an alert and enrols nobody. With a name filled in, the store gets a paid order
 * naming the student and the user is enrolled, and the screen opens the lessons with that order's
 * number and closes.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

/** Signing up for a free course from its page, through the app's free path. */
public class CourseApplyActivityTest extends AppTestBase {

    @Test
    public void aNameIsNeededThenTheSignUpEnrolsAndOpensTheLessons() {
        signIn("13800000002");
        Store.Course course = server.store().course(60004);
        // Built like DetailActivityTest's product helper, but with the price fixed at "0"; the
        // title and cover come from the store's course.
        String args = "{\"prodId\":60004,\"prodKind\":1010,\"prodType\":2010,\"price\":\"0\",\"title\":\"" + course.title
                + "\",\"imageUrl\":\"" + course.cover + "\",\"isNeedAddress\":\"0\",\"isInvoice\":true}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseApplyActivity.class).putExtra("commandArgs", args);
        Activity apply = Robolectric.buildActivity(CourseApplyActivity.class, intent).setup().get();
        assertTrue(visibleTexts(apply).contains(course.title));
        assertEquals("13800000002", ((EditText) apply.findViewById(R.id.phone)).getText().toString());

        click(apply.findViewById(R.id.apply));
        // The missing name stops the apply before any request, so user 20002 is still not among
        // the students.
        assertEquals("请填写姓名", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(course.students.contains(20002));

        ((EditText) apply.findViewById(R.id.name)).setText("李会计");
        click(apply.findViewById(R.id.apply));
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null, 6000);
        Intent lessons = shadowOf(apply).getNextStartedActivity();
        assertEquals(RecordedVideoCourseActivity.class.getName(), lessons.getComponent().getClassName());
        // The order the store holds for user 20002 and course 60004; its orderSn is what the
        // lesson screen receives, and its student is the typed name.
        Store.Order order = server.store().paidOrder(20002, 60004);
        assertEquals(order.orderSn, lessons.getIntExtra("orderSn", 0));
        assertEquals("李会计", order.student);
        assertTrue(course.students.contains(20002) && apply.isFinishing());
    }
}

/*
 * Tests for BuyCourseSuccessActivity, which asks the server for the order of the product given in
 * its prodKind and prodId extras. open gives that request a second to arrive before the buttons
 * are tapped. A user with a paid order starts the recorded course with its order serial, and a
 * user without one stays on the screen.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** After paying, the success screen asks the server for the order before it opens the lessons. */
public class BuyCourseSuccessActivityTest extends AppTestBase {

    private static Activity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyCourseSuccessActivity.class)
                .putExtra("prodKind", 1010).putExtra("prodId", productId);
        Activity success = Robolectric.buildActivity(BuyCourseSuccessActivity.class, intent).setup().get();
        // The order request must answer before the start button has an order to pass on.
        settle(1000);
        return success;
    }

    @Test
    public void aBoughtCourseOpensItsLessonsAndTheOrdersAreOneTapAway() {
        signIn("13800000001");
        Activity success = open("60001");
        click(success.findViewById(R.id.class_start_study));
        // The lessons open only after the tap, once the order check succeeds, so the test waits
        // for the intent instead of reading it at once.
        waitFor(() -> shadowOf(success).peekNextStartedActivity() != null, 6000);
        Intent lessons = shadowOf(success).getNextStartedActivity();
        assertEquals(RecordedVideoCourseActivity.class.getName(), lessons.getComponent().getClassName());
        // The paid order's serial is passed as an int extra; 0 is only the default read back if it
        // is missing.
        assertEquals(70001, lessons.getIntExtra("orderSn", 0));

        Activity again = open("60001");
        // A new screen is used so that no intent queued by the first screen is read for this tap.
        click(again.findViewById(R.id.bug_success_btn));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAPaidOrderTheScreenStays() {
        signIn("13800000002");
        Activity success = open("60002");
        click(success.findViewById(R.id.class_start_study));
        // The screen is given a second and a half, so a late start would still be caught by the
        // null check.
        settle(1500);
        assertNull(shadowOf(success).getNextStartedActivity());
    }
}

/*
 * Tests the orders list. For a signed-in user both orders show with their price and date texts.
 * Each row's bottom part opens the lessons screen that fits the course's kind, and the top part
 * opens a detail page by URL. Without a login the empty view and its message appear. Rows are
 * reached by ListView position, so the test depends on newest-first order.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The user's orders, opened from the purchase result screen. */
public class MyOrderActivityTest extends AppTestBase {

    @Test
    public void eachOrderOpensItsLessonsByKindOrItsDetailPage() {
        signIn("13800000001");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        String live = server.store().course(60003).title;
        waitFor(() -> visibleTexts(orders).contains(live), 8000);
        // containsAll checks that the free label, the paid price and the purchase date all appear
        // on screen.
        assertTrue(visibleTexts(orders).containsAll(java.util.Arrays.asList(server.store().course(60001).title, "免费", "¥99.00", "2025-06-03")));
        ListView list = orders.findViewById(R.id.lv_myorders);
        // Newest first: the live course, then the free recorded one.
        click(list.getChildAt(0).findViewById(R.id.bottom));
        Intent live1 = shadowOf(orders).getNextStartedActivity();
        assertEquals(PlayContentActivity.class.getName(), live1.getComponent().getClassName());
        assertEquals(70002, live1.getIntExtra("orderSn", 0));
        click(list.getChildAt(1).findViewById(R.id.bottom));
        // Each getNextStartedActivity call takes the next intent off the queue, so each click is
        // checked right after it.
        assertEquals(RecordedVideoCourseActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        click(list.getChildAt(1).findViewById(R.id.top));
        // Only the URL's end is compared, so the host part may differ; the page must carry order
        // 70001 and product 60001.
        assertTrue(shadowOf(orders).getNextStartedActivity().getStringExtra("url").endsWith("detail.html?orderSn=70001&productId=60001"));
    }

    @Test
    public void withoutLoginThereAreNoOrders() {
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitFor(() -> orders.findViewById(R.id.noMessage).getVisibility() == View.VISIBLE, 8000);
        assertTrue(visibleTexts(orders).contains("暂无已购内容"));
    }
}

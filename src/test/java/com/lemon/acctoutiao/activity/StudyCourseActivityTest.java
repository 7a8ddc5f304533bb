/*
 * Exercises the course centre and the per-category more list against the course data in the stub
 * server's store. open builds the centre and waits until the title of course 60002 shows, the
 * tests' sign that the server's data has loaded. The tests then tap the banner, a course in the
 * second category and that category's more link, and check the extras each started intent carries.
 * The last test pads one category with 18 extra courses so its first page is exactly full, and
 * removes them afterwards so the shared store is left as it was.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The course centre, opened from the Mine tab's 会计学院 row. */
public class StudyCourseActivityTest extends AppTestBase {

    private static Activity open() {
        Activity centre = Robolectric.buildActivity(StudyCourseActivity.class).setup().get();
        String paid = server.store().course(60002).title;
        // Waits up to 8000 ms, since the rows are filled from the server and an earlier check
        // would see an empty centre.
        waitFor(() -> visibleTexts(centre).contains(paid), 8000);
        return centre;
    }

    @Test
    public void theCentreListsEachCategoryWithItsCoursesAndTheBannerOpensItsLink() {
        Activity centre = open();
        assertTrue(visibleTexts(centre).containsAll(java.util.Arrays.asList("会计实操", "税务筹划",
                server.store().course(60001).title, server.store().course(60003).title, "免费")));

        ViewGroup banner = centre.findViewById(R.id.info_banner);
        // The pager sits two levels inside the banner view; its pages appear later than the banner
        // itself, hence the wait below.
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0, 5000);
        click(pager.getChildAt(0));
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
        // The banner item links to the detail page of product 60002.
        assertTrue(page.getStringExtra("url").endsWith("courseDetail.html?productId=60002"));
    }

    @Test
    public void aCourseOpensItsPageAndMoreOpensTheWholeCategory() {
        Activity centre = open();
        RecyclerView rows = centre.findViewById(R.id.course_recyclerview);
        // Position 0 is the banner; the categories follow in the server's order.
        ViewGroup taxes = (ViewGroup) rows.findViewHolderForAdapterPosition(2).itemView;
        // Each category row holds its own nested course list; position 0 in the 税务筹划 row is
        // product 60002.
        RecyclerView courses = taxes.findViewById(R.id.rv_course_list);
        click(courses.findViewHolderForAdapterPosition(0).itemView);
        Intent page = shadowOf(centre).getNextStartedActivity();
        // A course tap starts its page with type 2 and the product id.
        assertEquals(2, page.getIntExtra("type", 0));
        assertEquals(60002, page.getIntExtra("prodId", 0));

        click(taxes.findViewById(R.id.lyt_checkmore));
        Activity more = follow(centre);
        assertEquals(MoreCourseActivity.class, more.getClass());
        waitFor(() -> visibleTexts(more).contains(server.store().course(60003).title), 8000);
        assertTrue(visibleTexts(more).contains("税务筹划"));
        // The more screen lists only the chosen category, so course 60001 from the other category
        // is absent.
        assertFalse(visibleTexts(more).contains(server.store().course(60001).title));
        RecyclerView moreCourses = more.findViewById(R.id.more_course_recyclerivew);
        click(moreCourses.findViewHolderForAdapterPosition(1).itemView);
        // Position 1 of the more list opens course 60003.
        assertEquals(60003, shadowOf(more).getNextStartedActivity().getIntExtra("prodId", 0));
    }

    @Test
    public void aCategoryOfOneWholePageEndsWithNoMoreCourses() {
        Store.Course taxes = server.store().course(60003);
        // With the category's own two courses, these 18 make the 20 the test waits for; their ids
        // run 61001 to 61018.
        for (int i = 1; i <= 18; i++) {
            Store.Course c = new Store.Course();
            c.productId = 61000 + i;
            c.title = "税务筹划专题" + i;
            c.cover = taxes.cover;
            c.category = taxes.category;
            server.store().db.courses.add(c);
        }
        try {
            // Starts the more screen directly with the category's name and key as extras.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreCourseActivity.class)
                    .putExtra("name", "税务筹划").putExtra("subkey", taxes.category);
            Activity more = Robolectric.buildActivity(MoreCourseActivity.class, intent).setup().get();
            RecyclerView list = more.findViewById(R.id.more_course_recyclerivew);
            BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
            // A full first page of 20 is what makes scrolling to its end ask for a second page.
            waitFor(() -> adapter.getData().size() == 20, 8000);
            list.scrollToPosition(adapter.getItemCount() - 1);
            // The second page is empty: the load-more row goes and the footer shows.
            waitFor(() -> adapter.getFooterLayout().getChildAt(0).getVisibility() == View.VISIBLE, 8000);
            // 20 courses plus the footer row.
            assertEquals(21, adapter.getItemCount());
        } finally {
            // Runs even when an assertion fails, so later tests see the store without the added
            // courses, whose ids are all above 61000.
            server.store().db.courses.removeIf(c -> c.productId > 61000);
        }
    }
}

/*
 * Opens the study-every-day and daily-post lists directly and waits for articles from the stub
 * server's store to appear. The first test checks that one article shows and another is left out;
 * the second taps the news row and reads the article id it passes on.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lemon.acctoutiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The daily post and study-every-day lists, as Mine's rows open them, open their articles. */
public class StudyEveryDayActivityTest extends AppTestBase {

    @Test
    public void studyEveryDayListsItsSpecialsArticles() {
        Activity study = Robolectric.buildActivity(StudyEveryDayActivity.class).setup().get();
        String exercise = server.store().article(10016).title;
        // The texts are joined with | so the title still matches when it sits inside a longer
        // text.
        waitFor(() -> String.join("|", visibleTexts(study)).contains(exercise), 8000);
        // -1 means article 10001's title is nowhere in this list.
        assertEquals(-1, String.join("|", visibleTexts(study)).indexOf(server.store().article(10001).title));
    }

    @Test
    public void theDailyPostListsItsSpecialsArticlesAndOpensOne() {
        Activity daily = Robolectric.buildActivity(DailyFinancialPostActivity.class).setup().get();
        String news = server.store().article(10002).title;
        waitFor(() -> visibleTexts(daily).contains(news), 8000);
        clickRow(daily.getWindow().getDecorView(), news);
        assertEquals(10002L, shadowOf(daily).getNextStartedActivity().getLongExtra("articleId", 0));
    }
}

/*
 * Opens DailySentenceActivity, reads today's sentence from content_tv, finds that sentence's row
 * in the recycler view and taps like twice. After each tap it checks the row's label and the
 * store's aphorismLikes for user 20001.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The daily sentences, one a day with today's first, and a like of one, taken back. */
public class DailySentenceActivityTest extends AppTestBase {

    @Test
    public void theDaysSentencesShowAndOneIsLiked() {
        signIn("13800000001");
        List<String> sentences = server.store().db.aphorisms;
        Activity daily = Robolectric.buildActivity(DailySentenceActivity.class).setup().get();
        waitFor(() -> daily.findViewById(R.id.content_tv) != null && ((TextView) daily.findViewById(R.id.content_tv)).length() > 0, 8000);
        String today = ((TextView) daily.findViewById(R.id.content_tv)).getText().toString();
        // The sentence's id is its 1-based position in the store's list, so the third sentence is
        // id 3; a text not in the list gives indexOf -1, hence id 0, which the next assert
        // rejects.
        int id = sentences.indexOf(today) + 1;
        assertTrue(id > 0);
        View first = row(daily.findViewById(R.id.recyclerview), today);
        assertEquals("点赞", ((TextView) first.findViewById(R.id.like_tv)).getText().toString());

        click(first.findViewById(R.id.like_ll));
        // The label changes from 点赞 to 1 at once, before the server answers, so only the store's
        // side needs a wait.
        assertEquals("1", ((TextView) first.findViewById(R.id.like_tv)).getText().toString());
        waitFor(() -> server.store().aphorismLikes.containsKey(id) && server.store().aphorismLikes.get(id).contains(20001), 5000);
        // A second tap takes the like back.
        click(first.findViewById(R.id.like_ll));
        assertEquals("点赞", ((TextView) first.findViewById(R.id.like_tv)).getText().toString());
        waitFor(() -> server.store().aphorismLikes.get(id).isEmpty(), 5000);
    }
}

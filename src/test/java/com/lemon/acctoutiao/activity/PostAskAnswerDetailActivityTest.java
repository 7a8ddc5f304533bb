/*
 * Opens question 31001 by its id, given as a String extra, and waits for its first answer and its
 * body. It then likes the question as a guest and checks the count both in the store and on
 * screen.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** A question with its answers, opened by its id as a link or the comments inbox does. */
public class PostAskAnswerDetailActivityTest extends AppTestBase {

    @Test
    public void aQuestionShowsItsAnswersAndTheServerKeepsItsLike() {
        Store.Question question = server.store().question(31001);
        // The shown count adds registered likes and guest likes. For example, 2 users plus 0
        // guests reads "2" before the tap.
        int likes = question.likes.size() + question.guestLikes;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostAskAnswerDetailActivity.class).putExtra("id", "31001");
        Activity page = Robolectric.buildActivity(PostAskAnswerDetailActivity.class, intent).setup().get();
        // The store keys comments by a type code and an item id. 2004 is the code used here for
        // question answers.
        String answer = server.store().comments(2004, 31001).get(0).content;
        waitFor(() -> visibleTexts(page).contains(answer), 8000);
        assertTrue(visibleTexts(page).contains(question.body));

        click(page.findViewById(R.id.topic_item1_good_time_ll));
        // No one is signed in, so the like counts as a guest like. The wait expects this question
        // to start at 0 guest likes.
        waitFor(() -> question.guestLikes == 1, 5000);
        // The label must show one more than before the tap, for example "3" after 2.
        assertEquals(String.valueOf(likes + 1), ((TextView) page.findViewById(R.id.topic_item1_good_time)).getText().toString());
    }
}

/*
 * Runs TaskFragment in a bare FragmentActivity against the server's store as user 20001. It waits
 * until the new-user task text shows and today's date is in the user's sign-in days, then until
 * the head total reads the user's coin count. It then taps the cash button and, after scrolling to
 * the list's end, the rule view, checking which activity the host started.
 */
package com.lemon.acctoutiao.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.CashMoreActivity;
import com.lemon.acctoutiao.activity.TaskRuleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/**
 * The old task tab, which no screen adds, in an activity of its own: it signs the user in for
 * the day, lists the tasks with the coins and opens the shop and the rules.
 */
public class TaskFragmentTest extends AppTestBase {

    @Test
    public void theTaskTabSignsInListsTheTasksAndOpensTheShopAndRules() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskFragment tasks = new TaskFragment();
        // commitNow attaches the fragment synchronously, so getView below is already non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tasks).commitNow();
        waitFor(() -> visibleTexts(host).contains("新人领取金币") && user.signDays.contains(Store.today()), 8000);
        TextView total = tasks.getView().findViewById(R.id.task_head_total_score);
        waitFor(() -> ("" + user.coins).contentEquals(total.getText()), 5000);

        click(tasks.getView().findViewById(R.id.cashTV));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // rule screen's start.
        assertEquals(CashMoreActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = tasks.getView().findViewById(R.id.task_recyclerview);
        // The rule view is looked up only after scrolling to the last item, and the wait below
        // covers its row being bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> tasks.getView().findViewById(R.id.task_rule) != null, 5000);
        click(tasks.getView().findViewById(R.id.task_rule));
        assertEquals(TaskRuleActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}

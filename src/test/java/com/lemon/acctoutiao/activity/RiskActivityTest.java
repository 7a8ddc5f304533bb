/*
 * Opens a company's risk list from the risk row of its record and checks what the list shows.
 * `openRisk` taps the child of `ll_risk` at the type's index, checks the intent's name and type
 * extras, then follows into the list. One test covers a company with two hearings and opens a
 * notice. The other covers an empty list.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.ReportData;

import org.junit.Test;

/** A company's risk lists, opened from the rows of its record. */
public class RiskActivityTest extends AppTestBase {

    /** Opens the record and taps the risk row of the type (0 开庭公告 … 4 被执行人). */
    private static Activity openRisk(String company, int type) {
        Activity detail = BusinessDetailActivityTest.open(company);
        // Each risk row sits at the same child index as its type, so the index is also the type
        // the list receives.
        click(((ViewGroup) detail.findViewById(R.id.ll_risk)).getChildAt(type));
        // `peek` leaves the intent queued so that `follow` can still open the screen.
        Intent risk = shadowOf(detail).peekNextStartedActivity();
        assertEquals(company, risk.getStringExtra("name"));
        assertEquals(type, risk.getIntExtra("type", -1));
        return follow(detail);
    }

    @Test
    public void theHearingsOfTheCompanyAreCountedListedAndOpened() {
        Activity risk = openRisk("杭州青禾财税咨询有限公司", 0);
        // The title carries the count, here 2 hearings.
        waitFor(() -> visibleTexts(risk).contains("开庭公告（2）"), 6000);
        assertTrue(visibleTexts(risk).contains("房屋租赁合同纠纷"));
        assertTrue(visibleTexts(risk).contains("开庭日期：2024-09-12"));

        RecyclerView rows = ((PullToRefreshRecyclerView) risk.findViewById(R.id.pull_rlw)).getRefreshableView();
        // The first row is the hearing whose cause is "服务合同纠纷". The other shown cause belongs to
        // the second row.
        click(rows.getChildAt(0));
        Intent notice = shadowOf(risk).getNextStartedActivity();
        assertEquals(ReportNoticeActivity.class.getName(), notice.getComponent().getClassName());
        // The notice screen gets the whole report as a Serializable "content" extra.
        assertEquals("服务合同纠纷", ((ReportData.Report) notice.getSerializableExtra("content")).caseReason);
    }

    @Test
    public void aListTheCompanyHasNothingInShowsTheEmptyPage() {
        // Type 3 is "失信信息", which this company has none of, so the empty page shows.
        Activity risk = openRisk("上海明账企业管理有限公司", 3);
        waitFor(() -> risk.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE, 6000);
        assertTrue(visibleTexts(risk).contains("失信信息"));
    }
}

/*
 * Tests for BusinessDetailActivity, built with a company name extra as the search and history open
 * it. open only builds the screen, so each test waits for a known field before checking the rest.
 * The first test also switches the member and change tabs and follows into the abnormal-entries
 * list, and the second covers a company without entries and one the server does not know.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A company's registration record, opened from the search or the history by its name. */
public class BusinessDetailActivityTest extends AppTestBase {

    /**
     * Package-private and non-waiting, so callers must wait for the record themselves.
     */
    static Activity open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class).putExtra("name", name);
        return Robolectric.buildActivity(BusinessDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theRecordShowsWithItsMembersChangesAndOpenAbnormalEntries() {
        Activity detail = open("杭州青禾财税咨询有限公司");
        // The legal representative's name arrives with the record, so its presence means the other
        // fields are filled too.
        waitFor(() -> visibleTexts(detail).contains("陈青禾"), 6000);
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("200万人民币", "91330100MA2STUB01X", "2016-03-18至2036-03-17")));

        // Tapping a tab shows its rows at once, so no wait is needed before the assertion.
        click(detail.findViewById(R.id.rl_member));
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("刘敏", "监事")));
        click(detail.findViewById(R.id.rl_change));
        assertTrue(visibleTexts(detail).contains("02 经营范围变更"));

        // Only the entry not yet lifted is listed.
        click(detail.findViewById(R.id.business_exception_rl));
        Activity abnormal = follow(detail);
        waitFor(() -> visibleTexts(abnormal).contains("通过登记的住所或者经营场所无法联系"), 3000);
        assertFalse(visibleTexts(abnormal).contains("未按规定公示年度报告"));
    }

    @Test
    public void aCompanyWithoutAbnormalEntriesHasNoBannerAndAnUnknownOneSaysSo() {
        // This company has no abnormal entries, so its banner is GONE instead of shown with
        // nothing in it.
        Activity clean = open("上海明账企业管理有限公司");
        waitFor(() -> visibleTexts(clean).contains("周明"), 6000);
        assertEquals(View.GONE, clean.findViewById(R.id.business_exception_rl).getVisibility());
        // A record without an end date shows "至暂无" as the end of its term.
        assertTrue(visibleTexts(clean).contains("2019-07-01至暂无"));

        open("杭州无名商贸有限公司");
        // An unknown name ends in a dialog rather than an empty record; the test waits until it is
        // both created and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 6000);
        assertEquals("未找到该企业的工商信息",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pub_dialog_content)).getText().toString());
    }
}

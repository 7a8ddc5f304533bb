/*
 * Tests for the company look-up, in which the Store's tycLeft, tycDay and tycRead fields track how
 * many look-ups a user has left today. openSearch enters through ToolActivity and waits until the
 * screen shows the user's remaining count, and search submits words through the field's editor
 * action. Opening a found company spends one look-up, a company opened before costs none and is
 * kept in the history, and with none left a dialog sends the user to read an article. The read
 * helper opens an article and waits until it has loaded.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The company look-up of 财税工具, its daily look-ups and its history. */
public class BusinessQueryActivityTest extends AppTestBase {

    /** The company search as ToolActivity opens it, once the user's look-ups left today are shown. */
    private static Activity openSearch(Store.User user) {
        Activity tools = Robolectric.buildActivity(ToolActivity.class).setup().get();
        click(tools.findViewById(R.id.tool_business));
        Activity business = follow(tools);
        // The text is built from the Store's value, so the wait also checks that the screen agrees
        // with the server.
        waitFor(() -> visibleTexts(business).contains("今日剩余" + user.tycLeft + "次查询次数"), 6000);
        return business;
    }

    private static void search(Activity business, String words) {
        EditText field = business.findViewById(R.id.et_search);
        field.setText(words);
        // The search starts on the keyboard's search action, so setting the text alone does
        // nothing.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void openingAFoundCompanyUsesOneLookUp() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        Activity business = openSearch(user);
        // The count is read after openSearch, once the screen and the Store agree.
        int before = user.tycLeft;
        search(business, "青禾");
        Activity results = follow(business);
        waitFor(() -> visibleTexts(results).contains("杭州青禾财税咨询有限公司"), 6000);
        assertTrue(visibleTexts(results).contains("法人代表：陈青禾"));

        // The first row is the company found, and tapping it starts the detail screen with its
        // name.
        click(((RecyclerView) results.findViewById(R.id.company_query_recyclerview)).getChildAt(0));
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("杭州青禾财税咨询有限公司", detail.getStringExtra("name"));
        // The look-up is spent when the company is opened, not when the search is made.
        waitFor(() -> user.tycLeft == before - 1, 5000);
    }

    @Test
    public void aCompanyOpenedBeforeIsInTheHistoryAndOpensWithoutALookUp() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessQueryActivity.class).putExtra("keyWord", "明账");
        Activity results = Robolectric.buildActivity(BusinessQueryActivity.class, intent).setup().get();
        // The wait also requires Constants.BusinessNumber to match the Store, so the app's static
        // count has loaded before the taps.
        waitFor(() -> visibleTexts(results).contains("上海明账企业管理有限公司") && Constants.BusinessNumber == user.tycLeft, 6000);
        int before = user.tycLeft;
        RecyclerView rows = results.findViewById(R.id.company_query_recyclerview);
        click(rows.getChildAt(0));
        waitFor(() -> user.tycLeft == before - 1, 5000);
        // A second tap on the same company must leave tycLeft unchanged; settle gives any extra
        // request time to arrive first.
        click(rows.getChildAt(0));
        settle(500);
        assertEquals(before - 1, user.tycLeft);

        Activity business = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        ((ViewPager) business.findViewById(R.id.vp)).setCurrentItem(1);
        waitFor(() -> visibleTexts(business).contains("上海明账企业管理有限公司"), 5000);
    }

    @Test
    public void withNoLookUpsLeftTheDialogSendsTheUserToReadAndReadingGivesOne() {
        signIn("13800000002");
        Store.User user = server.store().user(20002);
        // The user is set to have used all of today's look-ups without having read, which is the
        // case that shows the dialog.
        user.tycDay = Store.today();
        user.tycLeft = 0;
        user.tycRead = false;
        Activity business = openSearch(user);
        search(business, "青禾");
        // The search starts nothing and shows a dialog instead.
        assertEquals(null, shadowOf(business).peekNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_read));
        // The read button ends the screen with result code 3003.
        assertEquals(3003, shadowOf(business).getResultCode());
        assertTrue(business.isFinishing());

        // Reading an article gives one look-up, once a day.
        read(10002);
        // The first article read today adds one look-up, so the count goes from 0 to 1.
        waitFor(() -> user.tycLeft == 1, 5000);
        read(10003);
        settle(500);
        // A second read on the same day leaves the count at 1.
        assertEquals(1, user.tycLeft);
        // openSearch's own wait checks that the screen now shows 1 left.
        openSearch(user);
    }

    private static void read(long articleId) {
        // The page only has to finish loading; the read is counted by the server without a tap.
        Intent article = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", articleId);
        Activity page = Robolectric.buildActivity(ArticleDetailActivity.class, article).setup().get();
        waitFor(() -> !page.findViewById(R.id.pbulic_loading_ll).isShown(), 8000);
    }
}

/*
 * Opens each tool from the tool screen and checks what it shows, mostly through the visible texts.
 * tool taps one of the tool screen's rows and returns the screen it started; firstRow does the
 * same for the first row of a list screen, so nested lists are reached by chaining the two. wheel
 * finds the picker wheel used to choose a VAT rate. The last two tests feed the policy search
 * adapter directly and call the tax calendar page's JavaScript bridge to reach its share sheet.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.SearchTaxPreAdapter;
import com.lemon.acctoutiao.beans.TaxPre;
import com.lemon.acctoutiao.tools.Config;
import com.tencent.smtt.sdk.WebView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The tools of 财税工具, each opened from its row. */
public class ToolActivityTest extends AppTestBase {

    private static Activity tool(int row) {
        Activity tools = Robolectric.buildActivity(ToolActivity.class).setup().get();
        click(tools.findViewById(row));
        return follow(tools);
    }

    /** Taps the first row of the tool's list and opens what it starts. */
    private static Activity firstRow(Activity list) {
        // getChildAt(0) is the first row laid out in the list.
        click(((RecyclerView) list.findViewById(R.id.rlw_content)).getChildAt(0));
        return follow(list);
    }

    /**
     * Searches depth first: returns the view itself if it is a WheelView, otherwise the first
     * descendant wheel that is shown, or null when there is none; a hidden result is skipped and
     * the search goes on.
     */
    private static WheelView wheel(View view) {
        if (view instanceof WheelView) return (WheelView) view;
        // For a view that is not a group the condition fails at once, so leaves return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null && found.isShown()) return found;
        }
        return null;
    }

    @Test
    public void personalIncomeTaxIsWorkedOutAsTheIncomeIsTyped() {
        Activity calculator = tool(R.id.tool_personal_tax);
        ((EditText) calculator.findViewById(R.id.et1)).setText("10000");
        // 10000 less the 5000 threshold, at 10% less 210.
        assertTrue(visibleTexts(calculator).containsAll(Arrays.asList("290.00", "9710.00", "5000.00")));
    }

    @Test
    public void vatIsTakenOutOfTheAmountAtTheRatePicked() {
        Activity calculator = tool(R.id.tool_added_tax);
        // A lone decimal point, as the amount is begun, counts as nothing.
        ((EditText) calculator.findViewById(R.id.et_sait_value)).setText(".");
        ((EditText) calculator.findViewById(R.id.et_sait_value)).setText("113");
        // The rate icon opens the picker, and the wheel is searched for from the window's decor
        // view.
        click(calculator.findViewById(R.id.iv_added_tax));
        WheelView rates = wheel(calculator.getWindow().getDecorView());
        // Selects the 13% entry by its text rather than by a fixed index, so the order of the
        // rates does not matter.
        for (int i = 0; i < rates.getItems().size(); i++)
            if (((IPickerViewData) rates.getItems().get(i)).getPickerViewText().equals("13%")) rates.setCurrentItem(i);
        click(calculator.findViewById(R.id.tv_finish));
        // 113 includes VAT at 13%: 113 / 1.13 = 100.00 before tax and 13.00 of tax.
        assertTrue(visibleTexts(calculator).containsAll(Arrays.asList("13%", "100.00", "13.00")));
    }

    @Test
    public void theVatTableIsSearched() {
        Activity info = tool(R.id.tool_tax_info);
        click(info.findViewById(R.id.rl_added_tax));
        Activity table = follow(info);
        ((EditText) table.findViewById(R.id.et_search)).setText("农产品");
        // The table filters as text is typed; the disappearance of a row that does not match shows
        // the filter has run.
        waitFor(() -> !visibleTexts(table).contains("加工、修理修配劳务"), 3000);
        assertTrue(visibleTexts(table).contains("农产品（含粮食）、食用植物油、食用盐"));
    }

    @Test
    public void aTaxsRatesOpenFromTheQueryList() {
        Activity rates = firstRow(tool(R.id.tool_tax_query));
        // The first tax in the query list is VAT, and its rates page shows transport services at
        // 9%.
        assertTrue(visibleTexts(rates).containsAll(Arrays.asList("增值税", "交通运输服务", "税率：9%")));
    }

    @Test
    public void aPreferencePolicyOpensFromItsCategory() {
        Activity policy = firstRow(firstRow(tool(R.id.tool_tax_pre)));
        assertTrue(visibleTexts(policy).contains("1、小规模纳税人月销售额10万元以下免征增值税"));
    }

    @Test
    public void policySearchResultsWithoutCategoriesListTheirItems() {
        Activity search = Robolectric.buildActivity(SearchTaxPreActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rlw_content);
        // Child is an inner class, so it needs an enclosing TaxPre instance.
        TaxPre.Child item = new TaxPre().new Child();
        item.xiaolei = "小型微利企业";
        ((SearchTaxPreAdapter) results.getAdapter()).setData(null, Collections.singletonList(item), "小型");
        // settle(200) gives the list time to lay out the new data before the texts are read.
        settle(200);
        assertTrue(visibleTexts(search).contains("小型微利企业"));
    }

    @Test
    public void anEntryOpensFromItsCategoryAndItem() {
        Activity entry = firstRow(firstRow(tool(R.id.tool_entry_info)));
        // Withdrawing cash from the bank is recorded against cash on hand and bank deposits.
        assertTrue(visibleTexts(entry).containsAll(Arrays.asList("从银行提取现金", "库存现金", "银行存款")));
    }

    @Test
    public void theTaxCalendarPageSharesItsSharePage() throws Exception {
        Activity tools = Robolectric.buildActivity(ToolActivity.class).setup().get();
        click(tools.findViewById(R.id.tool_tax_calendar));
        // The calendar row passes Config.CanlendarCash as the url extra, read before the activity
        // is followed.
        assertEquals(Config.CanlendarCash, shadowOf(tools).peekNextStartedActivity().getStringExtra("url"));
        Activity calendar = follow(tools);
        assertTrue(visibleTexts(calendar).contains("办税日历"));

        // The page's share button calls the app's bridge.
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) calendar.findViewById(R.id.web_news_detail)).getView();
        ((DetailActivity.JsInteration) shadowOf(page).getJavascriptInterface("android")).postToNativeMessage("TaxCalendarShare", "{}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.wx_friend));
        // Sharing to a WeChat friend starts a chooser whose EXTRA_INTENT holds the share intent,
        // and that intent's text carries the calendar's share link.
        Intent chooser = shadowOf(calendar).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(Config.CanlendarShareCash));
    }
}

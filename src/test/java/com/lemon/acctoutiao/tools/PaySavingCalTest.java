package com.lemon.acctoutiao.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lemon.acctoutiao.beans.PaySaving;

import java.util.ArrayList;

import org.junit.Test;

/** PaySavingCal: a fixed monthly amount taxed each month, the remainder taxed once. */
public class PaySavingCalTest {

    private final PaySavingCal cal = PaySavingCal.getInstance();

    @Test
    public void splitsTheTotalIntoMonthlyAmountAndRemainder() {
        // 5000 a month: 1500 taxable at 3% = 45; remainder 40000, 3333.33 a month, so 10% less 105.
        PaySaving saving = cal.getPaySaving(5000, 100000, 12);
        assertEquals("5000.00", saving.gzje);
        assertEquals("45.00", saving.gjse);
        assertEquals("40000.00", saving.jjje);
        assertEquals("3895.00", saving.jjse);
        assertEquals("4435.00", saving.gsze);
        assertEquals("95565.00", saving.shsj);
    }

    @Test
    public void belowTheDeductionAndPastTheTotalNothingIsTaxed() {
        PaySaving saving = cal.getPaySaving(3000, 12000, 12);
        assertEquals("0.00", saving.gjse);
        assertEquals("0.00", saving.jjje);
        assertEquals("0.00", saving.jjse);
        assertEquals("12000.00", saving.shsj);
    }

    @Test
    public void monthlyBracketsAreInclusiveAtTheTop() {
        // taxable amount -> tax of one month
        double[][] cases = {{1500, 45}, {1501, 45.10}, {4500, 345}, {4501, 345.20}, {9000, 1245},
                {9001, 1245.25}, {35000, 7745}, {35001, 7745.30}, {55000, 13745}, {55001, 13745.35},
                {80000, 22495}, {80001, 22495.45}};
        for (double[] c : cases) {
            PaySaving saving = cal.getPaySaving(3500 + (int) c[0], 0, 12);
            assertEquals("taxable " + c[0], c[1], Double.parseDouble(saving.gjse), 1e-9);
        }
    }

    @Test
    public void remainderBracketIsChosenByItsMonthlyAverage() {
        // One month, nothing paid monthly: the whole total is the remainder and its own average.
        double[][] cases = {{1500, 45}, {1501, 45.10}, {4500, 345}, {9000, 1245}, {35000, 7745},
                {55000, 13745}, {80000, 22495}, {80001, 22495.45}};
        for (double[] c : cases) {
            PaySaving saving = cal.getPaySaving(0, c[0], 1);
            assertEquals("remainder " + c[0], c[1], Double.parseDouble(saving.jjse), 1e-9);
        }
        // Over 12 months the average of 18000 is 1500, so 3% of the whole remainder.
        assertEquals("540.00", cal.getPaySaving(8500, 120000, 12).jjse);
    }

    @Test
    public void minimumIsFoundAcrossAllMonthlyAmounts() {
        // Worked out by hand: from 8500 a month the remainder's average drops to 1500 (3%), and above
        // it the monthly 20% grows faster, so 8500 gives 12 * 445 + 540 = 5880.
        PaySaving best = cal.getMinPaySaving(120000, 12);
        assertEquals("8500.00", best.gzje);
        assertEquals("445.00", best.gjse);
        assertEquals("5880.00", best.gsze);
        assertEquals("114120.00", best.shsj);
    }

    @Test
    public void withNoAmountToScanTheResultIsForTheDeduction() {
        PaySaving saving = cal.getMinPaySaving(36000, 12);
        assertEquals("3500.00", saving.gzje);
        assertEquals("0.00", saving.gsze);
        assertEquals("36000.00", saving.shsj);
    }

    @Test
    public void aStoppedCalculationReturnsNullUntilStartedAgain() {
        cal.stopCalculate();
        assertNull(cal.getMinPaySaving(120000, 12));
        cal.startCalculate();
        assertEquals("8500.00", cal.getMinPaySaving(120000, 12).gzje);
    }

    @Test
    public void theThreeTablesAgreeOverEveryBracket() {
        // The monthly amounts run from 3500 to 99999, so both the monthly and the remainder tables
        // pass through all their brackets.
        double total = 600000;
        int month = 6;
        ArrayList<PaySaving> list = cal.getQnyzList(total, month);
        assertEquals(96500, list.size());
        PaySaving min = list.get(0);
        for (PaySaving entry : list) {
            double reported = Double.parseDouble(cal.getPaySaving(entry.mI, total, month).gsze);
            assertEquals("monthly " + entry.mI, reported, entry.qnyz, 0.005);
            if (entry.qnyz < min.qnyz) {
                min = entry;
            }
        }
        // The first of equal minimums is kept.
        assertEquals(min.mI, (int) Double.parseDouble(cal.getMinPaySaving(total, month).gzje));
        assertSame(list, cal.getQnyzList(total, month));
        assertEquals(96500, list.size());
    }
}

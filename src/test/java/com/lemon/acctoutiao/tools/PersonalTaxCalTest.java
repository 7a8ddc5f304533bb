/*
 * Checks each lookup of PersonalTaxCal at every bracket bound and 0.01 above it, plus values below
 * the first bound and far past the last. For pay it also checks that the quick deductions keep the
 * tax continuous across each bound. It then checks that the after-tax bounds equal each pay bound
 * less its tax.
 */
package com.lemon.acctoutiao.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The bracket tables of PersonalTaxCal: {percent, quick deduction}, each upper bound inclusive. */
public class PersonalTaxCalTest {

    private final PersonalTaxCal cal = PersonalTaxCal.getInstance();

    /**
     * Six bounds give seven brackets, so the bracket above bound i is PAY_BRACKETS[i + 1].
     */
    private static final double[] PAY_BOUNDS = {3000, 12000, 25000, 35000, 55000, 80000};
    private static final int[][] PAY_BRACKETS = {
            {3, 0}, {10, 210}, {20, 1410}, {25, 2660}, {30, 4410}, {35, 7160}, {45, 15160}};

    @Test
    public void payTakesTheBracketWhoseUpperBoundIsReached() {
        for (int i = 0; i < PAY_BOUNDS.length; i++) {
            assertArrayEquals("at " + PAY_BOUNDS[i], PAY_BRACKETS[i], cal.getPay(PAY_BOUNDS[i]));
            assertArrayEquals("above " + PAY_BOUNDS[i], PAY_BRACKETS[i + 1], cal.getPay(PAY_BOUNDS[i] + 0.01));
        }
        assertArrayEquals(new int[]{3, 0}, cal.getPay(-100));
        assertArrayEquals(new int[]{45, 15160}, cal.getPay(1000000));
    }

    @Test
    public void payTaxIsTheSameOnBothSidesOfEveryBound() {
        for (double bound : PAY_BOUNDS) {
            int[] below = cal.getPay(bound);
            int[] above = cal.getPay(bound + 0.01);
            // At 3000, 3% of 3000 less 0 is 90, and 10% of 3000 less 210 is also 90.
            assertEquals("at " + bound, below[0] * bound / 100 - below[1], above[0] * bound / 100 - above[1], 1e-9);
        }
    }

    @Test
    public void payAfterTaxBoundsAreThePayBoundsLessTheirTax() {
        // For example, 12000 takes 10% less 210, a tax of 990, which leaves 11010.
        double[] afterTaxBounds = {2910, 11010, 21410, 28910, 42910, 59160};
        for (int i = 0; i < afterTaxBounds.length; i++) {
            int[] atBound = cal.getPay(PAY_BOUNDS[i]);
            assertEquals(PAY_BOUNDS[i] - (atBound[0] * PAY_BOUNDS[i] / 100 - atBound[1]), afterTaxBounds[i], 1e-9);
            assertArrayEquals("at " + afterTaxBounds[i], PAY_BRACKETS[i], cal.getPayAfterTax(afterTaxBounds[i]));
            assertArrayEquals("above " + afterTaxBounds[i], PAY_BRACKETS[i + 1],
                    cal.getPayAfterTax(afterTaxBounds[i] + 0.01));
        }
    }

    @Test
    public void companyBrackets() {
        double[] bounds = {30000, 90000, 300000, 500000};
        // At 30000 both sides give 1500: 5% of it, or 10% less 1500.
        int[][] brackets = {{5, 0}, {10, 1500}, {20, 10500}, {30, 40500}, {35, 65500}};
        for (int i = 0; i < bounds.length; i++) {
            assertArrayEquals("at " + bounds[i], brackets[i], cal.getCompany(bounds[i]));
            assertArrayEquals("above " + bounds[i], brackets[i + 1], cal.getCompany(bounds[i] + 0.01));
        }
    }

    @Test
    public void laborBrackets() {
        assertArrayEquals(new int[]{20, 0}, cal.getLabor(20000));
        // At 20000 the tax is 4000 either way: 20%, or 30% less 2000.
        assertArrayEquals(new int[]{30, 2000}, cal.getLabor(20000.01));
        assertArrayEquals(new int[]{30, 2000}, cal.getLabor(50000));
        assertArrayEquals(new int[]{40, 7000}, cal.getLabor(50000.01));
    }
}

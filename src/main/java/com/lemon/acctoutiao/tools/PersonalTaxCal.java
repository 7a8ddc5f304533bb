/*
 * Maps an amount to a bracket in one of four progressive tables and returns {rate in whole
 * percent, fixed amount}; it computes no tax itself. Each table is continuous: at every boundary,
 * amount × rate / 100 − fixed amount gives the same value from both neighbouring brackets, e.g.
 * 3000 × 3% − 0 = 3000 × 10% − 210 = 90. No method keeps any state.
 */
package com.lemon.acctoutiao.tools;

public class PersonalTaxCal {

    /**
     * Returns a new object on each call; with no fields, any instance behaves the same.
     */
    public static PersonalTaxCal getInstance() {
        return new PersonalTaxCal();
    }

    /**
     * Upper bounds are inclusive: 3000 gives {3, 0} and 3000.01 gives {10, 210}. Negative input
     * falls in the first bracket, while NaN fails every comparison and falls in the last, {45,
     * 15160}.
     */
    public int[] getPay(double taxIncom) {
        int percent = 0;
        int quickIncom = 0;
        if (taxIncom <= 3000) {
            percent = 3;
            quickIncom = 0;
        } else if (taxIncom > 3000 && taxIncom <= 12000) {
            percent = 10;
            quickIncom = 210;
        } else if (taxIncom > 12000 && taxIncom <= 25000) {
            percent = 20;
            quickIncom = 1410;
        } else if (taxIncom > 25000 && taxIncom <= 35000) {
            percent = 25;
            quickIncom = 2660;
        } else if (taxIncom > 35000 && taxIncom <= 55000) {
            percent = 30;
            quickIncom = 4410;
        } else if (taxIncom > 55000 && taxIncom <= 80000) {
            percent = 35;
            quickIncom = 7160;
        } else {
            percent = 45;
            quickIncom = 15160;
        }
        return new int[]{percent, quickIncom};
    }

    /**
     * Each bound is the matching getPay bound minus the formula's value there, e.g. 2910 = 3000 −
     * 90 and 11010 = 12000 − 990, so the same brackets are found from the amount left after that
     * value.
     */
    public int[] getPayAfterTax(double taxIncom) {
        int percent = 0;
        int quickIncom = 0;
        if (taxIncom <= 2910) {
            percent = 3;
            quickIncom = 0;
        } else if (taxIncom > 2910 && taxIncom <= 11010) {
            percent = 10;
            quickIncom = 210;
        } else if (taxIncom > 11010 && taxIncom <= 21410) {
            percent = 20;
            quickIncom = 1410;
        } else if (taxIncom > 21410 && taxIncom <= 28910) {
            percent = 25;
            quickIncom = 2660;
        } else if (taxIncom > 28910 && taxIncom <= 42910) {
            percent = 30;
            quickIncom = 4410;
        } else if (taxIncom > 42910 && taxIncom <= 59160) {
            percent = 35;
            quickIncom = 7160;
        } else {
            percent = 45;
            quickIncom = 15160;
        }
        return new int[]{percent, quickIncom};
    }

    /**
     * Example: 90000 gives {10, 1500}, and the formula gives 7500 with either this pair or {20,
     * 10500}.
     */
    public int[] getCompany(double taxIncom) {
        int percent = 0;
        int quickIncom = 0;
        if (taxIncom <= 30000) {
            percent = 5;
            quickIncom = 0;
        } else if (taxIncom > 30000 && taxIncom <= 90000) {
            percent = 10;
            quickIncom = 1500;
        } else if (taxIncom > 90000 && taxIncom <= 300000) {
            percent = 20;
            quickIncom = 10500;
        } else if (taxIncom > 300000 && taxIncom <= 500000) {
            percent = 30;
            quickIncom = 40500;
        } else {
            percent = 35;
            quickIncom = 65500;
        }
        return new int[]{percent, quickIncom};
    }

    /**
     * Example: 50000 gives {30, 2000}, and the formula gives 13000 with either this pair or {40,
     * 7000}.
     */
    public int[] getLabor(double taxIncom) {
        int percent = 0;
        int quickIncom = 0;
        if (taxIncom <= 20000) {
            percent = 20;
            quickIncom = 0;
        } else if (taxIncom > 20000 && taxIncom <= 50000) {
            percent = 30;
            quickIncom = 2000;
        } else {
            percent = 40;
            quickIncom = 7000;
        }
        return new int[]{percent, quickIncom};
    }
}
